/*
 * Builds the data for the food delivery home screen as extension functions on
 * ClassificationSorter. fetch runs three timed loads at once (ads, merchants, coming accounts) and
 * waits for all three. The private helpers log each load's duration and turn
 * TornerelDataNotAvailableException into null or an empty list. fetch then, for a valid session
 * with an active profile, calls fetchStickerCount, orders the scheduled merchants by the sorter's
 * classifications and packs everything into FoodDeliveryHomeItems.
 */
package net.tornerel.module.fooddelivery.home

import logging.Logger
import app.merchant.ClassificationSorter
import app.merchant.FoodDeliveryHomeItems
import app.merchant2.Classification
import app.merchant2.CompanyInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.hungrily.api.models.merchant.Merchant

internal suspend fun ClassificationSorter.fetch() : FoodDeliveryHomeItems? {
        return coroutineScope {
            // The three fetches run concurrently. Each helper turns a
            // TornerelDataNotAvailableException into an empty result, but any other exception cancels
            // the other fetches and propagates.
            val dAdvertisements = async { fetchAds() }
            val dMerchants = async { fetchMerchants() }
            val dComingAccounts = async { fetchComingAccounts() }
            val advertisements = dAdvertisements.await()
            val merchants = dMerchants.await()
            val commingAccounts = dComingAccounts.await()

            // This block starts only after all three awaits return, and the grouping below waits
            // for fetchStickerCount to finish.
            if(sessionService.isValid()) {
                var profileData = profileService.loadProfile()
                if(profileData.isActive) {
                    withContext(Dispatchers.IO) {
                        stickerService.fetchStickerCount()
                    }
                }
            }
            /**
             * Group the merchants by classification, in the sorter's order
             */
            val classificationGroups : ArrayList<ClassificationSorter.ClassificationGroup> = ArrayList()
            // Merchants with a null schedule are left out, and each merchant's schedule is its
            // Classification key.
            val classificationMerchantMap = merchants!!.filter { it.schedule != null }.groupBy { it.schedule!! }
            val sortedClassifications = mutableMapOf<Classification, List<Merchant>>()
            // mutableMapOf keeps insertion order, so the classifications from the true pass come
            // before those from the false pass. A key returned by both passes keeps its first
            // position. getValue throws if sortClassifications returns a key that is not in
            // classificationMerchantMap.
            sortClassifications(classificationMerchantMap.keys, true).map { classification ->
                sortedClassifications.put(classification, classificationMerchantMap.getValue(classification))
            }
            sortClassifications(classificationMerchantMap.keys, false).map { classification ->
                sortedClassifications.put(classification, classificationMerchantMap.getValue(classification))
            }
            // Groups are added in that insertion order, so the home screen lists them in the same
            // order.
            sortedClassifications.keys.map { cgroup ->
                classificationGroups.add(this@fetch.ClassificationGroup(cgroup, sortedClassifications.getValue(cgroup)))
            }
            withContext(Dispatchers.IO) {
                val validMerchants = merchants
                    .map { it }
                    .filter {
                        it.isNew
                    }

                // When ads are unavailable, carousels, promos and mustTry become empty lists and
                // sponsoredAd stays null.
                FoodDeliveryHomeItems(advertisements?.carousels ?: arrayListOf(),
                    advertisements?.promos ?: arrayListOf(),
                    advertisements?.mustTry ?: arrayListOf(),
                    advertisements?.sponsoredAd,
                    validMerchants,
                    classificationGroups,
                    commingAccounts!!
                )
            }
        }

}

/**
 * Yields null when ads are unavailable. The logged figure is elapsed milliseconds.
 */
private suspend fun ClassificationSorter.fetchAds() = try {

    val time1 = System.currentTimeMillis()
    val data = advertisementService.fetchFoodDeliveryHomeAdvertisements()
    val time2 = System.currentTimeMillis()
    Logger.log("Total time to fetch ads: ${time2 - time1}")

    data
} catch(e: TornerelDataNotAvailableException) {
    null
}

/**
 * An unavailable merchant list becomes an empty list, so fetch then builds no groups and no new
 * merchants.
 */
private suspend fun ClassificationSorter.fetchMerchants() = try {

    val time1 = System.currentTimeMillis()
    val data = merchantService.fetch()
    val time2 = System.currentTimeMillis()
    Logger.log("Total time to fetch merchant: ${time2 - time1}")

    data
} catch(e: TornerelDataNotAvailableException) {
    ArrayList<Merchant>()
}

/**
 * Unavailable coming accounts become an empty list.
 */
private suspend fun ClassificationSorter.fetchComingAccounts() = try {
    val time1 = System.currentTimeMillis()
    val data = merchantService.fetchComingAccounts()
    val time2 = System.currentTimeMillis()

    Logger.log("Total time to fetch coming accounts: ${time2 - time1}")

    data
} catch(e: TornerelDataNotAvailableException) {
    ArrayList<CompanyInfo>()
}
