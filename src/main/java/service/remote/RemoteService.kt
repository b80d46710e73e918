package service.remote

import auth.AuthCustomer
import auth.AuthResult
import auth.ReissueTokenResult

interface RemoteService {

    /**
     * Call login API
     */
    suspend fun fetchCustomerToken(mobileNumber: String, password: String): AuthResult

    /**
     * Takes the province and city codes and returns a ReissueTokenResult.
     */
    suspend fun reissueToken(provinceCode: String, cityCode: String): ReissueTokenResult

    suspend fun fetchGuestToken(provinceCode: String, cityCode: String): String

    suspend fun submitRequest(authCustomer: AuthCustomer): Unit
}
