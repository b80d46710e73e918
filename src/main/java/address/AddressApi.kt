/*
 * Declares the Retrofit endpoints for listing, reading, creating, updating and deleting addresses
 * under one versioned path. Each call is a suspend function that returns the app's Result2
 * wrapper, aliased here as ApiResult, around one AddressRaw or a list of them.
 */
package address

import address2.CreateAddressRequest
import address2.SetDefaultAddressRequest
import address2.UpdateAddressRequest
import app.network.Result2 as ApiResult
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface AddressApi {

    /**
     * Each map entry is sent as a query parameter, so an empty map sends none.
     */
    @GET("/api/public/v3/addresses")
    suspend fun getAddresses(@QueryMap params: Map<String, String>): ApiResult<List<AddressRaw>>

    @GET("/api/public/v3/addresses/filtered/{id}")
    suspend fun getFilteredAddresses(@Path("id") id: Int): ApiResult<List<AddressRaw>>

    @GET("/api/public/v3/addresses/{id}")
    suspend fun getAddress(@Path("id") id: Int): ApiResult<AddressRaw>

    @POST("/api/public/v3/addresses")
    suspend fun createAddress(@Body address: CreateAddressRequest): ApiResult<AddressRaw>

    @PATCH("/api/public/v3/addresses/{id}")
    suspend fun updateAddress(@Path("id") id: Int, @Body address: UpdateAddressRequest): ApiResult<AddressRaw>

    /**
     * This uses the same PATCH path as updateAddress, and only the body type differs.
     */
    @PATCH("/api/public/v3/addresses/{id}")
    suspend fun setDefaultAddress(@Path("id") id: Int, @Body request: SetDefaultAddressRequest): ApiResult<AddressRaw>

    @DELETE("/api/public/v3/addresses/{id}")
    suspend fun deleteAddress(@Path("id") id: Int): ApiResult<AddressRaw>
}
