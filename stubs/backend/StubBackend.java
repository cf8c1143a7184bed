/*
 * A stand-in for the app's backend server, written from the app's calls (app.network.ApiService
 * and the view models in app.viewmodel). It is not the real server: it keeps its state in memory,
 * listens on 127.0.0.1 only, and answers as the app expects: {"code":"000000","msg":...,"data":...}
 * on success, another code with a message text on failure.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The server: one Route per call path (each area of calls registers its own, e.g. SessionCalls),
 * all sharing one Store. start()/stop() for tests, main() to run it alone.
 */
public final class StubBackend {
    /** Must agree with the app's string resource base_url. */
    public static final int PORT = 18080;
    public static final String BASE_URL = "http://127.0.0.1:" + PORT + "/";

    /** One call: returns the reply's data, or throws Failure. */
    interface Route {
        Object handle(Call call) throws Failure;
    }

    /** A failure reply: its code and message text. */
    static final class Failure extends Exception {
        final String code;
        /** Sent as the reply's data (e.g. JWT000's new token), or null. */
        final Object data;

        Failure(String code, String message) {
            this(code, message, null);
        }

        Failure(String code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static final Map<String, Route> routes = new HashMap<>();
    private static HttpServer server;
    private static Store store;

    private StubBackend() {
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        store = new Store(Store.loadData());
        routes.clear();
        SessionCalls.register(routes, store);
        AddressCalls.register(routes, store);
        BallotCalls.register(routes, store);
        ProductCalls.register(routes, store);
        AppCalls.register(routes, store);
        OrderCalls.register(routes, store);
        WalletCalls.register(routes, store);
        ClaimCalls.register(routes, store);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", StubBackend::serve);
        server.start();
        log("listening on " + BASE_URL);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The last verification code sent (what the user would read in the SMS or e-mail). */
    public static String lastCode() {
        return store == null ? null : store.lastCode;
    }

    /** Steps the backend's clock forward (token expiry and renewal), as time passing would. */
    public static synchronized void advanceClock(long seconds) {
        store.jwt.offsetSeconds += seconds;
    }

    public static void main(String[] args) throws IOException {
        start();
    }

    static void log(String line) {
        System.out.println("[stub-backend] " + line);
    }

    private static void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith(Store.FILES)) {
                byte[] file = store.file(path.substring(Store.FILES.length()));
                if (file == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, URLConnection.guessContentTypeFromName(path), file);
                }
                return;
            }
            JsonObject reply = new JsonObject();
            try {
                Route route = routes.get(path);
                if (route == null) {
                    throw new Failure("SYS404", "Unknown call: " + path);
                }
                Object data;
                synchronized (store) {
                    Call call = new Call(exchange, store);
                    AppCalls.check(store, call);
                    data = route.handle(call);
                }
                reply.addProperty("code", "000000");
                reply.addProperty("msg", "success");
                reply.add("data", GSON.toJsonTree(data));
            } catch (Failure f) {
                reply.addProperty("code", f.code);
                reply.addProperty("msg", f.getMessage());
                if (f.data != null) {
                    reply.add("data", GSON.toJsonTree(f.data));
                }
            } catch (RuntimeException e) {
                reply.addProperty("code", "SYS500");
                reply.addProperty("msg", "Server error: " + e);
            }
            log(path + " -> " + reply.get("code").getAsString());
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
