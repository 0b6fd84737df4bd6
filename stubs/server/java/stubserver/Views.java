package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import stubserver.StubServer.Fail;

/**
 * The store's objects as one signed-in user sees them, in the shapes the app's models read:
 * what the user may see and do, and the counts and flags computed from the store.
 */
class Views {

    final Store store;
    final JsonObject me;

    Views(Store store, JsonObject me) {
        this.store = store;
        this.me = me;
    }

    int meId() {
        return me.get("id").getAsInt();
    }

    int orgId() {
        return me.get("organization_id").getAsInt();
    }

    boolean isOrgAdmin() {
        return Json.bool(me, "is_admin");
    }

    // Permissions.
    boolean isMember(JsonObject group) {
        return Json.hasInt(group, "member_ids", meId());
    }

    boolean isGroupAdmin(JsonObject group) {
        return isOrgAdmin() || Json.hasInt(group, "admin_ids", meId());
    }

    boolean canSeeGroup(JsonObject group) {
        return Json.num(group, "organization_id", -1) == orgId() && !Json.bool(group, "deleted")
                && (!isHidden(group) || isMember(group) || isOrgAdmin());
    }

    /** Secret and private groups show to their members only. */
    static boolean isHidden(JsonObject group) {
        String type = Json.str(group, "group_type");
        return type.equals("secret") || type.startsWith("private");
    }

    boolean canSeePost(JsonObject post) {
        JsonObject group = store.byId("groups", Json.num(post, "group_id", -1));
        return Json.num(post, "organization_id", -1) == orgId() && group != null && canSeeGroup(group)
                && ("open".equals(Json.str(group, "group_type")) || isMember(group) || isOrgAdmin());
    }

    boolean canManagePost(JsonObject post) {
        JsonObject group = store.byId("groups", Json.num(post, "group_id", -1));
        return Json.num(post, "user_id", -1) == meId() || (group != null && isGroupAdmin(group));
    }

    JsonObject group(int id) {
        JsonObject group = store.get("groups", id, "Group");
        if (!canSeeGroup(group)) throw new Fail(404, "Group not found");
        return group;
    }

    JsonObject adminGroup(int id) {
        JsonObject group = group(id);
        if (!isGroupAdmin(group)) throw new Fail(403, "Only the group's admins may do that");
        return group;
    }

    JsonObject post(int id) {
        JsonObject post = store.get("posts", id, "Post");
        if (!canSeePost(post)) throw new Fail(404, "Post not found");
        return post;
    }

    List<JsonObject> visiblePosts() {
        List<JsonObject> posts = store.where("posts", this::canSeePost);
        posts.sort(Comparator.comparingInt((JsonObject p) -> p.get("id").getAsInt()).reversed());
        return posts;
    }

    List<JsonObject> orgUsers() {
        return store.where("users", u -> Json.num(u, "organization_id", -1) == orgId());
    }

    // Users.
    int points(JsonObject user) {
        int id = user.get("id").getAsInt();
        int points = Json.num(user, "bonus_points", 0);
        for (JsonObject post : store.all("posts")) {
            if (Json.num(post, "user_id", -1) == id) points += 10 + 5 * Json.ints(post, "lover_ids").size();
            if (Json.hasInt(Json.child(post, "recognition"), "receiver_ids", id)) points += 20;
        }
        points += 2 * store.where("comments", c -> Json.num(c, "user_id", -1) == id).size();
        return points;
    }

    private static boolean inRange(JsonObject o, String from, String to) {
        String at = Json.str(o, "created_at");
        return (from == null || at.compareTo(from) >= 0) && (to == null || at.substring(0, Math.min(at.length(), to.length())).compareTo(to) <= 0);
    }

    /** The user as the author of a post or comment: name, title and picture. */
    JsonObject userBrief(int id) {
        JsonObject user = store.byId("users", id);
        if (user == null) return null;
        return Json.pick(user, "id", "full_name", "title", "is_admin", "culture_role", "layer_id", "profile_picture");
    }

    JsonObject user(JsonObject user) {
        return user(user, null, null);
    }

