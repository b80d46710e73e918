/*
 * Supplies Attributes for the requested attr ids, possibly null, plus an enabled flag.
 */
package ui.style

import android.content.Context
import app.attributes.Attributes

interface StyleSource {
    
    fun obtainStyle(context: Context, attrs: IntArray): Attributes?

    val isEnabled: Boolean
}
