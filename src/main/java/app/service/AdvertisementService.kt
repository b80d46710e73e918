/*
 * Hands the food delivery home one Advertisement through a single suspend call.
 */
package app.service

import app.advertisement.Advertisement

interface AdvertisementService {
    suspend fun fetchFoodDeliveryHomeAdvertisements(): Advertisement
}
