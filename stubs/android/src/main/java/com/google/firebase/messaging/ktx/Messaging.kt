// A stand-in written for this project for the Firebase.messaging extension of firebase-messaging (see
// FirebaseMessaging beside it for why); Firebase is the served firebase-common-ktx object.
package com.google.firebase.messaging.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging

val Firebase.messaging: FirebaseMessaging
    get() = FirebaseMessaging.getInstance()
