/*
 * Part of the stand-in for the app's backend server (see StubBackend), written from the app's
 * calls: one incoming request as the handlers read it.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

final class Call {
    final byte[] body;
    final String contentType;
    final String authorization;
    /** The client's description (platform, os, version, lang), as the app sends it on every call. */
    final String exchangeInfo;
    private final Store store;
    private JsonObject json;

    Call(HttpExchange exchange, Store store) throws IOException {
        this.store = store;
        this.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        this.authorization = exchange.getRequestHeaders().getFirst("Authorization");
        this.exchangeInfo = exchange.getRequestHeaders().getFirst("X-Exchange-Info");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        this.body = out.toByteArray();
    }

    /** The JSON body; an empty or non-object body reads as {}. */
    JsonObject json() {
        if (json == null) {
            try {
                JsonElement e = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                json = new JsonObject();
            }
        }
        return json;
    }

    /** A body field as text, or null when absent. */
    String str(String key) {
        JsonElement e = json().get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A body field that must be present and non-empty. */
    String need(String key) throws StubBackend.Failure {
        String value = str(key);
        if (value == null || value.isEmpty()) {
            throw new StubBackend.Failure("PARAM001", "Missing " + key);
        }
        return value;
    }

    /** The user whose JWT the Authorization header carries; JWT001 when it is unknown or expired. */
    Store.User user() throws StubBackend.Failure {
        String userId = store.jwt.verify(authorization);
        Store.User user = userId == null ? null : store.usersById.get(userId);
        if (user == null) {
            throw new StubBackend.Failure("JWT001", "Session expired, please log in again");
        }
        return user;
    }
}
