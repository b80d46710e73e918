// A stand-in written for this project for FirebaseMessagingService (com.google.firebase:firebase-messaging),
// whose messages come through Google Play services, which a Robolectric host lacks. A plain Service that
// the app extends; whoever has a push for the app hands it to onMessageReceived.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    open fun onNewToken(token: String) {}
}
