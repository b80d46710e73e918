/*
 * Pages a merchant's favourite products by limit and offset, and exposes the toggle use case.
 */
package service

import app.catalog2.Product
import net.tornerel.hungrily.engine.core.favoriteproduct.domain.ToggleFavoriteProductUseCase

interface FavoriteService {
    val toggleFavoriteProductUseCase: ToggleFavoriteProductUseCase

    suspend fun fetch(accountId: Int, limit: Long, offset: Long): List<Product>
}
