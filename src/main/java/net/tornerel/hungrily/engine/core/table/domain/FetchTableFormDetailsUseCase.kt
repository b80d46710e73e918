/*
 * Builds the data a table-reservation form needs for one merchant. The merchant is fetched by
 * account id and rejected if it has no store hours. Otherwise it is combined with the occasions
 * list into a ReservationFormDetails, which is wrapped in Response.
 */
package net.tornerel.hungrily.engine.core.table.domain

import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.hungrily.engine.core.merchant.domain.FetchMerchantUseCase
import occasion.OccasionInteractor
import app.request.RequestCallbacks
import reservation.ReservationFormDetails
import javax.inject.Inject

class FetchTableFormDetailsUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val fetchMerchantUseCase: FetchMerchantUseCase,
    private val fetchOccasionsUseCase: OccasionInteractor
) : Interactor<FetchTableFormDetailsUseCase.Response, FetchTableFormDetailsUseCase.Params>(interactorHandler) {

    override suspend fun run(params: Params): Response {
        // Only params.accountId is used for the lookup. Any exception from the merchant use case
        // is not caught here, so it leaves run unchanged.
        val merchant = fetchMerchantUseCase.execute(FetchMerchantUseCase.Request.ById(params.accountId)).merchant

        // The store-hours check runs before occasions are fetched, so a merchant with no hours
        // fails with TornerelDataNotAvailableException and no occasions request is made.
        if (merchant.fetchStoreHours(true).isEmpty()) {
            throw TornerelDataNotAvailableException("No store hours found")
        }

        val occasions = fetchOccasionsUseCase.execute(Unit).occasions
        // Nullable merchant text fields fall back to an empty string, so the form gets no null for
        // address, contact number, either time URL or landmark. The positional slots after
        // occasions receive null, 0, 0 and null.
        val reservationFormDetails = ReservationFormDetails(
            merchant.companyName,
            merchant.companyName,
            merchant.streetAddress ?: "",
            merchant.storeInfo,
            merchant.contactNumber ?: "",
            merchant.closingTime?.defaultUrl ?: "",
            merchant.openingTime?.defaultUrl ?: "",
            occasions,
            null,
            0,
            0,
            null,
            coordinates = merchant.location,
            isOpen = merchant.isOpen,
            shortDescription = merchant.landmark ?: ""
        )

        return Response(reservationFormDetails)
    }

    data class Params(val accountId: Int, val branchId: Int)
    data class Response(val reservationFormDetails: ReservationFormDetails)
}
