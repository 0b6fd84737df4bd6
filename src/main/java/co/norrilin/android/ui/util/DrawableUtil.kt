/*
 * Builds rounded-rectangle GradientDrawables for view backgrounds and lets a View pick one through
 * setBackgroundOption. One style takes its colors from the primary color, and the other fills from
 * R.color.n000. The primary color is read from Prefs under "primaryColor" on every call, falling
 * back to R.string.primary_color, so a changed preference shows in the next drawable built.
 */
package co.norrilin.android.ui.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

import androidx.core.content.ContextCompat

import co.norrilin.android.util.Prefs
import co.norrilin.culture.reconnect.R

import co.norrilin.android.util.ViewUtils

object DrawableUtil {

    @JvmStatic
    fun createPrimaryBackground(context: Context): GradientDrawable {
        return GradientDrawable().apply {
            // The fill keeps the primary color's RGB at alpha 20 of 255, giving a faint fill under
            // a fully opaque 1 dp primary stroke.
            setColor(getColorWithAlpha(context, 20))
            cornerRadius = ViewUtils.dpToPx(4, context).toFloat()
            setStroke(ViewUtils.dpToPx(1, context), getPrimaryColor(context))
        }
    }

    @JvmStatic
    fun createWhiteBackground(context: Context): GradientDrawable {
        return GradientDrawable().apply {
            setColor(getColor(context, R.color.n000))
            cornerRadius = ViewUtils.dpToPx(4, context).toFloat()
            // The stroke uses the same color as the fill, so the 1 dp border does not stand out
            // from it.
            setStroke(
                ViewUtils.dpToPx(1, context),
                getColor(context, R.color.n000)
            )
        }
    }

    private fun getPrimaryColor(context: Context) = parseHexColor(
        Prefs.getString(
            "primaryColor", context.getString(R.string.primary_color)
        )
    )

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
     * "primaryColor" value breaks both primary helpers.
     */
    private fun parseHexColor(colorString: String) = Color.parseColor(colorString)

    private fun getColorWithAlpha(context: Context, alpha: Int) = getPrimaryColor(context).let {
        Color.argb(
            alpha, Color.red(it), Color.green(it), Color.blue(it)
        )
    }

    private fun getColor(context: Context, color: Int) =
        ContextCompat.getColor(context, color)

    /**
     * View Extension
     */
    @JvmStatic
    fun View.setBackgroundOption(context: Context, isPrimary: Boolean) {
        background = if (isPrimary) {
            createPrimaryBackground(context)
        } else {
            createWhiteBackground(context)
        }
    }
}
