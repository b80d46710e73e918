/*
 * Pairs a name and code; its label joins them with a hyphen.
 */
package address4

import app.model2.Labeled

data class Barangay(val name: String, val code: String) : Labeled {

    override val label: String
        get() = "$name-$code"
}
