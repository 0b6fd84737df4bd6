/*
 * Top-level view helpers that set size, margins, padding, translation, stroke and gravity, exposed
 * to Java as "ViewBinding". The dp helpers convert through ViewUtils.dpToPx, and a null dp counts
 * as 0. The margin and size helpers read the current layoutParams, change one field and assign
 * them back.
 */
@file:JvmName("ViewBinding")

package co.norrilin.android.util.binding

import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout

import co.norrilin.android.v2.util.ViewUtils

fun showWithAnimation(view: View, updateView: Boolean) {
    // This is a square side of screen width minus 10dp on each side. If dpToPx(10) gives 30, a
    // 1080px screen yields 1020.
    val screenWidth: Int = ViewUtils.getScreenWidth(view.context) - ViewUtils.dpToPx(10) * 2
    val layoutParams = LinearLayout.LayoutParams(screenWidth, screenWidth)
    layoutParams.gravity = Gravity.CENTER
    // When updateView is false, the view is left untouched.
    if (updateView) {
        view.layoutParams = layoutParams
        view.alpha = 1f
        view.visibility = View.VISIBLE
        // Slides back to its resting position over 300ms after a 300ms delay. setListener(null)
        // clears any listener left on this view's animator.
        view.animate().translationY(0f).setDuration(300).setStartDelay(300).setListener(null)
            .setInterpolator(DecelerateInterpolator()).start()
    }
}

fun setTranslationYDp(v: View, dp: Int) {
    v.translationY = ViewUtils.dpToPx(dp).toFloat()
}

fun setBottomMarginDp(
    view: View,
    marginDp: Int?
) {
    // This throws ClassCastException if the parent gives params without margins.
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, ViewUtils.dpToPx(marginDp ?: 0))
    view.layoutParams = params
}

fun setTopMarginDp(
    view: View,
    marginDp: Int?
) {
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(params.leftMargin, ViewUtils.dpToPx(marginDp ?: 0), params.rightMargin, params.bottomMargin)
    view.layoutParams = params
}

fun setHorizontalPaddingDp(view: View, paddingDp: Int?) {
    view.setPadding(
        ViewUtils.dpToPx(paddingDp ?: 0),
        view.paddingTop,
        ViewUtils.dpToPx(paddingDp ?: 0),
        view.paddingBottom
    )
}

fun setStrokeColor(view: View, color: Int?) {
    // Reference inequality against null acts as a plain null check. The background must be a
    // GradientDrawable, and the stroke is 1px wide.
    if (color !== null) {
        (view.background as GradientDrawable).setStroke(1, color)
    }
}

fun setLayoutHeight(layout: View, height: Float) {
    val param = layout.layoutParams
    // toInt truncates, so 12.9f becomes 12px.
    param.height = height.toInt()
    layout.layoutParams = param
}

fun setLayoutWidth(layout: View, width: Float) {
    val param = layout.layoutParams
    param.width = width.toInt()
    layout.layoutParams = param
}

fun setGravity(view: LinearLayout, gravity: Int) {
    view.gravity = gravity
}
