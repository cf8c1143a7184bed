/*
 * Part of the stand-in for the app's backend server (see StubBackend), written from the app's
 * calls: what every call is checked for before it is answered (an app older than the released
 * version gets the update notice APPVER002 with the new APK's address; a session token near its
 * expiry gets JWT000 with a new one), the released APK itself, and tester tokens (applyTest).
 */
package backend;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class AppCalls {
    /** Per backend run: the address its released APK is served at. */
    private static final Map<Store, String> APK_URLS = new WeakHashMap<>();

    private AppCalls() {
    }

    static void register(Map<String, StubBackend.Route> routes, Store store) {
        JsonObject app = store.data.getAsJsonObject("app");
        synchronized (APK_URLS) {
            APK_URLS.put(store, store.putFile(app.get("apk").getAsString(), apk(app.get("version").getAsString())));
        }
        routes.put("ballot/applyTest", call -> applyTest(store));
    }

    /**
     * Run before every call. The app names its version in the X-Exchange-Info header
     * ("platform=android;os=..;version=1.0.0;lang=.."); while data.json's app.version is newer,
     * every call is answered APPVER002 {updateUrl, updateContent}. A valid token with less than
     * app.renewWithinSeconds left is answered JWT000 {jwtToken: a new token}, for the app to retry.
     */
    static void check(Store store, Call call) throws StubBackend.Failure {
        JsonObject app = store.data.getAsJsonObject("app");
        String version = field(call.exchangeInfo, "version");
        if (version != null && !version.isEmpty() && compare(version, app.get("version").getAsString()) < 0) {
            JsonObject data = new JsonObject();
            synchronized (APK_URLS) {
                data.addProperty("updateUrl", APK_URLS.get(store));
            }
            data.addProperty("updateContent", app.get("updateContent").getAsString());
            throw new StubBackend.Failure("APPVER002", "Please update the app to " + app.get("version").getAsString(), data);
        }
        String userId = store.jwt.verify(call.authorization);
        if (userId != null && store.jwt.secondsLeft(call.authorization) < app.get("renewWithinSeconds").getAsLong()) {
            JsonObject data = new JsonObject();
            data.addProperty("jwtToken", store.jwt.issue(userId, SessionCalls.TOKEN_SECONDS));
            throw new StubBackend.Failure("JWT000", "Session renewed", data);
        }
    }

    /** {} -> {testerToken}: a new token that puts the ballot list in tester mode. */
    private static Object applyTest(Store store) {
        String token = UUID.randomUUID().toString();
        store.testerTokens.add(token);
        JsonObject data = new JsonObject();
        data.addProperty("testerToken", token);
        return data;
    }

    /** The value of key in "k1=v1;k2=v2", or null. */
    private static String field(String header, String key) {
        if (header == null) {
            return null;
        }
        for (String pair : header.split(";")) {
            if (pair.startsWith(key + "=")) {
                return pair.substring(key.length() + 1);
            }
        }
        return null;
    }

    /** Compares dotted versions number by number: "1.0.9" < "1.0.10". */
    private static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(number(x, i), number(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].replaceAll("\\D.*", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The released APK: an APK is a zip archive; this one names its version and nothing more. */
    private static byte[] apk(String version) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write(version.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
