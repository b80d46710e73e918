/*
 * Turns an Address2 callback into a delivery-address change on the presenter.
 */
package net.tornerel.module.feature.checkout2

import address2.Address as Address2

internal class AddressSelectedAction(private val presenter: CheckoutPresenter) : (Address2) -> Unit {
    override fun invoke(address : Address2) {
        presenter.changeDeliveryAddress(address)
    }
}
