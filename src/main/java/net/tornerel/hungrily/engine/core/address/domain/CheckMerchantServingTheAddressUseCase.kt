/*
 * Answers whether a merchant delivers to one of the user's saved addresses. It finds the address
 * by id among those from LoadAddressesUseCase and fetches the merchant's activated barangays for
 * that address's city. It reports serving only if one of those barangays has the address's
 * barangay code. Missing data at either step ends in a not-serving answer rather than an error.
 */
package net.tornerel.hungrily.engine.core.address.domain

import address4.Barangay
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.hungrily.engine.core.location.domain.FetchAvailableBarangaysByMerchantUseCase

class CheckMerchantServingTheAddressUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    val loadAddressesUseCase: LoadAddressesUseCase,
    val fetchAvailableBarangaysUseCase: FetchAvailableBarangaysByMerchantUseCase,
) : Interactor<CheckMerchantServingTheAddressUseCase.Response, CheckMerchantServingTheAddressUseCase.Param>(interactorHandler) {

    data class Param(
        val addressId: Int,
        val merchantId: Int,
    )

    data class Response(
        val isServing: Boolean,
    )

    /**
     * Returns an empty list when no barangay data is available for the merchant and city, which
     * run then reads as not serving.
     */
    suspend fun fetchActivatedBarangayOfMerchant(
        merchantId: Int,
        cityCode: String,
    ) : List<Barangay> {
        return try {
            val result = fetchAvailableBarangaysUseCase.execute(
                FetchAvailableBarangaysByMerchantUseCase.Params(
                    cityCode = cityCode,
                    accountId = merchantId,
                )
            )

            result.barangays
        }
        catch (exception: TornerelDataNotAvailableException) {
            ArrayList()
        }
    }

    override suspend fun run(params: Param): Response {
        // Null covers both an unavailable address list and a list with no matching id, for example
        // id 7 when only addresses 3 and 5 are saved.
        val targetAddress = try {
            loadAddressesUseCase.execute(Unit)
                .addresses
                .first { it.id == params.addressId }
        }
        catch (exception: TornerelDataNotAvailableException) {
            null
        }
        catch (exception: NoSuchElementException) {
            null
        }

        if (targetAddress == null) {
            return Response(isServing = false)
        }

        // 1. Fetch the merchant's activated barangays in the city of the address
        val activatedBarangays = fetchActivatedBarangayOfMerchant(
            merchantId = params.merchantId,
            cityCode = targetAddress.city.code,
        )

        // 2. Filter the list of activated barangay if it contains the targeted address
        val isBarangayExistent = activatedBarangays.filter {
            // Only the barangay code is compared, since the list was already requested for the
            // address's city.
            it.code == targetAddress.barangay.code
        }.isNotEmpty()

        return Response(
            isServing = isBarangayExistent,
        )
    }

}
