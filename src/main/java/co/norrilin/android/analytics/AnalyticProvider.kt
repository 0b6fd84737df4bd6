package co.norrilin.android.analytics

import co.norrilin.android.v2.util.AppLogger

/**
 * Stand-in for the app's analytics service, which can't be had here: each tracked event is written
 * to the log. Members are added as their callers join the build.
 */
object AnalyticProvider {

    private const val TAG = "Analytics"

    @JvmStatic
    fun trackLogin() {
        AppLogger.debug(TAG, "login")
    }
}
