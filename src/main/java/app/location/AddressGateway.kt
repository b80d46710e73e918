/*
 * Suspending lookups for the address hierarchy. Cities, provinces, barangays and serviceable areas
 * are listed through string query maps.
 */
package app.location

import address4.Barangay
import address4.City
import address4.Province
import address4.ServiceableArea
import java.text.ParseException

interface AddressGateway {
    suspend fun fetchAvailableCities(queryOptions: Map<String, String>): List<City>
    suspend fun fetchAvailableProvinces(queryOptions: Map<String, String>): List<Province>
    /**
     * Only this query declares ParseException; the two find calls return non-null values.
     */
    @Throws(ParseException::class)
    suspend fun fetchServiceableAreas(queryMap: Map<String, String>): List<ServiceableArea>
    suspend fun fetchAvailableBarangays(queryOptions: Map<String, String>): List<Barangay>
    /**
     * Unlike the list queries, this takes a single string id rather than a query map.
     */
    suspend fun findCity(cityId: String): City
    suspend fun findProvince(provinceId: String): Province
}
