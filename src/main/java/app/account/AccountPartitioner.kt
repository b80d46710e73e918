package app.account

import app.subscriber.AccountSubscriber

/**
 * Splits a home's merchants into those whose subscription is active and the rest, which the
 * home shows as coming soon. Order within each part is kept.
 */
object AccountPartitioner {
    private const val STATUS_ACTIVE = "active"

    fun active(accounts: List<AccountSubscriber>): List<AccountSubscriber> =
        accounts.filter { it.subscriptionStatus == STATUS_ACTIVE }

    fun others(accounts: List<AccountSubscriber>): List<AccountSubscriber> =
        accounts.filter { it.subscriptionStatus != STATUS_ACTIVE }
}