    /** The whole profile (UserDataModel), its activity counted between from and to when given. */
    JsonObject user(JsonObject user, String from, String to) {
        int id = user.get("id").getAsInt();
        JsonObject view = user.deepCopy();
        for (String hidden : new String[]{"password", "activation_code", "skill_ids", "value_ids", "bonus_points", "redeemed_points", "status"}) {
            view.remove(hidden);
        }
        view.addProperty("subtitle", Json.str(user, "title"));
        JsonObject profile = store.organization(user.get("organization_id").getAsInt()).getAsJsonObject("profile");
        view.add("organization", Json.pick(profile, "id", "name", "team_name", "use_tfa", "disable_log_out", "logo_url", "created_at"));
        int posts = 0, recognitions = 0, feelings = 0, given = 0, received = 0;
        for (JsonObject post : store.all("posts")) {
            if (!inRange(post, from, to)) continue;
            boolean mine = Json.num(post, "user_id", -1) == id;
            String type = Json.str(post, "post_type_v2");
            if (mine) posts++;
            if (mine && "feeling".equals(type)) feelings++;
            if ("recognition".equals(type)) {
                if (mine) given++;
                if (Json.hasInt(Json.child(post, "recognition"), "receiver_ids", id)) {
                    received++;
                    recognitions++;
                }
            }
        }
        int saved = store.where("posts", p -> Json.hasInt(p, "saved_by", id)).size();
        view.add("activities", Json.obj("posts", posts, "recognition", recognitions, "feeling", feelings, "saved_posts", saved));
        JsonArray skills = new JsonArray();
        for (int skillId : Json.ints(user, "skill_ids")) skills.add(skill(store.byId("skills", skillId)));
        JsonArray values = new JsonArray();
        JsonArray parents = new JsonArray();
        for (int valueId : Json.ints(user, "value_ids")) {
            values.add(skill(store.byId("skills", valueId)));
            parents.add(skill(store.byId("skills", valueId)));
        }
        view.add("skills", skills);
        view.add("values", values);
        view.add("parent_values", parents);
        view.addProperty("recognition_given", given);
        view.addProperty("recognition_received", received);
        int points = points(user);
        view.addProperty("all_time_points", points);
        view.addProperty("current_points", points - Json.num(user, "redeemed_points", 0));
        String badge = points >= 100 ? "Culture Champion" : points >= 50 ? "Rising Star" : "";
        view.add("assigned_badge", Json.obj("title", badge, "icon_url", badge.isEmpty() ? "" : "https://img.test/badges/" + badge.toLowerCase().replace(' ', '-') + ".png"));
        view.addProperty("badge_title", badge.isEmpty() ? null : badge);
        return view;
    }

    JsonObject skill(JsonObject skill) {
        if (skill == null) return null;
        JsonObject view = Json.pick(skill, "id", "title", "description");
        view.add("icon_image_attributes", Json.obj("icon_url", Json.strOrNull(skill, "icon_url")));
        return view;
    }

    // Groups.
    /** A member who is one of the group's admins is its "owner"; the app offers them its settings. */
    String membership(JsonObject group) {
        if (isMember(group) && Json.hasInt(group, "admin_ids", meId())) return "owner";
        if (isMember(group)) return "member";
        if (Json.hasInt(group, "request_ids", meId())) return "requested";
        return "not_member";
    }

    JsonObject lastPost(JsonObject group) {
        int id = group.get("id").getAsInt();
        String last = null;
        for (JsonObject post : store.all("posts")) {
            if (Json.num(post, "group_id", -1) == id && (last == null || Json.str(post, "created_at").compareTo(last) > 0)) {
                last = Json.str(post, "created_at");
            }
        }
        return last == null ? null : Json.obj("created_at", last);
    }

    JsonObject group(JsonObject group) {
        JsonObject view = Json.pick(group, "id", "name", "description", "slug", "group_type", "allow_post",
                "downloadable", "allow_extensions", "created_at", "group_picture");
        view.addProperty("membership_status", membership(group));
        view.addProperty("member_count", Json.ints(group, "member_ids").size());
        view.addProperty("notification", isMember(group) && !Json.hasInt(group, "muted_by", meId()));
        view.add("last_post", lastPost(group));
        view.add("creator", userBrief(Json.num(group, "creator_id", -1)));
        JsonArray tabs = new JsonArray();
        tabs.add(Json.obj("title", "Recent", "type", "recent"));
        tabs.add(Json.obj("title", "Popular", "type", "popular"));
        view.add("feed_tabs_config", tabs);
        return view;
    }

    // Posts.
    private JsonObject label(JsonObject label) {
        return label == null ? null : Json.pick(label, "id", "title", "color");
    }

    JsonObject labelView(JsonObject label) {
        return label(label);
    }

