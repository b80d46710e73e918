/*
 * Builds the details for a venue list by loading the merchant for the account id, then fetching
 * that account and branch's venues. It combines both into one VenueListDetails, wrapped in a
 * Response.
 */
package net.tornerel.hungrily.engine.core.venue.venuelist.domain

import app.request.RequestCallbacks
import app.venue.VenueListDetails
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.hungrily.engine.core.merchant.domain.LoadMerchantUseCase

class FetchVenueListDetailsUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val loadMerchantUseCase: LoadMerchantUseCase,
    private val fetchVenuesUseCase: FetchVenuesUseCase
): Interactor<FetchVenueListDetailsUseCase.Response, FetchVenueListDetailsUseCase.Params>(interactorHandler) {

    override suspend fun run(params: Params): Response {
        // This runs before the venue fetch, so if it throws, no venues are requested and the
        // exception leaves run.
        val merchant = loadMerchantUseCase.execute(LoadMerchantUseCase.LoadMerchantRequest.ByIdRequest(params.accountId)).merchant
        val venues = fetchVenuesUseCase.execute(FetchVenuesUseCase.Params(params.accountId, params.branchId))
        // logoUrl and bannerUrl stay null when the merchant's closingTime or openingTime is null;
        // the other fields are copied as they come.
        val venueListDetails = VenueListDetails(
            venues = venues.venues.toList(),
            businessName = merchant.companyName,
            description = merchant.landmark,
            logoUrl = merchant.closingTime?.defaultUrl,
            bannerUrl = merchant.openingTime?.largeUrl
        )
        return Response(venueListDetails)
    }

    data class Params(
        val accountId: Int, val branchId: Int
    )

    data class Response(
        val venueListDetails: VenueListDetails
    )
}
