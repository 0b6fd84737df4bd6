package co.norrilin.android.v2.data.model

import com.google.gson.annotations.SerializedName

data class Conversation(
        @SerializedName("id") val id: Int = 0
)
