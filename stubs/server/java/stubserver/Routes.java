package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Reply;
import stubserver.StubServer.Request;

/** The endpoints, one table of method, path and handler: each computes its answer from the store. */
class Routes {

    interface Handler {
        Reply handle(Call call);
    }

    /** One matched request: the store, the signed-in user's view (null on open routes) and the path's ids. */
    static final class Call {
        final Store store;
        final Request req;
        final JsonObject me;
        final Views views;
        final Map<String, String> params;

        Call(Store store, Request req, JsonObject me, Map<String, String> params) {
            this.store = store;
            this.req = req;
            this.me = me;
            this.views = me == null ? null : new Views(store, me);
            this.params = params;
        }

        String path(String key) {
            return params.get(key);
        }

        int pathInt(String key) {
            try {
                return Integer.parseInt(params.get(key));
            } catch (NumberFormatException e) {
                throw new Fail(404, "Not found: " + params.get(key));
            }
        }

        int id() {
            return pathInt("id");
        }

        String q(String key) {
            String value = req.query.get(key);
            return value == null || value.isEmpty() ? null : value;
        }

        Integer qInt(String key) {
            String value = q(key);
            try {
                return value == null ? null : Integer.valueOf(value);
            } catch (NumberFormatException e) {
                throw new Fail(422, key + " must be a number");
            }
        }

        int qInt(String key, int fallback) {
            Integer value = qInt(key);
            return value == null ? fallback : value;
        }

        boolean qBool(String key) {
            return "true".equalsIgnoreCase(q(key));
        }

        JsonObject body() {
            return req.body.isJsonObject() ? req.body.getAsJsonObject() : new JsonObject();
        }

        int meId() {
            return views.meId();
        }

        JsonObject org() {
            return store.organization(views.orgId());
        }
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.pattern = path.split("/");
            this.open = open;
            this.handler = handler;
        }

