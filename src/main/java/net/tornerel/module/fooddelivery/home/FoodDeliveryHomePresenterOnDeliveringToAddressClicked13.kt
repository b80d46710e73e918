/*
 * Handles a city picked for delivery. If the cart does not conflict with the new area, it switches
 * directly and keeps the cart. Otherwise it loads the cart owner's name and asks the user to
 * confirm the change.
 */
package net.tornerel.module.fooddelivery.home

import address4.City
import address4.Province
import kotlinx.coroutines.launch
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import app.errors.ErrorMessages

@Suppress("NOTHING_TO_INLINE")
internal class FoodDeliveryHomePresenterOnDeliveringToAddressClicked13(
    private val presenter: FoodDeliveryHomePresenter
) : (City, Province) -> Unit {
    override fun invoke(city: City, province: Province) {
        presenter.run {
            scopeProvider.scope.launch {
                if (!hasCartAndHasConflictingServiceArea(city)) {
                    handleCitySelectedFromSelectLocation(province, city, false)
                    // Returning here keeps the confirmation path for conflicting carts only.
                    return@launch
                }
                try {
                    view?.showLoading()
                    val cartOwnerName = getCartOwnerName()
                    // Loading is hidden both here and in the catch block, so the spinner never
                    // outlives the name lookup.
                    view?.hideLoading()

                    showChangeServiceAreaDialogConfirmation(
                        cartOwnerName,
                        citySelectedAction(province, city)
                    )
                } catch (e: TornerelException) {
                    view?.hideLoading()
                    view?.showToast(ToastType.ERROR, ErrorMessages.toErrorMessage(e))
                }
            }
        }
    }
}
