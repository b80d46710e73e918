// A stand-in written for this project for RemoteMessage (com.google.firebase:firebase-messaging): one
// push as FirebaseMessagingService receives it, its sender, data and optional notification part.
package com.google.firebase.messaging

import android.net.Uri

class RemoteMessage(
    val from: String?,
    val data: Map<String, String>,
    val notification: Notification? = null,
) {
    /** The shown part of a push; every field may be absent from the payload. */
    class Notification(
        val title: String? = null,
        val body: String? = null,
        val imageUrl: Uri? = null,
        val channelId: String? = null,
        val color: String? = null,
        val sound: String? = null,
        val notificationCount: Int? = null,
        val vibrateTimings: LongArray? = null,
    )
}
