// A stand-in written for this project for FirebaseCrashlytics (com.google.firebase:firebase-crashlytics).
// The served library starts only in an app that holds a Firebase project's options and the Crashlytics
// Gradle plugin's build id, which this app doesn't, and it reports to Firebase's servers. This one keeps
// the user id and custom keys it is given and writes logs and recorded exceptions to the device log.
// No network.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    var userId: String = ""
        private set

    private val keys = linkedMapOf<String, String>()

    /** The custom keys set so far, by key. */
    val customKeys: Map<String, String>
        get() = synchronized(keys) { keys.toMap() }

    fun log(message: String) {
        Log.i(TAG, message)
    }

    /** Logged with the user id and custom keys, as a report would carry them. */
    fun recordException(throwable: Throwable) {
        Log.w(TAG, "Non-fatal exception (user '$userId', keys $customKeys)", throwable)
    }

    fun setUserId(identifier: String) {
        userId = identifier
    }

    fun setCustomKey(key: String, value: String) {
        synchronized(keys) { keys[key] = value }
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val shared by lazy { FirebaseCrashlytics() }

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = shared
    }
}
