// A stand-in written for this project for FirebaseMessaging (com.google.firebase:firebase-messaging).
// The served library needs Google Play services on the device for tokens and topics (under Robolectric
// getToken fails with MISSING_INSTANCEID_SERVICE and subscribeToTopic never completes), so this one
// does the local part: it makes and keeps this install's token and keeps the subscribed topics.
// Its Tasks are the served play-services-tasks ones, already complete. No network.
package com.google.firebase.messaging

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {

    private var token: String? = null

    private val subscribed = linkedSetOf<String>()

    /** The topics this install is subscribed to. */
    val topics: Set<String>
        get() = synchronized(subscribed) { subscribed.toSet() }

    /** This install's token, made on first request and kept until deleteToken. */
    fun getToken(): Task<String> = synchronized(this) {
        Tasks.forResult(token ?: UUID.randomUUID().toString().also { token = it })
    }

    fun deleteToken(): Task<Void> {
        synchronized(this) { token = null }
        return Tasks.forResult(null)
    }

    fun subscribeToTopic(topic: String): Task<Void> {
        synchronized(subscribed) { subscribed.add(topic) }
        Log.d(TAG, "Subscribed to topic $topic")
        return Tasks.forResult(null)
    }

    fun unsubscribeFromTopic(topic: String): Task<Void> {
        synchronized(subscribed) { subscribed.remove(topic) }
        Log.d(TAG, "Unsubscribed from topic $topic")
        return Tasks.forResult(null)
    }

    companion object {
        private const val TAG = "FirebaseMessaging"
        private val shared by lazy { FirebaseMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseMessaging = shared
    }
}
