package account2

import app.model.CountRaw
import app.network.Result2
import ph.f_2
import ph.u_2

/**
 * Accounts list and its count; both take a string-to-string params map.
 */
interface AccountsApi {

    @f_2("/api/public/v3/accounts")
    suspend fun listAccounts(
        @u_2 params: Map<String, String>
    ): Result2<AccountWithServicePeriodRaw>

    @f_2("/api/public/v3/accounts/count")
    suspend fun countAccounts(
        @u_2 params: Map<String, String>
    ): Result2<CountRaw>
}
