// A stand-in written for this project for Hookr (net.raquezha.hookr), because that library is not
// served. The outside apps it can open, each with the Intent that opens it for a value.
package net.raquezha.hookr

import android.content.Intent
import android.net.Uri

enum class Hookrs {
    /** Opens the phone dialer with the number filled in. */
    PHONE_CALL {
        override fun intent(value: String) = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", value, null))
    },
    /** Opens the SMS app addressed to the number. */
    SMS {
        override fun intent(value: String) = Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", value, null))
    },
    /** Opens a Messenger conversation with the page-scoped id. */
    MESSENGER {
        override fun intent(value: String) = Intent(Intent.ACTION_VIEW, Uri.parse("fb-messenger://user/$value"))
    };

    abstract fun intent(value: String): Intent
}