    private String caption(JsonObject post) {
        for (String part : new String[]{"thought", "media", "attachment", "multiple_content", "feeling", "recognition"}) {
            if (Json.present(post, part) && Json.present(post.getAsJsonObject(part), "caption")) {
                return Json.str(post.getAsJsonObject(part), "caption");
            }
        }
        return "";
    }

    /** The post's words, for searching: its caption and the poll's question. */
    String text(JsonObject post) {
        return caption(post) + " " + Json.str(Json.child(post, "poll"), "question") + " " + Json.str(Json.child(post, "link"), "title");
    }

    JsonObject post(JsonObject post) {
        int id = post.get("id").getAsInt();
        String type = Json.str(post, "post_type_v2");
        JsonObject group = store.byId("groups", Json.num(post, "group_id", -1));
        JsonObject view = Json.pick(post, "id", "post_type_v2", "created_at", "thought", "attachment", "media",
                "multiple_content", "link", "repost_of");
        view.add("user", userBrief(Json.num(post, "user_id", -1)));
        view.add("group", group == null ? null : group(group));
        if ("multiple_content".equals(type) || "multiple_media".equals(type)) view.add("multiple_media", post.get("multiple_content"));
        JsonArray labels = new JsonArray();
        for (int labelId : Json.ints(post, "label_ids")) labels.add(label(store.byId("labels", labelId)));
        view.add("labels", labels);
        view.add("label", labels.size() > 0 ? labels.get(0) : null);
        JsonArray tagged = new JsonArray();
        for (int userId : Json.ints(post, "tagged_user_ids")) tagged.add(userBrief(userId));
        view.add("tagged_users", tagged);
        view.add("meta_mentions", Json.present(post, "meta_mentions") ? post.get("meta_mentions") : new JsonArray());
        view.add("save_status", Json.obj("saveable", true, "saved", Json.hasInt(post, "saved_by", meId())));
        boolean reposted = !store.where("posts", p -> Json.num(p, "repost_of", -1) == id && Json.num(p, "user_id", -1) == meId()).isEmpty();
        view.add("repost_status", Json.obj("repostable", !"file".equals(type), "reposted", reposted));
        boolean admin = group != null && isGroupAdmin(group);
        boolean mine = Json.num(post, "user_id", -1) == meId();
        view.addProperty("pinnable", admin);
        view.addProperty("pinned", Json.bool(post, "pinned"));
        view.addProperty("deletable", mine || admin);
        view.addProperty("editable", mine);
        view.addProperty("subscribed", Json.hasInt(post, "subscriber_ids", meId()));
        view.addProperty("highlightable", isOrgAdmin());
        view.addProperty("highlighted", Json.bool(post, "highlighted"));
        view.addProperty("edited", Json.present(post, "edited_at"));
        Integer popUp = Json.numOrNull(store.organization(orgId()), "pop_up_post_id");
        view.addProperty("pop_up_able", isOrgAdmin());
        view.addProperty("current_pop_up", popUp != null && popUp == id);
        view.addProperty("loved", Json.hasInt(post, "lover_ids", meId()));
        view.addProperty("lovers_count", Json.ints(post, "lover_ids").size());
        view.addProperty("viewers_count", Json.ints(post, "viewer_ids").size());
        view.addProperty("shares_count", Json.num(post, "shares_count", 0));
        view.addProperty("comments_count", store.where("comments", c -> Json.num(c, "post_id", -1) == id).size());
        view.add("hashtags", Json.present(post, "hashtags") ? post.get("hashtags") : new JsonArray());
        if ("poll".equals(type)) view.add("poll", poll(post));
        if ("feeling".equals(type)) view.add("feeling", feeling(post));
        if ("recognition".equals(type) || "group_recognition".equals(type)) view.add("recognition", recognition(post));
        if ("leaderboard".equals(type)) view.add("leaderboard", leaderboard(post));
        return view;
    }

    private JsonObject poll(JsonObject post) {
        JsonObject poll = post.getAsJsonObject("poll");
        JsonArray options = new JsonArray();
        int voters = 0;
        boolean voted = false;
        for (JsonObject option : Json.objects(Json.arr(poll, "options"))) {
            int count = Json.ints(option, "voter_ids").size();
            boolean mine = Json.hasInt(option, "voter_ids", meId());
            voters += count;
            voted |= mine;
            options.add(Json.obj("id", option.get("id"), "option", Json.str(option, "option"), "count", count, "voted", mine));
        }
        JsonObject group = store.byId("groups", Json.num(post, "group_id", -1));
        return Json.obj("id", post.get("id"), "question", Json.str(poll, "question"), "expiration", Json.str(poll, "expiration"),
                "voted", voted, "voter_count", voters,
                "participant_count", group == null ? 0 : Json.ints(group, "member_ids").size(), "poll_options", options);
    }

