// Stand-in for the app's quiz server (the real one is not available here): a small working
// replacement written from the app's calls (api/ApiService, download/api/DownloadApiService).
// This file is the HTTP side: start/stop, request parsing, the JSON envelope, and the files it
// serves (seed files under /files/, uploads under /upload/, both honouring a Range header).
// The endpoints are in QuizApi, the data in QuizData. It also stands in for the SMS gateway: each
// code it "sends" is written to stdout.
package quizserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QuizServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** An error answered in the envelope: a code other than 1200 and a message the app shows. */
    static class ApiError extends Exception {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static class Part {
        final String filename;
        final byte[] bytes;

        Part(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    /** One request: its query, form, multipart or JSON parameters, and the user of its token. */
    static class Req {
        String path, host;
        final Map<String, List<String>> params = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();
        JsonElement json;
        QuizData.User user;
        String token;

        String param(String name) {
            List<String> values = params.get(name);
            if (values != null && !values.isEmpty()) {
                return values.get(0);
            }
            if (json != null && json.isJsonObject()) {
                JsonElement e = json.getAsJsonObject().get(name);
                if (e != null && e.isJsonPrimitive()) {
                    return e.getAsString();
                }
            }
            return null;
        }

        List<String> all(String name) {
            return params.getOrDefault(name, new ArrayList<>());
        }

        int intParam(String name, int def) throws ApiError {
            String v = param(name);
            if (v == null || v.trim().isEmpty() || v.equals("null")) {
                return def;
            }
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(1400, "参数错误：" + name);
            }
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private final HttpServer http;
    private final ExecutorService pool;
    final QuizData data;
    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, Boolean> authRoutes = new HashMap<>();
    long tokenSeconds = 7200;

    private QuizServer(int port, Path seed) throws IOException {
        data = new QuizData(seed);
        QuizApi.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newFixedThreadPool(8);
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts on 127.0.0.1 (port 0 = any free port) with stubs/server/seed.json from the working directory. */
    public static QuizServer start(int port) throws IOException {
        return start(port, Paths.get("stubs/server/seed.json"));
    }

    public static QuizServer start(int port, Path seed) throws IOException {
        return new QuizServer(port, seed);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- in-process helpers for tests (things the app cannot ask) ----

    /** The last SMS code "sent" to this phone, or null. */
    public String latestSmsCode(String phone) {
        synchronized (data) {
            String[] sms = data.smsCodes.get(phone);
            return sms == null ? null : sms[0];
        }
    }

    /** Lifetime of access tokens issued from now on (default 7200 s; 0 = expired at once). */
    public void setTokenSeconds(long seconds) {
        synchronized (data) {
            tokenSeconds = seconds;
        }
    }

    /** Sets one field of sys/config (e.g. androidLatestVersion) and answers its previous value. */
    public String setConfig(String key, String value) {
        synchronized (data) {
            JsonElement old = data.seed.config.get(key);
            data.seed.config.addProperty(key, value);
            return old == null ? null : old.getAsString();
        }
    }

    /** Adds a message for every user, dated now. */
    public void addMessage(String type, String content) {
        synchronized (data) {
            data.addMessage(0, type, content);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/server/seed.json");
        QuizServer server = start(port, seed);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("Quiz server stand-in listening on http://127.0.0.1:" + server.port() + "/ (seed " + seed + ")");
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("files/") || path.startsWith("upload/")) {
                Path dir = path.startsWith("files/") ? data.filesDir : data.uploadDir;
                serveFile(ex, dir, path.substring(path.indexOf('/') + 1));
                return;
            }
            Handler h = routes.get(path);
            if (h == null) {
                sendJson(ex, 404, envelope(1400, "接口不存在：" + path));
                return;
            }
            Req r = parse(ex, path);
            JsonObject body;
            synchronized (data) {
                try {
                    if (authRoutes.get(path)) {
                        r.user = QuizApi.userOf(this, r.token);
                    }
                    Object result = h.handle(r);
                    body = result instanceof JsonObject && ((JsonObject) result).has("code") && ((JsonObject) result).has("message")
                            ? (JsonObject) result : ok(result);
                } catch (ApiError e) {
                    body = envelope(e.code, e.getMessage());
                }
            }
            sendJson(ex, 200, body);
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, envelope(1500, "服务器内部错误"));
        } finally {
            ex.close();
        }
    }

    static JsonObject envelope(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    /** Success envelope; a list also gets "total" (its size). */
    static JsonObject ok(Object data) {
        JsonObject o = envelope(1200, "success");
        if (data != null) {
            o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        }
        if (data instanceof List) {
            o.addProperty("total", ((List<?>) data).size());
        }
        return o;
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Req parse(HttpExchange ex, String path) throws IOException {
        Req r = new Req();
        r.path = path;
        r.host = ex.getRequestHeaders().getFirst("Host");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null) {
            r.token = auth.startsWith("Bearer ") ? auth.substring(7).trim() : auth.trim();
        }
        addPairs(r.params, ex.getRequestURI().getRawQuery());
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (body.length == 0) {
            return r;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            addPairs(r.params, new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/")) {
            multipart(r, body, ex.getRequestHeaders().getFirst("Content-Type"));
        } else {
            try {
                r.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                r.json = null;
            }
        }
        return r;
    }

    private static void addPairs(Map<String, List<String>> params, String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private static void multipart(Req r, byte[] body, String contentType) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!b.find()) {
            return;
        }
        byte[] delim = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String disposition = "";
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) {
                    disposition = line.substring(line.indexOf(':') + 1);
                }
            }
            Matcher n = NAME.matcher(disposition);
            if (n.find()) {
                Matcher f = FILENAME.matcher(disposition);
                if (f.find()) {
                    r.files.put(n.group(1), new Part(f.group(1), content));
                } else {
                    r.params.computeIfAbsent(n.group(1), x -> new ArrayList<>())
                            .add(new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Serves dir/name; "Range: bytes=N-", "bytes=N-M" and "bytes=-N" answer 206 with that part. */
    private static void serveFile(HttpExchange ex, Path dir, String name) throws IOException {
        String decoded = URLDecoder.decode(name, StandardCharsets.UTF_8);
        Path file = dir.resolve(decoded).normalize();
        if (!file.startsWith(dir.normalize()) || !Files.isRegularFile(file)) {
            sendJson(ex, 404, envelope(1400, "文件不存在"));
            return;
        }
        long length = Files.size(file);
        long start = 0;
        long end = length - 1;
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range.trim());
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            if (m.group(1).isEmpty()) {
                start = Math.max(0, length - Long.parseLong(m.group(2)));
            } else {
                start = Long.parseLong(m.group(1));
                if (!m.group(2).isEmpty()) {
                    end = Math.min(end, Long.parseLong(m.group(2)));
                }
            }
            if (start >= length || start > end) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + length);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("Content-Type", contentType(decoded));
        long count = end - start + 1;
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : count);
        if (head) {
            return;
        }
        try (RandomAccessFile raf = new RandomAccessFile(file.toFile(), "r"); OutputStream out = ex.getResponseBody()) {
            raf.seek(start);
            byte[] buf = new byte[8192];
            while (count > 0) {
                int n = raf.read(buf, 0, (int) Math.min(buf.length, count));
                if (n < 0) {
                    break;
                }
                out.write(buf, 0, n);
                count -= n;
            }
        }
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "txt": return "text/plain;charset=UTF-8";
            case "html": return "text/html;charset=UTF-8";
            case "pdf": return "application/pdf";
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "apk": return "application/vnd.android.package-archive";
            default: return "application/octet-stream";
        }
    }
}
