/*
 * Thin wrappers over android.util.Log at debug, info, warn and error levels. A null message is
 * logged as the text "null", and logError and log simply forward to error and debug.
 */
package co.norrilin.android.v2.util

import android.util.Log

object AppLogger {

    fun debug(tag: String?, message: String?) {
        Log.d(tag, message.toString())
    }

    fun info(tag: String?, message: String?) {
        Log.i(tag, message.toString())
    }

    fun warn(tag: String?, message: String?) {
        Log.w(tag, message.toString())
    }

    fun error(tag: String?, message: String?) {
        Log.e(tag, message.toString())
    }

    fun logError(tag: String?, message: String?) {
        error(tag, message)
    }

    fun log(tag: String?, message: String?) {
        debug(tag, message)
    }
}
