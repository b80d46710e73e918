/*
 * Closes the drawer, then shows the verification sheet if a view is attached.
 */
package net.tornerel.module.feature.services.home

fun ServicesHomePresenter.onVerifyMobileNumberClicked() {
    closeDrawer()
    view?.showVerificationBottomSheet()
}
