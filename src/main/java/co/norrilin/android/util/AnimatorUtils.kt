/*
 * Builds PropertyValuesHolder keyframes for a view's X or Y translation, passing the given values
 * through unchanged for an animator to run.
 */
package co.norrilin.android.util

import android.animation.PropertyValuesHolder
import android.view.View

/** Property holders for ObjectAnimator.ofPropertyValuesHolder. */
object AnimatorUtils {

    fun translationX(vararg values: Float): PropertyValuesHolder {
        return PropertyValuesHolder.ofFloat(View.TRANSLATION_X, *values)
    }

    fun translationY(vararg values: Float): PropertyValuesHolder {
        return PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, *values)
    }
}
