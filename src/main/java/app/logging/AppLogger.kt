/*
 * Sends debug and info messages to Android Log under one fixed tag; only debug returns Log's
 * result.
 */
package app.logging

import android.util.Log

object AppLogger {

    private const val TAG = "ClashMetaForAndroid"

    @JvmStatic
    fun debug(message: String): Int {
        return Log.d(TAG, message, null)
    }

    @JvmStatic
    fun info(message: String) {
        Log.i(TAG, message, null)
    }
}
