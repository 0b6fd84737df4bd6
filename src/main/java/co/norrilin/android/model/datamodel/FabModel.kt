package co.norrilin.android.model.datamodel

import androidx.annotation.DrawableRes

/**
 * One post-type button of the composer arc. angle is its place on the arc, set when the arc is
 * laid out.
 */
data class FabModel(
        val key: String,
        val title: String,
        @DrawableRes val icon: Int,
        var angle: Float
)
