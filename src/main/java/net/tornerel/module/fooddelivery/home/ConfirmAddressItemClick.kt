/*
 * Handles an address picked in the bottom sheet. Without a conflicting cart, it applies the
 * address unconfirmed. Otherwise it fetches the cart owner's name under a loading indicator and
 * applies the address only after the user confirms.
 */
package net.tornerel.module.fooddelivery.home

import address2.Address
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import app.errors.ErrorMessages

internal suspend fun FoodDeliveryHomePresenter.confirmAddressItemClick(
    address: Address
) {
    val hasCartAndHasConflictingServiceArea = hasCartAndHasConflictingServiceArea(address)
    if (!hasCartAndHasConflictingServiceArea) {
        handleAddressItemClickedFromBottomSheet(address, isConfirmed = false)
        return
    }

    try {
        view?.showLoading()
        val cartOwnerName = getCartOwnerName()

        view?.hideLoading()
        showChangeServiceAreaDialogConfirmation(cartOwnerName) {
            handleAddressItemClickedFromBottomSheet(address, isConfirmed = true)
        }
    } catch (e: TornerelException) {
        view?.hideLoading()
        view?.showToast(ToastType.ERROR, ErrorMessages.toErrorMessage(e))
    }
}
