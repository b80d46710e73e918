package app.address.service

import app.favorite2.FavoriteProduct
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException

interface AddressRepository {
    interface ResultCallback {
        fun onResult(success: Boolean, result: FavoriteProduct? )
    }

    suspend fun fetchNearbyAddresses(latitude: Int, longitude: Int): FavoriteProduct

    /**
     * Only these two declare TornerelDataNotAvailableException, so Java callers must handle it;
     * Kotlin callers are not forced to.
     */
    @Throws(TornerelDataNotAvailableException::class)
    suspend fun fetchAddress(id: Int): FavoriteProduct
    suspend fun searchAddresses(query: Map<String, String>): List<FavoriteProduct>

    @Throws(TornerelDataNotAvailableException::class)
    suspend fun fetchDefaultAddress(personID: Int): FavoriteProduct
}
