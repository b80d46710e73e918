/*
 * Switches the default delivery address, then refreshes the headers and cart, optionally empties
 * the cart, reloads restaurants and announces the service-area change.
 */
package net.tornerel.module.fooddelivery.home

import address2.Address
import kotlinx.coroutines.delay
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.engine.services.HGCartService
import net.tornerel.hungrily.engine.services.HGServiceAreaService
import net.tornerel.hungrily.feature.shared.events.ServiceAreaChangedEvent

internal suspend fun FoodDeliveryHomePresenter.performAddressChange(
    address: Address,
    shouldClearCart: Boolean
) {
    try {
        view?.showMessage(null, "Changing service area...")
        (serviceAreaService as HGServiceAreaService).changeDefaultAddress(address)

        setupHeaders()

        showCart()
        if (shouldClearCart) {
            (cartService as HGCartService).clearItems()
        }

        // Waits 300 ms after the cart steps before reloading.
        delay(300)

        refreshWithUICatch(message = "Loading restaurants...")

        // This is reached only if no earlier step threw a TornerelException.
        eventBusPublisher.publish(ServiceAreaChangedEvent(source = ServiceAreaChangedEvent.Source.ADDRESS))

    } catch (e: TornerelException) {
        view?.hideLoading()
        showChangeServiceAreaDialogError {
            handleAddressItemClickedFromBottomSheet(address, shouldClearCart)
        }
    }
}
