// A stand-in written for this project for the Firebase.crashlytics extension of firebase-crashlytics (see
// FirebaseCrashlytics beside it for why); Firebase is the served firebase-common-ktx object.
package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
