/*
 * Drives the reservation list screen. initialize stores the view and arguments, shows a shimmer
 * and starts the catering or venue fetch. Each fetch runs in the ScopeHolder's coroutine scope and
 * pushes the business header and the mapped list to the view. It then hides the shimmer after a
 * 500 ms pause. A TornerelException instead shows a dialog that can retry the same fetch or close
 * the screen. View calls go through the nullable view, so after detachView or destroy they are
 * skipped. initialize must run before openProfile, because args is lateinit.
 */
package net.tornerel.module.reservations.list

import app.errors.ErrorMessages.toErrorMessage
import app.errors.ScopeHolder
import app.mvp.Presenter
import app.navigation.args.ReservationTargetArguments
import app.service.ReservationService
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.engine.services.HGReservationService
import net.tornerel.hungrily.feature.shared.navigation.ReservationType

class ReservationListPresenter @Inject constructor(
    private val scopeProvider: ScopeHolder,
    private val reservationService: ReservationService
) : Presenter {


    lateinit var args: ReservationListArgs
    var view: ReservationListView? = null
    /**
     * Stays null until initialize runs; while it is null, navigateToForm builds a Venue target.
     */
    var reservationType: ReservationType? = null
    /**
     * The fetches' account and branch ids: 0 until initialize takes them from the arguments.
     */
    var page = INITIAL_INDEX
    /**
     * Receives args.source in initialize and is the second argument of both fetches.
     */
    var pageSize = INITIAL_INDEX
    override fun detachView() {
        view = null
    }

    fun initialize(view: ReservationListView, args: ReservationListArgs) {
        this.view = view
        this.args = args
        reservationType = args.type
        // The same targetId is also what openProfile passes to the view.
        page = args.targetId
        pageSize = args.source
        view.showShimmer()
        // Every type other than CATERING loads venues.
        if (args.type == ReservationType.CATERING) loadCateringPackages() else loadVenues()
    }

    fun openProfile() {
        view?.openProfile(args.targetId)
    }

    /**
     * The catering or venue target comes from the screen's type, not the item's; the ids come from
     * the item's reservation.
     */
    fun navigateToForm(item: ReservationListFlexiItem) {
        val r = item.reservation
        view?.navigateToForm(if (reservationType == ReservationType.CATERING)
            ReservationTargetArguments.ReservationTarget.Catering(r.accountId, r.branchId, r.id)
        else ReservationTargetArguments.ReservationTarget.Venue(r.accountId, r.branchId, r.id))
    }

    fun closeScreen() {
        view?.closeScreen()
    }

    /**
     * Only detaches the view; a fetch already launched keeps running, but its view calls become
     * no-ops.
     */
    fun destroy() = detachView()

    fun loadCateringPackages() {
        scopeProvider.scope.launch {
            try {
                // Throws ClassCastException for any other ReservationService implementation; only
                // TornerelException is caught below.
                val reservation = (reservationService as HGReservationService)
                    .fetchCateringPackagesReservationDetails(page, pageSize)
                // The header is bound before the list, so both appear while the shimmer is still
                // up.
                bindReservationInfo(
                    reservation.businessName,
                    reservation.description,
                    reservation.logoUrl,
                    reservation.bannerUrl
                )
                view?.showReservations(
                    ReservationListMapper.mapCateringPackages(
                        reservation.cateringPackages
                    )
                )

                // Keeps the shimmer visible for 500 ms after the list is handed to the view.
                delay(500)
                view?.hideShimmer()
            } catch (e: TornerelException) {
                // hideShimmer is not reached on this path, so the shimmer stays up behind the
                // dialog and through any retry.
                view?.showConfirmDialog(
                    message = e.toErrorMessage(),
                    onPositiveClicked = { loadCateringPackages() },
                    onNegativeClicked = { view?.closeScreen() }
                )
            }

        }
    }

    /**
     * Mirrors loadCateringPackages, but fetches and maps the venue list.
     */
    fun loadVenues() {
        scopeProvider.scope.launch {
            try {
                val reservation = (reservationService as HGReservationService)
                    .fetchVenueListReservationDetails(page, pageSize)
                bindReservationInfo(
                    reservation.businessName,
                    reservation.description,
                    reservation.logoUrl,
                    reservation.bannerUrl
                )
                view?.showReservations(
                    ReservationListMapper.mapVenues(
                        reservation.venues
                    )
                )

                delay(500)
                view?.hideShimmer()
            } catch (e: TornerelException) {
                view?.showConfirmDialog(
                    message = e.toErrorMessage(),
                    onPositiveClicked = { loadVenues() },
                    onNegativeClicked = { view?.closeScreen() }
                )
            }

        }
    }

    /**
     * A null description becomes an empty string, while null banner and logo URLs are passed on
     * unchanged.
     */
    private fun bindReservationInfo(
        name: String,
        description: String?,
        logoUrl: String?,
        bannerUrl: String?
    ) {
        view?.showBusinessInfo(
            name,
            description ?: ""
        )
        view?.loadBanner(bannerUrl)
        view?.loadAccountLogo(logoUrl)
    }

    companion object {
        /**
         * This is the value of page and pageSize before initialize overwrites them.
         */
        const val INITIAL_INDEX = 0
    }
}
