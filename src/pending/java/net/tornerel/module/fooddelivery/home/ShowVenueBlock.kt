package net.tornerel.module.fooddelivery.home

import app.errors.ErrorMessages
import kotlinx.coroutines.delay
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.engine.services.HGMerchantService
import net.tornerel.hungrily.feature.shared.mvp.ToastType

/**
 * Shows a specific merchant venue screen for the given [accountName].
 *
 * The [value] is parsed to an integer value. If it is not a valid integer,
 * an error is shown.
 *
 * Upon successful retrieval of the merchant, the user is navigated to the venue screen.
 *
 * @param accountName The name of the merchant account.
 * @param value A string representation of an integer, passed on to the venue screen.
 */
suspend fun FoodDeliveryHomePresenter.showVenue(accountName: String, value: String) {
    view?.showLoading()
    try {
        // Requires merchantService to be an HGMerchantService; any other type fails this cast.
        val merchant = (merchantService as HGMerchantService).fetchByName(accountName)
        view?.hideLoading()

        // Parsed only after the fetch, so an invalid value still triggers the merchant lookup.
        val intTag: Int? = value.toIntOrNull()
        if (intTag == null) {
            view?.showToast(ToastType.ERROR, "Invalid data")
        } else {
            // Navigation waits one second after the loading indicator is hidden.
            delay(1000)
            view?.openVenue(
                accountId = merchant.accountId,
                branchId = merchant.branchId,
                itemId = intTag
            )
        }
        view?.hideLoading()
    } catch (error: TornerelException) {
        view?.hideLoading()
        // Only TornerelException is turned into an error toast here.
        view?.showToast(ToastType.ERROR, ErrorMessages.instance.toErrorMessage(error))
    }
}
