/*
 * Switches the presenter to a chosen province and city in one suspend call. It shows a progress
 * message and ensures a session for the new area. It then clears the cart only when asked,
 * rebuilds headers, cart and restaurant list, and finally announces the change on the event bus.
 */
package net.tornerel.module.fooddelivery.home

import address4.City
import address4.Province
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.engine.services.HGCartService
import net.tornerel.hungrily.engine.services.HGServiceAreaService
import net.tornerel.hungrily.feature.shared.events.ServiceAreaChangedEvent

@Suppress("NOTHING_TO_INLINE")
internal class FoodDeliveryHomePresenterHandleCitySelectedFromSelectLocationPerform1(
    private val presenter: FoodDeliveryHomePresenter,
    private val province: Province,
    private val city: City,
    private val shouldClearCart: Boolean
) {
    suspend fun invoke() = with(presenter) {
        try {
            // Any TornerelException from the steps below shows the retry dialog instead, so the
            // service area change event is never published after a failure.
            view?.showMessage(null, "Changing service area...")
            (serviceAreaService as HGServiceAreaService).ensureSession(province, city)
            if (shouldClearCart) {
                (cartService as HGCartService).clearItems()
            }

            setupHeaders()
            showCart()
            refreshWithUICatch(
                message = "Loading restaurants..."
            )
            eventBusPublisher.publish(ServiceAreaChangedEvent(source = ServiceAreaChangedEvent.Source.ADDRESS))
        } catch (e: TornerelException) {
            view?.hideLoading()
            showChangeServiceAreaDialogError {
                // Retry runs the same handler again with the original arguments, including the
                // cart-clearing choice.
                handleCitySelectedFromSelectLocation(province, city, shouldClearCart)
            }
        }
        // Ending the block on Unit makes invoke's inferred return type Unit.
        Unit
    }
}
