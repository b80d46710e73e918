/*
 * Pairs a styled title with a description; toString prints both after a "state:" prefix.
 */
package businessdetails

import android.text.SpannableString

data class ViewState(@JvmField val title: SpannableString, @JvmField val description: SpannableString) {

    override fun toString(): String {
        return "state: $title - $description"
    }
}
