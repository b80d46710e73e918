package logging

import android.util.Log

/**
 * The app's debug log, under one tag.
 */
object Logger {
    private const val TAG = "Hungrily"

    fun log(message: Any?) {
        Log.d(TAG, message.toString())
    }

    fun debug(message: Any?) {
        Log.d(TAG, message.toString())
    }

    fun error(e: Throwable) {
        Log.e(TAG, e.message, e)
    }
}
