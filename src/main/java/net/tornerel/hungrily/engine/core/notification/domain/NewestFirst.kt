/*
 * Orders accounts by descending createdAt time, so the newest comes first.
 */
package net.tornerel.hungrily.engine.core.notification.domain

import app.account.Account

internal class NewestFirst : Comparator<Account> {
    override fun compare(o1: Account, o2: Account): Int {
        return compareValues(o2.createdAt.time, o1.createdAt.time)
    }
}
