/*
 * Works out, for the current user, whether a pulse survey is answered, expired or still open. It
 * fetches the survey from the API and takes the answered flag and end time from the occurrence
 * when one is present, and from the survey itself otherwise. Being answered wins over being
 * expired.
 */
package co.norrilin.android.v2.util

import co.norrilin.android.model.datamodel.DataModel
import co.norrilin.android.model.datamodel.SurveyDataModel
import co.norrilin.android.util.DateUtil
import co.norrilin.android.v2.data.remote.ApiHelper
import java.util.Date

object PulseSurveyUtil {
    /**
     * Suspends on the network call, so it must run inside a coroutine. Passing no occurrenceId
     * sends null to getSurveyV2.
     */
    suspend fun getSurveyStatusType(
        surveyId: Int,
        occurrenceId: Int?=null,
    ): PulseSurveyStatusType {
        val response: DataModel<SurveyDataModel> = ApiHelper.getInstance().getSurveyV2(surveyId, occurrenceId)

        val occurrence = response.data?.occurrence
        val expirationDate: String? = if (occurrence == null) response.data?.expiration else occurrence.endDate
        val expirationTimestamp: Long = DateUtil.parseDate(expirationDate).time
        // A missing or null answered flag counts as not answered.
        val isAnswered = if (occurrence == null) response.data?.answered == true else occurrence.answered == true


        val nowTimestamp: Long = Date().time
        // Expiry is strictly after the deadline. With an expiration of 1000 ms and now at 1000,
        // the survey still counts as open.
        val isExpired = nowTimestamp > expirationTimestamp
        return when {
            isAnswered -> PulseSurveyStatusType.ANSWERED
            isExpired -> PulseSurveyStatusType.EXPIRED
            else -> PulseSurveyStatusType.HAS_NOT_ANSWERED
        }
    }

    enum class PulseSurveyStatusType {
        ANSWERED, HAS_NOT_ANSWERED, EXPIRED
    }
}
