package service

import address2.Address as Address2
import address4.City
import address4.Province
import app.area.Area

/**
 * Where the customer is served: the session's province and city, or the default address.
 */
interface ServiceAreaService {
    suspend fun ensureSession(province: Province, city: City)

    suspend fun changeDefaultAddress(address: Address2)

    suspend fun getServiceArea(): Area
}
