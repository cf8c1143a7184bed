/*
 * Part of the stand-in for the app's backend server (see StubBackend), written from the app's
 * calls: the session and account calls (login, codes, passwords, profile, uploads, launcher).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;

final class SessionCalls {
    static final long TOKEN_SECONDS = 7 * 24 * 3600;
    private static final long CODE_MILLIS = 5 * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();

    private SessionCalls() {
    }

    static void register(Map<String, StubBackend.Route> routes, Store store) {
        routes.put("user/login", call -> login(store, call));
        routes.put("user/register", call -> register(store, call));
        routes.put("user/registerWithPassword", call -> registerWithPassword(store, call));
        routes.put("user/verifyCode", call -> verifyCode(store, call));
        routes.put("user/userInfo", call -> call.user().profile());
        routes.put("user/createUser", call -> createUser(call));
        routes.put("file/upload", call -> upload(store, call));
        routes.put("app/getLauncher", call -> launcher(store));
    }

    /** {username, password} -> {jwtToken} */
    private static Object login(Store store, Call call) throws StubBackend.Failure {
        Store.User user = store.usersByName.get(call.need("username"));
        if (user == null || user.loginPassword == null || !user.loginPassword.equals(call.need("password"))) {
            throw new StubBackend.Failure("USER001", "账号密码错误");
        }
        return session(store, user);
    }

    /**
     * With registerType: code login or sign-up, {jwtToken}. Without it (a password in the body
     * instead): sets the signed-in user's payment password.
     */
    private static Object register(Store store, Call call) throws StubBackend.Failure {
        String username = call.need("username");
        if (call.str("registerType") == null) {
            Store.User user = call.user();
            String password = call.need("password");
            redeemCode(store, call, username);
            user.payPassword = password;
            return null;
        }
        redeemCode(store, call, username);
        Store.User user = store.usersByName.get(username);
        if (user == null) {
            user = store.addUser(username);
            user.registerType = call.str("registerType");
            user.areaCode = call.str("areaCode");
            user.nickname = username;
        }
        return session(store, user);
    }

    /** Sets the login password of the code's username (a new account if there is none yet). */
    private static Object registerWithPassword(Store store, Call call) throws StubBackend.Failure {
        String username = call.need("username");
        String password = call.need("password");
        redeemCode(store, call, username);
        Store.User user = store.usersByName.get(username);
        if (user == null) {
            user = store.addUser(username);
            user.registerType = "email".equals(call.str("verifyType")) ? "email" : "phone";
            user.nickname = username;
        }
        user.loginPassword = password;
        return null;
    }

    /** Sends a 6-digit code to the username (here: the log) and returns the token to redeem it with. */
    private static Object verifyCode(Store store, Call call) throws StubBackend.Failure {
        String username = call.need("username");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        String token = UUID.randomUUID().toString();
        store.codesByToken.put(token, new Store.Code(username, code, System.currentTimeMillis() + CODE_MILLIS));
        store.lastCode = code;
        StubBackend.log("code for " + username + " (" + call.str("verifyType") + "): " + code);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        return data;
    }

    /** {username, nickname, [ownerId], [photo]}: updates the signed-in user's profile. */
    private static Object createUser(Call call) throws StubBackend.Failure {
        Store.User user = call.user();
        if (call.str("nickname") != null) {
            user.nickname = call.str("nickname");
        }
        if (call.str("ownerId") != null) {
            user.ownerId = call.str("ownerId");
        }
        if (call.str("photo") != null) {
            user.photo = call.str("photo");
        }
        return null;
    }

    /** Multipart part "file": stored and served back; {imageUrl, imageUrls}. */
    private static Object upload(Store store, Call call) throws StubBackend.Failure {
        call.user();
        // ISO-8859-1 maps each byte to one char, so the part's bytes come back unchanged.
        String body = new String(call.body, StandardCharsets.ISO_8859_1);
        String type = call.contentType == null ? "" : call.contentType;
        int b = type.indexOf("boundary=");
        int part = body.indexOf("name=\"file\"");
        int start = body.indexOf("\r\n\r\n", Math.max(part, 0));
        if (b < 0 || part < 0 || start < 0) {
            throw new StubBackend.Failure("PARAM001", "Missing file");
        }
        int end = body.indexOf("\r\n--" + type.substring(b + 9).replace("\"", ""), start);
        String header = body.substring(part, start);
        int f = header.indexOf("filename=\"");
        String name = f < 0 ? "file" : header.substring(f + 10, header.indexOf('"', f + 10));
        String url = store.putFile(name, body.substring(start + 4, end < 0 ? body.length() : end).getBytes(StandardCharsets.ISO_8859_1));
        JsonObject data = new JsonObject();
        data.addProperty("imageUrl", url);
        JsonArray urls = new JsonArray();
        urls.add(url);
        data.add("imageUrls", urls);
        return data;
    }

    /** {image, keepTime, show} from data.json; a relative image path is served here. */
    private static Object launcher(Store store) {
        JsonObject launcher = store.data.getAsJsonObject("launcher").deepCopy();
        String image = launcher.get("image").getAsString();
        if (!image.startsWith("http")) {
            launcher.addProperty("image", StubBackend.BASE_URL + image);
        }
        return launcher;
    }

    private static JsonObject session(Store store, Store.User user) {
        JsonObject data = new JsonObject();
        data.addProperty("jwtToken", store.jwt.issue(user.id, TOKEN_SECONDS));
        return data;
    }

    /** Checks token + verifyCode against a code sent to username; a code works once. */
    static void redeemCode(Store store, Call call, String username) throws StubBackend.Failure {
        Store.Code code = store.codesByToken.get(call.str("token"));
        if (code == null || code.expires < System.currentTimeMillis() || !code.username.equals(username)
                || !code.code.equals(call.str("verifyCode"))) {
            throw new StubBackend.Failure("CODE001", "验证码错误或已过期");
        }
        store.codesByToken.remove(call.str("token"));
    }
}
