/*
 * Every public function funnels into track, which writes one debug line through AppLogger under
 * the tag Analytics. That line holds the event name, the given properties, and the user id and
 * organisation name read from PrefShareUtil at that moment. Nothing is buffered or sent anywhere
 * else, and there is no state shared between calls. Each function is @JvmStatic, so Java callers
 * use it as a plain static method on AnalyticProvider.
 */
package co.norrilin.android.analytics

import co.norrilin.android.v2.util.AppLogger
import co.norrilin.android.v2.util.PrefShareUtil

/**
 * Stand-in for the app's analytics service, which can't be had here: each tracked event is written
 * to the log with its properties and the signed-in user and organisation.
 */
object AnalyticProvider {

    private const val TAG = "Analytics"

    /**
     * Properties are printed as name=value joined by single spaces, and a null value prints as
     * null. Example: track("repost", "post" to 5, "group" to null) logs "repost post=5 group=null
     * [user=… org=…]". With no properties, the event name is followed by two spaces before the
     * bracket. User and organisation are read on every call, so an event logged right after a
     * switch shows the new values.
     */
    private fun track(event: String, vararg properties: Pair<String, Any?>) {
        val who = "user=${PrefShareUtil.getUserId()} org=${PrefShareUtil.getOrgName()}"
        AppLogger.debug(TAG, "$event ${properties.joinToString(" ") { "${it.first}=${it.second}" }} [$who]")
    }

    @JvmStatic
    fun trackLogin() {
        track("login")
    }

    @JvmStatic
    fun identifyUser() {
        // The email is read at the moment of the call, so whatever PrefShareUtil holds then is
        // what gets logged.
        track("identify", "email" to PrefShareUtil.getUserEmail())
    }

    @JvmStatic
    fun updateOrganization() {
        track("organization", "id" to PrefShareUtil.getOrgId())
    }

    @JvmStatic
    fun trackLabel(label: String) {
        track("label", "name" to label)
    }

    @JvmStatic
    fun logGoalClick() {
        track("goal click")
    }

    @JvmStatic
    fun logEvent(name: String) {
        track(name)
    }

    @JvmStatic
    fun logScreen(screen: String, action: String) {
        track("screen", "name" to screen, "action" to action)
    }

    @JvmStatic
    fun logScreenWithSource(screen: String, action: String, source: String?) {
        // Uses the same event name as logScreen. A null source is logged as source=null rather
        // than left out, so both forms can be told apart only by the extra property.
        track("screen", "name" to screen, "action" to action, "source" to source)
    }

    @JvmStatic
    fun logHighlightClick(postType: String, postId: Int, photoUrl: String?, title: String?, unread: Boolean, source: String) {
        track("highlight click", "type" to postType, "post" to postId, "photo" to photoUrl,
                "title" to title, "unread" to unread, "source" to source)
    }

    @JvmStatic
    fun logPulseSurveyAnswer(index: Int, surveyId: String?, answers: Int, questions: Int, questionNumber: Int, status: String) {
        track("pulse survey answer", "index" to index, "survey" to surveyId, "answers" to answers,
                "questions" to questions, "question" to questionNumber, "status" to status)
    }

    @JvmStatic
    fun trackComment(postId: Int, groupId: Int?, commentId: Int) {
        track("comment", "post" to postId, "group" to groupId, "comment" to commentId)
    }

    @JvmStatic
    fun trackCommentDeleted(postId: Int, groupId: Int?, commentId: Int) {
        track("comment deleted", "post" to postId, "group" to groupId, "comment" to commentId)
    }

    /**
     * Only forwards to trackCommentDeleted, so both functions log the identical "comment deleted"
     * event and their calls cannot be told apart in the log.
     */
    @JvmStatic
    fun trackDeleteComment(postId: Int, groupId: Int?, commentId: Int) {
        trackCommentDeleted(postId, groupId, commentId)
    }

    @JvmStatic
    fun trackSavePost(action: String, postId: Int?, postKey: String) {
        // The action string becomes the event name itself, so each caller picks the label. A null
        // postId prints as post=null.
        track(action, "post" to postId, "key" to postKey)
    }

    @JvmStatic
    fun trackHighlight(postId: Int?, action: String) {
        // As in trackSavePost, the caller's action is the event name, and only the post id is
        // attached.
        track(action, "post" to postId)
    }

    @JvmStatic
    fun trackRepost(postId: Int, originalPostId: Int?, groupId: Int?) {
        track("repost", "post" to postId, "original" to originalPostId, "group" to groupId)
    }

    @JvmStatic
    fun trackDownload(postId: Int, groupId: Int?, groupSlug: String?) {
        track("download", "post" to postId, "group" to groupId, "slug" to groupSlug)
    }
}
