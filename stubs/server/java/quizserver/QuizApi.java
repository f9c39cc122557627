// Stand-in for the app's quiz server (the real one is not available here): its endpoints, one per
// path of api/ApiService, with the request and response fields the app sends and reads.
// Success is code 1200; 1402 = missing, unknown or expired access token; 1403 = bad refresh token;
// 1400 = bad request; 15xx = errors the app shows as they are (wrong password, wrong code, ...).
// Answers keep isCorrect as the app sends it (0 = right, 1 = wrong).
package quizserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import quizserver.QuizData.*;
import quizserver.QuizData.Record;
import quizserver.QuizServer.*;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.stream.Collectors;

/**
 * Every handler takes a Req and returns either a bare result or an envelope built by
 * QuizServer.ok, and reports failure by throwing ApiError with one of the codes listed above.
 * Handlers that build the envelope themselves do so in order to add fields beside the data, such
 * as total or test_bank. All state is read and changed through the one QuizData object taken from
 * the server.
 */
final class QuizApi {
    /**
     * One generator serves SMS codes, tokens, upload name suffixes and the shuffle that picks exam
     * papers.
     */
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * Indexed by order type minus one: type 1 is seven days, 2 three months, 3 one year and 4
     * permanent. This matches the order of the prices array in unifiedOrder.
     */
    private static final String[] PRICE_NAMES = {"七天", "三个月", "一年", "永久"};
    private final QuizServer server;
    private final QuizData d;

    private QuizApi(QuizServer server) {
        this.server = server;
        // The handlers keep this reference and change the server's data through it directly, so
        // every route sees the changes the others make.
        this.d = server.data;
    }

    /**
     * The only way in. It binds every handler into the server's two route maps and keeps no
     * reference to the new instance beyond those method references.
     */
    static void register(QuizServer server) {
        new QuizApi(server).routes();
    }

    /**
     * The handler and its auth flag are kept in separate maps under the same path, so registering
     * a path again replaces both. Handlers on auth routes use r.user without a null check, so they
     * rely on the server having resolved the user first.
     */
    private void route(String path, boolean auth, Handler h) {
        server.routes.put(path, h);
        server.authRoutes.put(path, auth);
    }

    private void routes() {
        // accounts and tokens
        route("sys/getDictList", false, this::dictList);
        route("sys/getSmsCode", false, this::sendSmsCode);
        route("sys/compareSmsCode", false, this::compareSmsCode);
        route("sys/register", false, this::register);
        route("sys/login", false, this::login);
        route("sys/logout", false, this::logout);
        route("sys/refresh", false, this::refresh);
        route("sys/config", false, r -> d.seed.config);
        route("biz/forgetPassword", false, this::password);
        // forgetPassword and resetPassword share one handler. For resetPassword r.user is set, and
        // password() uses it to refuse changing any account but the caller's own.
        route("biz/resetPassword", true, this::password);
        route("biz/updateUser", true, this::updateUser);
        route("biz/uploadAvatar", true, this::uploadAvatar);
        route("biz/sendFeedback", true, this::sendFeedback);
        route("biz/getMessageList", true, this::messages);
        // catalogue, entitlements, orders
        route("biz/getTestbankList", false, r -> banks(null));
        route("biz/getMyTestbankList", true, r -> banks(r.user));
        route("biz/getGoodsList", false, this::goods);
        route("biz/unifiedOrder", true, this::unifiedOrder);
        route("activate-testbank", true, this::activate);
        route("get-file-list", true, this::fileList);
        route("download-test-bank-byid", true, this::downloadBank);
        // questions, answers, progress, records
        route("biz/getSectionList", false, r -> bank(r.intParam("testbankId", -1)).sections);
        route("biz/preview", false, this::preview);
        route("biz/getQuestionAmountBySectionIds", true, this::sectionCount);
        route("biz/getTestbankData", true, this::testbankData);
        route("biz/getQuestionList", true, this::questionList);
        route("biz/getProgress", true, this::progress);
        // Both routes store answers the same way; the flag only marks them as exam answers.
        route("biz/submitAnswer", true, r -> submit(r, false));
        route("biz/submitExamAnswer", true, r -> submit(r, true));
        // Records made here are the ids that submitted answers may carry. recordList groups
        // answers by them, and the exam flag keeps practice and exam lists apart.
        route("biz/addOperationRecord", true, r -> addRecord(r, false));
        route("biz/addExamRecord", true, r -> addRecord(r, true));
        route("biz/getOperationRecordList", true, r -> recordList(r, false));
        route("biz/getExamRecordList", true, r -> recordList(r, true));
        route("biz/resetMyRecordData", true, this::resetRecords);
        route("biz/getExamList", true, this::examList);
        route("biz/searchQuestion", true, this::search);
        route("biz/addFavorite", true, this::addFavorite);
        route("biz/deleteFavorite", true, this::deleteFavorite);
    }

    /**
     * The message is built even when the check passes, because Java evaluates arguments before the
     * call.
     */
    private static void failIf(boolean failed, int code, String message) throws ApiError {
        if (failed) {
            throw new ApiError(code, message);
        }
    }

