/*
 * Turns a bottom-sheet address tap into a call to the presenter's suspend handler, launched in the
 * presenter's scope so invoke returns at once.
 */
package net.tornerel.module.fooddelivery.home

import address2.Address as Address2
import kotlinx.coroutines.launch

@Suppress("NOTHING_TO_INLINE")
internal class FoodDeliveryHomePresenterOnDeliveringToAddressClicked11(
    private val presenter: FoodDeliveryHomePresenter
) : (Address2) -> Unit {
    override fun invoke(addressItem: Address2) {
        presenter.run {
            scopeProvider.scope.launch {
                handleAddressItemClickedFromBottomSheet(addressItem)
            }
        }
    }
}
