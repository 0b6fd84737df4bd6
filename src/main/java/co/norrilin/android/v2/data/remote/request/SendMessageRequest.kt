/*
 * Request body holding only the text of a message to send.
 */
package co.norrilin.android.v2.data.remote.request

import com.google.gson.annotations.SerializedName

data class SendMessageRequest(
        @SerializedName("text") val text: String
)
