/*
 * Callback that runs the presenter's required refresh only when it receives true.
 */
package net.tornerel.module.feature.services.home

class NavigateToAddAddressAction(private val presenter: ServicesHomePresenter) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        if (result) presenter.performRequiredRefresh()
    }
}
