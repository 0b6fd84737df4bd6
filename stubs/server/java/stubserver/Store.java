package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in server's in-memory store, seeded from seed.json: organisations (their sign-in
 * profile, locale strings and about page) and users (with passwords), plus the sessions and device
 * tokens made while it runs.
 */
public class Store {

    final JsonArray organizations;
    final JsonArray users;
    final Map<String, JsonObject> sessions = new HashMap<>();
    final Map<Integer, String> deviceTokens = new HashMap<>();

    private Store(JsonObject seed) {
        organizations = seed.getAsJsonArray("organizations");
        users = seed.getAsJsonArray("users");
    }

    static Store load(Path seed) throws IOException {
        String text = new String(Files.readAllBytes(seed), StandardCharsets.UTF_8);
        return new Store(JsonParser.parseString(text).getAsJsonObject());
    }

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

    synchronized String openSession(JsonObject user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        return token;
    }

    synchronized JsonObject session(String token) {
        return token == null ? null : sessions.get(token);
    }

    public synchronized String deviceToken(int userId) {
        return deviceTokens.get(userId);
    }

    synchronized void registerDevice(int userId, String token) {
        deviceTokens.put(userId, token);
    }

    /** The user as the app reads it (UserDataModel): no password, with its organisation. */
    synchronized JsonObject publicUser(JsonObject user) {
        JsonObject me = user.deepCopy();
        me.remove("password");
        JsonObject profile = organization(user.get("organization_id").getAsInt()).getAsJsonObject("profile");
        JsonObject org = new JsonObject();
        for (String key : new String[]{"id", "name", "team_name", "use_tfa", "disable_log_out", "logo_url", "created_at"}) {
            if (profile.has(key)) org.add(key, profile.get(key));
        }
        me.add("organization", org);
        return me;
    }
}
