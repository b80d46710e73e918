/*
 * Wipes locally stored session data: it first cancels the image loader's work, then empties the
 * tables of five app databases, each fetched through its getInstance with the cleaner's context.
 */
package net.tornerel.hungrily.tools.hooks

import app.lifecycle.SessionRecordsCleaner
import net.tornerel.hungrily.engine.core.address.data.AddressesDatabase
import net.tornerel.hungrily.engine.core.category.data.CategoryDatabase
import net.tornerel.hungrily.engine.core.customer.CustomerDatabase
import net.tornerel.hungrily.engine.core.merchant.data.database.MerchantDatabase
import net.tornerel.hungrily.engine.core.qualefen.data.StoreHoursDatabase

/**
 * Steps run in sequence; an exception from any call leaves the databases after it untouched.
 */
suspend fun cleanupSessionRecords(sessionCleanup: SessionRecordsCleaner) {
    sessionCleanup.imageLoader.cancelAll()
    MerchantDatabase.getInstance(sessionCleanup.context).clearAllTables()
    AddressesDatabase.getInstance(sessionCleanup.context).clearAllTables()
    CustomerDatabase.getInstance(sessionCleanup.context).clearAllTables()
    CategoryDatabase.getInstance(sessionCleanup.context).clearAllTables()
    StoreHoursDatabase.getInstance(sessionCleanup.context).clearAllTables()
}
