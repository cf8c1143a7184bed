/*
 * Part of the stand-in for the app's backend server (see StubBackend), written from the app's
 * calls: the state every call shares, in memory, and the starting data read from data.json.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

final class Store {
    /** Path prefix under which stored files are served back. */
    static final String FILES = "files/";
    private static final String DATA = "backend/data.json";

    /** An account; its profile is what userInfo returns. */
    static final class User {
        String id;
        String username;
        String registerType;
        String areaCode;
        String nickname;
        String photo;
        String ownerId;
        String loginPassword;
        String payPassword;
        int unOptCount;

        JsonObject profile() {
            JsonObject p = new JsonObject();
            p.addProperty("id", id);
            p.addProperty("username", username);
            p.addProperty("registerType", registerType);
            p.addProperty("areaCode", areaCode);
            p.addProperty("email".equals(registerType) ? "email" : "phone", username);
            p.addProperty("nickname", nickname);
            p.addProperty("photo", photo);
            p.addProperty("ownerId", ownerId);
            // The app only asks whether a payment password is set; the password itself stays here.
            p.addProperty("tractionPassword", payPassword == null ? "" : "******");
            p.addProperty("unOptCount", unOptCount);
            return p;
        }
    }

    /** A verification code sent to a username, redeemed together with its token. */
    static final class Code {
        final String username;
        final String code;
        final long expires;

        Code(String username, String code, long expires) {
            this.username = username;
            this.code = code;
            this.expires = expires;
        }
    }

    final JsonObject data;
    final Jwt jwt = new Jwt();
    final Map<String, User> usersByName = new HashMap<>();
    final Map<String, User> usersById = new HashMap<>();
    final Map<String, Code> codesByToken = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /**
     * State that several call groups share: each record is a JsonObject in the JSON shape of the
     * entity the app parses it into (OrderDetail, Notification), plus "userId", its owner.
     */
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> notices = new ArrayList<>();
    /** Tester tokens that applyTest (AppCalls) handed out; the ballot list accepts them. */
    final Set<String> testerTokens = new HashSet<>();
    volatile String lastCode;
    private int nextId = 10001;

    Store(JsonObject data) {
        this.data = data;
        // The launcher picture that data.json names is drawn here rather than kept as a binary.
        files.put("launcher.png", picture(new Color(0x1E2A3A), 720, 1280));
    }

    /** data.json from the class path, else from stubs/ under the working directory. */
    static JsonObject loadData() throws IOException {
        InputStream in = Store.class.getClassLoader().getResourceAsStream(DATA);
        if (in == null) {
            in = Files.newInputStream(new File("stubs", DATA).toPath());
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    /** A new id, unique in this run of the backend. */
    synchronized int newId() {
        return nextId++;
    }

    User addUser(String username) {
        User user = new User();
        user.id = String.valueOf(nextId++);
        user.username = username;
        usersByName.put(username, user);
        usersById.put(user.id, user);
        return user;
    }

    /** Stores a file and returns the URL it is served back at. */
    String putFile(String name, byte[] bytes) {
        String key = (nextId++) + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(key, bytes);
        return StubBackend.BASE_URL + FILES + key;
    }

    byte[] file(String key) {
        return files.get(key);
    }

    /** A PNG of one plain colour. */
    static byte[] picture(Color color, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
