// A stand-in written for this project for Hookr (net.raquezha.hookr), because that library is not
// served. Activity shortcuts that open the dialer, the SMS app or Messenger; a failure hands its
// message to onError.
package net.raquezha.hookr

import android.app.Activity

fun Activity.withPhoneCall(mobileNumber: String, onError: (String) -> Unit) =
    ExternalAppLauncher(this).launch(Hookrs.PHONE_CALL, null, mobileNumber) { onError(it.message ?: it.toString()) }

fun Activity.withSMS(mobileNumber: String, onError: (String) -> Unit) =
    ExternalAppLauncher(this).launch(Hookrs.SMS, null, mobileNumber) { onError(it.message ?: it.toString()) }

fun Activity.withMessenger(facebookPsid: String, onError: (String) -> Unit) =
    ExternalAppLauncher(this).launch(Hookrs.MESSENGER, null, facebookPsid) {
        onError("Please install Facebook Messenger to chat with us.")
    }
