/*
 * Base class for view models that gives each one a StringProvider and its own Repository.
 * resolveErrorMessage turns a failure into a message for the user. For HTTP errors it decodes the
 * server's ApiError body with the repository's Retrofit converter. It falls back to a generic text
 * whenever no message can be read. Unexpected throwables and unreadable error bodies are reported
 * to Sentry.
 */
package co.norrilin.android.viewmodel

import co.norrilin.android.model.datamodel.ApiError
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.repository.Repository

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

import io.sentry.Sentry

import java.io.IOException
import java.net.SocketTimeoutException

abstract class ViewModel {
    val stringProvider: StringProvider = StringProvider.getInstance()
    private val repository: Repository = Repository()

    fun resolveErrorMessage(throwable: Throwable): String {
        var message: String? = null
        // SocketTimeoutException is a subclass of IOException, so its branch must stay above the
        // IOException branch or timeouts would get the connection message.
        when (throwable) {
            is SocketTimeoutException -> message = stringProvider.getString("Time out, please try again")

            is IOException -> message = stringProvider.getString("Please check your connection internet")

            is HttpException -> {
                val code = throwable.code()
                // A 401 outside the login and device OTP requests means the session has expired
                if (code == 401
                    && !throwable.response().raw().request().url().toString().contains("login")
                    && !throwable.response().raw().request().url().toString().contains("request_device_otp")
                ) {
                    // The raw code is returned instead of translated text, so callers can compare
                    // the result with "401".
                    message = "401"
                } else {
                    try {
                        // Decoding with the same Retrofit instance parses error bodies the way
                        // successful responses are parsed.
                        val converter = repository.retrofit.responseBodyConverter<ApiError>(ApiError::class.java, arrayOfNulls(0))
                        val errorBody = throwable.response().errorBody()
                        if (errorBody != null) {
                            val errorResponse = converter.convert(errorBody)
                            // A body that decodes but has no error or no message gives null here
                            // and takes the generic fallback below.
                            message = errorResponse?.error?.message
                            if (message == null)
                                message = stringProvider.getString("MessageSometingWrong")
                        } else {
                            message = stringProvider.getString("MessageSometingWrong")

                        }

                    } catch (e: Exception) {
                        // The original HTTP throwable is reported here, not the conversion
                        // exception e.
                        Sentry.captureException(throwable)
                        message = stringProvider.getString("MessageSometingWrong")
                    }

                }
            }

            else -> {
                Sentry.captureException(throwable)
                message = stringProvider.getString("MessageSometingWrong")
            }
        }

        return message!!
    }
}
