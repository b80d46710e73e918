/*
 * Event that carries the chosen store as a nullable delivery fee.
 */
package app.qualefen.state

import app.delivery.DeliveryFee
import app.eventbus.Event

class StoreSelected(
    val store: DeliveryFee?
) : Event()
