package co.norrilin.android.v2.util

import android.view.View

object TimerUtil {

    /** Runs the action on the view's thread after the delay, unless the view is gone by then. */
    fun runDelayed(view: View?, delayMillis: Long, action: Runnable) {
        view?.postDelayed(action, delayMillis)
    }
}
