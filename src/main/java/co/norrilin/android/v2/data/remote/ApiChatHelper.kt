package co.norrilin.android.v2.data.remote

import co.norrilin.android.repository.Repository
import co.norrilin.android.v2.util.PrefShareUtil
import okhttp3.OkHttpClient

/**
 * The app's REST service signed with the chat access token (saved after the chat token request)
 * rather than the session, for the chat server's calls such as postToken.
 */
object ApiChatHelper {

    private var api: ApiService? = null

    @JvmStatic
    @Synchronized
    fun instance(): ApiService {
        return api ?: create().also { api = it }
    }

    @JvmStatic
    fun getApi(): ApiService = instance()

    private fun create(): ApiService {
        val client = OkHttpClient.Builder()
                .addInterceptor { chain ->
                    chain.proceed(chain.request().newBuilder()
                            .header("Authorization", "Bearer " + PrefShareUtil.getChatAccessToken())
                            .build())
                }
                .build()
        return ApiHelper.newInstance("", client)
    }
}
