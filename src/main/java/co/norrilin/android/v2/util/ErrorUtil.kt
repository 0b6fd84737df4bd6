/*
 * Turns a networking failure into text for the user. Timeouts and other I/O errors map to fixed
 * strings. HTTP errors are parsed into ApiError through the Repository's Retrofit converter to
 * take the server's message, and anything else is sent to Sentry with a generic message. A 401
 * from any URL other than login or request_device_otp returns the literal "401" instead of a
 * message.
 */
package co.norrilin.android.v2.util

import co.norrilin.android.model.datamodel.ApiError
import co.norrilin.android.provider.StringProvider
import co.norrilin.android.repository.Repository

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

import io.sentry.Sentry

import java.io.IOException
import java.net.SocketTimeoutException

object ErrorUtil {
    /**
     * Created once with the object and used only for its Retrofit instance, which builds the
     * error-body converters.
     */
    private val repository = Repository()

    fun getErrorMessage(throwable: Throwable): String {
        return when (throwable) {
            is SocketTimeoutException -> {
                StringProvider.getInstance().getString("Time out, please try again")
            }
            is IOException -> {
                StringProvider.getInstance().getString("Please check your connection internet")
            }
            is HttpException -> {
                when {
                    throwable.code() == 401 ->{
                        if (!throwable.response().raw().request().url().toString().contains("login")
                            && throwable.response().raw().request().url().toString().contains("request_device_otp").not()
                        ){
                            "401"
                        } else {
                            try {
                                // Decodes the error body as ApiError with no annotations; a
                                // missing body or a missing message falls back to
                                // MessageSometingWrong.
                                val converter =
                                    repository.retrofit
                                        .responseBodyConverter<ApiError>(ApiError::class.java, arrayOfNulls(0))
                                val body = throwable.response().errorBody()
                                if (body != null) {
                                    val error: ApiError? = converter.convert(body)
                                    var msg = error?.error?.message
                                    if (msg == null) msg = StringProvider.getInstance().getString("MessageSometingWrong")
                                    msg
                                } else {
                                    StringProvider.getInstance().getString("MessageSometingWrong")
                                }
                            } catch (e: Exception) {
                                // Reports the original HTTP exception, not the parsing failure e.
                                Sentry.captureException(throwable)
                                StringProvider.getInstance().getString("MessageSometingWrong")
                            }
                        }
                    }
                    else -> try {
                        val converter =
                            repository.retrofit
                                .responseBodyConverter<ApiError>(ApiError::class.java, arrayOfNulls(0))
                        val body = throwable.response().errorBody()
                        if (body != null) {
                            val error: ApiError? = converter.convert(body)
                            var msg = error?.error?.message
                            if (msg == null) msg = StringProvider.getInstance().getString("MessageSometingWrong")
                            msg
                        } else {
                            StringProvider.getInstance().getString("MessageSometingWrong")
                        }
                    } catch (e: Exception) {
                        Sentry.captureException(throwable)
                        StringProvider.getInstance().getString("MessageSometingWrong")
                    }
                }
            }
            else -> {
                Sentry.captureException(throwable)
                StringProvider.getInstance().getString("MessageSometingWrong")
            }
        }
    }
}
