/*
 * Logs the user out by first settling the device token with the server side, then wiping local
 * data. logout picks one token step from its flag, then calls clearDatabases, empties the
 * in-memory product and settings caches, and ends with clearSessionState. All of this runs inside
 * one runCatching, so an exception stops the remaining steps without reaching the caller.
 * clearDatabases and clearSessionState are public and can also be called on their own.
 */
package net.tornerel.hungrily.engine.services

import android.content.Context
import analytics.VerificationManager
import address3.NotificationStore
import app.cart2.CartRepository
import app.factory.ProductCache
import app.service.LogoutService
import app.session2.SessionRepositoryImpl
import app.settings.AppSettings
import javax.inject.Inject
import net.tornerel.hungrily.engine.core.address.data.AddressesDatabase
import net.tornerel.hungrily.engine.core.cart.data.CartDatabase
import net.tornerel.hungrily.engine.core.category.data.CategoryDatabase
import net.tornerel.hungrily.engine.core.customer.CustomerDatabase
import net.tornerel.hungrily.engine.core.devicetoken.domain.RemoveDeviceTokenUseCase
import net.tornerel.hungrily.engine.core.favoriteproduct.data.FavoritesRepository
import net.tornerel.hungrily.engine.core.merchant.data.database.MerchantDatabase
import net.tornerel.hungrily.engine.core.recentsearch.data.RecentSearchDatabase
import net.tornerel.hungrily.engine.core.reference.data.ReferenceDatabase
import net.tornerel.hungrily.engine.core.session.data.HungrilySessionDatabase
import net.tornerel.hungrily.engine.core.sticker.data.PointsRepository
import net.tornerel.hungrily.engine.core.qualefen.data.StoreHoursDatabase
import session.SessionDataSource

class HGLogoutService @Inject constructor(
    val context: Context,
    val settings: AppSettings,
    val inMemoryProducts: ProductCache,
    val cartRepository: CartRepository,
    val pointsRepository: PointsRepository,
    val sessionRepository: SessionRepositoryImpl,
    val favoritesRepository: FavoritesRepository,
    val notificationRepository: NotificationStore,
    val verificationRepository: VerificationManager,
    var deviceTokenGateway: SessionDataSource,
    val removeDeviceTokenUseCase: RemoveDeviceTokenUseCase,
) : LogoutService {

    /**
     * Calls the use case with Unit and swallows any exception it throws, so a failed removal never
     * stops the caller's next steps.
     */
    suspend fun removeDeviceToken() {
        runCatching {
            removeDeviceTokenUseCase(Unit)
        }
    }

    // Failures are ignored; local data is only cleared when the device token step succeeds.
    override suspend fun logout(validated: Boolean) {
        // Within this block, a throw from one step skips every later step, so partial clearing is
        // possible.
        runCatching {
            // With validated true, only the session is validated and the token is not removed. A
            // throw from validateSession skips all clearing. On the false branch,
            // removeDeviceToken catches its own errors, so clearing still runs.
            if (validated) deviceTokenGateway.validateSession()
            else removeDeviceToken()
            clearDatabases()
            inMemoryProducts.products.clear()
            settings.cache.clear()
            clearSessionState()
        }
    }

    /**
     * Each database has its tables emptied and then its static instance field set to null. Nothing
     * here catches errors per database, so a throw in one clearAllTables call leaves every
     * database after it untouched.
     */
    fun clearDatabases() {
        StoreHoursDatabase.getInstance(context).apply {
            clearAllTables()
            StoreHoursDatabase.INSTANCE = null
        }
        AddressesDatabase.getInstance(context).apply {
            clearAllTables()
            AddressesDatabase.INSTANCE = null
        }
        CategoryDatabase.getInstance(context).apply {
            clearAllTables()
            CategoryDatabase.instance = null
        }
        CustomerDatabase.getInstance(context).apply {
            clearAllTables()
            CustomerDatabase.INSTANCE = null
        }
        HungrilySessionDatabase.getInstance(context).apply {
            clearAllTables()
            HungrilySessionDatabase.INSTANCE = null
        }
        RecentSearchDatabase.getInstance(context).apply {
            clearAllTables()
            RecentSearchDatabase.instance = null
        }
        ReferenceDatabase.getInstance(context).apply {
            clearAllTables()
            ReferenceDatabase.instance = null
        }
        CartDatabase.getInstance(context).apply {
            clearAllTables()
            CartDatabase.instance = null
        }
        MerchantDatabase.getInstance(context).apply {
            clearAllTables()
            MerchantDatabase.instance = null
        }
    }

    /**
     * Resets the three verification states and drops the in-memory points, cart, favourites,
     * notification and session data. The session repository is cleared last, so an earlier throw
     * leaves the session data in place.
     */
    fun clearSessionState() {
        verificationRepository.resetBottomSheetVerification()
        verificationRepository.resetPasswordVerification()
        verificationRepository.resetSignupVerification()
        pointsRepository.sticker = null
        cartRepository.inMemoryItems.clear()
        favoritesRepository.productsById.clear()
        notificationRepository.clear()
        sessionRepository.clear()
    }
}