    private JsonObject feeling(JsonObject post) {
        JsonObject feeling = post.getAsJsonObject("feeling");
        JsonObject type = store.byId("feelings", Json.num(feeling, "feeling_id", -1));
        JsonObject view = feeling.deepCopy();
        if (type != null) {
            view.addProperty("title", Json.str(type, "title"));
            view.addProperty("color", Json.str(type, "color"));
            for (JsonObject reason : Json.objects(Json.arr(type, "reasons"))) {
                if (Json.num(reason, "id", -2) == Json.num(feeling, "reason_id", -1)) view.addProperty("reason", Json.str(reason, "title"));
            }
            for (JsonObject sticker : Json.objects(Json.arr(type, "stickers"))) {
                if (Json.num(sticker, "id", -2) == Json.num(feeling, "sticker_id", -1)) view.add("sticker", sticker);
            }
        }
        return view;
    }

    private JsonObject recognition(JsonObject post) {
        JsonObject recognition = post.getAsJsonObject("recognition");
        JsonObject view = Json.pick(recognition, "caption", "image_url");
        JsonArray receivers = new JsonArray();
        for (int id : Json.ints(recognition, "receiver_ids")) receivers.add(userBrief(id));
        view.add("receivers", receivers);
        JsonObject value = store.byId("skills", Json.num(recognition, "value_id", -1));
        view.add("value", skill(value));
        // A key behaviour is given under its value.
        if (value != null && Json.present(value, "parent_id")) {
            view.getAsJsonObject("value").add("parent", skill(store.byId("skills", Json.num(value, "parent_id", -1))));
        }
        JsonObject targetGroup = store.byId("groups", Json.num(recognition, "group_id", -1));
        view.add("target_group", targetGroup == null ? null : group(targetGroup));
        JsonArray skills = new JsonArray();
        for (int id : Json.ints(recognition, "skill_ids")) skills.add(skill(store.byId("skills", id)));
        view.add("skills", skills);
        return view;
    }

    /** The organisation's users with the most points now; type (1 earned, 0 given) and period (0 week, 1 month, 2 year) as seeded. */
    private JsonObject leaderboard(JsonObject post) {
        JsonObject board = post.getAsJsonObject("leaderboard");
        List<JsonObject> users = orgUsers();
        users.sort(Comparator.comparingInt(this::points).reversed());
        JsonArray entries = new JsonArray();
        for (int i = 0; i < Math.min(Json.num(board, "size", 3), users.size()); i++) {
            JsonObject entry = userBrief(users.get(i).get("id").getAsInt());
            entry.addProperty("rank", i + 1);
            entry.addProperty("points", points(users.get(i)));
            entries.add(entry);
        }
        return Json.obj("title", Json.str(board, "title"), "type", Json.num(board, "type", 0), "period", Json.num(board, "period", 0), "entries", entries);
    }

    // Comments.
    JsonObject comment(JsonObject comment) {
        int id = comment.get("id").getAsInt();
        JsonObject view = Json.pick(comment, "id", "post_id", "parent_id", "comment", "created_at", "meta_mentions", "admin_comment");
        view.add("user", userBrief(Json.num(comment, "user_id", -1)));
        view.addProperty("replies_count", store.where("comments", c -> Json.num(c, "parent_id", -1) == id).size());
        view.addProperty("is_owner", Json.num(comment, "user_id", -1) == meId());
        return view;
    }

    // Surveys.
    boolean isParticipant(JsonObject survey) {
        return Json.hasInt(survey, "participant_ids", meId());
    }

    JsonObject survey(int id) {
        JsonObject survey = store.get("surveys", id, "Survey");
        if (Json.num(survey, "organization_id", -1) != orgId()) throw new Fail(404, "Survey not found");
        return survey;
    }

    /** The occurrence asked for, or else the survey's latest one; null when it has none. */
    JsonObject occurrence(JsonObject survey, Integer occurrenceId) {
        JsonObject found = null;
        for (JsonObject occurrence : Json.objects(Json.arr(survey, "occurrences"))) {
            if (occurrenceId == null || Json.num(occurrence, "id", -1) == occurrenceId) found = occurrence;
        }
        if (occurrenceId != null && found == null) throw new Fail(404, "Survey occurrence not found");
        return found;
    }

