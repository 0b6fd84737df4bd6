package co.norrilin.android.v2.data.remote

import co.norrilin.android.model.datamodel.DataModel
import co.norrilin.android.model.datamodel.SurveyDataModel
import co.norrilin.android.repository.Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

/**
 * The app's REST service for callers outside the view models, and the suspending calls that run
 * in coroutines.
 */
class ApiHelper private constructor(private val apiService: ApiService) {

    suspend fun getSurveyV2(surveyId: Int, occurrenceId: Int?): DataModel<SurveyDataModel> {
        return withContext(Dispatchers.IO) {
            apiService.getSurvey(surveyId, occurrenceId).blockingFirst()
        }
    }

    companion object {
        private var instance: ApiHelper? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): ApiHelper {
            return instance ?: ApiHelper(getApiService("", null)).also { instance = it }
        }

        /**
         * A service on baseUrl (empty: the app's backend) through client (an OkHttpClient; null:
         * the app's, which signs each request with the session).
         */
        @JvmStatic
        fun newInstance(baseUrl: String, client: Any?): ApiService {
            val shared = Repository.createRetrofit()
            if (baseUrl.isEmpty() && client == null) return shared.create(ApiService::class.java)
            val builder = shared.newBuilder()
            if (baseUrl.isNotEmpty()) builder.baseUrl(baseUrl)
            if (client is OkHttpClient) builder.client(client)
            return builder.build().create(ApiService::class.java)
        }

        @JvmStatic
        fun getApiService(baseUrl: String, client: Any?): ApiService {
            return newInstance(baseUrl, client)
        }
    }
}
