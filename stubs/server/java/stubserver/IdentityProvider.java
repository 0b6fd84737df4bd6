package stubserver;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer.Reply;

/**
 * Stands in for an organisation's identity provider (the Google or Azure sign-in an SSO
 * organisation uses): a plain sign-in page at the organisation's login URL, which checks the
 * email and password against the store and redirects to the callback URL the app watches for,
 * with a session token it issued ("?token=..."), or with "?error=..." for an account that is not
 * active; and a plain signed-out page at the logout URL. The store keeps these URLs as paths
 * ("/sso/..."); answers give them on the host the request came to.
 */
class IdentityProvider {

    /** The profile as the app sees it: a login URL kept as a path gets this server's address. */
    static JsonObject profile(Routes.Call c, JsonObject org) {
        JsonObject profile = org.getAsJsonObject("profile").deepCopy();
        profile.addProperty("login_url", absolute(c, Json.str(profile, "login_url")));
        return profile;
    }

    static String absolute(Routes.Call c, String url) {
        return url != null && url.startsWith("/") ? "http://" + c.req.host + url : url;
    }

    static Reply loginPage(Routes.Call c) {
        return page("Sign in", form(c.path("team_name"), ""));
    }

    /** The sign-in form's post (application/x-www-form-urlencoded). */
    static Reply signIn(Routes.Call c) {
        Map<String, String> form = formFields(new String(c.req.raw, StandardCharsets.UTF_8));
        JsonObject org = c.store.organization(c.path("team_name"));
        if (org == null) return page("Sign in", "<p>Unknown organisation</p>");
        JsonObject user = c.store.user(form.getOrDefault("email", ""), org.getAsJsonObject("profile").get("id").getAsInt());
        if (user == null || !Json.str(user, "password").equals(form.getOrDefault("password", ""))) {
            return page("Sign in", "<p>Wrong email or password</p>" + form(c.path("team_name"), form.getOrDefault("email", "")));
        }
        String callback = "http://" + c.req.host + "/sso/" + c.path("team_name") + "/callback";
        if (!"active".equals(Json.str(user, "status"))) return redirect(callback + "?error=account_deactivated");
        return redirect(callback + "?token=" + c.store.openSession(user));
    }

    static Reply callbackPage(Routes.Call c) {
        return page("Signed in", "<p>You can return to the app.</p>");
    }

    static Reply logoutPage(Routes.Call c) {
        return page("Signed out", "<p>You are signed out.</p>");
    }

    private static String form(String teamName, String email) {
        return "<form method=\"post\" action=\"/sso/" + escape(teamName) + "/login\">"
                + "<input name=\"email\" type=\"email\" value=\"" + escape(email) + "\">"
                + "<input name=\"password\" type=\"password\">"
                + "<button type=\"submit\">Sign in</button></form>";
    }

    private static Reply page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                + body + "</body></html>";
        return new Reply(200, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    private static Reply redirect(String url) {
        Reply reply = new Reply(302, new byte[0], "text/html; charset=utf-8");
        reply.location = url;
        return reply;
    }

    private static Map<String, String> formFields(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        try {
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return fields;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
