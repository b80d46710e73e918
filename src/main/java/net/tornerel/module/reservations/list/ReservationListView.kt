/*
 * What the list screen is told: header data (banner, logo, name, tagline), the shimmer while
 * loading, the rows, and opening a merchant profile or a reservation form.
 */
package net.tornerel.module.reservations.list

import app.mvp.MvpView
import app.navigation.args.ReservationTargetArguments
import app.reservations.timeduration.Reservation

/**
 * Contract view of a merchant's venue or catering package list.
 */
interface ReservationListView : MvpView {
    fun openProfile(position: Int)

    fun closeScreen()

    fun navigateToForm(target: ReservationTargetArguments.ReservationTarget)

    fun showReservations(list: List<Reservation>)

    fun showShimmer()

    fun hideShimmer()

    fun loadBanner(url: String?)

    fun loadAccountLogo(url: String?)

    fun showBusinessInfo(businessName: String, tagline: String?)
}
