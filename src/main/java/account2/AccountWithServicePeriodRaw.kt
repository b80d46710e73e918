/*
 * Gson response pairing a list of accounts with one service period object.
 */
package account2

import com.google.gson.annotations.SerializedName

data class AccountWithServicePeriodRaw(
    @SerializedName("accounts")
    val accountRaw: List<AccountRaw>,
    @SerializedName("service_period")
    val servicePeriodRaw: ServicePeriodRaw
) {
}
