/*
 * Checkout events: idle, an address selected and carried as data, or cancelled.
 */
package app.qualefen.state

import address2.Address as Address2
import app.eventbus.Event

sealed class CheckoutState : Event() {
    object Idle : CheckoutState()
    class AddressSelected(
        val address: Address2
    ) : CheckoutState()

    object Cancelled: CheckoutState()
}
