/*
 * Builds the details for a catering reservation form from three fetches made in order: the
 * merchant, the requested catering package and the occasion list. Store hours are checked right
 * after the merchant is loaded, so a merchant with no hours fails before any package or occasion
 * request is made. The result copies fields from the merchant and the package into one
 * ReservationFormDetails, which is wrapped in Response.
 */
package net.tornerel.hungrily.engine.core.catering.packages.domain

import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.hungrily.engine.core.merchant.domain.FetchMerchantUseCase
import net.tornerel.hungrily.engine.core.qualefen.domain.LoadStoreHoursByAccountUseCase
import app.network.toCategoryItems
import occasion.OccasionInteractor
import app.request.RequestCallbacks
import reservation.ReservationFormDetails

class FetchCateringPackageFormDetailsUseCase
@Inject
constructor(
    interactorHandler: RequestCallbacks,
    private val fetchMerchantUseCase: FetchMerchantUseCase,
    private val fetchCateringPackagesByIdUseCase: FetchCateringPackagesByIdUseCase,
    loadStoreHoursByAccountUseCase: LoadStoreHoursByAccountUseCase,
    private val fetchOccasionsUseCase: OccasionInteractor
) : Interactor<FetchCateringPackageFormDetailsUseCase.Response, FetchCateringPackageFormDetailsUseCase.Params>(
    interactorHandler
) {

    // Wraps the single ReservationFormDetails that run produces.
    data class Response(
        val reservationFormDetails: ReservationFormDetails
    )

    // accountId and branchId scope the package search; reservationId is passed on as the id of the
    // package to look up.
    data class Params(
        val accountId: Int,
        val branchId: Int,
        val reservationId: Int
    )

    // The fetches run one after another. An exception from any of them, such as a package that
    // cannot be found, propagates, and no Response is built.
    override suspend fun run(params: Params): Response {
        // fetch merchant and its store hours
        val merchant = fetchMerchantUseCase.execute(FetchMerchantUseCase.Request.ById(params.accountId)).merchant
        val storeHours = merchant.fetchStoreHours(true)
        /**
         * Empty store hours stop the flow with TornerelDataNotAvailableException, before the
         * package and occasion fetches run.
         */
        if (storeHours.isEmpty()) {
            throw TornerelDataNotAvailableException("No Store Hours")
        }

        // fetch catering packages
        val cateringPackages = fetchCateringPackagesByIdUseCase.execute(
            FetchCateringPackagesByIdUseCase.Params(params.accountId, params.branchId, params.reservationId)
        ).cateringPackages

        // fetch occasions
        val occasions = fetchOccasionsUseCase.execute(Unit).occasions

        /**
         * Absent optional texts become empty strings, and additionalInfo is always null here.
         */
        return Response(
            ReservationFormDetails(
                name = merchant.companyName,
                reservationName = cateringPackages.name,
                description = cateringPackages.description ?: "",
                preparationTime = merchant.storeInfo,
                address = merchant.contactNumber ?: "",
                logoUrl = merchant.closingTime?.defaultUrl ?: "",
                bannerUrl = merchant.openingTime?.defaultUrl ?: "",
                occasions = occasions,
                images = cateringPackages.packageImage.toCategoryItems(),
                minCapacity = cateringPackages.minCapacity,
                maxCapacity = cateringPackages.maxCapacity,
                coordinates = merchant.location,
                isOpen = merchant.isOpen,
                shortDescription = merchant.landmark ?: "",
                additionalInfo = null
            )
        )

    }
}
