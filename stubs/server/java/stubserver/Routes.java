package stubserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/** The endpoints: each computes its answer from the store. */
class Routes {

    static Reply route(StubServer server, Request request) {
        Store store = server.store;
        JsonObject me = store.session(request.token);
        if (request.is("GET", "v2", "organizations", "*")) {
            JsonObject org = store.organization(request.path[2]);
            return org == null ? Reply.error(404, "Organization not found") : Reply.data(org.get("profile"));
        }
        if (request.is("GET", "v2", "white_label")) {
            JsonObject org = store.organization(request.query.getOrDefault("team_name", ""));
            if (org == null) return Reply.error(404, "Organization not found");
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("data", org.get("locale"));
            body.put("last_modified", org.get("locale_last_modified").getAsString());
            return Reply.ok(body);
        }
        if (request.is("POST", "v2", "login")) {
            return login(store, request.body.getAsJsonObject(), me);
        }
        if (me == null) {
            return Reply.error(401, "Unauthorized");
        }
        if (request.is("GET", "v2", "about_us")) {
            return Reply.data(store.organization(me.get("organization_id").getAsInt()).get("about"));
        }
        if (request.is("POST", "v2", "devices")) {
            JsonObject device = request.body.getAsJsonObject().getAsJsonObject("device");
            store.registerDevice(me.get("id").getAsInt(), text(device, "token"));
            return Reply.data(device);
        }
        return Reply.error(404, "Not found: " + request.method + " /" + String.join("/", request.path));
    }

    /**
     * Email and password sign in to the organisation; an empty password with a valid session
     * switches that user to the same email's account in team_name.
     */
    private static Reply login(Store store, JsonObject body, JsonObject current) {
        String password = text(body, "password");
        String teamName = text(body, "team_name");
        JsonObject user;
        if (password.isEmpty() && !teamName.isEmpty()) {
            JsonObject org = store.organization(teamName);
            if (current == null || org == null) return Reply.error(401, "Cannot switch organization");
            user = store.user(current.get("email").getAsString(), org.getAsJsonObject("profile").get("id").getAsInt());
        } else {
            JsonObject org = store.organization(text(body, "organization"));
            user = org == null ? null
                    : store.user(text(body, "username"), org.getAsJsonObject("profile").get("id").getAsInt());
            if (user != null && !user.get("password").getAsString().equals(password)) user = null;
        }
        if (user == null) return Reply.error(401, "Invalid email or password");
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("access_token", store.openSession(user));
        reply.put("me", store.publicUser(user));
        return Reply.ok(reply);
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }
}
