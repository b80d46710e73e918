/*
 * Changes the default delivery address through the service-area service, then redisplays the
 * address and updates payment details, with a progress message before each step and loading hidden
 * at the end. A ServiceAreaChangedEvent with the checkout source is published only when the
 * current service area excludes the new address.
 */
package net.tornerel.module.feature.checkout2

import address2.Address as Address2
import app.area.Area.AddressArea
import app.errors.ErrorMessages
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.engine.services.HGServiceAreaService
import net.tornerel.hungrily.feature.shared.events.ServiceAreaChangedEvent

/**
 * On TornerelException the loading is hidden and a dialog offers to retry with the same address or to
 * fall back to the empty state.
 */
internal suspend fun CheckoutPresenter.changeDeliveryAddressFlow (address : Address2) {
    try {
        view?.showMessage("Please wait", "Changing delivery address...")
        (areaService as HGServiceAreaService).changeDefaultAddress(address)
        if (serviceArea.excludes(AddressArea(address))) {
            eventBusPublisher.publish( ServiceAreaChangedEvent(ServiceAreaChangedEvent.Source.CHECKOUT))
        }
        displayDeliveryAddress()
        view?.showMessage("Please wait", "Updating payment details...")
        updatePaymentDetails()
        view?.hideLoading()
    } catch (e: TornerelException) {
        view?.hideLoading()
        view?.showConfirmDialog(message = ErrorMessages.toErrorMessage(e),
                onPositiveClicked = { changeDeliveryAddress(address) },
                onNegativeClicked = { view?.showEmptyState() })
    }
}
