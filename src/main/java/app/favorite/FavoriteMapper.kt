/*
 * Converts a raw favorite response into the domain FavoriteProduct, turning its nested product
 * into a domain product through toProduct.
 */
package app.favorite

import app.factory.ProductMapper.toProduct
import app.favorite2.FavoriteProduct

object FavoriteMapper {

    fun FavoriteProductRaw.toDomain() = FavoriteProduct(
        id, favoritableId, accountId, status, createdAt, updatedAt, toProduct(product)
    )

}
