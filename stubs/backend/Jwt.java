/*
 * Part of the stand-in for the app's backend server (see StubBackend), written from the app's
 * calls: the JSON Web Tokens it hands out at login and checks on each call (HS256, with a key made
 * at start, so tokens from an earlier run are unknown).
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Jwt {
    private static final String HEADER = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
    private final byte[] key = new byte[32];
    /** How far the backend's clock is ahead of the machine's (StubBackend.advanceClock). */
    volatile long offsetSeconds;

    Jwt() {
        new SecureRandom().nextBytes(key);
    }

    String issue(String userId, long seconds) {
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", userId);
        claims.addProperty("exp", now() + seconds);
        String unsigned = HEADER + "." + b64(claims.toString().getBytes(StandardCharsets.UTF_8));
        return unsigned + "." + b64(sign(unsigned));
    }

    /** The token's user id, or null when the token is malformed, forged or expired. */
    String verify(String token) {
        if (token == null) {
            return null;
        }
        String[] parts = token.split("\\.");
        if (parts.length != 3 || !MessageDigest.isEqual(b64(sign(parts[0] + "." + parts[1])).getBytes(StandardCharsets.UTF_8),
                parts[2].getBytes(StandardCharsets.UTF_8))) {
            return null;
        }
        try {
            JsonObject claims = claims(parts[1]);
            return claims.get("exp").getAsLong() > now() ? claims.get("sub").getAsString() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The seconds a token that verify accepted has left. */
    long secondsLeft(String token) {
        return claims(token.split("\\.")[1]).get("exp").getAsLong() - now();
    }

    private long now() {
        return System.currentTimeMillis() / 1000 + offsetSeconds;
    }

    private static JsonObject claims(String part) {
        return new JsonParser().parse(new String(Base64.getUrlDecoder().decode(part), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private byte[] sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
