/*
 * Implements FavoriteService by passing the account id, limit and offset to the favorites use
 * case, then returning only the product of each favorite in the order received.
 */
package net.tornerel.hungrily.engine.services

import app.catalog2.Product
import service.FavoriteService
import net.tornerel.hungrily.engine.core.favoriteproduct.domain.FetchFavoritesUseCase
import net.tornerel.hungrily.engine.core.favoriteproduct.domain.ToggleFavoriteProductUseCase
import javax.inject.Inject

class HGFavoriteService @Inject constructor(
    private val fetchFavoritesUseCase: FetchFavoritesUseCase,
    override val toggleFavoriteProductUseCase: ToggleFavoriteProductUseCase,
) : FavoriteService {

    override suspend fun fetch(accountId: Int, limit: Long, offset: Long): List<Product> {
        val result = fetchFavoritesUseCase.execute(
            FetchFavoritesUseCase.FavoritesRequest.AccountFavoritesRequest(
                accountId, limit, offset
            )
        )

        // The wrapper around each product is dropped here, and an empty favorites list yields an
        // empty list.
        return result.favorites.map { it.product }
    }
}
