/*
 * Builds the data for a reservation form by running three other interactors in order: the merchant
 * by account id, the venue by account, branch and reservation id, and then the occasion list.
 * Their results are merged into a single ReservationFormDetails, and missing optional text is
 * replaced by empty strings.
 */
package net.tornerel.hungrily.engine.core.venue.venuelist.domain

import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.hungrily.engine.core.merchant.domain.FetchMerchantUseCase
import occasion.OccasionInteractor
import app.request.RequestCallbacks
import reservation.ReservationFormDetails
import reservation.ReservationImage

class FetchVenueFormDetailsUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val fetchMerchantUseCase: FetchMerchantUseCase,
    private val fetchVenueByIdUseCase: FetchVenueByIdUseCase,
    private val fetchOccasionsUseCase: OccasionInteractor,
) : Interactor<FetchVenueFormDetailsUseCase.Response, FetchVenueFormDetailsUseCase.Params>(
    interactorHandler
) {
    data class Response(val reservationFormDetails: ReservationFormDetails)
    data class Params(val accountId: Int, val branchId: Int, val reservationId: Int)

    override suspend fun run(params: Params): Response {
        val merchantResponse = fetchMerchantUseCase.execute(
            FetchMerchantUseCase.Request.ById(params.accountId)
        )
        val merchant = merchantResponse.merchant
        val fetchedHours = merchant.fetchStoreHours(true)
        /**
         * fetchStoreHours(true) must return at least one entry; otherwise the form fails before
         * the venue or the occasions are requested.
         */
        if (fetchedHours.isEmpty()) throw TornerelDataNotAvailableException("No Store Hours")

        /**
         * reservationId fills the third, id, slot, so the venue lookup pages through venues until
         * one has an id equal to it.
         */
        val venueResponse = fetchVenueByIdUseCase.execute(
            FetchVenueByIdUseCase.Params(
                params.accountId, params.branchId, params.reservationId
            )
        )
        val venue = venueResponse.venue

        val occasionsResponse = fetchOccasionsUseCase.execute(
            Unit
        )
        val occasions = occasionsResponse.occasions

        val companyName = merchant.companyName
        val venueName = venue.name
        /**
         * A null description, contact number or landmark becomes an empty string, while storeInfo,
         * the capacities, additionalInfo and location pass through unchanged.
         */
        val description = venue.description ?: ""

        val contactNumber = merchant.contactNumber ?: ""
        val merchantLogo = merchant.closingTime?.defaultUrl ?: ""
        val merchantBanner = merchant.openingTime?.defaultUrl ?: ""

        val venueImages = venue.venueImages.map { ReservationImage(it.id, it.url) }

        /**
         * The arguments are positional, so their order must match the ReservationFormDetails
         * constructor; swapping two String fields would still compile but put data in the wrong
         * fields.
         */
        return Response(
            reservationFormDetails = ReservationFormDetails(
                companyName,
                venueName,
                description,
                merchant.storeInfo,
                contactNumber,
                merchantLogo,
                merchantBanner,
                occasions,
                venueImages,
                venue.minCapacity,
                venue.maxCapacity,
                venue.additionalInfo,
                merchant.location,
                merchant.isOpen,
                merchant.landmark ?: ""
            )
        )
    }
}
