package net.tornerel.module.feature.services.home

import address2.Address
import app.cart.events.ProfileService
import app.errors.ErrorMessages
import app.service.AddressService
import app.service.BooleanFlagStore
import app.service.SubscriptionService
import app.services.ServicesHomeView
import app.services.ServicesMenu
import kotlinx.coroutines.launch
import address4.City
import address4.Province
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.api.models.subscription.SubscriptionKey
import net.tornerel.hungrily.engine.services.HGAddressService
import net.tornerel.hungrily.engine.services.HGProfileService
import net.tornerel.hungrily.engine.services.HGSubscriptionService
import net.tornerel.hungrily.feature.shared.mvp.ToastType

/**
 * Every lateinit dependency must be set before any handler runs. While view is null, view calls
 * are skipped.
 */
class ServicesHomePresenter {

    var view: ServicesHomeView? = null
    lateinit var sessionService: BooleanFlagStore
    lateinit var profileService: ProfileService
    lateinit var addressService: AddressService
    lateinit var scopeProvider: ScopeProvider
    lateinit var subscriptionService: SubscriptionService

    fun onDeliveringToAddressClicked() {
        scopeProvider.scope.launch {
            // Without a session the user picks a city and province instead of a saved address
            if (!sessionService.isValid()) {
                view?.observeSearch { city, province ->
                    scopeProvider.scope.launch {
                        handleCitySelectedFromSelectLocation(city, province)
                    }
                }
                return@launch
            }

            // These casts throw ClassCastException if a different implementation was injected.
            val profile = (profileService as HGProfileService).loadProfile()
            // An inactive profile only closes the drawer and never opens the picker.
            if (!profile.isActive) {
                closeDrawer()
                return@launch
            }

            // A failed load shows an empty picker instead of an error toast.
            val addresses: List<Address> = try {
                (addressService as HGAddressService).loadAddresses()
            } catch (e: TornerelException) {
                arrayListOf()
            }
            // Preselects the first default address, else index 0. Defaults at positions 2 and 4
            // give 2; no default gives 0, even for an empty list.
            val currentIndex = addresses.indexOfFirst { it.isDefault }.let { if (it == -1) 0 else it }

            view?.showPicker(
                addressList = addresses,
                selectedIndex = currentIndex,
                onItemClick = { address ->
                    scopeProvider.scope.launch {
                        handleAddressItemClickedFromBottomSheet(address)
                    }
                },
                onAddAddressClicked = {
                    view?.observeToggle {
                        navigateToAddAddress(it)
                    }
                }
            )
        }
    }

    fun onDismissCarousel() {
        scopeProvider.scope.launch {
            checkUnreadNotificationForBadge()
        }
    }

    fun onMessageClicked() {
        scopeProvider.scope.launch {
            // With a valid session this click does nothing here.
            if (!sessionService.isValid()) {
                navigateToSignUp()
            }
        }
    }

    fun onOptionsMenuCreated() {
        scopeProvider.scope.launch {
            showCart()
        }
    }

    fun onServiceMenuClicked(menu: ServicesMenu) {
        scopeProvider.scope.launch {
            try {
                view?.showMessage(null, "Loading ${menu.title}...")
                val message = "${menu.title} will soon be available."

                // Any other menu type throws IllegalStateException, which the TornerelException catch
                // below does not handle.
                val isEnabled = when (menu) {
                    is ServicesMenu.TableReservationMenu -> {
                        (subscriptionService as HGSubscriptionService).isEnabled(SubscriptionKey.TABLE)
                    }
                    is ServicesMenu.NorraRioMenu -> {
                        (subscriptionService as HGSubscriptionService).isEnabled(SubscriptionKey.VENUE)
                    }
                    is ServicesMenu.CateringServiceMenu -> {
                        (subscriptionService as HGSubscriptionService).isEnabled(SubscriptionKey.CATERING)
                    }
                    else -> throw IllegalStateException()

                }

                // Loading is hidden before branching, so it clears whether the menu is enabled or
                // not.
                view?.hideLoading()

                if (!isEnabled) {
                    view?.showSubtitle(subTitle = message)
                } else {
                    // Only the three menu types that passed the lookup above can reach here.
                    when (menu) {
                        is ServicesMenu.TableReservationMenu -> {
                            view?.navigateToTableReservation()
                        }
                        is ServicesMenu.NorraRioMenu -> {
                            view?.navigateToNorraRio()
                        }
                        is ServicesMenu.CateringServiceMenu -> {
                            view?.navigateToCateringService()
                        }
                    }
                }

            } catch (e: TornerelException) {
                // Loading must also be cleared on failure, since the hideLoading above was
                // skipped.
                view?.hideLoading()
                view?.showToast(
                    type = ToastType.ERROR,
                    message = ErrorMessages.instance.toErrorMessage(e)
                )
            }
        }
    }

    fun onSignUpLoginFromDrawerClicked() {
        scopeProvider.scope.launch {
            navigateToSignUp()
        }
    }

    private fun navigateToSignUp() {
    }

    private suspend fun handleAddressItemClickedFromBottomSheet(addr: Address) {
    }

    private suspend fun handleCitySelectedFromSelectLocation(city: City, province: Province) {
    }

    private suspend fun showCart() {
    }

    private fun checkUnreadNotificationForBadge() {
    }

    private fun closeDrawer() {
    }

    private fun navigateToAddAddress(from: Any) {
    }
}