    /** A JSON object from key, value pairs (null values left out). */
    static JsonObject obj(Object... kv) {
        // Arguments alternate key and value, and each key is cast to String. For example obj("id",
        // 3, "name", null) gives {"id":3}, because a null value is skipped rather than written as
        // JSON null.
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) {
                o.add((String) kv[i], QuizServer.GSON.toJsonTree(kv[i + 1]));
            }
        }
        return o;
    }

    static User userOf(QuizServer server, String token) throws ApiError {
        // A missing token, a token not in the map, a token whose expiry is at or before now, and a
        // token whose user no longer exists all end in the same 1402.
        Token t = token == null ? null : server.data.accessTokens.get(token);
        User u = t == null || t.expiresAt <= System.currentTimeMillis() ? null : server.data.userById(t.userId);
        failIf(u == null, 1402, "登录已过期，请重新登录");
        return u;
    }

    // ---- accounts ----

    private Object dictList(Req r) throws ApiError {
        // String.valueOf turns a missing itemCodes into the key "null", so the lookup fails with
        // 1400 unless the seed has that key.
        List<JsonObject> list = d.seed.dicts.get(String.valueOf(r.param("itemCodes")));
        failIf(list == null, 1400, "字典不存在：" + r.param("itemCodes"));
        return list;
    }

    private static String phone(Req r) throws ApiError {
        String phone = r.param("username");
        // The trimmed value must be "1" followed by exactly ten digits. " 13800000000 " passes and
        // is returned trimmed, while a number with a "+86" prefix fails with 1400.
        failIf(phone == null || !phone.trim().matches("1\\d{10}"), 1400, "手机号格式不正确");
        return phone.trim();
    }

    private Object sendSmsCode(Req r) throws ApiError {
        String phone = phone(r);
        // The code is zero-padded to six digits, so 4321 becomes "004321". It is stored with an
        // expiry 300,000 ms ahead, and a second request for the same phone replaces the first
        // code.
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        d.smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + 5 * 60_000)});
        // Nothing is sent to the phone; the code is only printed to standard output.
        System.out.println("SMS code for " + phone + ": " + code);
        return null;
    }

    private void checkCode(String phone, String code, boolean consume) throws ApiError {
        String[] sms = d.smsCodes.get(phone);
        // Fails when no code is stored, no code is given, the trimmed input differs, or the expiry
        // has passed. An expired code stays in the map until it is replaced or consumed.
        failIf(sms == null || code == null || !sms[0].equals(code.trim()) || Long.parseLong(sms[1]) < System.currentTimeMillis(), 1503, "验证码错误或已过期");
        // Consuming makes a code work once. compareSmsCode does not consume, so the same code can
        // still serve an SMS login or a password change within its five minutes.
        if (consume) {
            d.smsCodes.remove(phone);
        }
    }

    private Object compareSmsCode(Req r) throws ApiError {
        String phone = phone(r);
        checkCode(phone, r.param("code"), false);
        // The phone counts as verified for 1,800,000 ms. register demands this mark instead of a
        // code, and removes it once the account exists.
        d.verifiedPhones.put(phone, System.currentTimeMillis() + 30 * 60_000);
        return null;
    }

    private Object register(Req r) throws ApiError {
        String phone = phone(r);
        String password = r.param("password");
        // Checks run in order: empty password (1400), phone already registered (1504), then phone
        // not verified or verification expired (1503).
        failIf(password == null || password.isEmpty(), 1400, "密码不能为空");
        failIf(d.userByName(phone) != null, 1504, "该手机号已注册");
        Long verified = d.verifiedPhones.get(phone);
        failIf(verified == null || verified < System.currentTimeMillis(), 1503, "请先验证手机号");
        r.intParam("hospitalId", 0);
        r.intParam("departmentId", 0);
        // the body's keys are User's fields: username, password, email, realName, gender, nickname, hospital..., address
        User u = QuizServer.GSON.fromJson(r.json, User.class);
        // id, username and avatar are set after deserialising, so any values the request body gave
        // for them are ignored.
        u.id = d.nextUserId++;
        u.username = phone;
        u.avatar = "";
        if (u.nickname == null || u.nickname.isEmpty()) {
            // Defaults to the last four digits: for 13800000000, substring(7) gives "0000", so the
            // nickname is "用户0000".
            u.nickname = "用户" + phone.substring(7);
        }
        // The new user lives only in the seed list in memory. Its id comes from a counter that
        // grows by one per registration.
        d.seed.users.add(u);
        d.verifiedPhones.remove(phone);
        return null;
    }

    private JsonObject tokens(User u) {
        long now = System.currentTimeMillis();
        String access = newToken();
        String refresh = newToken();
        // Each token's pair field holds the other token string. This lets logout and refresh drop
        // both halves knowing only one of them.
        Token a = new Token(u.id, now + server.tokenSeconds * 1000);
        a.pair = refresh;
        // The refresh token lives for 30 days, 2,592,000,000 ms, independent of the access token's
        // tokenSeconds.
        Token t = new Token(u.id, now + 30L * 24 * 3600 * 1000);
        t.pair = access;
        d.accessTokens.put(access, a);
        d.refreshTokens.put(refresh, t);
        return obj("token", access, "refresh_token", refresh);
    }

    private static String newToken() {
        // Twenty random bytes give 40 lowercase hex characters.
        byte[] b = new byte[20];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private Object login(Req r) throws ApiError {
        String type = r.param("type");
        // A missing username becomes "null" after String.valueOf, which finds no user unless one
        // has that name. The type check on the next line still fails first.
        User u = d.userByName(String.valueOf(r.param("username")).trim());
        failIf(!"PASSWORD".equals(type) && !"SMS".equals(type), 1400, "登录方式错误");
        failIf(u == null, 1501, "用户不存在");
        // The password is compared exactly, with no trimming. A wrong password for an existing
        // user gives 1502, and an unknown user gives 1501 before it.
        failIf("PASSWORD".equals(type) && !u.password.equals(r.param("password")), 1502, "密码错误");
        if ("SMS".equals(type)) {
            // An SMS login uses up its code, so the same code cannot log in twice.
            checkCode(u.username, r.param("verifyCode"), true);
        }
        // The body carries token, refresh_token and userVO.
        JsonObject o = tokens(u);
        o.add("userVO", userVO(u));
        return o;
    }

    private static JsonObject userVO(User u) {
        // All serialised User fields except password, plus telephone, which repeats the username.
        JsonObject o = QuizServer.GSON.toJsonTree(u).getAsJsonObject();
        o.remove("password");
        o.addProperty("telephone", u.username);
        return o;
    }

    private Object logout(Req r) {
        // This route needs no login, so a missing, unknown or already removed token still answers
        // success. A known token takes its paired refresh token with it.
        Token t = r.token == null ? null : d.accessTokens.remove(r.token);
        if (t != null) {
            d.refreshTokens.remove(t.pair);
        }
        return null;
    }

    private Object refresh(Req r) throws ApiError {
        String refresh = r.param("refreshToken");
        Token t = refresh == null ? null : d.refreshTokens.get(refresh);
        // The refresh token goes through the same expiry and user checks as an access token in
        // userOf, but fails with 1403.
        User u = t == null || t.expiresAt <= System.currentTimeMillis() ? null : d.userById(t.userId);
        failIf(u == null, 1403, "登录已失效，请重新登录");
        // Rotation: the used refresh token and the access token paired with it are removed before
        // a new pair is issued. Presenting the old refresh token again gives 1403.
        d.refreshTokens.remove(refresh);
        d.accessTokens.remove(t.pair);
        return tokens(u);
    }

    /** biz/forgetPassword (not logged in) and biz/resetPassword (logged in): {code, newPassword, username}. */
    private Object password(Req r) throws ApiError {
        // Checks run in order: phone format, user exists, same account, new password not empty.
        // The code is consumed last, so a request that fails an earlier check leaves the code
        // usable.
        String phone = phone(r);
        User u = d.userByName(phone);
        failIf(u == null, 1501, "用户不存在");
        failIf(r.user != null && r.user != u, 1400, "只能修改当前账号的密码");
        String password = r.param("newPassword");
        failIf(password == null || password.isEmpty(), 1400, "密码不能为空");
        checkCode(phone, r.param("code"), true);
        u.password = password;
        return null;
    }

    private Object updateUser(Req r) throws ApiError {
        // Only fields present in the request change. An empty string is accepted and clears a
        // field, but the nickname may not be blank.
        User u = r.user;
        String v;
        if ((v = r.param("nickname")) != null) {
            failIf(v.trim().isEmpty(), 1400, "昵称不能为空");
            u.nickname = v;
        }
        if ((v = r.param("realName")) != null) u.realName = v;
        if ((v = r.param("gender")) != null) u.gender = v;
        if ((v = r.param("email")) != null) u.email = v;
        if ((v = r.param("address")) != null) u.address = v;
        if ((v = r.param("jobTitle")) != null) u.jobTitle = v;
        if ((v = r.param("hospitalName")) != null) u.hospitalName = v;
        if ((v = r.param("departmentName")) != null) u.departmentName = v;
        // The current value is the default, so leaving hospitalId or departmentId out keeps the
        // current value.
        u.hospitalId = r.intParam("hospitalId", u.hospitalId);
        u.departmentId = r.intParam("departmentId", u.departmentId);
        return null;
    }

    private String save(Part part, String prefix) throws Exception {
        // Takes the extension only when the filename ends in a dot and one to five letters or
        // digits, and lowercases it. "photo.JPG" gives ".jpg"; no filename, or
        // "photo.jpeg.backup", falls back to ".png".
        String ext = part.filename != null && part.filename.matches(".*\\.[A-Za-z0-9]{1,5}") ? part.filename.substring(part.filename.lastIndexOf('.')) : ".png";
        // The name is prefix, milliseconds and a random number from 0 to 999. Files.write replaces
        // an existing file of the same name.
        String name = prefix + "-" + System.currentTimeMillis() + "-" + RANDOM.nextInt(1000) + ext.toLowerCase();
        Files.write(d.uploadDir.resolve(name), part.bytes);
        // The returned value is a server path, not a full URL.
        return "/upload/" + name;
    }

    private Object uploadAvatar(Req r) throws Exception {
        // The id defaults to the caller's own, so omitting it passes. Naming any other user fails
        // with 1400.
        failIf(r.intParam("id", r.user.id) != r.user.id, 1400, "用户信息不符");
        Part file = r.files.get("file");
        failIf(file == null || file.bytes.length == 0, 1400, "请选择头像图片");
        r.user.avatar = save(file, "avatar-" + r.user.id);
        return r.user.avatar;
    }

    private Object sendFeedback(Req r) throws Exception {
        String content = r.param("content");
        failIf(content == null || content.trim().isEmpty(), 1400, "请填写反馈内容");
        JsonObject fb = obj("userId", r.user.id, "type", r.param("type"), "content", content,
                "telephone", r.param("telephone"), "createdTime", QuizData.now());
        Part file = r.files.get("file");
        // The attachment is optional, and an empty part counts as none. The feedback is kept only
        // in the in-memory list and on standard output.
        if (file != null && file.bytes.length > 0) {
            fb.addProperty("file", save(file, "feedback-" + r.user.id));
        }
        d.feedbacks.add(fb);
        System.out.println("Feedback kept: " + fb);
        return null;
    }

    private Object messages(Req r) {
        // userId 0 marks a message for every user. Datetimes are compared as strings, so the order
        // is chronological only as far as their text format sorts that way.
        return d.seed.messages.stream().filter(m -> m.userId == 0 || m.userId == r.user.id)
                .sorted(Comparator.comparing(m -> m.datetime)) // oldest first: the app takes the last as the newest
                .map(m -> obj("datetime", m.datetime, "type", m.type, "content", m.content)).collect(Collectors.toList());
    }

    // ---- catalogue, entitlements, orders ----

    private Bank bank(int id) throws ApiError {
        // Unknown ids, including the -1 that handlers pass when testbankId is missing, fail with
        // 1508.
        Bank b = d.banks.get(id);
        failIf(b == null, 1508, "题库不存在");
        return b;
    }

    private Bank ownedBank(User u, int id) throws ApiError {
        // The bank's existence is checked before the grant, so an unknown id gives 1508 rather
        // than 1507.
        Bank b = bank(id);
        failIf(d.validDate(u, id) == null, 1507, "题库未开通或已过期");
        return b;
    }

    /** The catalogue (user null) or the user's banks that have not expired, with validDate. */
    private List<JsonObject> banks(User u) {
        List<JsonObject> out = new ArrayList<>();
        for (Bank b : d.banks.values()) {
            String valid = u == null ? null : d.validDate(u, b.id);
            // For a user, banks with no valid date, meaning never granted or expired, are skipped.
            // In the catalogue valid stays null and obj leaves validDate out.
            if (u != null && valid == null) {
                continue;
            }
            out.add(obj("id", b.id, "name", b.name, "coverImageUrl", b.coverImageUrl,
                    "androidSevenDaysPrice", b.androidSevenDaysPrice, "androidThreeMonthsPrice", b.androidThreeMonthsPrice,
                    "androidOneYearPrice", b.androidOneYearPrice, "androidPermanentPrice", b.androidPermanentPrice,
                    "validDate", valid));
        }
        return out;
    }

    private Object goods(Req r) {
        List<JsonElement> out = new ArrayList<>();
        for (QuizData.Good g : d.seed.goods) {
            JsonObject o = QuizServer.GSON.toJsonTree(g).getAsJsonObject();
            // the link is opened in a web view as it is, so it is made absolute with the address the app used
            if (g.outerLink != null && g.outerLink.startsWith("/") && r.host != null) {
                o.addProperty("outerLink", "http://" + r.host + g.outerLink);
            }
            out.add(o);
        }
        return out;
    }

    private static String enc(String s) {
        // Form encoding, so a space becomes "+" and non-ASCII text becomes UTF-8 percent escapes.
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    /** Creates an UNPAID order and answers the parameters for the payment app (nothing here pays it). */
    private Object unifiedOrder(Req r) throws ApiError {
        // Checks run in order: payment type, userId matches the caller, bank exists, plan offered,
        // price parses, price matches. A negative price in the bank marks a plan that is not sold.
        String payType = r.param("paymentType");
        failIf(!"wxpay".equals(payType) && !"alipay".equals(payType), 1400, "不支持的支付方式");
        failIf(r.intParam("userId", r.user.id) != r.user.id, 1400, "用户信息不符");
        Bank b = bank(r.intParam("testbankId", -1));
        int type = r.intParam("type", 0);
        float[] prices = {b.androidSevenDaysPrice, b.androidThreeMonthsPrice, b.androidOneYearPrice, b.androidPermanentPrice};
        failIf(type < 1 || type > 4 || prices[type - 1] < 0, 1400, "该题库不提供此购买方式");
        float price;
        try {
            // A missing price becomes "null" after String.valueOf and fails parsing, which gives
            // 1400.
            price = Float.parseFloat(String.valueOf(r.param("price")));
        } catch (NumberFormatException e) {
            throw new ApiError(1400, "价格有误");
        }
        // Allows a half-cent difference for float rounding. With androidThreeMonthsPrice 29.9, a
        // client price "29.90" passes and "30" fails with the price-changed message.
        failIf(Math.abs(price - prices[type - 1]) > 0.005, 1400, "价格已变动，请刷新后重试");
        // Locale.ROOT keeps the decimal point a dot whatever the JVM locale, so 29.9 becomes
        // "29.90".
        String amount = String.format(Locale.ROOT, "%.2f", prices[type - 1]);
        // The order number is "ZY", a 14-digit timestamp to the second, then a counter. The
        // counter keeps numbers created in the same second distinct.
        String orderNo = "ZY" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (d.nextOrderId++);
        JsonObject order = obj("orderNo", orderNo, "userId", r.user.id, "testbankId", b.id, "type", type, "amount", amount,
                "paymentType", payType, "status", "UNPAID", "createdTime", QuizData.now());
        d.orders.add(order);
        System.out.println("Order created (UNPAID): " + order);
        String subject = b.name + "（" + PRICE_NAMES[type - 1] + "）";
        // For wxpay the envelope carries fixed partner and package values, a prepay id of "wx"
        // plus the order number, the first 16 hex characters of a fresh token as nonce, the time
        // in seconds and an empty sign.
        if ("wxpay".equals(payType)) {
            // WechatPayModel; unsigned, as this stand-in holds no merchant key
            return QuizServer.ok(obj("appid", d.seed.wxAppId, "partnerid", "1900000000", "prepayid", "wx" + orderNo,
                    "noncestr", newToken().substring(0, 16), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "packageValue", "Sign=WXPay", "sign", ""));
        }
        // For alipay the business content is serialised to JSON, form-encoded into one query
        // string and returned as the data.
        JsonObject biz = obj("out_trade_no", orderNo, "total_amount", amount, "subject", subject, "product_code", "QUICK_MSECURITY_PAY");
        String orderString = "app_id=" + enc(d.seed.alipayAppId) + "&biz_content=" + enc(QuizServer.GSON.toJson(biz))
                + "&charset=utf-8&method=alipay.trade.app.pay&timestamp=" + enc(QuizData.now()) + "&version=1.0";
        return QuizServer.ok(orderString);
    }

    /** Form uid + cdkey: a single-use code adds its bank (or extends it) for its number of days. */
    private Object activate(Req r) throws ApiError {
        failIf(r.intParam("uid", r.user.id) != r.user.id, 1400, "用户信息不符");
        String key = r.param("cdkey");
        failIf(key == null || key.trim().isEmpty(), 1400, "请输入兑换码");
        // Codes match ignoring case and surrounding spaces, and the first matching seed entry
        // wins.
        CdKey code = d.seed.cdkeys.stream().filter(c -> c.cdkey.equalsIgnoreCase(key.trim())).findFirst().orElse(null);
        failIf(code == null, 1505, "兑换码无效");
        failIf(code.usedBy != 0, 1506, "兑换码已被使用");
        Bank b = bank(code.testbankId);
        Grant g = d.grant(r.user, b.id);
        LocalDate today = LocalDate.now();
        // A permanent grant stays permanent, but the code is still marked used.
        if (!QuizData.PERMANENT.equals(g.validDate)) {
            // Extension starts from the current expiry when it is today or later (ISO strings
            // compare like dates), otherwise from today. A grant expiring in five days plus a
            // 30-day code ends in 35 days; an expired grant plus the same code ends in 30.
            LocalDate base = g.validDate.compareTo(today.toString()) >= 0 ? LocalDate.parse(g.validDate) : today;
            // A code with 0 days makes the grant permanent.
            g.validDate = code.days == 0 ? QuizData.PERMANENT : base.plusDays(code.days).toString();
        }
        code.usedBy = r.user.id;
        d.addMessage(r.user.id, "兑换成功", "题库《" + b.name + "》已开通，有效期至" + g.validDate + "。");
        return null;
    }

    private Object fileList(Req r) {
        // the name is also opened in the browser as it is, so it is made absolute like the goods' links
        return d.seed.files.stream().map(f -> obj("file_name", "http://" + r.host + f)).collect(Collectors.toList());
    }

    private Object downloadBank(Req r) throws ApiError {
        // Unlike the biz routes, the bank id comes from the tbid parameter. A bank the caller does
        // not hold, or holds expired, fails with 1507.
        Bank b = ownedBank(r.user, r.intParam("tbid", -1));
        JsonArray questions = new JsonArray();
        for (Question q : b.questions) {
            Answer last = d.latest(r.user, q.id, null, null);
            // Ids are sent as strings in the belongs_to fields. my_answers and isDoing come from
            // the latest answer in any mode. isIncorrect means that latest answer was wrong, and
            // stat_correct is 1 only while no wrong answer exists at all.
            questions.add(obj("id", q.id, "question", q.question, "type", q.type, "all_answers", q.allAnswers,
                    "correct_answers", q.correctAnswers, "explain", q.questionExplain,
                    "belongs_to_test_bank", String.valueOf(b.id), "belongs_to_section", String.valueOf(q.sectionId),
                    "my_answers", last == null ? null : last.submitAnswers, "isDoing", last == null ? 0 : 1,
                    "isCollect", d.favoritesOf(r.user).contains(q.id) ? 1 : 0,
                    "isIncorrect", last != null && last.isCorrect == 1 ? 1 : 0,
                    "correctTimes", count(r.user, q, 0), "stat_correct", count(r.user, q, 1) > 0 ? 0 : 1));
        }
        JsonArray sections = new JsonArray();
        // Sections come flattened into one list, each tagged with the bank id.
        for (Section s : d.flatSections(b.sections, new ArrayList<>())) {
            sections.add(obj("id", s.id, "name", s.name, "tbid", b.id));
        }
        // The data is null; the questions and sections travel beside it as top-level test_bank and
        // section arrays.
        JsonObject env = QuizServer.ok(null);
        env.add("test_bank", questions);
        env.add("section", sections);
        return env;
    }

    // ---- questions ----

    /** How often the user answered the question right (isCorrect 0) or wrong (1). */
    private long count(User u, Question q, int isCorrect) {
        // Scans every stored answer on each call, so cost grows with all answers of all users.
        return d.answers.stream().filter(a -> a.userId == u.id && a.questionId == q.id && a.isCorrect == isCorrect).count();
    }

    /** A question as QuestionInfo2; with a mode, the user's answer in that mode and section too. */
    private JsonObject question(Question q, User u, String mode, String sectionId) {
        // Ids appear both as numbers and as strings under several names, and a question without a
        // section gets an empty sectionName.
        JsonObject o = obj("id", q.id, "questionId", q.id, "sectionId", String.valueOf(q.sectionId),
                "sectionName", q.section == null ? "" : q.section.name, "testbankId", String.valueOf(q.bank.id),
                "belongs_to_test_bank", String.valueOf(q.bank.id), "belongs_to_section", String.valueOf(q.sectionId),
                "question", q.question, "type", q.type, "allAnswers", q.allAnswers,
                "correctAnswers", q.correctAnswers, "questionExplain", q.questionExplain);
        // A null user, as in preview, leaves out every per-user field.
        if (u != null) {
            Answer last = d.latest(u, q.id, null, null);
            o.addProperty("isFavorite", d.favoritesOf(u).contains(q.id));
            o.addProperty("isIncorrect", last != null && last.isCorrect == 1 ? 1 : 0);
            o.addProperty("correctTimes", count(u, q, 0));
            // Any wrong answer ever given makes stat_correct 0. For example two right answers and
            // one wrong give correctTimes 2 and stat_correct 0.
            o.addProperty("stat_correct", count(u, q, 1) > 0 ? 0 : 1);
            // my_answers and isDoing are added only when a mode is given and an answer exists for
            // that mode and normalised section. Elsewhere they are absent, not 0.
            Answer inMode = mode == null ? null : d.latest(u, q.id, mode, sectionId);
            if (inMode != null) {
                o.addProperty("my_answers", inMode.submitAnswers);
                o.addProperty("isDoing", 1);
            }
        }
        return o;
    }

    private static String sectionKey(String sectionId) {
        // Null, blank or the literal text "null" all mean "0", the whole bank. Other values are
        // trimmed, so " 12 " becomes "12". Stored answers use the same key, so later lookups
        // match.
        return sectionId == null || sectionId.trim().isEmpty() || sectionId.equals("null") ? "0" : sectionId.trim();
    }

    /** The questions of a practice mode: sequence, section (a section and its children) or wrong. */
    private List<Question> modeList(User u, Bank b, String mode, String sectionId) throws ApiError {
        // Any other mode fails with 1400. "sequence" and "section" filter by section in the same
        // way; only "wrong" adds a filter.
        failIf(!"sequence".equals(mode) && !"section".equals(mode) && !"wrong".equals(mode), 1400, "不支持的练习模式：" + mode);
        Set<Integer> ids;
        try {
            // The whole bank is used for "0"; otherwise d.subtree gives the section ids used.
            // Non-numeric text fails with 1400.
            ids = sectionId.equals("0") ? null : d.subtree(Integer.parseInt(sectionId));
        } catch (NumberFormatException e) {
            throw new ApiError(1400, "参数错误：sectionId");
        }
        List<Question> list = new ArrayList<>();
        for (Question q : b.questions) {
            if (ids != null && !ids.contains(q.sectionId)) {
                continue;
            }
            if ("wrong".equals(mode)) {
                // "wrong" keeps only questions whose latest answer in any mode is wrong. A
                // question answered wrong and then right drops out.
                Answer last = d.latest(u, q.id, null, null);
                if (last == null || last.isCorrect != 1) {
                    continue;
                }
            }
            // The result keeps the bank's question order, which progress relies on for positions.
            list.add(q);
        }
        return list;
    }

    private Object questionList(Req r) throws ApiError {
        String mode = r.param("mode");
        String sectionId = sectionKey(r.param("sectionId"));
        List<Question> list = new ArrayList<>();
        // Favourites are not limited to an owned testbankId. They are filtered by bank only when
        // testbankId is non-zero, and questions in banks whose grant has expired are skipped.
        if ("favorite".equals(mode)) {
            int bankId = r.intParam("testbankId", 0);
            for (int id : d.favoritesOf(r.user)) {
                Question q = d.questions.get(id);
                if ((bankId == 0 || q.bank.id == bankId) && d.validDate(r.user, q.bank.id) != null) {
                    list.add(q);
                }
            }
        } else {
            list = modeList(r.user, ownedBank(r.user, r.intParam("testbankId", -1)), mode, sectionId);
        }
        // The total is taken before paging, so it counts every matching question.
        int total = list.size();
        int limit = r.intParam("limit", 0);
        if (limit > 0) {
            // Pages start at 1, and lower values count as 1. With 25 questions and limit 10, page
            // 3 gives items 20 to 24 and page 4 gives an empty list.
            int from = Math.min(total, (Math.max(1, r.intParam("page", 1)) - 1) * limit);
            list = list.subList(from, Math.min(total, from + limit));
        }
        List<JsonObject> out = new ArrayList<>();
        for (Question q : list) {
            // Favourite lists pass no mode, so they carry no my_answers.
            out.add(question(q, r.user, "favorite".equals(mode) ? null : mode, sectionId));
        }
        JsonObject env = QuizServer.ok(out);
        env.addProperty("total", total);
        return env;
    }

    /** currentPos = index of the first question not yet answered in this mode and section. */
    private Object progress(Req r) throws ApiError {
        String mode = r.param("mode");
        String sectionId = sectionKey(r.param("sectionId"));
        // The same mode and section list as questionList, so positions match that list's order.
        List<Question> list = modeList(r.user, ownedBank(r.user, r.intParam("testbankId", -1)), mode, sectionId);
        int pos = 0;
        // Stops at the first question without an answer in this mode and section; later ones are
        // not looked at. With answers for questions 0 to 2 but not 3, currentPos is 3, and with
        // every question answered it equals total.
        while (pos < list.size() && d.latest(r.user, list.get(pos).id, mode, sectionId) != null) {
            pos++;
        }
        return obj("currentPos", pos, "total", list.size());
    }

    private static String percent(int part, int whole) {
        // Rounded to a whole number: 2 of 3 gives 66.67, so "67". An empty whole gives "0" instead
        // of dividing by zero.
        return whole == 0 ? "0" : String.valueOf(Math.round(part * 100f / whole));
    }

    private Object testbankData(Req r) throws ApiError {
        // Only checks that the bank exists, not that the caller holds it.
        Bank b = bank(r.intParam("testbankId", -1));
        int[] byType = new int[5];
        int complete = 0;
        int correct = 0;
        for (Question q : b.questions) {
            // Types 0 to 4 are single, multiple, judge, blank and answer. Other numbers count in
            // total but in no type amount.
            int t = Integer.parseInt(q.type);
            if (t >= 0 && t < 5) {
                byType[t]++;
            }
            Answer last = d.latest(r.user, q.id, null, null);
            if (last != null) {
                complete++;
                // complete counts questions with any answer, and correct counts those whose latest
                // answer is right. With 10 questions, 4 answered and 3 right, the rates are "40"
                // and "75".
                correct += last.isCorrect == 0 ? 1 : 0;
            }
        }
        int total = b.questions.size();
        return obj("total", total, "singleAmount", byType[0], "multipleAmount", byType[1], "judgeAmount", byType[2],
                "blankAmount", byType[3], "answerAmount", byType[4], "complete", complete, "incomplete", total - complete,
                "correct", correct, "incorrect", complete - correct,
                "completionRate", percent(complete, total), "correctionRate", percent(correct, complete));
    }

    private Set<Integer> sectionIds(Req r) throws ApiError {
        Set<Integer> ids = new HashSet<>();
        // Every sectionIds value may hold a comma list: "3,5" and "7" give the union of the
        // subtrees of 3, 5 and 7. Blank items are skipped, and a missing parameter gives an empty
        // set.
        for (String v : r.all("sectionIds")) {
            for (String p : v.split(",")) {
                try {
                    if (!p.trim().isEmpty()) {
                        ids.addAll(d.subtree(Integer.parseInt(p.trim())));
                    }
                } catch (NumberFormatException e) {
                    throw new ApiError(1400, "参数错误：sectionIds");
                }
            }
        }
        return ids;
    }

    private Object sectionCount(Req r) throws ApiError {
        Set<Integer> ids = sectionIds(r);
        int total = 0;
        // Counts questions of every bank in the sections, with no bank filter and no ownership
        // check.
        for (Question q : d.questions.values()) {
            total += ids.contains(q.sectionId) ? 1 : 0;
        }
        return obj("total", total);
    }

    /** A paper: per-type amounts (selectMode random/type) or totalAmount from sectionIds (section). */
    private Object examList(Req r) throws ApiError {
        Bank b = ownedBank(r.user, r.intParam("testbankId", -1));
        List<Question> pool = new ArrayList<>(b.questions);
        // "incomplete" drops every question the caller has answered in any mode.
        if ("incomplete".equals(r.param("mode"))) {
            pool.removeIf(q -> d.latest(r.user, q.id, null, null) != null);
        }
        // The shuffle decides which questions are chosen. The sort below then fixes the order the
        // paper is shown in.
        Collections.shuffle(pool, RANDOM);
        List<Question> paper = new ArrayList<>();
        if ("section".equals(r.param("selectMode"))) {
            Set<Integer> ids = sectionIds(r);
            // With no sectionIds the whole pool is used. totalAmount is capped at the pool size,
            // and a negative value counts as 0.
            if (!ids.isEmpty()) {
                pool.removeIf(q -> !ids.contains(q.sectionId));
            }
            paper.addAll(pool.subList(0, Math.min(pool.size(), Math.max(0, r.intParam("totalAmount", 0)))));
        } else {
            int[] need = {r.intParam("singleAmount", 0), r.intParam("multipleAmount", 0), r.intParam("judgeAmount", 0),
                    r.intParam("blankAmount", 0), r.intParam("answerAmount", 0)};
            for (Question q : pool) {
                int t = Integer.parseInt(q.type);
                // Takes the first questions of each type from the shuffled pool until that type's
                // amount is met. When a type has fewer questions, the paper simply has fewer of
                // them.
                if (t >= 0 && t < 5 && need[t] > 0) {
                    need[t]--;
                    paper.add(q);
                }
            }
        }
        // Sorted by type text, then id, so the paper comes grouped by type.
        paper.sort(Comparator.comparing((Question q) -> q.type).thenComparingInt(q -> q.id));
        List<JsonObject> out = new ArrayList<>();
        for (Question q : paper) {
            out.add(question(q, r.user, null, null));
        }
        return out;
    }

    private Object preview(Req r) throws ApiError {
        Bank b = bank(r.intParam("testbankId", -1));
        List<JsonObject> out = new ArrayList<>();
        // The first five questions in bank order, or fewer, with no login and no per-user fields.
        for (Question q : b.questions.subList(0, Math.min(5, b.questions.size()))) {
            out.add(question(q, null, null, null));
        }
        return out;
    }

    private Object search(Req r) {
        // A missing keyword becomes empty and gives an empty list. Otherwise the keyword is
        // lowercased and trimmed for a case-insensitive substring match.
        String keyword = Objects.toString(r.param("keyword"), "").trim().toLowerCase();
        List<JsonObject> out = new ArrayList<>();
        if (keyword.isEmpty()) {
            return out;
        }
        for (Bank b : d.banks.values()) {
            // Only banks the caller currently holds are searched, and only the question text is
            // matched.
            if (d.validDate(r.user, b.id) == null) {
                continue;
            }
            for (Question q : b.questions) {
                if (q.question.toLowerCase().contains(keyword)) {
                    out.add(question(q, r.user, null, null));
                }
            }
        }
        return out;
    }

    private Object addFavorite(Req r) throws ApiError {
        Question q = d.questions.get(r.intParam("questionId", -1));
        failIf(q == null, 1400, "题目不存在");
        // Only questions in a bank the caller holds can be added, which gives 1507 otherwise.
        ownedBank(r.user, q.bank.id);
        d.favoritesOf(r.user).add(q.id);
        return null;
    }

    private Object deleteFavorite(Req r) throws ApiError {
        // Removing needs no bank ownership. It fails with 1400 when remove reports nothing was
        // removed.
        failIf(!d.favoritesOf(r.user).remove(r.intParam("questionId", -1)), 1400, "该题未收藏");
        return null;
    }

    // ---- answers and records ----

    private Record record(User u, String recordId) {
        // Linear search. A record id belonging to another user is not found and gives null.
        for (Record rec : d.records) {
            if (rec.userId == u.id && rec.recordId.equals(recordId)) {
                return rec;
            }
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        // Missing keys and JSON null give null. getAsString turns numbers into text, so questionId
        // 12 and "12" read the same.
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A JSON array of SubmitAnswerInfo {mode, testbankId, sectionId, recordId, questionId, submitAnswers, isCorrect}. */
    private Object submit(Req r, boolean exam) throws ApiError {
        // The body must be a JSON array of answer objects.
        failIf(r.json == null || !r.json.isJsonArray(), 1400, "答案格式错误");
        // Answers are gathered first and added only after every element passes. One bad element
        // therefore stores none of the batch.
        List<Answer> batch = new ArrayList<>();
        for (JsonElement e : r.json.getAsJsonArray()) {
            failIf(!e.isJsonObject(), 1400, "答案格式错误");
            JsonObject o = e.getAsJsonObject();
            Answer a = new Answer();
            try {
                // A missing field becomes "null" after String.valueOf, fails parsing, and gives
                // 1400.
                a.questionId = Integer.parseInt(String.valueOf(str(o, "questionId")));
                a.isCorrect = Integer.parseInt(String.valueOf(str(o, "isCorrect")));
            } catch (NumberFormatException ex) {
                throw new ApiError(1400, "答案格式错误");
            }
            Question q = d.questions.get(a.questionId);
            failIf(q == null, 1400, "题目不存在");
            ownedBank(r.user, q.bank.id);
            String bankId = str(o, "testbankId");
            // testbankId is optional, but when given it must name the question's own bank.
            failIf(bankId != null && !bankId.equals(String.valueOf(q.bank.id)), 1400, "题目不属于该题库");
            failIf(a.isCorrect != 0 && a.isCorrect != 1, 1400, "答案格式错误");
            a.recordId = str(o, "recordId");
            // A null or empty recordId is accepted. A non-empty one must be a record of the
            // caller's.
            failIf(a.recordId != null && !a.recordId.isEmpty() && record(r.user, a.recordId) == null, 1400, "答题记录不存在");
            a.userId = r.user.id;
            a.testbankId = q.bank.id;
            // A missing mode is stored as the text "null".
            a.mode = String.valueOf(str(o, "mode"));
            // Normalised with sectionKey so progress and my_answers lookups by mode and section
            // find this answer.
            a.sectionId = sectionKey(str(o, "sectionId"));
            a.submitAnswers = str(o, "submitAnswers") == null ? "" : str(o, "submitAnswers");
            a.exam = exam;
            batch.add(a);
        }
        d.answers.addAll(batch);
        return null;
    }

    private Object addRecord(Req r, boolean exam) throws ApiError {
        Bank b = ownedBank(r.user, r.intParam("testbankId", -1));
        String modeType = r.param("modeType");
        failIf(modeType == null || modeType.isEmpty(), 1400, "参数错误：modeType");
        Record rec = new Record();
        // Record ids are a growing counter kept as text.
        rec.recordId = String.valueOf(d.nextRecordId++);
        rec.modeType = modeType;
        rec.userId = r.user.id;
        rec.testbankId = b.id;
        rec.exam = exam;
        // recordList groups records by the first ten characters of this timestamp.
        rec.createdTime = QuizData.now();
        d.records.add(rec);
        return obj("recordId", rec.recordId);
    }

    /** AnswerRecordInfo list: newest date first, {date, recordList[{modeType, createdTime, answerList}]}. */
    private Object recordList(Req r, boolean exam) throws ApiError {
        Bank b = bank(r.intParam("testbankId", -1));
        Map<String, JsonArray> byDate = new LinkedHashMap<>();
        // Walks records newest first, in reverse of insertion order, keeping only the caller's
        // records for this bank and kind.
        for (int i = d.records.size() - 1; i >= 0; i--) {
            Record rec = d.records.get(i);
            if (rec.userId != r.user.id || rec.testbankId != b.id || rec.exam != exam) {
                continue;
            }
            Map<Integer, Answer> latest = new LinkedHashMap<>();
            for (Answer a : d.answers) {
                if (a.userId == r.user.id && rec.recordId.equals(a.recordId)) {
                    // A later answer to the same question replaces an earlier one. The question
                    // keeps the position of its first answer, because re-putting a LinkedHashMap
                    // key does not move it.
                    latest.put(a.questionId, a);
                }
            }
            // Records without any answers are left out of the list.
            if (latest.isEmpty()) {
                continue;
            }
            JsonArray answerList = new JsonArray();
            for (Answer a : latest.values()) {
                JsonObject q = question(d.questions.get(a.questionId), r.user, null, null);
                q.addProperty("submitAnswers", a.submitAnswers);
                q.addProperty("isCorrect", a.isCorrect);
                q.addProperty("mode", a.mode);
                q.addProperty("recordId", a.recordId);
                answerList.add(q);
            }
            // Dates keep first-seen order, which is newest first given the reverse walk. Two
            // records from one day share one entry, newest record first.
            byDate.computeIfAbsent(rec.createdTime.substring(0, 10), k -> new JsonArray())
                    .add(obj("modeType", rec.modeType, "createdTime", rec.createdTime, "answerList", answerList));
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, JsonArray> e : byDate.entrySet()) {
            out.add(obj("date", e.getKey(), "recordList", e.getValue()));
        }
        return out;
    }

    private Object resetRecords(Req r) throws ApiError {
        // Only checks that the bank exists. Answers and records of this bank are removed for the
        // caller only, while favourites and grants stay.
        Bank b = bank(r.intParam("testbankId", -1));
        d.answers.removeIf(a -> a.userId == r.user.id && a.testbankId == b.id);
        d.records.removeIf(rec -> rec.userId == r.user.id && rec.testbankId == b.id);
        return null;
    }
}
