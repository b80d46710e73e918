/*
 * Request body for adding a favorite, with Gson JSON field names.
 */
package app.favorite

import com.google.gson.annotations.SerializedName

data class AddFavoriteRaw(
    @SerializedName("product_id") val productId: Int,
    @SerializedName("account_id") val accountId: Int
)