    static boolean sameOccurrence(JsonObject record, Integer occurrenceId) {
        Integer recorded = Json.numOrNull(record, "occurrence_id");
        return recorded == null ? occurrenceId == null : recorded.equals(occurrenceId);
    }

    boolean answered(JsonObject survey, Integer occurrenceId, int userId) {
        int id = survey.get("id").getAsInt();
        return !store.where("survey_completions", c -> Json.num(c, "survey_id", -1) == id
                && Json.num(c, "user_id", -1) == userId && sameOccurrence(c, occurrenceId)).isEmpty();
    }

    String expiration(JsonObject survey, JsonObject occurrence) {
        return occurrence != null ? Json.str(occurrence, "end_date") : Json.str(survey, "expiration");
    }

    boolean expired(JsonObject survey, JsonObject occurrence) {
        return expiration(survey, occurrence).compareTo(Store.now()) < 0;
    }

    /** The survey (SurveyDataModel) with my answers; with results, every participant's counted. */
    JsonObject survey(JsonObject survey, Integer occurrenceId, boolean withResults) {
        int id = survey.get("id").getAsInt();
        JsonObject occurrence = occurrence(survey, occurrenceId);
        Integer occId = occurrence == null ? null : occurrence.get("id").getAsInt();
        JsonObject view = Json.pick(survey, "id", "title", "description", "thank_message", "can_be_postponed", "start_time");
        view.addProperty("expiration", expiration(survey, occurrence));
        view.addProperty("survey_occurrence_id", occId);
        boolean answered = answered(survey, occId, meId());
        view.addProperty("answered", answered);
        view.addProperty("is_participant", isParticipant(survey));
        view.add("occurrence", occurrence == null ? null
                : Json.obj("id", occId, "answered", answered, "end_date", Json.str(occurrence, "end_date")));
        List<JsonObject> answers = store.where("survey_answers", a -> Json.num(a, "survey_id", -1) == id && sameOccurrence(a, occId));
        JsonArray questions = new JsonArray();
        JsonArray results = new JsonArray();
        for (JsonObject question : Json.objects(Json.arr(survey, "questions"))) {
            int questionId = question.get("id").getAsInt();
            JsonObject mine = null;
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject answer : answers) {
                if (Json.num(answer, "question_id", -1) != questionId) continue;
                all.add(answer);
                if (Json.num(answer, "user_id", -1) == meId()) mine = answer;
            }
            JsonObject q = Json.pick(question, "id", "question", "type", "order_level", "question_point");
            q.addProperty("expiration", expiration(survey, occurrence));
            q.addProperty("voted", mine != null);
            q.addProperty("answer", mine == null ? null : Json.str(mine, "answer"));
            q.addProperty("voter_count", all.size());
            q.addProperty("participant_count", Json.ints(survey, "participant_ids").size());
            JsonArray options = new JsonArray();
            for (JsonObject option : Json.objects(Json.arr(question, "poll_options"))) {
                int optionId = option.get("id").getAsInt();
                int count = 0;
                for (JsonObject answer : all) if (Json.num(answer, "option_id", -1) == optionId) count++;
                boolean voted = mine != null && Json.num(mine, "option_id", -1) == optionId;
                boolean free = Json.bool(option, "custom_type");
                // A free-answer option carries the text I typed into it.
                options.add(Json.obj("id", optionId, "option", Json.str(option, "option"),
                        "answer", free ? (voted ? Json.str(mine, "answer") : null) : Json.str(option, "option"),
                        "count", withResults ? count : 0, "voted", voted, "custom_type", free));
            }
            q.add("poll_options", options);
            questions.add(q);
            if (withResults) {
                JsonObject result = q.deepCopy();
                JsonArray texts = new JsonArray();
                for (JsonObject answer : all) if (!Json.present(answer, "option_id")) texts.add(Json.str(answer, "answer"));
                result.add("answers", texts);
                results.add(result);
            }
        }
        view.add("polls", questions);
        view.add("questions", questions);
        view.add("results", results);
        return view;
    }

    /** Pages a list: items from offset, limit of them, and the offset of the next page or null. */
    static JsonObject page(List<? extends JsonElement> items, int offset, int limit) {
        JsonArray data = new JsonArray();
        for (int i = offset; i < Math.min(items.size(), offset + limit); i++) data.add(items.get(i));
        Integer next = offset + limit < items.size() ? offset + limit : null;
        return Json.obj("data", data, "next_cursor", next);
    }
}