        Map<String, String> match(Request request) {
            if (!method.equals(request.method) || pattern.length != request.path.length) return null;
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < pattern.length; i++) {
                if (pattern[i].startsWith("{")) params.put(pattern[i].substring(1, pattern[i].length() - 1), request.path[i]);
                else if (!pattern[i].equals(request.path[i])) return null;
            }
            return params;
        }
    }

    private static final List<Route> ROUTES = new ArrayList<>();

    private static void open(String method, String path, Handler handler) {
        ROUTES.add(new Route(method, path, true, handler));
    }

    private static void on(String method, String path, Handler handler) {
        ROUTES.add(new Route(method, path, false, handler));
    }

    static {
        // Sign-in, the organisation and the account (no session needed).
        open("GET", "v2/organizations/{team_name}", Routes::organization);
        open("GET", "v2/white_label", Routes::whiteLabel);
        open("POST", "v2/login", Routes::login);
        open("GET", "v2/users/status", Routes::userStatus);
        open("GET", "v2/activation_codes/{code}", Routes::checkActivationCode);
        open("POST", "v2/activation_codes", Routes::resendActivationCode);
        open("POST", "v2/passwords", Routes::resetPassword);
        open("POST", "v2/chat/fcm_tokens", Routes::postFcmToken);
        open("GET", "v2/conversations/{id}/messages", Routes::messages);
        open("POST", "v2/conversations/{id}/messages", Routes::sendMessage);
        open("GET", "v2/uploads/{id}", Routes::upload);
        // The SSO organisations' identity provider.
        open("GET", "sso/{team_name}/login", IdentityProvider::loginPage);
        open("POST", "sso/{team_name}/login", IdentityProvider::signIn);
        open("GET", "sso/{team_name}/callback", IdentityProvider::callbackPage);
        open("GET", "sso/{team_name}/logout", IdentityProvider::logoutPage);
        // The session.
        on("GET", "v2/about_us", c -> Reply.data(c.org().get("about")));
        on("POST", "v2/devices", Routes::registerDevice);
        on("GET", "v2/auth", Routes::auth);
        on("POST", "v2/logout", Routes::logout);
        on("GET", "v1/auth", Routes::v1Auth);
        on("GET", "v2/me", c -> Reply.data(c.views.user(c.me)));
        on("PUT", "v2/me", Routes::updateProfile);
        on("PUT", "v2/me/password", Routes::changePassword);
        on("GET", "v2/chat/token", c -> Reply.data(c.store.openChatSession(c.me)));
        on("POST", "v2/conversations", Routes::createConversation);
        on("GET", "v2/conversations", Routes::conversations);
        on("GET", "v2/recognition_config", c -> Reply.data(c.org().get("recognition_config")));
        on("POST", "v2/recognitions", Routes::createRecognition);
        // Users.
        on("GET", "v2/users", Routes::searchUsers);
        on("GET", "v2/users/{id}", Routes::userProfile);
        on("GET", "v2/users/{id}/profile", Routes::editProfile);
        on("GET", "v2/users/{id}/feeds", c -> feed(c, p -> Json.num(p, "user_id", -1) == c.id()
                && (c.q("type") == null || c.q("type").equals(Json.str(p, "post_type_v2"))) && inRange(c, p)));
        on("GET", "v2/users/{id}/recognitions", c -> feed(c, p -> Json.hasInt(Json.child(p, "recognition"), "receiver_ids", c.id()) && inRange(c, p)));
        // Notifications.
        on("GET", "v2/notifications/unseen_count", Routes::unseenCount);
        on("GET", "v2/notifications", Routes::notifications);
        on("POST", "v2/notifications/seen", Routes::markSeen);
        on("POST", "v2/notifications/read", Routes::markAllRead);
        on("POST", "v2/notifications/{id}/read", Routes::markRead);
        // Groups.
        on("GET", "v2/groups/home", c -> Reply.data(groups(c, g -> c.views.isMember(g))));
        on("GET", "v2/groups", Routes::searchGroups);
        on("POST", "v2/groups", Routes::createGroup);
        on("GET", "v2/recognitions/target_groups", c -> Reply.data(groups(c, g -> c.views.isMember(g) && Json.bool(g, "allow_post")
                && matches(Json.str(g, "name"), c.q("q")))));
        on("GET", "v2/groups/{id}", c -> Reply.data(c.views.group(c.views.group(c.id()))));
        on("PUT", "v2/groups/{id}", Routes::editGroup);
        on("DELETE", "v2/groups/{id}", Routes::deleteGroup);
        on("GET", "v2/groups/{id}/last_post_info", Routes::lastPostInfo);
        on("POST", "v2/groups/{id}/join", Routes::joinGroup);
        on("DELETE", "v2/groups/{id}/join", Routes::cancelJoin);
        on("POST", "v2/groups/{id}/leave", Routes::leaveGroup);
        on("POST", "v2/groups/{id}/mute", c -> mute(c, true));
        on("DELETE", "v2/groups/{id}/mute", c -> mute(c, false));
        on("GET", "v2/groups/{id}/members/search", c -> searchResult(c, Json.ints(c.views.group(c.id()), "member_ids"), true));
        on("GET", "v2/groups/{id}/non_members", Routes::nonMembers);
        on("GET", "v2/groups/{id}/members", c -> people(c, "member_ids"));
        on("POST", "v2/groups/{id}/members", c -> invite(c, false));
        on("DELETE", "v2/groups/{id}/members/{user_id}", Routes::removeMember);
        on("GET", "v2/groups/{id}/admins", c -> people(c, "admin_ids"));
        on("POST", "v2/groups/{id}/admins", c -> invite(c, true));
        on("POST", "v2/groups/{id}/admins/{user_id}", c -> setAdmin(c, true));
        on("DELETE", "v2/groups/{id}/admins/{user_id}", c -> setAdmin(c, false));
        on("GET", "v2/groups/{id}/requests", c -> people(c, "request_ids"));
        on("POST", "v2/groups/{id}/requests/{request_id}/accept", c -> answerRequest(c, true));
        on("POST", "v2/groups/{id}/requests/{request_id}/reject", c -> answerRequest(c, false));
        on("GET", "v2/groups/{id}/pinned_posts", c -> Reply.data(posts(c, c.views.visiblePosts(), p -> Json.num(p, "group_id", -1) == c.views.group(c.id()).get("id").getAsInt() && Json.bool(p, "pinned"))));
        // Shares.
        on("POST", "v2/posts/{id}/share_tokens", Routes::shareToken);
        on("GET", "v2/share_tokens/{token}", Routes::sharePayload);
        // Feeds.
        on("GET", "v2/feeds", Routes::groupFeed);
        on("GET", "v2/hashtags/{hashtag}/feeds", c -> feed(c, p -> Json.strings(p, "hashtags").contains(c.path("hashtag").toLowerCase(Locale.ROOT))));
        on("GET", "v2/post_types/{type}/feeds", c -> feed(c, p -> c.path("type").equals(Json.str(p, "post_type_v2"))
                && (c.qInt("group_id") == null || Json.num(p, "group_id", -1) == c.qInt("group_id"))));
        on("GET", "v2/labels/{id}/feeds", Routes::labelFeed);
        on("GET", "v2/saved_posts", c -> feed(c, p -> Json.hasInt(p, "saved_by", c.meId()) && inRange(c, p)));
        on("GET", "v2/highlights", c -> Reply.data(posts(c, c.views.visiblePosts(), p -> Json.bool(p, "highlighted")
                && (c.qBool("highlighted") || !Json.hasInt(p, "viewer_ids", c.meId())))));
        on("GET", "v2/search/posts", Routes::searchPosts);
        // Posts.
        on("POST", "v2/posts", Routes::createPost);
        on("GET", "v2/posts/{id}", c -> Reply.data(c.views.post(c.views.post(c.id()))));
        on("PUT", "v2/posts/{id}", Routes::editPost);
        on("DELETE", "v2/posts/{id}", Routes::deletePost);
        on("POST", "v2/posts/{id}/views", c -> toggle(c, "viewer_ids", true, null));
        on("POST", "v2/posts/{id}/love", c -> toggle(c, "lover_ids", true, "love"));
        on("DELETE", "v2/posts/{id}/love", c -> toggle(c, "lover_ids", false, null));
        on("POST", "v2/posts/{id}/subscription", c -> toggle(c, "subscriber_ids", true, null));
        on("DELETE", "v2/posts/{id}/subscription", c -> toggle(c, "subscriber_ids", false, null));
        on("POST", "v2/posts/{id}/pin", c -> flag(c, "pinned", true));
        on("DELETE", "v2/posts/{id}/pin", c -> flag(c, "pinned", false));
        on("POST", "v2/posts/{id}/highlight", c -> flag(c, "highlighted", true));
        on("DELETE", "v2/posts/{id}/highlight", c -> flag(c, "highlighted", false));
        on("POST", "v2/posts/{id}/reposts", Routes::repost);
        on("POST", "v2/posts/{id}/shares", Routes::share);
        on("POST", "v2/posts/{id}/reports", Routes::report);
        on("POST", "v2/posts/{id}/poll_reminders", Routes::remindPoll);
        on("POST", "v2/polls/{id}/votes", Routes::vote);
        on("GET", "v2/posts/{id}/lovers", c -> Reply.data(users(c, Json.ints(c.views.post(c.id()), "lover_ids"))));
        on("GET", "v2/posts/{id}/viewers", c -> Reply.data(users(c, Json.ints(c.views.post(c.id()), "viewer_ids"))));
        on("POST", "v2/saved_posts", Routes::savePost);
        on("DELETE", "v2/saved_posts/{post_id}", c -> {
            Json.removeInt(c.views.post(c.pathInt("post_id")), "saved_by", c.meId());
            return Reply.data(Json.obj("post_id", c.pathInt("post_id"), "saved", false));
        });
        on("GET", "v2/pop_up_posts/availability", Routes::popUpAvailability);
        on("POST", "v2/pop_up_posts", Routes::setPopUp);
        on("DELETE", "v2/pop_up_posts", Routes::clearPopUp);
        // Comments and replies.
        on("GET", "v2/posts/{id}/comments", Routes::comments);
        on("POST", "v2/posts/{id}/comments", c -> addComment(c, null));
        on("PUT", "v2/posts/{id}/comments/{comment_id}", Routes::editComment);
        on("DELETE", "v2/posts/{id}/comments/{comment_id}", Routes::deleteComment);
        on("GET", "v2/posts/{id}/comments/{comment_id}/replies", Routes::replies);
        on("POST", "v2/posts/{id}/comments/{comment_id}/replies", c -> addComment(c, c.pathInt("comment_id")));
        // Labels, hashtags, links and uploads.
        on("GET", "v2/labels", Routes::labels);
        on("GET", "v2/hashtags", Routes::hashtags);
        on("GET", "v2/url_info", Routes::urlInfo);
        on("POST", "v2/uploads", Routes::saveUpload);
        // Feelings, skills and values.
        on("GET", "v2/feelings", c -> Reply.data(array(c.store.all("feelings"), f -> Json.pick(f, "id", "title"))));
        on("GET", "v2/feelings/{id}/stickers", c -> Reply.data(Json.arr(c.store.get("feelings", c.id(), "Feeling"), "stickers")));
        on("GET", "v2/feelings/{id}/reasons", c -> Reply.data(Json.arr(c.store.get("feelings", c.id(), "Feeling"), "reasons")));
        on("GET", "v2/skills", Routes::skills);
        on("POST", "v2/skills", Routes::createSkill);
        on("GET", "v2/skill_types", c -> Reply.data(array(c.store.where("skill_types", t -> Json.num(t, "organization_id", -1) == c.views.orgId()),
                t -> c.views.skill(t))));
        on("GET", "v2/parent_values", Routes::parentValues);
        // Surveys.
        on("GET", "v2/surveys", Routes::surveys);
        on("GET", "v2/surveys/{id}", c -> Reply.data(c.views.survey(c.views.survey(c.id()), c.qInt("occurrence_id"), false)));
        on("GET", "v2/surveys/{id}/popup", Routes::popupSurvey);
        on("POST", "v2/surveys/{id}/start", Routes::startSurvey);
        on("POST", "v2/surveys/{id}/answer_later", Routes::answerLater);
        on("GET", "v2/surveys/{id}/summary", Routes::surveySummary);
        on("POST", "v2/survey_questions/{id}/essay_answers", Routes::essayAnswer);
        on("POST", "v2/survey_questions/{id}/options/{option_id}/answers", Routes::answerQuestion);
        on("PUT", "v2/surveys/{id}/complete", Routes::completeSurvey);
        on("GET", "v2/survey_tokens/{token}", Routes::surveyPayload);
    }

    static Reply route(StubServer server, Request request) {
        Store store = server.store;
        for (Route route : ROUTES) {
            Map<String, String> params = route.match(request);
            if (params == null) continue;
            JsonObject me = store.session(request.token);
            if (!route.open && me == null) return Reply.error(401, "Unauthorized");
            synchronized (store) {
                return route.handler.handle(new Call(store, request, me, params));
            }
        }
        return Reply.error(404, "Not found: " + request.method + " /" + String.join("/", request.path));
    }

    // Shared helpers.
    private static boolean matches(String text, String query) {
        return query == null || text.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
    }

    private static boolean inRange(Call c, JsonObject o) {
        String at = Json.str(o, "created_at");
        return (c.q("from") == null || at.compareTo(c.q("from")) >= 0)
                && (c.q("to") == null || at.substring(0, Math.min(at.length(), c.q("to").length())).compareTo(c.q("to")) <= 0);
    }

    private static JsonArray array(List<JsonObject> items, java.util.function.Function<JsonObject, JsonElement> view) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) array.add(view.apply(item));
        return array;
    }

    private static JsonArray users(Call c, List<Integer> ids) {
        JsonArray array = new JsonArray();
        for (int id : ids) {
            JsonObject user = c.store.byId("users", id);
            if (user != null) array.add(c.views.user(user));
        }
        return array;
    }

    private static JsonArray groups(Call c, java.util.function.Predicate<JsonObject> test) {
        return array(c.store.where("groups", g -> c.views.canSeeGroup(g) && test.test(g)), c.views::group);
    }

    private static JsonArray posts(Call c, List<JsonObject> posts, java.util.function.Predicate<JsonObject> test) {
        JsonArray array = new JsonArray();
        for (JsonObject post : posts) if (test.test(post)) array.add(c.views.post(post));
        return array;
    }

    /** A page of visible posts, newest first, older than the cursor (a post id) when given. */
    private static Reply feed(Call c, java.util.function.Predicate<JsonObject> test) {
        Integer cursor = c.qInt("cursor");
        int limit = c.qInt("limit", 10);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject post : c.views.visiblePosts()) {
            if ((cursor == null || post.get("id").getAsInt() < cursor) && test.test(post)) found.add(post);
        }
        return cursorPage(c, found, limit);
    }

    private static Reply cursorPage(Call c, List<JsonObject> posts, int limit) {
        JsonArray data = new JsonArray();
        for (int i = 0; i < Math.min(limit, posts.size()); i++) data.add(c.views.post(posts.get(i)));
        Integer next = posts.size() > limit ? posts.get(limit - 1).get("id").getAsInt() : null;
        return Reply.ok(Json.obj("data", data, "next_cursor", next));
    }

    private static int requireId(JsonObject body, String key) {
        Integer id = Json.numOrNull(body, key);
        if (id == null) throw new Fail(422, key + " is required");
        return id;
    }

    // Sign-in and the account.
    private static Reply organization(Call c) {
        JsonObject org = c.store.organization(c.path("team_name"));
        return org == null ? Reply.error(404, "Organization not found") : Reply.data(IdentityProvider.profile(c, org));
    }

    private static Reply whiteLabel(Call c) {
        JsonObject org = c.store.organization(c.req.query.getOrDefault("team_name", ""));
        if (org == null) return Reply.error(404, "Organization not found");
        return Reply.ok(Json.obj("data", org.get("locale"), "last_modified", Json.str(org, "locale_last_modified")));
    }

    /**
     * Email and password sign in to the organisation; an empty password with a valid session
     * switches that user to the same email's account in team_name.
     */
    private static Reply login(Call c) {
        JsonObject body = c.body();
        String password = Json.str(body, "password");
        String teamName = Json.str(body, "team_name");
        JsonObject current = c.store.session(c.req.token);
        JsonObject user;
        if (password.isEmpty() && !teamName.isEmpty()) {
            JsonObject org = c.store.organization(teamName);
            if (current == null || org == null) return Reply.error(401, "Cannot switch organization");
            user = c.store.user(current.get("email").getAsString(), org.getAsJsonObject("profile").get("id").getAsInt());
        } else {
            JsonObject org = c.store.organization(Json.str(body, "organization"));
            user = org == null ? null
                    : c.store.user(Json.str(body, "username"), org.getAsJsonObject("profile").get("id").getAsInt());
            if (user != null && (password.isEmpty() || !Json.str(user, "password").equals(password))) user = null;
        }
        if (user == null) return Reply.error(401, "Invalid email or password");
        if (!"active".equals(Json.str(user, "status"))) return Reply.error(403, "The account is not activated yet");
        String token = c.store.openSession(user);
        if (!Json.str(body, "device_token").isEmpty()) c.store.registerDevice(user.get("id").getAsInt(), Json.str(body, "device_token"));
        return Reply.ok(Json.obj("access_token", token, "me", new Views(c.store, user).user(user)));
    }

    /** The account of an email: in team_name, or else wherever it is (asking for the organisation when it's in several). */
    private static Reply userStatus(Call c) {
        String email = c.q("email");
        if (email == null) return Reply.error(422, "email is required");
        List<JsonObject> found = c.store.usersByEmail(email);
        String teamName = c.q("team_name");
        if (teamName != null) {
            JsonObject org = c.store.organization(teamName);
            if (org == null) return Reply.error(404, "Organization not found");
            found.removeIf(u -> Json.num(u, "organization_id", -1) != org.getAsJsonObject("profile").get("id").getAsInt());
        }
        if (found.isEmpty()) return Reply.error(404, "No account with this email");
        boolean several = found.size() > 1;
        JsonObject user = found.get(0);
        JsonObject profile = several ? new JsonObject()
                : IdentityProvider.profile(c, c.store.organization(user.get("organization_id").getAsInt()));
        return Reply.data(Json.obj("status", several ? "multiple" : Json.str(user, "status"),
                "requires_org_name", several, "organization", profile));
    }

    private static JsonObject accountByCode(Call c, String code, String teamName) {
        JsonObject org = c.store.organization(teamName == null ? "" : teamName);
        if (org == null) throw new Fail(404, "Organization not found");
        int orgId = org.getAsJsonObject("profile").get("id").getAsInt();
        for (JsonObject user : c.store.where("users", u -> Json.num(u, "organization_id", -1) == orgId)) {
            if (!Json.str(user, "activation_code").isEmpty() && Json.str(user, "activation_code").equals(code)) return user;
        }
        throw new Fail(404, "The code is not valid");
    }

    private static Reply checkActivationCode(Call c) {
        JsonObject user = accountByCode(c, c.path("code"), c.q("team_name"));
        return Reply.data(Json.obj("email", Json.str(user, "email"), "status", Json.str(user, "status")));
    }

    /** Issues a new code to the account (the code would be emailed). */
    private static Reply resendActivationCode(Call c) {
        JsonObject body = c.body();
        JsonObject org = c.store.organization(Json.str(body, "team_name"));
        if (org == null) return Reply.error(404, "Organization not found");
        JsonObject user = c.store.user(Json.str(body, "email"), org.getAsJsonObject("profile").get("id").getAsInt());
        if (user == null) return Reply.error(404, "No account with this email");
        String code = String.format(Locale.ROOT, "%06d", Math.abs((Json.str(user, "email") + Store.now()).hashCode()) % 1_000_000);
        user.addProperty("activation_code", code);
        return Reply.data(Json.obj("email", Json.str(user, "email"), "sent", true));
    }

    /** Sets the password of the account the code belongs to, and activates it. */
    private static Reply resetPassword(Call c) {
        JsonObject body = c.body();
        String password = Json.str(body, "password");
        if (password.length() < 8) return Reply.error(422, "The password must have at least 8 characters");
        if (!password.equals(Json.str(body, "password_confirmation"))) return Reply.error(422, "The passwords don't match");
        JsonObject user = accountByCode(c, Json.str(body, "token"), Json.str(body, "organization"));
        user.addProperty("password", password);
        user.addProperty("status", "active");
        user.remove("activation_code");
        return Reply.data(Json.obj("email", Json.str(user, "email"), "status", "active"));
    }

    private static Reply postFcmToken(Call c) {
        JsonObject user = c.store.chatSession(c.req.token);
        if (user == null) return Reply.error(401, "Unauthorized");
        c.store.fcmTokens.put(user.get("id").getAsInt(), Json.str(c.body(), "token"));
        return Reply.data(Json.obj("token", Json.str(c.body(), "token")));
    }

    private static Reply upload(Call c) {
        byte[] bytes = c.store.uploadBytes(c.id());
        if (bytes == null) return Reply.error(404, "Upload not found");
        return new Reply(200, bytes, "application/octet-stream");
    }

    // The session.
    private static Reply registerDevice(Call c) {
        JsonObject device = Json.child(c.body(), "device");
        c.store.registerDevice(c.meId(), Json.str(device, "token"));
        return Reply.data(device);
    }

    private static Reply auth(Call c) {
        return Reply.ok(Json.obj("access_token", c.req.token, "me", c.views.user(c.me)));
    }

    private static Reply logout(Call c) {
        c.store.closeSession(c.req.token);
        return Reply.data(Json.obj("logout_url", IdentityProvider.absolute(c, Json.strOrNull(c.org(), "logout_url"))));
    }

    /** The organisation's settings, and the pop-up survey waiting for the user. */
    private static Reply v1Auth(Call c) {
        JsonObject org = c.org();
        JsonObject survey = null;
        for (JsonObject s : c.store.where("surveys", s -> Json.num(s, "organization_id", -1) == c.views.orgId())) {
            if (survey == null && pendingPopup(c, s)) survey = c.views.survey(s, null, false);
        }
        return Reply.data(Json.obj("config", org.get("config"),
                "organization", Json.pick(org.getAsJsonObject("profile"), "id", "name", "team_name", "use_tfa", "disable_log_out", "logo_url", "created_at"),
                "user", Json.obj("id", c.meId(), "survey", survey)));
    }

    private static Reply createConversation(Call c) {
        JsonObject body = c.body();
        JsonArray participants = Json.arr(body, "participants");
        if (participants.size() == 0) return Reply.error(422, "A conversation needs participants");
        JsonObject conversation = c.store.insert("conversations", Json.obj("name", Json.strOrNull(body, "name"),
                "creator_id", c.meId(), "participants", participants, "created_at", Store.now()));
        return Reply.ok(Json.obj("id", conversation.get("id")));
    }

    /** The conversation, for the chat-token holder who made it or takes part in it. */
    private static JsonObject chatConversation(Call c, JsonObject user) {
        JsonObject conversation = c.store.get("conversations", c.id(), "Conversation");
        boolean taking = Json.num(conversation, "creator_id", -1) == user.get("id").getAsInt();
        for (JsonObject p : Json.objects(Json.arr(conversation, "participants"))) taking |= Json.str(user, "layer_id").equals(Json.str(p, "layer_id"));
        if (!taking) throw new Fail(404, "Conversation not found");
        return conversation;
    }

    private static JsonObject messageView(Call c, JsonObject message) {
        JsonObject sender = c.store.byId("users", Json.num(message, "sender_id", -1));
        JsonObject view = message.deepCopy();
        view.addProperty("sender_name", sender == null ? "" : Json.str(sender, "full_name"));
        return view;
    }

    /** A conversation's messages, oldest first (chat server: signed with the chat token). */
    private static Reply messages(Call c) {
        JsonObject user = c.store.chatSession(c.req.token);
        if (user == null) return Reply.error(401, "Unauthorized");
        int id = chatConversation(c, user).get("id").getAsInt();
        JsonArray data = new JsonArray();
        for (JsonObject m : c.store.where("messages", m -> Json.num(m, "conversation_id", -1) == id)) data.add(messageView(c, m));
        return Reply.data(data);
    }

    private static Reply sendMessage(Call c) {
        JsonObject user = c.store.chatSession(c.req.token);
        if (user == null) return Reply.error(401, "Unauthorized");
        JsonObject conversation = chatConversation(c, user);
        String text = Json.str(c.body(), "text").trim();
        if (text.isEmpty()) return Reply.error(422, "A message needs text");
        String now = Store.now();
        JsonObject message = c.store.insert("messages", Json.obj("conversation_id", conversation.get("id"),
                "sender_id", user.get("id"), "text", text, "created_at", now));
        conversation.addProperty("last_message", text);
        conversation.addProperty("updated_at", now);
        return Reply.data(messageView(c, message));
    }

    /**
     * The conversations I made or take part in (by my chat layer id), most recent first, each
     * named and pictured after its other participant (the first one, in a group conversation).
     */
    private static Reply conversations(Call c) {
        String layerId = Json.str(c.me, "layer_id");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject conversation : c.store.all("conversations")) {
            boolean taking = Json.num(conversation, "creator_id", -1) == c.meId();
            for (JsonObject p : Json.objects(Json.arr(conversation, "participants"))) taking |= !layerId.isEmpty() && layerId.equals(Json.str(p, "layer_id"));
            if (taking) mine.add(conversation);
        }
        mine.sort(Comparator.comparing((JsonObject x) -> Json.present(x, "updated_at") ? Json.str(x, "updated_at") : Json.str(x, "created_at")).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject conversation : mine) {
            JsonObject other = null;
            for (JsonObject p : Json.objects(Json.arr(conversation, "participants"))) {
                if (other == null && !Json.str(p, "layer_id").equals(layerId)) other = p;
            }
            String name = other != null && !Json.str(other, "name").isEmpty() ? Json.str(other, "name") : Json.str(conversation, "name");
            data.add(Json.obj("id", conversation.get("id"), "name", name, "picture", other == null ? null : Json.strOrNull(other, "picture"),
                    "last_message", Json.strOrNull(conversation, "last_message"),
                    "updated_at", Json.present(conversation, "updated_at") ? Json.str(conversation, "updated_at") : Json.str(conversation, "created_at")));
        }
        return Reply.data(data);
    }

    // Users.
    private static Reply searchUsers(Call c) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject user : c.views.orgUsers()) ids.add(user.get("id").getAsInt());
        return searchResult(c, ids, false);
    }

    /** The users among ids whose name, email or title holds q, 20 a page (page or cursor: an offset). */
    private static Reply searchResult(Call c, List<Integer> ids, boolean byPage) {
        String query = c.q("q");
        List<JsonObject> found = new ArrayList<>();
        for (int id : ids) {
            JsonObject user = c.store.byId("users", id);
            if (user != null && (matches(Json.str(user, "full_name"), query) || matches(Json.str(user, "email"), query)
                    || matches(Json.str(user, "title"), query))) found.add(c.views.user(user));
        }
        int offset = byPage ? Math.max(0, c.qInt("page", 1) - 1) * 20 : c.qInt("cursor", 0);
        return Reply.ok(Views.page(found, offset, 20));
    }

    private static Reply userProfile(Call c) {
        JsonObject user = c.store.byId("users", c.id());
        if (user == null && (c.q("email") != null || c.q("phone") != null)) {
            for (JsonObject other : c.views.orgUsers()) {
                if ((c.q("email") != null && Json.str(other, "email").equalsIgnoreCase(c.q("email")))
                        || (c.q("phone") != null && Json.str(other, "phone").equals(c.q("phone")))) user = other;
            }
        }
        if (user == null || Json.num(user, "organization_id", -1) != c.views.orgId()) return Reply.error(404, "User not found");
        return Reply.data(c.views.user(user, c.q("from"), c.q("to")));
    }

    private static Reply editProfile(Call c) {
        if (c.id() != c.meId() && !c.views.isOrgAdmin()) return Reply.error(403, "Only your own profile can be edited");
        return Reply.data(c.views.user(c.store.get("users", c.id(), "User")));
    }

    private static JsonObject featureConfig(Call c) {
        return Json.child(Json.child(c.org(), "about"), "feature_config");
    }

    /** A feature the organisation turned off explicitly; absent settings allow it. */
    private static boolean turnedOff(Call c, String feature) {
        return Json.present(featureConfig(c), feature) && !Json.bool(featureConfig(c), feature);
    }

    /** A picture as the profile keeps it, from its request attributes. */
    private static JsonObject picture(JsonObject attributes) {
        JsonObject picture = Json.pick(attributes, "secure_url", "width", "height");
        picture.add("url", attributes.get("secure_url"));
        return picture;
    }

    /** The signed-in user's name and pictures, as far as the organisation lets them be changed. */
    private static Reply updateProfile(Call c) {
        JsonObject body = c.body();
        String name = Json.str(body, "full_name").trim();
        if (name.isEmpty()) return Reply.error(422, "The name can't be empty");
        JsonObject profilePicture = Json.child(body, "profile_picture_attributes");
        JsonObject coverPicture = Json.child(body, "cover_picture_attributes");
        if (!name.equals(Json.str(c.me, "full_name")) && turnedOff(c, "update_profile")) {
            return Reply.error(403, "Names can't be changed in this organization");
        }
        if (Json.present(profilePicture, "secure_url") && turnedOff(c, "update_profile_picture")) {
            return Reply.error(403, "Profile pictures can't be changed in this organization");
        }
        if (Json.present(coverPicture, "secure_url") && turnedOff(c, "update_cover_picture")) {
            return Reply.error(403, "Cover pictures can't be changed in this organization");
        }
        c.me.addProperty("full_name", name);
        if (Json.present(profilePicture, "secure_url")) c.me.add("profile_picture", picture(profilePicture));
        if (Json.present(coverPicture, "secure_url")) c.me.add("cover_picture", picture(coverPicture));
        return Reply.data(c.views.user(c.me));
    }

    private static Reply changePassword(Call c) {
        JsonObject body = c.body();
        if (!Json.str(c.me, "password").equals(Json.str(body, "current_password"))) {
            return Reply.error(422, "The current password is wrong");
        }
        String password = Json.str(body, "password");
        if (password.length() < 8) return Reply.error(422, "The password must have at least 8 characters");
        if (!password.equals(Json.str(body, "password_confirmation"))) return Reply.error(422, "The passwords don't match");
        c.me.addProperty("password", password);
        return Reply.data(Json.obj("id", c.meId(), "password_changed", true));
    }

    // Notifications.
    private static Reply unseenCount(Call c) {
        int userId = c.meId();
        String teamName = c.q("team_name");
        if (teamName != null) {
            JsonObject org = c.store.organization(teamName);
            JsonObject other = org == null ? null : c.store.user(Json.str(c.me, "email"), org.getAsJsonObject("profile").get("id").getAsInt());
            if (other == null) return Reply.error(404, "No account in " + teamName);
            userId = other.get("id").getAsInt();
        }
        int id = userId;
        return Reply.data(c.store.where("notifications", n -> Json.num(n, "user_id", -1) == id && !Json.bool(n, "seen")).size());
    }

    private static Reply notifications(Call c) {
        List<JsonObject> mine = c.store.where("notifications", n -> Json.num(n, "user_id", -1) == c.meId());
        mine.sort(Comparator.comparing((JsonObject n) -> Json.str(n, "created_at")).reversed());
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject n : mine) {
            JsonObject view = n.deepCopy();
            JsonObject post = Json.present(n, "post_id") ? c.store.byId("posts", Json.num(n, "post_id", -1)) : null;
            if (post != null) view.addProperty("post_type", Json.str(post, "post_type_v2"));
            if (Json.present(n, "survey_id") && !Json.present(n, "target_id")) view.add("target_id", n.get("survey_id"));
            views.add(view);
        }
        return Reply.ok(Views.page(views, c.qInt("offset", 0), c.qInt("limit", 20)));
    }

    private static Reply markSeen(Call c) {
        int count = 0;
        for (JsonObject n : c.store.where("notifications", n -> Json.num(n, "user_id", -1) == c.meId() && !Json.bool(n, "seen"))) {
            n.addProperty("seen", true);
            count++;
        }
        return Reply.data(Json.obj("marked", count));
    }

    private static Reply markAllRead(Call c) {
        int count = 0;
        for (JsonObject n : c.store.where("notifications", n -> Json.num(n, "user_id", -1) == c.meId() && !Json.bool(n, "read"))) {
            n.addProperty("seen", true);
            n.addProperty("read", true);
            count++;
        }
        return Reply.data(Json.obj("marked", count));
    }

    private static Reply markRead(Call c) {
        JsonObject n = c.store.get("notifications", c.id(), "Notification");
        if (Json.num(n, "user_id", -1) != c.meId()) return Reply.error(404, "Notification not found");
        n.addProperty("seen", true);
        n.addProperty("read", true);
        return Reply.data(n);
    }

    // Groups.
    private static Reply searchGroups(Call c) {
        JsonArray found = groups(c, g -> matches(Json.str(g, "name"), c.q("q")));
        List<JsonObject> list = Json.objects(found);
        return Reply.ok(Views.page(list, Math.max(0, c.qInt("page", 1) - 1) * 20, 20));
    }

    private static final List<String> GROUP_TYPES = List.of("default", "open", "closed", "private", "private_group", "secret",
            "default_moderated", "open_moderated", "closed_moderated", "private_moderated");

    /**
     * A group from {"group": {...}}, as the organisation's create_group_by lets (all, or admin: its
     * admins), its creator its admin: default groups take in everyone in the organisation, the
     * others start with the creator (and member_ids, when given).
     */
    private static Reply createGroup(Call c) {
        String policy = Json.str(featureConfig(c), "create_group_by");
        if (!"all".equals(policy) && !("admin".equals(policy) && c.views.isOrgAdmin())) {
            return Reply.error(403, "admin".equals(policy) ? "Only admins may create groups" : "Groups can't be created in this organization");
        }
        JsonObject body = Json.child(c.body(), "group");
        String name = Json.str(body, "name").trim();
        if (name.isEmpty()) return Reply.error(422, "A group needs a name");
        String type = Json.present(body, "group_type") ? Json.str(body, "group_type") : "open";
        if (!GROUP_TYPES.contains(type)) return Reply.error(422, "Unknown group type: " + type);
        for (JsonObject g : c.store.where("groups", g -> Json.num(g, "organization_id", -1) == c.views.orgId() && !Json.bool(g, "deleted"))) {
            if (Json.str(g, "name").equalsIgnoreCase(name)) return Reply.error(422, "A group with that name exists already");
        }
        JsonObject group = Json.obj("organization_id", c.views.orgId(), "name", name, "description", Json.str(body, "description"),
                "slug", name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-"), "group_type", type,
                "member_ids", Json.array(List.of(c.meId())), "admin_ids", Json.array(List.of(c.meId())), "request_ids", new JsonArray(),
                "muted_by", new JsonArray(), "allow_post", true, "downloadable", true, "allow_extensions", new JsonArray(),
                "created_at", Store.now(), "creator_id", c.meId());
        if (Json.present(Json.child(body, "group_picture_attributes"), "secure_url")) {
            group.add("group_picture", Json.child(body, "group_picture_attributes"));
        }
        List<Integer> members = Json.ints(body, "member_ids");
        if (type.startsWith("default") || Json.bool(body, "all")) {
            for (JsonObject user : c.views.orgUsers()) members.add(user.get("id").getAsInt());
        }
        for (int id : members) {
            JsonObject user = c.store.byId("users", id);
            if (user != null && Json.num(user, "organization_id", -1) == c.views.orgId()) Json.addInt(group, "member_ids", id);
        }
        c.store.insert("groups", group);
        return Reply.data(c.views.group(group));
    }

    private static Reply editGroup(Call c) {
        JsonObject group = c.views.adminGroup(c.id());
        JsonObject changes = Json.child(c.body(), "group");
        for (String key : new String[]{"name", "description", "group_type"}) {
            if (Json.present(changes, key)) group.add(key, changes.get(key));
        }
        if (Json.present(changes, "group_picture_attributes")) group.add("group_picture", changes.get("group_picture_attributes"));
        for (int id : Json.ints(changes, "member_ids")) Json.addInt(group, "member_ids", id);
        if (Json.bool(changes, "all")) for (JsonObject user : c.views.orgUsers()) Json.addInt(group, "member_ids", user.get("id").getAsInt());
        return Reply.data(c.views.group(group));
    }

    private static Reply deleteGroup(Call c) {
        JsonObject group = c.views.adminGroup(c.id());
        if (Json.bool(group, "general")) return Reply.error(422, "The general group can't be deleted");
        group.addProperty("deleted", true);
        return Reply.data(Json.obj("id", c.id(), "deleted", true));
    }

    private static Reply lastPostInfo(Call c) {
        JsonObject group = c.views.group(c.id());
        JsonArray data = new JsonArray();
        JsonObject last = c.views.lastPost(group);
        if (last != null) data.add(Json.obj("group_id", c.id(), "last_post", last));
        return Reply.data(data);
    }

    /** Open groups (moderated or not) are joined at once; closed ones get a request for their admins. */
    private static Reply joinGroup(Call c) {
        JsonObject group = c.views.group(c.id());
        if (c.views.isMember(group)) return Reply.error(422, "Already a member");
        String type = Json.str(group, "group_type").replace("_moderated", "");
        if ("open".equals(type)) {
            Json.addInt(group, "member_ids", c.meId());
        } else if ("closed".equals(type)) {
            if (Json.addInt(group, "request_ids", c.meId())) {
                for (int admin : Json.ints(group, "admin_ids")) {
                    c.store.notify(admin, c.meId(), "group_request", Json.str(c.me, "full_name") + " asked to join " + Json.str(group, "name"), null);
                }
            }
        } else {
            return Reply.error(403, "This group is by invitation only");
        }
        return Reply.data(c.views.group(group));
    }

    private static Reply cancelJoin(Call c) {
        JsonObject group = c.views.group(c.id());
        if (!Json.removeInt(group, "request_ids", c.meId())) return Reply.error(422, "No request to cancel");
        return Reply.data(c.views.group(group));
    }

    private static Reply leaveGroup(Call c) {
        JsonObject group = c.views.group(c.id());
        if (Json.bool(group, "general")) return Reply.error(422, "Everyone stays in the general group");
        if (!Json.removeInt(group, "member_ids", c.meId())) return Reply.error(422, "Not a member");
        Json.removeInt(group, "admin_ids", c.meId());
        Json.removeInt(group, "muted_by", c.meId());
        return Reply.data(c.views.group(group));
    }

    private static Reply mute(Call c, boolean mute) {
        JsonObject group = c.views.group(c.id());
        if (!c.views.isMember(group)) return Reply.error(403, "Only members get the group's notifications");
        if (mute) Json.addInt(group, "muted_by", c.meId());
        else Json.removeInt(group, "muted_by", c.meId());
        return Reply.data(c.views.group(group));
    }

    private static Reply nonMembers(Call c) {
        JsonObject group = c.views.group(c.id());
        List<Integer> ids = new ArrayList<>();
        for (JsonObject user : c.views.orgUsers()) {
            if (!Json.hasInt(group, "member_ids", user.get("id").getAsInt())) ids.add(user.get("id").getAsInt());
        }
        return searchResult(c, ids, true);
    }

    /** A page of the group's members, admins or requests (cursor: an offset). */
    private static Reply people(Call c, String key) {
        JsonObject group = c.views.group(c.id());
        if ("request_ids".equals(key) && !c.views.isGroupAdmin(group)) return Reply.error(403, "Only the group's admins see requests");
        List<JsonObject> found = Json.objects(users(c, Json.ints(group, key)));
        return Reply.ok(Views.page(found, c.qInt("cursor", 0), c.qInt("limit", 10)));
    }

    /** Adds the target users (or everyone, with all) to the group, as members or admins. */
    private static Reply invite(Call c, boolean asAdmins) {
        JsonObject group = c.views.adminGroup(c.id());
        JsonObject body = c.body();
        List<Integer> targets = Json.ints(body, "target_ids");
        if (Json.bool(body, "all")) for (JsonObject user : c.views.orgUsers()) targets.add(user.get("id").getAsInt());
        if (targets.isEmpty()) return Reply.error(422, "Nobody to invite");
        for (int id : targets) {
            JsonObject user = c.store.byId("users", id);
            if (user == null || Json.num(user, "organization_id", -1) != c.views.orgId()) return Reply.error(404, "User not found");
            boolean added = Json.addInt(group, "member_ids", id);
            Json.removeInt(group, "request_ids", id);
            if (asAdmins) added |= Json.addInt(group, "admin_ids", id);
            if (added) c.store.notify(id, c.meId(), "group_invite", Json.str(c.me, "full_name") + " added you to "
                    + Json.str(group, "name") + (asAdmins ? " as an admin" : ""), null);
        }
        return Reply.data(c.views.group(group));
    }

    private static Reply removeMember(Call c) {
        JsonObject group = c.views.adminGroup(c.id());
        int userId = c.pathInt("user_id");
        if (!Json.removeInt(group, "member_ids", userId)) return Reply.error(404, "Not a member");
        Json.removeInt(group, "admin_ids", userId);
        Json.removeInt(group, "muted_by", userId);
        return Reply.data(c.views.group(group));
    }

    private static Reply setAdmin(Call c, boolean admin) {
        JsonObject group = c.views.adminGroup(c.id());
        int userId = c.pathInt("user_id");
        if (!Json.hasInt(group, "member_ids", userId)) return Reply.error(422, "Only members can be admins");
        if (admin) {
            Json.addInt(group, "admin_ids", userId);
        } else {
            if (Json.ints(group, "admin_ids").size() == 1 && Json.hasInt(group, "admin_ids", userId)) {
                return Reply.error(422, "A group needs an admin");
            }
            Json.removeInt(group, "admin_ids", userId);
        }
        return Reply.data(c.views.group(group));
    }

    /** A request's id is the asking user's id. */
    private static Reply answerRequest(Call c, boolean accept) {
        JsonObject group = c.views.adminGroup(c.id());
        int userId = c.pathInt("request_id");
        if (!Json.removeInt(group, "request_ids", userId)) return Reply.error(404, "Request not found");
        if (accept) Json.addInt(group, "member_ids", userId);
        c.store.notify(userId, c.meId(), "group_request", (accept ? "You joined " : "Your request was declined: ") + Json.str(group, "name"), null);
        return Reply.data(c.views.group(group));
    }

    // Shares.
    private static Reply shareToken(Call c) {
        JsonObject post = c.views.post(c.id());
        JsonObject group = c.store.byId("groups", Json.num(post, "group_id", -1));
        JsonObject profile = c.org().getAsJsonObject("profile");
        JsonObject picture = Json.child(c.me, "profile_picture");
        JsonObject payload = Json.obj(
                "organization", Json.obj("name", Json.str(profile, "name"), "logo_url", Json.strOrNull(profile, "logo_url")),
                "post", Json.obj("id", post.get("id"), "type", Json.str(post, "post_type_v2")),
                "user", Json.obj("full_name", Json.str(c.me, "full_name"), "picture_url", Json.strOrNull(picture, "secure_url")),
                "group", Json.obj("id", group.get("id"), "name", Json.str(group, "name")),
                "organization_id", c.views.orgId());
        return Reply.data(Json.obj("token", c.store.shareToken(payload)));
    }

    private static Reply sharePayload(Call c) {
        JsonObject payload = c.store.shareTokens.get(c.path("token"));
        if (payload == null || Json.num(payload, "organization_id", -1) != c.views.orgId()) return Reply.error(404, "The link is not valid");
        JsonObject view = payload.deepCopy();
        view.remove("organization_id");
        return Reply.data(view);
    }

    // Feeds.
    /** A group's (or, for group_id -1, every visible group's) posts: recent or popular, of a type, without feelings. */
    private static Reply groupFeed(Call c) {
        int groupId = c.qInt("group_id", -1);
        if (groupId > 0) c.views.group(groupId);
        String type = c.q("type");
        boolean withoutFeelings = c.qBool("without_feelings");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject post : c.views.visiblePosts()) {
            if ((groupId <= 0 || Json.num(post, "group_id", -1) == groupId)
                    && (type == null || type.equals(Json.str(post, "post_type_v2")))
                    && !(withoutFeelings && "feeling".equals(Json.str(post, "post_type_v2")))) found.add(post);
        }
        int limit = c.qInt("limit", 10);
        if ("popular".equals(c.q("sort"))) {
            found.sort(Comparator.comparingInt((JsonObject p) -> Json.ints(p, "lover_ids").size()
                    + c.store.where("comments", x -> Json.num(x, "post_id", -1) == p.get("id").getAsInt()).size()).reversed());
            List<JsonObject> views = new ArrayList<>();
            for (JsonObject post : found) views.add(c.views.post(post));
            return Reply.ok(Views.page(views, c.qInt("cursor", 0), limit));
        }
        Integer cursor = c.qInt("cursor");
        if (cursor != null) found.removeIf(p -> p.get("id").getAsInt() >= cursor);
        return cursorPage(c, found, limit);
    }

    private static Reply labelFeed(Call c) {
        c.store.get("labels", c.id(), "Label");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject post : c.views.visiblePosts()) if (Json.hasInt(post, "label_ids", c.id())) found.add(c.views.post(post));
        return Reply.ok(Views.page(found, Math.max(0, c.qInt("page", 1) - 1) * 10, 10));
    }

    /** Posts whose words hold q; the tab "hashtag" looks in hashtags instead. size a page, pages from 1. */
    private static Reply searchPosts(Call c) {
        String query = c.q("q");
        boolean hashtags = "hashtag".equals(c.q("tab"));
        Integer group = c.qInt("hub");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject post : c.views.visiblePosts()) {
            boolean hit = hashtags ? query == null || Json.strings(post, "hashtags").contains(query.replace("#", "").toLowerCase(Locale.ROOT))
                    : matches(c.views.text(post), query);
            if (hit && (group == null || Json.num(post, "group_id", -1) == group)) found.add(c.views.post(post));
        }
        int size = c.qInt("size", 10);
        JsonObject page = Views.page(found, Math.max(0, c.qInt("page", 1) - 1) * size, size);
        return Reply.ok(page);
    }

    // Posts.
    private static final String[] CONTENT = {"thought", "media", "attachment", "multiple_content", "link", "poll", "feeling", "recognition", "leaderboard"};

    /** A post from {"post": {...}}: its type as given, or a photo when it has media, or a thought. */
    private static Reply createPost(Call c) {
        JsonObject body = Json.child(c.body(), "post");
        JsonObject media = Json.child(body, "media_attributes");
        String type = Json.str(body, "post_type_v2");
        if (type.isEmpty()) type = Json.str(body, "post_type");
        if (type.isEmpty()) type = Json.present(media, "secure_url") ? "photo" : "thought";
        String caption = Json.present(body, "content") ? Json.str(body, "content") : Json.str(body, "caption");
        JsonObject post = newPost(c, Json.num(body, "group_id", -1), type);
        post.add("label_ids", Json.present(body, "label_ids") ? body.get("label_ids") : new JsonArray());
        for (String part : CONTENT) if (Json.present(body, part)) post.add(part, body.get(part));
        if (Json.present(media, "secure_url")) {
            media.addProperty("caption", caption);
            post.add("media", media);
        } else if (!post.has("thought")) {
            post.add("thought", Json.obj("caption", caption));
        }
        post.add("hashtags", Json.array(hashtagsOf(caption)));
        if (Json.present(body, "meta_mentions")) post.add("meta_mentions", body.get("meta_mentions"));
        c.store.insert("posts", post);
        for (JsonObject mention : Json.objects(Json.arr(post, "meta_mentions"))) {
            c.store.notify(Json.num(mention, "user_id", -1), c.meId(), "mention", Json.str(c.me, "full_name") + " mentioned you", post.get("id").getAsInt());
        }
        for (int receiver : Json.ints(Json.child(post, "recognition"), "receiver_ids")) {
            c.store.notify(receiver, c.meId(), "recognition", Json.str(c.me, "full_name") + " recognised you", post.get("id").getAsInt());
        }
        return Reply.data(c.views.post(post));
    }

    /** A new post of mine in the group (none: the general group), where I may post; not yet stored. */
    private static JsonObject newPost(Call c, int groupId, String type) {
        if (groupId <= 0) {
            for (JsonObject g : c.store.where("groups", g -> Json.num(g, "organization_id", -1) == c.views.orgId() && Json.bool(g, "general"))) {
                groupId = g.get("id").getAsInt();
            }
        }
        JsonObject group = c.views.group(groupId);
        if (!c.views.isMember(group)) throw new Fail(403, "Only members may post here");
        if (!Json.bool(group, "allow_post") && !c.views.isGroupAdmin(group)) throw new Fail(403, "Posting is closed in this group");
        return Json.obj("organization_id", c.views.orgId(), "group_id", groupId, "user_id", c.meId(),
                "post_type_v2", type, "created_at", Store.now(), "lover_ids", new JsonArray(), "viewer_ids", new JsonArray(),
                "subscriber_ids", Json.array(List.of(c.meId())), "saved_by", new JsonArray(), "label_ids", new JsonArray());
    }

    /**
     * A recognition post: to the target colleagues, or to every other member of group_id (where it
     * is posted), for the first of value_ids with the organisation's skills among skill_ids.
     */
    private static Reply createRecognition(Call c) {
        JsonObject body = c.body();
        if (Json.present(featureConfig(c), "allowed_post_types") && !Json.strings(featureConfig(c), "allowed_post_types").contains("recognition")) {
            return Reply.error(403, "Recognitions are turned off in this organization");
        }
        String message = Json.str(body, "message").trim();
        if (message.isEmpty()) return Reply.error(422, "A recognition needs a message");
        Integer groupId = Json.numOrNull(body, "group_id");
        List<Integer> targets = groupId != null ? Json.ints(c.views.group(groupId), "member_ids") : Json.ints(body, "target_ids");
        List<Integer> receivers = new ArrayList<>();
        for (int id : targets) {
            JsonObject user = c.store.byId("users", id);
            if (id != c.meId() && user != null && Json.num(user, "organization_id", -1) == c.views.orgId() && !receivers.contains(id)) receivers.add(id);
        }
        if (receivers.isEmpty()) return Reply.error(422, "Recognise at least one colleague other than yourself");
        List<Integer> values = Json.ints(body, "value_ids");
        JsonObject value = values.isEmpty() ? null : c.store.byId("skills", values.get(0));
        if (value == null || Json.num(value, "organization_id", -1) != c.views.orgId()) return Reply.error(422, "Pick one of the organization's values");
        List<Integer> skills = new ArrayList<>();
        for (int id : Json.ints(body, "skill_ids")) {
            JsonObject skill = c.store.byId("skills", id);
            if (skill != null && Json.num(skill, "organization_id", -1) == c.views.orgId() && "skill".equals(Json.str(skill, "type"))) skills.add(id);
        }
        JsonObject post = newPost(c, groupId == null ? -1 : groupId, "recognition");
        post.add("recognition", Json.obj("receiver_ids", Json.array(receivers), "value_id", value.get("id"), "skill_ids", Json.array(skills),
                "caption", message, "group_id", groupId, "source", Json.strOrNull(body, "source")));
        post.add("hashtags", Json.array(hashtagsOf(message)));
        c.store.insert("posts", post);
        for (int receiver : receivers) {
            c.store.notify(receiver, c.meId(), "recognition", Json.str(c.me, "full_name") + " recognised you", post.get("id").getAsInt());
        }
        return Reply.data(c.views.post(post));
    }

    private static List<String> hashtagsOf(String text) {
        List<String> tags = new ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("#(\\w+)").matcher(text);
        while (m.find()) if (!tags.contains(m.group(1).toLowerCase(Locale.ROOT))) tags.add(m.group(1).toLowerCase(Locale.ROOT));
        return tags;
    }

    private static Reply editPost(Call c) {
        JsonObject post = c.views.post(c.id());
        if (Json.num(post, "user_id", -1) != c.meId()) return Reply.error(403, "Only the author may edit a post");
        JsonObject body = Json.child(c.body(), "post");
        JsonObject media = Json.child(body, "media_attributes");
        if (Json.present(media, "secure_url")) post.add("media", media);
        for (String part : CONTENT) if (Json.present(body, part)) post.add(part, body.get(part));
        if (Json.present(body, "content")) {
            String part = post.has("thought") ? "thought" : post.has("media") ? "media" : "thought";
            Json.arr(post, "hashtags");
            JsonObject content = Json.child(post, part);
            content.addProperty("caption", Json.str(body, "content"));
            post.add(part, content);
            post.add("hashtags", Json.array(hashtagsOf(Json.str(body, "content"))));
        }
        if (Json.present(body, "label_ids")) post.add("label_ids", body.get("label_ids"));
        post.addProperty("edited_at", Store.now());
        return Reply.data(c.views.post(post));
    }

    private static Reply deletePost(Call c) {
        JsonObject post = c.views.post(c.id());
        if (!c.views.canManagePost(post)) return Reply.error(403, "Only the author or an admin may delete a post");
        for (JsonObject comment : c.store.where("comments", x -> Json.num(x, "post_id", -1) == c.id())) c.store.delete("comments", comment);
        c.store.delete("posts", post);
        JsonObject org = c.org();
        if (Json.numOrNull(org, "pop_up_post_id") != null && Json.num(org, "pop_up_post_id", -1) == c.id()) org.add("pop_up_post_id", null);
        return Reply.data(Json.obj("id", c.id(), "deleted", true));
    }

    /** Adds or removes me in one of the post's user lists (views, loves, subscriptions). */
    private static Reply toggle(Call c, String key, boolean add, String notifyType) {
        JsonObject post = c.views.post(c.id());
        boolean changed = add ? Json.addInt(post, key, c.meId()) : Json.removeInt(post, key, c.meId());
        if (changed && notifyType != null) {
            c.store.notify(Json.num(post, "user_id", -1), c.meId(), notifyType, Json.str(c.me, "full_name") + " loved your post", c.id());
        }
        return Reply.data(c.views.post(post));
    }

    /** Pins (group admins) or highlights (organisation admins) a post. */
    private static Reply flag(Call c, String key, boolean on) {
        JsonObject post = c.views.post(c.id());
        JsonObject group = c.store.byId("groups", Json.num(post, "group_id", -1));
        boolean allowed = "pinned".equals(key) ? c.views.isGroupAdmin(group) : c.views.isOrgAdmin();
        if (!allowed) return Reply.error(403, "Only admins may do that");
        post.addProperty(key, on);
        return Reply.data(c.views.post(post));
    }

    private static Reply repost(Call c) {
        JsonObject original = c.views.post(c.id());
        int groupId = requireId(Json.child(c.body(), "repost"), "group_id");
        JsonObject group = c.views.group(groupId);
        if (!c.views.isMember(group)) return Reply.error(403, "Only members may post here");
        if ("file".equals(Json.str(original, "post_type_v2"))) return Reply.error(422, "Files can't be reposted");
        JsonObject post = Json.obj("organization_id", c.views.orgId(), "group_id", groupId, "user_id", c.meId(),
                "post_type_v2", Json.str(original, "post_type_v2"), "created_at", Store.now(), "repost_of", original.get("id"),
                "lover_ids", new JsonArray(), "viewer_ids", new JsonArray(), "subscriber_ids", Json.array(List.of(c.meId())),
                "saved_by", new JsonArray(), "label_ids", new JsonArray(), "hashtags", Json.arr(original, "hashtags").deepCopy());
        for (String part : CONTENT) if (original.has(part)) post.add(part, original.get(part).deepCopy());
        c.store.insert("posts", post);
        c.store.notify(Json.num(original, "user_id", -1), c.meId(), "repost", Json.str(c.me, "full_name") + " reposted your post", c.id());
        return Reply.data(c.views.post(post));
    }

    private static Reply share(Call c) {
        JsonObject post = c.views.post(c.id());
        String to = Json.str(c.body(), "share_to");
        if (to.isEmpty()) return Reply.error(422, "share_to is required");
        post.addProperty("shares_count", Json.num(post, "shares_count", 0) + 1);
        c.store.insert("shares", Json.obj("post_id", c.id(), "user_id", c.meId(), "share_to", to, "created_at", Store.now()));
        return Reply.data(c.views.post(post));
    }

    private static Reply report(Call c) {
        c.views.post(c.id());
        boolean again = !c.store.where("reports", r -> Json.num(r, "post_id", -1) == c.id() && Json.num(r, "user_id", -1) == c.meId()).isEmpty();
        if (again) return Reply.error(422, "You already reported this post");
        JsonObject report = c.store.insert("reports", Json.obj("post_id", c.id(), "user_id", c.meId(), "reason", c.body(), "created_at", Store.now()));
        return Reply.data(Json.obj("id", report.get("id"), "post_id", c.id()));
    }

    /** Reminds the group's members who haven't voted yet. */
    private static Reply remindPoll(Call c) {
        JsonObject post = c.views.post(c.id());
        if (!"poll".equals(Json.str(post, "post_type_v2"))) return Reply.error(422, "Not a poll");
        if (!c.views.canManagePost(post)) return Reply.error(403, "Only the author or an admin may send reminders");
        List<Integer> voters = new ArrayList<>();
        for (JsonObject option : Json.objects(Json.arr(post.getAsJsonObject("poll"), "options"))) voters.addAll(Json.ints(option, "voter_ids"));
        int reminded = 0;
        for (int member : Json.ints(c.store.byId("groups", Json.num(post, "group_id", -1)), "member_ids")) {
            if (member != c.meId() && !voters.contains(member)) {
                c.store.notify(member, c.meId(), "poll_reminder", "Your vote is wanted: " + Json.str(post.getAsJsonObject("poll"), "question"), c.id());
                reminded++;
            }
        }
        return Reply.data(Json.obj("reminded", reminded));
    }

    /** One vote a user: voting again moves it. The poll's id is its post's. */
    private static Reply vote(Call c) {
        JsonObject post = c.views.post(c.id());
        if (!"poll".equals(Json.str(post, "post_type_v2"))) return Reply.error(404, "Poll not found");
        JsonObject poll = post.getAsJsonObject("poll");
        if (Json.str(poll, "expiration").compareTo(Store.now()) < 0) return Reply.error(422, "The poll is closed");
        Integer optionId = c.qInt("option_id");
        JsonObject chosen = null;
        for (JsonObject option : Json.objects(Json.arr(poll, "options"))) if (optionId != null && Json.num(option, "id", -1) == optionId) chosen = option;
        if (chosen == null) return Reply.error(422, "No such option");
        for (JsonObject option : Json.objects(Json.arr(poll, "options"))) Json.removeInt(option, "voter_ids", c.meId());
        Json.addInt(chosen, "voter_ids", c.meId());
        return Reply.data(c.views.post(post));
    }

    private static Reply savePost(Call c) {
        int postId = requireId(Json.child(c.body(), "saved_post"), "post_id");
        Json.addInt(c.views.post(postId), "saved_by", c.meId());
        return Reply.data(Json.obj("post_id", postId, "saved", true));
    }

    /** A pop-up may be set when none is: availability says so, with the current one's id. */
    private static Reply popUpAvailability(Call c) {
        Integer current = Json.numOrNull(c.org(), "pop_up_post_id");
        return Reply.data(Json.obj("pop_up_availability", current == null, "pop_up_post_id", current));
    }

    private static Reply setPopUp(Call c) {
        if (!c.views.isOrgAdmin()) return Reply.error(403, "Only admins may set the pop-up post");
        Integer postId = c.qInt("post_id");
        if (postId == null) return Reply.error(422, "post_id is required");
        c.views.post(postId);
        if (Json.numOrNull(c.org(), "pop_up_post_id") != null) return Reply.error(422, "Another post is the pop-up already");
        c.org().addProperty("pop_up_post_id", postId);
        return popUpAvailability(c);
    }

    private static Reply clearPopUp(Call c) {
        if (!c.views.isOrgAdmin()) return Reply.error(403, "Only admins may clear the pop-up post");
        c.org().add("pop_up_post_id", null);
        return popUpAvailability(c);
    }

    // Comments.
    private static List<JsonObject> thread(Call c, int postId, Integer parentId) {
        List<JsonObject> found = c.store.where("comments", x -> Json.num(x, "post_id", -1) == postId
                && (parentId == null ? !Json.present(x, "parent_id") : Json.num(x, "parent_id", -1) == parentId));
        found.sort(Comparator.comparingInt(x -> x.get("id").getAsInt()));
        return found;
    }

    /** The newest limit comments older than the cursor, newest first (the app pages on to older ones from the last), with how many older remain. */
    private static Reply comments(Call c) {
        c.views.post(c.id());
        Integer cursor = c.qInt("cursor");
        List<JsonObject> all = thread(c, c.id(), null);
        all.removeIf(x -> cursor != null && x.get("id").getAsInt() >= cursor);
        java.util.Collections.reverse(all);
        int limit = c.qInt("limit", 10);
        int end = Math.min(limit, all.size());
        JsonArray data = array(all.subList(0, end), c.views::comment);
        Integer next = end < all.size() ? all.get(end - 1).get("id").getAsInt() : null;
        return Reply.ok(Json.obj("data", data, "pagination", Json.obj("next", next == null ? null : Json.obj("older_than", next)),
                "previous_comments_count", all.size() - end));
    }

    /** Replies oldest first, after the offset or the cursor; with how many come after the page. */
    private static Reply replies(Call c) {
        c.views.post(c.id());
        int parentId = c.pathInt("comment_id");
        c.store.get("comments", parentId, "Comment");
        Integer cursor = c.qInt("cursor");
        List<JsonObject> all = thread(c, c.id(), parentId);
        all.removeIf(x -> cursor != null && x.get("id").getAsInt() <= cursor);
        int offset = Math.min(all.size(), c.qInt("offset", 0));
        int end = Math.min(all.size(), offset + c.qInt("limit", 10));
        JsonArray data = array(all.subList(offset, end), c.views::comment);
        return Reply.ok(Json.obj("data", data,
                "pagination", Json.obj("next_offset", end < all.size() ? end : null, "prev_offset", offset > 0 ? offset : null),
                "previous_replies_count", all.size() - end));
    }

    private static Reply addComment(Call c, Integer parentId) {
        JsonObject post = c.views.post(c.id());
        if (parentId != null) {
            JsonObject parent = c.store.get("comments", parentId, "Comment");
            if (Json.num(parent, "post_id", -1) != c.id() || Json.present(parent, "parent_id")) return Reply.error(422, "Replies go under a comment of this post");
        }
        JsonObject body = Json.child(c.body(), "comment");
        String text = Json.str(body, "content").trim();
        if (text.isEmpty()) return Reply.error(422, "A comment needs words");
        if (Json.bool(body, "admin_comment") && !c.views.isOrgAdmin()) return Reply.error(403, "Only admins comment as the admin");
        JsonObject comment = c.store.insert("comments", Json.obj("post_id", c.id(), "parent_id", parentId, "user_id", c.meId(),
                "comment", text, "admin_comment", Json.bool(body, "admin_comment"), "created_at", Store.now(),
                "meta_mentions", Json.present(body, "meta_mentions") ? body.get("meta_mentions") : new JsonArray()));
        String who = Json.str(c.me, "full_name");
        for (int subscriber : Json.ints(post, "subscriber_ids")) c.store.notify(subscriber, c.meId(), "comment", who + " commented on a post you follow", c.id());
        if (parentId != null) {
            c.store.notify(Json.num(c.store.byId("comments", parentId), "user_id", -1), c.meId(), "reply", who + " replied to your comment", c.id());
        }
        for (JsonObject mention : Json.objects(Json.arr(comment, "meta_mentions"))) {
            c.store.notify(Json.num(mention, "user_id", -1), c.meId(), "mention", who + " mentioned you", c.id());
        }
        return Reply.data(c.views.comment(comment));
    }

    private static JsonObject ownComment(Call c, boolean orAdmin) {
        JsonObject post = c.views.post(c.id());
        JsonObject comment = c.store.get("comments", c.pathInt("comment_id"), "Comment");
        if (Json.num(comment, "post_id", -1) != c.id()) throw new Fail(404, "Comment not found");
        boolean mine = Json.num(comment, "user_id", -1) == c.meId();
        if (!mine && !(orAdmin && c.views.canManagePost(post))) throw new Fail(403, "Not your comment");
        return comment;
    }

    private static Reply editComment(Call c) {
        JsonObject comment = ownComment(c, false);
        JsonObject body = Json.child(c.body(), "comment");
        String text = Json.str(body, "content").trim();
        if (text.isEmpty()) return Reply.error(422, "A comment needs words");
        comment.addProperty("comment", text);
        if (Json.present(body, "meta_mentions")) comment.add("meta_mentions", body.get("meta_mentions"));
        comment.addProperty("edited_at", Store.now());
        return Reply.data(c.views.comment(comment));
    }

    private static Reply deleteComment(Call c) {
        JsonObject comment = ownComment(c, true);
        int id = comment.get("id").getAsInt();
        for (JsonObject reply : c.store.where("comments", x -> Json.num(x, "parent_id", -1) == id)) c.store.delete("comments", reply);
        c.store.delete("comments", comment);
        return Reply.data(Json.obj("id", id, "deleted", true));
    }

    // Labels, hashtags, links and uploads.
    /** The organisation's labels: bookmarked ones only, with bookmarked; in use (in the group, if given) unless all. */
    private static Reply labels(Call c) {
        boolean all = c.qBool("all");
        boolean bookmarked = c.qBool("bookmarked");
        Integer groupId = c.qInt("group_id");
        JsonArray data = new JsonArray();
        for (JsonObject label : c.store.where("labels", l -> Json.num(l, "organization_id", -1) == c.views.orgId())) {
            int id = label.get("id").getAsInt();
            boolean used = false;
            for (JsonObject post : c.views.visiblePosts()) {
                used |= Json.hasInt(post, "label_ids", id) && (groupId == null || Json.num(post, "group_id", -1) == groupId);
            }
            if ((all && groupId == null || used) && (!bookmarked || Json.hasInt(label, "bookmarked_by", c.meId()))) {
                data.add(c.views.labelView(label));
            }
        }
        return Reply.data(data);
    }

    /** Hashtags of visible posts starting with q: by use (sort=popular) or by name, 20 a page. */
    private static Reply hashtags(Call c) {
        Map<String, Integer> counts = new TreeMap<>();
        for (JsonObject post : c.views.visiblePosts()) for (String tag : Json.strings(post, "hashtags")) counts.merge(tag, 1, Integer::sum);
        String query = c.q("q") == null ? "" : c.q("q").replace("#", "").toLowerCase(Locale.ROOT);
        List<String> tags = new ArrayList<>();
        for (String tag : counts.keySet()) if (tag.startsWith(query)) tags.add(tag);
        if ("popular".equals(c.q("sort"))) tags.sort(Comparator.comparingInt((String t) -> counts.get(t)).reversed());
        List<JsonObject> views = new ArrayList<>();
        for (String tag : tags) {
            int id = 0;
            for (JsonObject known : c.store.where("hashtags", h -> Json.str(h, "title").equals(tag))) id = known.get("id").getAsInt();
            if (id == 0) id = c.store.insert("hashtags", Json.obj("organization_id", c.views.orgId(), "title", tag)).get("id").getAsInt();
            views.add(Json.obj("id", id, "title", tag, "posts_count", counts.get(tag)));
        }
        return Reply.ok(Views.page(views, Math.max(0, c.qInt("page", 1) - 1) * 20, 20));
    }

    /** A link's preview: a link post's, when one shares it, or else the address's own parts. */
    private static Reply urlInfo(Call c) {
        String url = c.q("url");
        if (url == null || !url.matches("https?://[^/\\s]+.*")) return Reply.error(422, "Not a web address");
        for (JsonObject post : c.views.visiblePosts()) {
            JsonObject link = Json.child(post, "link");
            if (url.equals(Json.str(link, "url"))) return Reply.data(link);
        }
        String host = url.replaceFirst("https?://", "").split("/")[0];
        String path = url.substring(url.indexOf(host) + host.length());
        return Reply.data(Json.obj("url", url, "title", host, "description", path.isEmpty() ? host : path, "image_url", null));
    }

    /** Stores the multipart "file" part; the answer is the picture at its new address. */
    private static Reply saveUpload(Call c) {
        String type = c.req.contentType;
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || at < 0) return Reply.error(422, "Send the file as multipart form data");
        String boundary = "--" + type.substring(at + 9).replace("\"", "");
        String text = new String(c.req.raw, StandardCharsets.ISO_8859_1);
        String name = null;
        String folder = "";
        byte[] file = null;
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            java.util.regex.Matcher field = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(headers);
            if (!field.find()) continue;
            if ("file".equals(field.group(1))) {
                name = field.group(3) == null ? "file" : field.group(3);
                file = content.getBytes(StandardCharsets.ISO_8859_1);
            } else if ("folder".equals(field.group(1))) {
                folder = content;
            }
        }
        if (file == null || file.length == 0) return Reply.error(422, "No file was sent");
        JsonObject upload = c.store.saveUpload(name, folder, file);
        String url = "http://" + c.req.host + "/v2/uploads/" + upload.get("id").getAsInt();
        int width = 0, height = 0;
        try {
            java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(file));
            if (image != null) {
                width = image.getWidth();
                height = image.getHeight();
            }
        } catch (java.io.IOException e) {
            // Not an image the JDK reads: its size stays unknown (0).
        }
        return Reply.ok(Json.obj("id", upload.get("id"), "url", url, "secure_url", url, "width", width, "height", height));
    }

    // Skills and values.
    /**
     * The organisation's skills: holding q; with category_id (the value picked while recognising the
     * colleagues target_ids), the key behaviours under that value.
     */
    private static Reply skills(Call c) {
        String query = c.q("q");
        Integer category = c.qInt("category_id");
        JsonArray data = array(c.store.where("skills", s -> Json.num(s, "organization_id", -1) == c.views.orgId()
                && "skill".equals(Json.str(s, "type")) && matches(Json.str(s, "title"), query)
                && (category == null || Json.num(s, "parent_id", -1) == category)), c.views::skill);
        return Reply.ok(Json.obj("data", data, "next_cursor", null));
    }

    private static Reply createSkill(Call c) {
        JsonObject body = c.body();
        String title = Json.str(body, "title").trim();
        if (title.isEmpty()) title = Json.str(Json.child(body, "skill"), "title").trim();
        if (title.isEmpty()) return Reply.error(422, "A skill needs a title");
        for (JsonObject s : c.store.where("skills", s -> Json.num(s, "organization_id", -1) == c.views.orgId())) {
            if (Json.str(s, "title").equalsIgnoreCase(title)) return Reply.error(422, "That skill exists already");
        }
        JsonObject skill = c.store.insert("skills", Json.obj("organization_id", c.views.orgId(), "type", "skill", "title", title,
                "description", Json.str(body, "description"), "parent_id", Json.numOrNull(body, "parent_id")));
        Json.addInt(c.me, "skill_ids", skill.get("id").getAsInt());
        return Reply.data(c.views.skill(skill));
    }

    /** The organisation's values (type=value) a recognition of the colleagues ids can be given for, 20 a page. */
    private static Reply parentValues(Call c) {
        List<JsonObject> parents = new ArrayList<>();
        for (JsonObject value : c.store.where("skills", s -> Json.num(s, "organization_id", -1) == c.views.orgId()
                && "value".equals(Json.str(s, "type")))) {
            parents.add(c.views.skill(value));
        }
        return Reply.ok(Views.page(parents, Math.max(0, c.qInt("page", 1) - 1) * 20, 20));
    }

    // Surveys.
    private static boolean pendingPopup(Call c, JsonObject survey) {
        if (!Json.bool(survey, "popup") || !c.views.isParticipant(survey)) return false;
        JsonObject occurrence = c.views.occurrence(survey, null);
        Integer occId = occurrence == null ? null : occurrence.get("id").getAsInt();
        boolean postponed = !c.store.where("survey_postponements", p -> Json.num(p, "survey_id", -1) == survey.get("id").getAsInt()
                && Json.num(p, "user_id", -1) == c.meId() && Views.sameOccurrence(p, occId)).isEmpty();
        return !postponed && !c.views.answered(survey, occId, c.meId()) && !c.views.expired(survey, occurrence);
    }

    /** Surveys by state (current: open and unanswered; past: ended or answered; all) or, for any other word, by title; popup: the pop-ups waiting. */
    private static Reply surveys(Call c) {
        String state = c.q("state");
        boolean popup = c.qBool("popup");
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject survey : c.store.where("surveys", s -> Json.num(s, "organization_id", -1) == c.views.orgId())) {
            if (!c.views.isParticipant(survey)) continue;
            JsonObject occurrence = c.views.occurrence(survey, null);
            // Past: ended, or answered already.
            boolean past = c.views.expired(survey, occurrence)
                    || c.views.answered(survey, occurrence == null ? null : occurrence.get("id").getAsInt(), c.meId());
            boolean keep = state == null || "all".equals(state) ? true
                    : "current".equals(state) ? !past
                    : "past".equals(state) ? past
                    : matches(Json.str(survey, "title"), state);
            if (keep && (!popup || pendingPopup(c, survey))) views.add(c.views.survey(survey, null, false));
        }
        int offset = c.qInt("offset", 0);
        int limit = c.qInt("limit", 10);
        JsonObject page = Views.page(views, offset, limit);
        Integer next = Json.numOrNull(page, "next_cursor");
        return Reply.ok(Json.obj("data", page.get("data"), "pagination", Json.obj("next_offset", next, "prev_offset", offset > 0 ? Math.max(0, offset - limit) : null),
                "see_more", Math.max(0, views.size() - offset - limit), "last_updated", Store.now()));
    }

    private static JsonObject openSurvey(Call c) {
        JsonObject survey = c.views.survey(c.id());
        if (!c.views.isParticipant(survey)) throw new Fail(403, "This survey isn't for you");
        return survey;
    }

    /** A survey's start data, for any survey I take part in (the pop-up flag only picks main's pop-up); an ended one is refused. */
    private static Reply popupSurvey(Call c) {
        JsonObject survey = openSurvey(c);
        return Reply.data(c.views.survey(survey, occurrenceId(c, survey), false));
    }

    private static Integer occurrenceId(Call c, JsonObject survey) {
        JsonObject occurrence = c.views.occurrence(survey, c.qInt("occurrence_id"));
        if (c.views.expired(survey, occurrence)) throw new Fail(422, "The survey has ended");
        return occurrence == null ? null : occurrence.get("id").getAsInt();
    }

    private static Reply startSurvey(Call c) {
        JsonObject survey = openSurvey(c);
        Integer userId = c.qInt("user_id");
        if (userId != null && userId != c.meId()) return Reply.error(403, "A survey is started by its participant");
        Integer occId = occurrenceId(c, survey);
        if (c.views.answered(survey, occId, c.meId())) return Reply.error(422, "You answered this survey already");
        c.store.insert("survey_starts", Json.obj("survey_id", c.id(), "occurrence_id", occId, "user_id", c.meId(), "created_at", Store.now()));
        return Reply.data(c.views.survey(survey, occId, false));
    }

    private static Reply answerLater(Call c) {
        JsonObject survey = openSurvey(c);
        if (!Json.bool(survey, "can_be_postponed")) return Reply.error(422, "This survey can't be postponed");
        Integer occId = occurrenceId(c, survey);
        c.store.insert("survey_postponements", Json.obj("survey_id", c.id(), "occurrence_id", occId, "user_id", c.meId(), "created_at", Store.now()));
        return Reply.data(Json.obj("survey_id", c.id(), "postponed", true));
    }

    private static Reply surveySummary(Call c) {
        JsonObject survey = openSurvey(c);
        JsonObject occurrence = c.views.occurrence(survey, c.qInt("occurrence_id"));
        Integer occId = occurrence == null ? null : occurrence.get("id").getAsInt();
        boolean maySee = Json.bool(Json.child(c.org().getAsJsonObject("config"), "permissions"), "surveys.answers.see") && c.views.isOrgAdmin();
        if (!maySee && !c.views.answered(survey, occId, c.meId())) return Reply.error(403, "The summary opens once you have answered");
        return Reply.data(c.views.survey(survey, occId, true));
    }

    /** The survey (one I take part in) holding the question c.id(). */
    private static JsonObject surveyOfQuestion(Call c) {
        for (JsonObject survey : c.store.where("surveys", s -> Json.num(s, "organization_id", -1) == c.views.orgId())) {
            for (JsonObject question : Json.objects(Json.arr(survey, "questions"))) {
                if (question.get("id").getAsInt() != c.id()) continue;
                if (!c.views.isParticipant(survey)) throw new Fail(403, "This survey isn't for you");
                return survey;
            }
        }
        throw new Fail(404, "Question not found");
    }

    private static JsonObject question(JsonObject survey, int questionId) {
        for (JsonObject question : Json.objects(Json.arr(survey, "questions"))) {
            if (question.get("id").getAsInt() == questionId) return question;
        }
        throw new Fail(404, "Question not found");
    }

    /**
     * Records (or replaces) my answer to a question: a poll's option (with the typed text when it
     * is a free-answer option), or an essay's text. The answer kept is the text shown back.
     */
    private static Reply answer(Call c, JsonObject survey, JsonObject question, Integer optionId, String text, String status) {
        Integer occId = occurrenceId(c, survey);
        if (c.views.answered(survey, occId, c.meId())) return Reply.error(422, "You answered this survey already");
        String answer = text == null ? "" : text.trim();
        if (optionId != null) {
            JsonObject option = null;
            for (JsonObject o : Json.objects(Json.arr(question, "poll_options"))) if (Json.num(o, "id", -1) == optionId) option = o;
            if (option == null) return Reply.error(422, "No such option");
            if (!Json.bool(option, "custom_type")) answer = Json.str(option, "option");
        } else if (!Json.objects(Json.arr(question, "poll_options")).isEmpty()) {
            return Reply.error(422, "Choose an option");
        }
        if (answer.isEmpty()) return Reply.error(422, "An answer is needed");
        int surveyId = survey.get("id").getAsInt();
        int questionId = question.get("id").getAsInt();
        for (JsonObject old : c.store.where("survey_answers", a -> Json.num(a, "survey_id", -1) == surveyId && Json.num(a, "question_id", -1) == questionId
                && Json.num(a, "user_id", -1) == c.meId() && Views.sameOccurrence(a, occId))) c.store.delete("survey_answers", old);
        c.store.insert("survey_answers", Json.obj("survey_id", surveyId, "occurrence_id", occId, "user_id", c.meId(), "question_id", questionId,
                "option_id", optionId, "answer", answer, "status", status == null ? "final" : status));
        return Reply.data(c.views.survey(survey, occId, false));
    }

    private static Reply essayAnswer(Call c) {
        JsonObject survey = surveyOfQuestion(c);
        JsonObject question = question(survey, c.id());
        if (!"essay".equals(Json.str(question, "type"))) return Reply.error(422, "This question is not an essay");
        return answer(c, survey, question, null, Json.strOrNull(c.body(), "answer"), "final");
    }

    private static Reply answerQuestion(Call c) {
        JsonObject survey = surveyOfQuestion(c);
        return answer(c, survey, question(survey, c.id()), c.pathInt("option_id"), Json.strOrNull(c.body(), "answer"), Json.strOrNull(c.body(), "status"));
    }

    /** Completes the survey once every question has a final answer; points go to the participant. */
    private static Reply completeSurvey(Call c) {
        JsonObject survey = openSurvey(c);
        Integer occId = occurrenceId(c, survey);
        if (c.views.answered(survey, occId, c.meId())) return Reply.error(422, "You answered this survey already");
        int points = 0;
        for (JsonObject question : Json.objects(Json.arr(survey, "questions"))) {
            int questionId = question.get("id").getAsInt();
            List<JsonObject> mine = c.store.where("survey_answers", a -> Json.num(a, "survey_id", -1) == c.id() && Json.num(a, "question_id", -1) == questionId
                    && Json.num(a, "user_id", -1) == c.meId() && Views.sameOccurrence(a, occId));
            if (mine.isEmpty()) return Reply.error(422, "Unanswered: " + Json.str(question, "question"));
            mine.get(0).addProperty("status", "final");
            points += Json.num(question, "question_point", 0);
        }
        c.store.insert("survey_completions", Json.obj("survey_id", c.id(), "occurrence_id", occId, "user_id", c.meId(), "created_at", Store.now()));
        c.me.addProperty("bonus_points", Json.num(c.me, "bonus_points", 0) + points);
        JsonObject view = c.views.survey(survey, occId, false);
        view.addProperty("gained_points", points);
        return Reply.data(view);
    }

    private static Reply surveyPayload(Call c) {
        for (JsonObject survey : c.store.where("surveys", s -> Json.num(s, "organization_id", -1) == c.views.orgId())) {
            if (c.path("token").equals(Json.str(survey, "share_token"))) {
                return Reply.data(Json.obj("survey", c.views.survey(survey, null, false)));
            }
        }
        return Reply.error(404, "The link is not valid");
    }
}
