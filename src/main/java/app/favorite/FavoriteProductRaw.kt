/*
 * Gson model of one favorite as returned by FavoriteApi, with the favorited product nested under
 * the favoritable key and timestamps kept as raw strings.
 */
package app.favorite

import app.factory.ProductRaw
import com.google.gson.annotations.SerializedName

data class FavoriteProductRaw(
    @SerializedName("id") val id: Int,
    @SerializedName("favoritable_id") val favoritableId: Int,
    @SerializedName("account_id") val accountId: Int,
    @SerializedName("status") val status: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("favoritable") val product: ProductRaw
)
