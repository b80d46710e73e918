package logging

import android.util.Log

/** Writes an error the app caught to the device log. */
object Logger2 {
    fun logError(throwable: Throwable) {
        Log.e("Hungrily", throwable.message, throwable)
    }
}
