/*
 * Implements AdvertisementService by running FetchAdvertisementsInteractor with Unit as its input
 * and returning only the advertisement field of the result.
 */
package net.tornerel.hungrily.engine.services

import advertisement.FetchAdvertisementsInteractor
import app.advertisement.Advertisement
import app.service.AdvertisementService
import javax.inject.Inject

class ElribexAdvertisementService @Inject constructor(private val fetchFoodDeliveryHomeAdvertisementsUseCase: FetchAdvertisementsInteractor) : AdvertisementService {
    override suspend fun fetchFoodDeliveryHomeAdvertisements(): Advertisement {
        return fetchFoodDeliveryHomeAdvertisementsUseCase.execute(Unit).advertisement
    }
}
