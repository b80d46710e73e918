// A stand-in written for this project for FirebaseCrashlytics (com.google.firebase:firebase-crashlytics).
// The served library starts only in an app that holds a Firebase project's options and the Crashlytics
// Gradle plugin's build id, which this app doesn't, and it reports to Firebase's servers. This one keeps
// the user id and custom keys it is given and writes logs and recorded exceptions to the device log,
// with them. No network.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    var userId: String = ""
        private set

    /** The custom keys set so far, by key. */
    val customKeys: MutableMap<String, String> = linkedMapOf()

    fun log(message: String) {
        Log.i(TAG, "$message ${context()}")
    }

    fun recordException(throwable: Throwable) {
        Log.w(TAG, "Non-fatal exception ${context()}", throwable)
    }

    fun setUserId(identifier: String) {
        userId = identifier
    }

    fun setCustomKey(key: String, value: String) {
        synchronized(customKeys) { customKeys[key] = value }
    }

    private fun context(): String = synchronized(customKeys) { "(user '$userId', keys $customKeys)" }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val shared by lazy { FirebaseCrashlytics() }

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = shared
    }
}
