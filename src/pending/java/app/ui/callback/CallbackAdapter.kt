/*
 * Implements c_2 by passing each event given to a, null included, to action.
 */
package app.ui.callback

import t0.d_2
import u0.c_2

class CallbackAdapter(val action: (d_2?) -> Unit): c_2 {
    override fun a(event: d_2?) {
        return action(event)
    }
}
