package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import stubserver.StubServer.Fail;

/**
 * The stand-in server's in-memory store, seeded from seed.json: organisations (their sign-in
 * profile, locale strings, about page and settings), users (with passwords), groups, posts,
 * comments, labels, hashtags, skills and values, feelings, surveys with their answers, and
 * notifications; plus what is made while it runs: sessions, device and chat tokens, share tokens,
 * uploads, conversations and reports. Every collection is a JSON array of objects with an "id".
 */
public class Store {

    final JsonObject data;
    final JsonArray organizations;
    final JsonArray users;
    final Map<String, JsonObject> sessions = new HashMap<>();
    final Map<String, JsonObject> chatSessions = new HashMap<>();
    final Map<Integer, String> deviceTokens = new HashMap<>();
    final Map<Integer, String> fcmTokens = new HashMap<>();
    final Map<String, JsonObject> shareTokens = new HashMap<>();
    final Map<Integer, byte[]> uploads = new HashMap<>();

    private Store(JsonObject seed) {
        data = seed;
        organizations = seed.getAsJsonArray("organizations");
        users = seed.getAsJsonArray("users");
    }

    static Store load(Path seed) throws IOException {
        String text = new String(Files.readAllBytes(seed), StandardCharsets.UTF_8);
        return new Store(JsonParser.parseString(text).getAsJsonObject());
    }

    /** Now in the form the app reads: UTC with three digits of milliseconds and 'Z'. */
    static String now() {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC).format(Instant.now());
    }

    // Collections.
    public synchronized List<JsonObject> all(String collection) {
        return Json.objects(Json.arr(data, collection));
    }

    synchronized List<JsonObject> where(String collection, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : all(collection)) if (test.test(o)) found.add(o);
        return found;
    }

    synchronized JsonObject byId(String collection, int id) {
        for (JsonObject o : all(collection)) if (Json.num(o, "id", Integer.MIN_VALUE) == id) return o;
        return null;
    }

    /** The object, or a 404 naming what was looked for. */
    synchronized JsonObject get(String collection, int id, String what) {
        JsonObject o = byId(collection, id);
        if (o == null) throw new Fail(404, what + " not found");
        return o;
    }

    synchronized JsonObject insert(String collection, JsonObject o) {
        if (!o.has("id")) {
            int next = 1;
            for (JsonObject other : all(collection)) next = Math.max(next, Json.num(other, "id", 0) + 1);
            o.addProperty("id", next);
        }
        Json.arr(data, collection).add(o);
        return o;
    }

    synchronized void delete(String collection, JsonObject o) {
        Json.arr(data, collection).remove(o);
    }

    // Organisations and users.
    synchronized JsonObject organization(String teamName) {
        for (JsonElement org : organizations) {
            JsonObject profile = org.getAsJsonObject().getAsJsonObject("profile");
            if (profile.get("team_name").getAsString().equalsIgnoreCase(teamName)) {
                return org.getAsJsonObject();
            }
        }
        return null;
    }

    synchronized JsonObject organization(int id) {
        for (JsonElement org : organizations) {
            if (org.getAsJsonObject().getAsJsonObject("profile").get("id").getAsInt() == id) {
                return org.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user with this email in the organisation, or null. */
    synchronized JsonObject user(String email, int organizationId) {
        for (JsonElement element : users) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("email").getAsString().equalsIgnoreCase(email)
                    && user.get("organization_id").getAsInt() == organizationId) {
                return user;
            }
        }
        return null;
    }

    synchronized List<JsonObject> usersByEmail(String email) {
        return where("users", u -> Json.str(u, "email").equalsIgnoreCase(email));
    }

    // Sessions and tokens.
    synchronized String openSession(JsonObject user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        return token;
    }

    synchronized JsonObject session(String token) {
        return token == null ? null : sessions.get(token);
    }

    synchronized void closeSession(String token) {
        sessions.remove(token);
    }

    synchronized String openChatSession(JsonObject user) {
        String token = "chat-" + UUID.randomUUID();
        chatSessions.put(token, user);
        return token;
    }

    synchronized JsonObject chatSession(String token) {
        return token == null ? null : chatSessions.get(token);
    }

    public synchronized String deviceToken(int userId) {
        return deviceTokens.get(userId);
    }

    synchronized void registerDevice(int userId, String token) {
        deviceTokens.put(userId, token);
    }

    public synchronized String fcmToken(int userId) {
        return fcmTokens.get(userId);
    }

    synchronized String shareToken(JsonObject payload) {
        String token = "shr-" + UUID.randomUUID().toString().substring(0, 8);
        shareTokens.put(token, payload);
        return token;
    }

    /** What a share token was made for, or null for an unknown token. */
    public synchronized JsonObject shareTokenPayload(String token) {
        return shareTokens.get(token);
    }

    /** Saves an upload's bytes; its record (name, folder, size) goes in "uploads". */
    public synchronized JsonObject saveUpload(String name, String folder, byte[] bytes) {
        JsonObject upload = insert("uploads", Json.obj("name", name, "folder", folder, "size", bytes.length,
                "created_at", now()));
        uploads.put(upload.get("id").getAsInt(), bytes);
        return upload;
    }

    synchronized byte[] uploadBytes(int id) {
        return uploads.get(id);
    }

    /** Adds a notification for the user unless it is the actor's own doing. */
    synchronized void notify(int userId, int actorId, String type, String title, Integer postId) {
        if (userId == actorId) return;
        insert("notifications", Json.obj("user_id", userId, "type", type, "title", title, "post_id", postId,
                "seen", false, "read", false, "created_at", now()));
    }
}
