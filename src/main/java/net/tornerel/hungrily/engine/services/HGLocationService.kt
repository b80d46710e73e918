/*
 * Serves location data for CatalogRepository through injected use cases. It fetches serviceable
 * areas either with no branch or for one branch. It also fetches the activated barangays of a
 * city, either in general or for an account. Barangay lookups without an account are cached per
 * city code in a map held by this singleton. The account-specific lookup fetches on every call.
 * Barangay names from both lookups are capitalized word by word before they are returned.
 */
package net.tornerel.hungrily.engine.services

import app.deliveryfee.DeliveryFeeMapper
import app.service.CatalogRepository
import address4.Barangay
import address4.ServiceableArea
import net.tornerel.hungrily.api.toolbox.extension.capitalizeEachWord
import net.tornerel.hungrily.engine.core.location.domain.FetchAvailableBarangaysByMerchantUseCase
import net.tornerel.hungrily.engine.core.location.domain.FetchAvailableBarangaysUseCase
import net.tornerel.hungrily.engine.core.location.domain.FetchAvailableCitiesByMerchantUseCase
import net.tornerel.hungrily.engine.core.location.domain.FetchAvailableCitiesUseCase
import net.tornerel.hungrily.engine.core.location.domain.FetchAvailableProvincesByMerchantUseCase
import net.tornerel.hungrily.engine.core.location.domain.FetchAvailableProvincesUseCase
import net.tornerel.hungrily.engine.core.merchant.domain.LoadMerchantUseCase
import net.tornerel.hungrily.engine.core.serviceablearea.FetchServiceableAreaUseCase
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HGLocationService @Inject constructor(
    loadMerchantUseCase: LoadMerchantUseCase,
    fetchAvailableProvincesUseCase: FetchAvailableProvincesUseCase,
    fetchAvailableCitiesUseCase: FetchAvailableCitiesUseCase,
    private val fetchAvailableBarangaysUseCase: FetchAvailableBarangaysUseCase,
    fetchAvailableProvincesByMerchantUseCase: FetchAvailableProvincesByMerchantUseCase,
    fetchAvailableCitiesByMerchantUseCase: FetchAvailableCitiesByMerchantUseCase,
    private val fetchAvailableBarangaysByMerchantUseCase: FetchAvailableBarangaysByMerchantUseCase,
    private val fetchServiceableAreaUseCase: FetchServiceableAreaUseCase,
) : CatalogRepository {

    private val provinces = HashMap<String, Any>()
    private val cities = HashMap<String, List<Any>>()

    // Activated barangays per city code, kept after the first successful fetch
    private val barangays = HashMap<String, List<Barangay>>()

    override suspend fun getCategories(): List<ServiceableArea> {
        val response = fetchServiceableAreaUseCase.execute(FetchServiceableAreaUseCase.Request.NoBranch)
        // Both category methods pass the fetched areas through DeliveryFeeMapper.mapFeeList and
        // copy the mapped result into a List. They differ only in the request variant they send.
        return DeliveryFeeMapper.mapFeeList(response.areas).toList()
    }

    override suspend fun getCategoriesFor(branchId: Int): List<ServiceableArea> {
        val response = fetchServiceableAreaUseCase.execute(FetchServiceableAreaUseCase.Request.Branch(branchId))
        return DeliveryFeeMapper.mapFeeList(response.areas).toList()
    }

    override suspend fun searchProducts(cityCode: String): List<Barangay> {
        val barangay = barangays[cityCode]
        // An empty cached list counts as a miss, so a city whose last fetch returned no barangays
        // is fetched again on every call.
        if (barangay != null && barangay.isNotEmpty()) {
            return barangay.toList()
        }

        val result = fetchAvailableBarangaysUseCase.execute(FetchAvailableBarangaysUseCase.Param(cityCode))

        // The capitalized list is stored under the city code before it is returned. Later calls
        // for the same code then return a copy of it without calling the use case.
        return result.activatedBarangays.map { it.copy(name = it.name.capitalizeEachWord()) }.also {
            barangays[cityCode] = it
        }
    }

    /**
     * Unlike searchProducts, these results are not cached, so every call goes to the use
     * case.
     */
    override suspend fun searchProductsInCategory(
        accountId: Int, cityCode: String
    ): List<Barangay> {
        // Params takes the city code first and the account id second, the reverse of this method's
        // parameter order.
        val result =
            fetchAvailableBarangaysByMerchantUseCase.execute(
                FetchAvailableBarangaysByMerchantUseCase.Params(cityCode, accountId)
            )
        return result.barangays.map { it.copy(name = it.name.capitalizeEachWord()) }
    }

}
