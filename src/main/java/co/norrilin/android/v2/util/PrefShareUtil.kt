/*
 * Typed accessors over Hawk key-value storage, each tied to one fixed string key. Getters pass a
 * default that Hawk returns when the key is absent, such as -1 for ids, an empty string, an empty
 * list, a new model object or true for downloads. The current mission is stored as two separate
 * keys that are written, checked and cleared together. Several keys, for example
 * chat_access_token, user_id and logged_in, are only read by this object.
 */
package co.norrilin.android.v2.util

import co.norrilin.android.model.datamodel.AboutUsDataModel
import co.norrilin.android.model.datamodel.ConfigDataModel
import co.norrilin.android.model.datamodel.OrganizationDataModel
import co.norrilin.android.model.datamodel.UserDataModel
import com.orhanobut.hawk.Hawk

object PrefShareUtil {
    fun setSurveyOptionAnswers(optionId: ArrayList<String>) {
        Hawk.put("survey_option_answers", optionId)
    }

    fun setAccessToken(value: String) {
        Hawk.put("access_token", value)
    }
    fun setAllowDownloadFile(allowDownloadFile: Boolean) {
        Hawk.put("is_allow_download_file", allowDownloadFile)
    }

    /**
     * Reads the stored list, appends the id and writes the whole list back. An id that is already
     * blocked gets appended again.
     */
    fun addBlockedUserId(userId: Int) {
        val blockedList = getBlockedUserIds()
        blockedList.add(userId)
        Hawk.put("blocked_user_ids", blockedList)
    }

    fun setCurrentMissionEventId(eventId: Int) {
        Hawk.put("current_mission_event_id", eventId)
    }

    fun setCurrentMissionEventName(value: String) {
        Hawk.put("current_mission_event_name", value)
    }

    fun setOrgLogoUrl(value: String) {
        Hawk.put("org_logo_url", value)
    }

    fun setOrgData(value: OrganizationDataModel) {
        Hawk.put("org_data", value)
    }

    fun setTotalGainedQuizPoint(totalPoint: Int) {
        Hawk.put("total_gained_quiz_point", totalPoint)
    }

    /**
     * Both mission keys must hold non-default values. An id of -1 or an empty name counts as no
     * active mission.
     */
    fun hasActiveMission(): Boolean {
        return getCurrentMissionEventId() != -1 && getCurrentMissionEventName() != ""
    }

    fun clearSurveyOptionAnswers() {
        Hawk.delete("survey_option_answers")
    }

    /**
     * Uses the singular key survey_option_answer, which holds the Int list. That key is separate
     * from the String list under survey_option_answers.
     */
    fun clearSurveyOptionAnswer() {
        Hawk.delete("survey_option_answer")
    }

    /**
     * Deletes both mission keys, so hasActiveMission returns false until both are set again.
     */
    fun clearCurrentMission() {
        Hawk.delete("current_mission_event_id")
        Hawk.delete("current_mission_event_name")
    }

    fun getAccessToken(): String {
        return Hawk.get("access_token", "")
    }
    fun getAllowedDownloadableExtensions(): ArrayList<String> {
        return Hawk.get("allowed_downloadable_extension", ArrayList())
    }

    /**
     * Returns an empty list when nothing has been blocked. addBlockedUserId relies on this to
     * start a fresh list.
     */
    fun getBlockedUserIds(): ArrayList<Int> {
        return Hawk.get("blocked_user_ids", ArrayList())
    }

    fun getChatAccessToken(): String {
        return Hawk.get("chat_access_token", "")
    }

    fun getConfigs(): ConfigDataModel {
        return Hawk.get("configs", ConfigDataModel())
    }

    fun getCurrentMissionEventId(): Int {
        return Hawk.get("current_mission_event_id", -1)
    }

    fun getCurrentMissionEventName(): String {
        return Hawk.get("current_mission_event_name", "")
    }

    fun getFeatureConfig(): AboutUsDataModel.FeatureConfig {
        return Hawk.get("feature_config", AboutUsDataModel.FeatureConfig())
    }

    fun getOrgCreated():String {
        return Hawk.get("org_created", "2013")
    }

    fun getOrgId(): Int {
        return Hawk.get("org_id", -1)
    }

    fun getOrgLogoUrl():String {
        return Hawk.get("org_logo_url", "")
    }

    fun getOrgName(): String {
        return Hawk.get("org_name", "")
    }

    fun getOrgData(): OrganizationDataModel {
        return Hawk.get("org_data", OrganizationDataModel())
    }

    fun getSurveyOptionAnswers(): ArrayList<String> {
        return Hawk.get("survey_option_answers", ArrayList())
    }

    fun getSurveyOptionAnswer(): ArrayList<Int> {
        return Hawk.get("survey_option_answer", ArrayList())
    }

    fun getTotalGainedQuizPoint(): Int {
        return Hawk.get("total_gained_quiz_point", 0)
    }

    fun getUserData(): UserDataModel {
        return Hawk.get("user_data", UserDataModel())
    }

    fun getUserEmail(): String {
        return Hawk.get("user_email", "")
    }

    fun getUserId(): Int {
        return Hawk.get("user_id", -1)
    }

    fun getUserObject(): String {
        return Hawk.get("user_object", "")
    }

    /**
     * Downloads count as allowed until setAllowDownloadFile stores false.
     */
    fun isAllowDownloadFile(): Boolean {
        return Hawk.get("is_allow_download_file", true)
    }

    fun isLoggedIn(): Boolean {
        return Hawk.get("logged_in", false)
    }
}
