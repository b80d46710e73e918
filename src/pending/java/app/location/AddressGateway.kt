package app.location

import address4.Barangay
import address4.City
import address4.Province
import address4.ServiceableArea
import java.text.ParseException

interface AddressGateway {
    suspend fun getCities(map: MutableMap<String, String>): List<City>
    suspend fun getProvinces(map: MutableMap<String, String>): List<Province>
    /**
     * Only this query declares ParseException; the two find calls do not suspend and return
     * non-null values.
     */
    @Throws(ParseException::class)
    suspend fun getServiceableAreas(map: MutableMap<String, String>): List<ServiceableArea>
    suspend fun getBarangays(map: MutableMap<String, String>): List<Barangay>
    fun findCity(cityId: String): City
    fun findProvince(provinceId: String): Province
}
