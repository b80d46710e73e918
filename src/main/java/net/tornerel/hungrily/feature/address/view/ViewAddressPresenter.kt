/*
 * Loads one address by addressId and shows it on a map view, and runs its deletion behind a
 * default-address check and a confirmation prompt. A CheckoutState.Idle event starts setup, which
 * fills the view from the loaded address. onDeleteClicked loads the address, shows an alert if it
 * is the default, and otherwise asks for confirmation, whose callback launches
 * proceedToDeleteAddress. All work runs in coroutines on the holder's scope, and every view call
 * is null-safe, so after detachView those calls do nothing.
 */
package net.tornerel.hungrily.feature.address.view

import app.address.model.AddressType
import app.errors.ErrorMessages
import app.errors.ScopeHolder
import app.eventbus.Event
import app.eventbus.EventListener
import app.eventbus.EventPublisher
import app.eventbus.EventRegistry
import app.mvp.Presenter
import app.service.AddressService
import app.qualefen.state.CheckoutState
import kotlinx.coroutines.launch
import map.MapView
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.api.toolbox.extension.capitalizeEachWord
import net.tornerel.hungrily.engine.services.HGAddressService
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import javax.inject.Inject

class ViewAddressPresenter @Inject constructor(
    private val scopeProvider: ScopeHolder,
    private val addressService: AddressService,
    private val eventBusPublisher: EventPublisher,
    val eventBusSubscriber: EventRegistry
) : Presenter, EventListener {

    var view: MapView? = null
    /**
     * Starts at -1 and is passed unchanged to every load and delete, so it must be set before
     * setup or a delete click.
     */
    var addressId: Int = -1

    companion object {}

    override fun onEvent(event: Event) {
        // Only CheckoutState.Idle reloads the address; other events are ignored.
        when (event) {
            is CheckoutState.Idle -> setup()
        }
    }

    override fun detachView() {
        // Clearing view first turns the view calls of any coroutine still running into no-ops.
        view = null
        eventBusSubscriber.unsubscribe("ViewAddressPresenter")
    }

    /**
     * Loading is hidden on both the success and the TornerelException path.
     */
    private suspend fun proceedToDeleteAddress() {
        view?.showMessage(null, "Deleting address...")
        try {
            (addressService as HGAddressService).deleteAddress(addressId = addressId)
            view?.hideLoading()
            // Cancelled is published only after deleteAddress returns without throwing.
            eventBusPublisher.publish(CheckoutState.Cancelled)
            view?.showToast(ToastType.SUCCESS, message = "Address deleted!")
            view?.clearMap()
        } catch (e: TornerelException) {
            view?.hideLoading()
            view?.showToast(
                type = ToastType.ERROR,
                message = ErrorMessages.toErrorMessage(e)
            )
        }
    }

    fun onDeleteClicked() {
        scopeProvider.scope.launch {
            val address = (addressService as HGAddressService).loadAddress(addressId = addressId)

            // The current delivery address cannot be removed
            if (address.isDefault) {
                view?.showAlertDialog(
                    title = "Can't delete default address",
                    message = String.format(
                        "%s is set as your current delivery address. Before you can remove it, kindly choose a different delivery address first.",
                        address.name
                    )
                )
                return@launch
            }

            view?.fetchAddress(
                query = String.format(
                    "Are you sure you want to remove %s from your Addresses?",
                    address.name
                ),
                listener = { scopeProvider.scope.launch { proceedToDeleteAddress() } })
        }
    }

    fun setup() {
        scopeProvider.scope.launch {
            (addressService as HGAddressService).loadAddress(addressId = addressId).apply {
                // The camera moves only when coordinates are present.
                coordinates?.let {
                    view?.moveCamera(it.latitude, it.longitude)
                }
                // The destination joins city and province with ", " before capitalizing, for
                // example "cebu city, cebu".
                view?.showRoute(
                    origin = barangay.name.capitalizeEachWord(),
                    destination = arrayListOf(city.name, province.name)
                            .joinToString(", ").capitalizeEachWord()
                )
                // A null name becomes an empty label for AddressType.fromLabel, and null building,
                // street and landmark are shown as empty text.
                view?.showPlace(AddressType.fromLabel(name ?: ""))
                view?.showSubtitle(building ?: "")
                view?.showMessage(street ?: "")
                view?.showTitle(landmark ?: "")
            }
        }
    }



}
