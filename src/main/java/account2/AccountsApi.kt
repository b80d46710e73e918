/*
 * Retrofit endpoints that list accounts and count them, each a suspend call taking a caller-built
 * query map as URL parameters.
 */
package account2

import app.model.CountRaw
import app.network.Result2
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface AccountsApi {

    @GET("/api/public/v3/accounts")
    suspend fun listAccounts(
        @QueryMap params: Map<String, String>
    ): Result2<AccountWithServicePeriodRaw>

    @GET("/api/public/v3/accounts/count")
    suspend fun countAccounts(
        @QueryMap params: Map<String, String>
    ): Result2<CountRaw>
}
