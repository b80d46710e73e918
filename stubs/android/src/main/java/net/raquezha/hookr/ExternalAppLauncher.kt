// A stand-in written for this project for Hookr (net.raquezha.hookr), because that library is not
// served. Starts the outside app a Hookrs names; a failure goes to onError.
package net.raquezha.hookr

import android.app.Activity
import android.content.Context
import android.content.Intent

class ExternalAppLauncher(private val context: Context) {

    /**
     * packageName, when given, limits the Intent to that app.
     */
    fun launch(hookr: Hookrs, packageName: String?, value: String, onError: ((Exception) -> Unit)? = null) {
        val intent = hookr.intent(value)
        packageName?.let { intent.setPackage(it) }
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            onError?.invoke(e) ?: throw e
        }
    }

    fun dial(number: String, onError: ((Exception) -> Unit)? = null) = launch(Hookrs.PHONE_CALL, null, number, onError)
}
