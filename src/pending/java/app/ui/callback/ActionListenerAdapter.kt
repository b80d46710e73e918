/*
 * Implements b_2 by passing each event given to b, null included, to action.
 */
package app.ui.callback

import t0.d_2
import u0.b_2

class ActionListenerAdapter(
    val action: (d_2?) -> Unit
): b_2 {
    override fun b(event: d_2?) {
        action(event)
    }
}
