/*
 * Builds the catering packages detail for one account and branch by combining the merchant record
 * loaded by account id with that branch's active packages. The merchant load runs first, then the
 * package fetch. Exceptions from either call propagate out of run unchanged.
 */
package net.tornerel.hungrily.engine.core.catering.packages.domain

import app.packageimage.CateringPackagesDetails
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.hungrily.engine.core.merchant.domain.LoadMerchantUseCase

class FetchCateringPackagesDetails @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val fetchCateringPackagesUseCase: FetchCateringPackagesUseCase,
    private val loadMerchantUseCase: LoadMerchantUseCase,
): Interactor<FetchCateringPackagesDetails.Response, FetchCateringPackagesDetails.Params>(interactorHandler) {

    override suspend fun run(params: Params): Response {
        // The merchant is looked up by account id alone, so the branch id has no effect on the
        // business name, description or images.
        val time = loadMerchantUseCase.execute(
            LoadMerchantUseCase.LoadMerchantRequest.ByIdRequest(params.accountId)
        )

        // Throws TornerelDataNotAvailableException when the branch has no active packages, or
        // IllegalArgumentException for a non-positive id.
        val packages = fetchCateringPackagesUseCase.execute(
            FetchCateringPackagesUseCase.Params(params.accountId, params.branchId)
        )

        // Logo and banner URLs come from the merchant's closingTime and openingTime fields. Each
        // URL is null when its field is null.
        val packagesDetails = CateringPackagesDetails(
            cateringPackages = packages.cateringPackages.toList(),
            businessName = time.merchant.companyName,
            description = time.merchant.landmark,
            logoUrl = time.merchant.closingTime?.defaultUrl,
            bannerUrl = time.merchant.openingTime?.largeUrl,
        )

        return Response(cateringPackagesDetails = packagesDetails)
    }

    data class Params(val accountId: Int, val branchId: Int)

    data class Response(val cateringPackagesDetails: CateringPackagesDetails)
}
