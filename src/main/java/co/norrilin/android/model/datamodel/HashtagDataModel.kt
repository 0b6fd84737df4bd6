package co.norrilin.android.model.datamodel

import com.google.gson.annotations.SerializedName

/** A hashtag as the hashtag search and suggestions send it: postsCount is how many posts carry it. */
data class HashtagDataModel(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("title") val title: String = "",
        @SerializedName("posts_count") val postsCount: Int = 0
)
