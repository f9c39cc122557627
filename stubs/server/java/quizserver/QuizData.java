// Stand-in for the app's quiz server (the real one is not available here): the data it keeps.
// The seed (stubs/server/seed.json) is loaded at start; users, tokens, answers, records, favourites,
// orders and feedback are then kept in memory for as long as the server runs.
package quizserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;

class QuizData {
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String PERMANENT = "2099-12-31";

    static class User {
        int id;
        String username, password, nickname, realName, gender, email;
        String hospitalName, departmentName, jobTitle, address, avatar;
        int hospitalId, departmentId;
    }

    static class Section {
        int id;
        String name;
        int parentId;
        List<Section> children = new ArrayList<>();
    }

    static class Question {
        int id, sectionId;
        String type, question, allAnswers, correctAnswers, questionExplain;
        transient Bank bank;
        transient Section section;
    }

    static class Bank {
        int id;
        String name, coverImageUrl;
        float androidSevenDaysPrice = -1, androidThreeMonthsPrice = -1, androidOneYearPrice = -1, androidPermanentPrice = -1;
        List<Section> sections = new ArrayList<>();
        List<Question> questions = new ArrayList<>();
    }

    static class Good {
        int id, productArea;
        String name, price, imageUrl, outerLink;
    }

    static class Message {
        String datetime, type, content;
        int userId; // 0 = for every user
    }

    static class CdKey {
        String cdkey;
        int testbankId, days; // days 0 = permanent
        int usedBy;
    }

    static class Grant {
        int userId, testbankId;
        String validDate;
    }

    static class Seed {
        Map<String, List<JsonObject>> dicts = new HashMap<>();
        List<User> users = new ArrayList<>();
        List<Grant> grants = new ArrayList<>();
        List<CdKey> cdkeys = new ArrayList<>();
        List<Bank> banks = new ArrayList<>();
        List<Good> goods = new ArrayList<>();
        JsonObject config = new JsonObject();
        String wxAppId, alipayAppId;
        List<Message> messages = new ArrayList<>();
        List<String> files = new ArrayList<>();
    }

    static class Token {
        final int userId;
        final long expiresAt;
        String pair; // the access token of a refresh token and the other way round

        Token(int userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    static class Answer {
        int userId, questionId, testbankId, isCorrect;
        String mode, sectionId, recordId, submitAnswers;
        boolean exam;
    }

    static class Record {
        String recordId, modeType, createdTime;
        int userId, testbankId;
        boolean exam;
    }

    final Seed seed;
    final Path filesDir;
    final Path uploadDir;
    final Map<Integer, Bank> banks = new LinkedHashMap<>();
    final Map<Integer, Question> questions = new HashMap<>();
    final Map<Integer, Section> sections = new HashMap<>();
    final Map<String, Token> accessTokens = new HashMap<>();
    final Map<String, Token> refreshTokens = new HashMap<>();
    final Map<String, String[]> smsCodes = new HashMap<>(); // phone -> {code, expiry millis}
    final Map<String, Long> verifiedPhones = new HashMap<>();
    final List<Answer> answers = new ArrayList<>();
    final List<Record> records = new ArrayList<>();
    final Map<Integer, Set<Integer>> favorites = new HashMap<>();
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> feedbacks = new ArrayList<>();
    int nextUserId, nextRecordId = 1, nextOrderId = 1;

    QuizData(Path seedFile) throws IOException {
        try (Reader in = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(in, Seed.class);
        }
        filesDir = seedFile.toAbsolutePath().getParent().resolve("files");
        uploadDir = Files.createTempDirectory("quizserver-uploads");
        for (Bank bank : seed.banks) {
            banks.put(bank.id, bank);
            indexSections(bank.sections, 0);
            for (Question q : bank.questions) {
                q.bank = bank;
                q.section = sections.get(q.sectionId);
                questions.put(q.id, q);
            }
        }
        nextUserId = seed.users.stream().mapToInt(u -> u.id).max().orElse(0) + 1;
    }

    private void indexSections(List<Section> list, int parentId) {
        for (Section s : list) {
            s.parentId = parentId;
            sections.put(s.id, s);
            indexSections(s.children, s.id);
        }
    }

    static String now() {
        return LocalDateTime.now().format(DATE_TIME);
    }

    User userByName(String username) {
        return seed.users.stream().filter(u -> u.username.equals(username)).findFirst().orElse(null);
    }

    User userById(int id) {
        return seed.users.stream().filter(u -> u.id == id).findFirst().orElse(null);
    }

    /** The bank's validity date for this user, or null when the user has none or it has passed. */
    String validDate(User u, int bankId) {
        String today = LocalDate.now().toString();
        for (Grant g : seed.grants) {
            if (g.userId == u.id && g.testbankId == bankId && g.validDate.compareTo(today) >= 0) {
                return g.validDate;
            }
        }
        return null;
    }

    Grant grant(User u, int bankId) {
        for (Grant g : seed.grants) {
            if (g.userId == u.id && g.testbankId == bankId) {
                return g;
            }
        }
        Grant g = new Grant();
        g.userId = u.id;
        g.testbankId = bankId;
        g.validDate = "";
        seed.grants.add(g);
        return g;
    }

    /** The ids of a section and of every section below it. */
    Set<Integer> subtree(int sectionId) {
        Set<Integer> ids = new HashSet<>();
        Section s = sections.get(sectionId);
        if (s != null) {
            collect(s, ids);
        }
        return ids;
    }

    private void collect(Section s, Set<Integer> ids) {
        ids.add(s.id);
        for (Section c : s.children) {
            collect(c, ids);
        }
    }

    List<Section> flatSections(List<Section> list, List<Section> out) {
        for (Section s : list) {
            out.add(s);
            flatSections(s.children, out);
        }
        return out;
    }

    /** The user's latest answer to a question (any mode when mode is null), or null. */
    Answer latest(User u, int questionId, String mode, String sectionId) {
        Answer found = null;
        for (Answer a : answers) {
            if (a.userId == u.id && a.questionId == questionId
                    && (mode == null || (!a.exam && a.mode.equals(mode) && a.sectionId.equals(sectionId)))) {
                found = a;
            }
        }
        return found;
    }

    void addMessage(int userId, String type, String content) {
        Message m = new Message();
        m.datetime = now();
        m.type = type;
        m.content = content;
        m.userId = userId;
        seed.messages.add(m);
    }

    Set<Integer> favoritesOf(User u) {
        return favorites.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
    }
}
