package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A stand-in for the app's backend, which can't be had here: a small HTTP server on this machine
 * that answers the paths of the app's Retrofit service (co.norrilin.android.v2.data.remote.ApiService)
 * by computing from an in-memory store seeded from seed.json. Run it with
 * {@code java stubserver.StubServer [port] [seed.json]}, or start it from a test with {@link #start}.
 */
public class StubServer {

    public static final int DEFAULT_PORT = 8765;

    final Gson gson = new GsonBuilder().serializeNulls().create();
    final Store store;
    private final HttpServer http;

    private StubServer(Store store, int port) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public static StubServer start(int port, Path seed) throws IOException {
        StubServer server = new StubServer(Store.load(seed), port);
        server.http.start();
        return server;
    }

    /** Starts on the default port with the shipped seed, relative to the project's root. */
    public static StubServer start() throws IOException {
        return start(DEFAULT_PORT, Paths.get("stubs/server/seed.json"));
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/server/seed.json");
        start(port, seed);
        System.out.println("stand-in server on http://127.0.0.1:" + port + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            reply = Routes.route(this, request);
        } catch (Fail e) {
            reply = Reply.error(e.status, e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.error(500, "Server error: " + e.getMessage());
        }
        byte[] body = reply.body instanceof byte[] ? (byte[]) reply.body
                : gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        if (reply.location != null) exchange.getResponseHeaders().set("Location", reply.location);
        exchange.sendResponseHeaders(reply.status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** One request: method, path segments, query, body (JSON, or raw bytes otherwise) and the bearer token. */
    static class Request {
        final String method;
        final String[] path;
        final Map<String, String> query = new LinkedHashMap<>();
        final JsonElement body;
        final byte[] raw;
        final String contentType;
        final String token;
        final String host;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            URI uri = exchange.getRequestURI();
            String p = uri.getPath().replaceAll("^/+|/+$", "");
            path = p.isEmpty() ? new String[0] : p.split("/");
            if (uri.getRawQuery() != null) {
                for (String pair : uri.getRawQuery().split("&")) {
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                    // A repeated key (a list) keeps its values comma-separated.
                    query.merge(key, value, (a, b) -> a + "," + b);
                }
            }
            raw = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            contentType = type == null ? "" : type;
            String text = new String(raw, StandardCharsets.UTF_8);
            body = text.isEmpty() || contentType.startsWith("multipart/") || contentType.startsWith("application/x-www-form-urlencoded")
                    ? new JsonObject() : JsonParser.parseString(text);
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
            String hostHeader = exchange.getRequestHeaders().getFirst("Host");
            host = hostHeader != null ? hostHeader : "127.0.0.1:" + exchange.getLocalAddress().getPort();
        }

        boolean is(String method, String... segments) {
            if (!this.method.equals(method) || path.length != segments.length) return false;
            for (int i = 0; i < segments.length; i++) {
                if (!segments[i].equals("*") && !segments[i].equals(path[i])) return false;
            }
            return true;
        }
    }

    /** A status and a JSON body; errors carry {"error": {"message": ...}} as the app reads them. */
    static class Reply {
        final int status;
        final Object body;
        final String contentType;
        /** Where a redirect (3xx) points. */
        String location;

        Reply(int status, Object body) {
            this(status, body, "application/json; charset=utf-8");
        }

        Reply(int status, Object body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        static Reply ok(Object body) {
            return new Reply(200, body);
        }

        static Reply data(Object data) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("data", data);
            return ok(body);
        }

        static Reply error(int status, String message) {
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("message", message);
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("error", error);
            return new Reply(status, body);
        }
    }

    /** Thrown by a route to answer with an error status and message. */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
