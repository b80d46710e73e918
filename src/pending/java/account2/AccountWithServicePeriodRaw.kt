package account2

import json.JsonName

/**
 * A single service period applies to every account in the list.
 */
data class AccountWithServicePeriodRaw(
    @JsonName("accounts")
    val accountRaw: List<AccountRaw>,
    @JsonName("service_period")
    val servicePeriodRaw: ServicePeriodRaw
) {
}
