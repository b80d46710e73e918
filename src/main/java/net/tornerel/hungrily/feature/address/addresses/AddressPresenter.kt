/*
 * Loads, lists, deletes and edits saved addresses for a LocationView, running each operation as a
 * coroutine in the scope held by ScopeHolder. Each service call casts AddressService to
 * HGAddressService. Loaded addresses are sorted by AddressSorter for display and also kept in an
 * id-keyed map. Deletion updates that map so the list can be redrawn without fetching again. A
 * CheckoutState event triggers a reload, and because the view is nullable and cleared by
 * detachView, every view call is skipped once detached.
 */
package net.tornerel.hungrily.feature.address.addresses

import address2.Address as Address2
import app.address.model.AddressSorter
import app.errors.ScopeHolder
import app.eventbus.Event
import app.eventbus.EventListener
import app.eventbus.EventRegistry
import app.location.view.LocationView
import app.mvp.Presenter
import app.service.AddressService
import app.service.BooleanFlagStore
import app.qualefen.state.CheckoutState
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.engine.services.HGAddressService
import net.tornerel.hungrily.feature.shared.mvp.ToastType

class AddressPresenter @Inject constructor(
    private val addressService: AddressService,
    private val coroutineScopeProvider: ScopeHolder,
    private val sessionService: BooleanFlagStore,
    private val sorter: AddressSorter,
    val eventBusSubscriber: EventRegistry
) : Presenter, EventListener {

    companion object {
        private const val DEFAULT_FLAG = 0
    }

    var view: LocationView? = null
    /**
     * Holds the last successfully loaded addresses keyed by id; proceedToDelete rebuilds the list
     * only from these values, so if no load has succeeded, a deletion shows an empty list.
     */
    private val inMemoryCache = hashMapOf<Int, Address2>()

    /**
     * Only CheckoutState is acted on and every other event is ignored; the reload passes isReload
     * = true, so a failure offers the single-button retry alert rather than the confirm dialog.
     */
    override fun onEvent(event: Event) {
        when (event) {
            is CheckoutState -> {
                // loadAddresses launches its own coroutine, so this outer launch only schedules
                // that call.
                coroutineScopeProvider.scope.launch {
                    loadAddresses(isReload = true, showProgressDialog = true)
                }
            }
        }
    }

    override fun detachView() {
        view = null
        eventBusSubscriber.unsubscribe("AddressPresenter")
    }

    /**
     * Load addresses
     */
    fun loadAddresses(showProgressDialog: Boolean, isReload: Boolean) {
        if (showProgressDialog) {
            view?.showTitle("Loading addresses...")
        }

        // The session check below does not return, so the load runs even after the empty state and
        // error toast are shown.
        coroutineScopeProvider.scope.launch {
            // An invalid session is reported, but loading still goes on
            if (!sessionService.isValid()) {
                view?.hideLoading()
                view?.showToast(ToastType.ERROR, "No valid session")
                view?.showEmptyState()
            }

            try {
                // The cast throws ClassCastException if another AddressService is injected, and
                // the TornerelException handler below does not catch that.
                with(addressService as HGAddressService) {
                    val addresses = loadAddresses()
                    view?.showItems(sorter.sortAddresses(addresses = addresses))
                    // The sorted list is shown first, and the loading indicators are hidden half a
                    // second later.
                    delay(500)

                    view?.run {
                        hideLoading()
                        hideLoading5()
                        showNewAddressButton()
                    }

                    // The cache is refreshed only after a successful load, so a failed load keeps
                    // the previous entries; clearing first drops ids that no longer come back, and
                    // if two addresses share an id, the later one wins.
                    inMemoryCache.clear()
                    addresses.forEach { address ->
                        inMemoryCache[address.id] = address
                    }

                }

            } catch (e: TornerelException) {
                // Data-not-available gets no retry dialog and only shows progress and the
                // new-address button; other TornerelExceptions offer a retry.
                when (e) {
                    is TornerelDataNotAvailableException -> {
                        view?.showProgress()
                        view?.showNewAddressButton()
                    }
                    else -> {
                        if (isReload) {
                            view?.showAlertDialog(
                                message = "We’re having some trouble with your request. Please try again.",
                            ) {
                                // Retrying calls loadAddresses again with the same flags, so the
                                // whole flow, including the session check, runs again.
                                loadAddresses(showProgressDialog = showProgressDialog, isReload = isReload)
                            }
                        } else {
                            view?.showConfirmDialog(
                                message = "We’re having some trouble with your request. Please try again.",
                                onPositiveClicked = {
                                    loadAddresses(showProgressDialog = showProgressDialog, isReload = isReload)
                                },
                                onNegativeClicked = {
                                    view?.showEmptyState()
                                })
                        }
                    }
                }

                // Only failures that throw a TornerelException reach this delay and hideLoading;
                // the success path hides loading inside the try.
                delay(500)

                view?.hideLoading()
            }
        }
    }

    private fun proceedToDelete(addressId: Int) {
        view?.showTitle("Deleting address...")

        coroutineScopeProvider.scope.launch {

            try {
                //  DELETE ADRESS

                with(addressService as HGAddressService) {
                    // The cache entry is removed only after this call returns, so a failed delete
                    // leaves both the cache and the shown list unchanged.
                    deleteAddress(addressId = addressId)
                }

                view?.hideLoading()

                // UPDATE CACHE
                inMemoryCache.remove(key = addressId)

                // DISPLAY LIST AFTER REMOVE
                val addresses = inMemoryCache.values.toList()
                view?.showToast(ToastType.SUCCESS, "Address deleted")
                view?.showItems(sorter.sortAddresses(addresses = addresses))

            } catch (e: TornerelException) {
                view?.showToast(ToastType.ERROR, "We’re having some trouble with your request. Please try again.")
                view?.hideLoading()
            }
        }
    }

    fun onDeleteAddressClicked(addressId: Int) {
        coroutineScopeProvider.scope.launch {
            // Waits two seconds before fetching; no exception from loadAddress is caught in this
            // coroutine.
            delay(2000)

            val address = with(addressService as HGAddressService) {
                loadAddress(addressId)
            }

            view?.run {
                hideLoading()
                // A non-default address is deleted only when requestLocations runs okHandler,
                // while a default address only gets an explanatory alert.
                if (!address.isDefault)
                    requestLocations(
                        addressIdToReplace = addressId,
                        addressNameToReplace = address.name ?: "Default",
                        okHandler = { proceedToDelete(addressId) }
                    )
                else
                    showAlertDialog(
                        title = "Can't delete default address",
                        message = "%s is set as your current delivery address. Before you can remove it, kindly choose a different delivery address first.".format(address.name)
                    )
            }
        }
    }

    /**
     * Fetch the saved object in the data store
     */
    fun onEditAddress(addressId: Int) {
        coroutineScopeProvider.scope.launch {
            // Waits one second, then hands the single fetched address to showItem; this coroutine
            // catches no exception from the load.
            delay(1000)

            val address = with(addressService as HGAddressService) {
                loadAddress(addressId = addressId)
            }

            view?.run {
                hideLoading()
                showItem(address)
            }
        }
    }
}
