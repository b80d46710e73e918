/*
 * Gson-deserialized product returned by the ProductApi endpoints and consumed by
 * ProductMapper.toProduct, which defaults the nullable category lists, favorited and min,
 * truncates the Double max and min to Int, and joins tag_list into one string. Image URLs are read
 * from the nested thumbnail_versions object.
 */
package app.factory

import com.google.gson.annotations.SerializedName

data class ProductRaw(
    @SerializedName("id") val id: Int,
    @SerializedName("account_id") val accountId: Int,
    @SerializedName("available") val available: Boolean,
    @SerializedName("barcode") val barcode: String?,
    @SerializedName("content_quantity") val contentQuantity: Int,
    @SerializedName("cost") val cost: Double,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("max") val max: Double?,
    @SerializedName("min") val min: Double?,
    @SerializedName("name") val name: String,
    @SerializedName("out_of_stock") val outOfStock: Boolean,
    @SerializedName("retail_price") val retailPrice: Double,
    @SerializedName("seq") val seq: Int?,
    @SerializedName("sku") val sku: String,
    @SerializedName("status") val status: String,
    @SerializedName("tag_list") val tagList: List<String>?,
    @SerializedName("thumbnail") val thumbnail: String?,
    @SerializedName("unit_name") val unitName: String?,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("category_ids") val categoryIds: List<Int>?,
    @SerializedName("product_id") val productId: Int?,
    @SerializedName("description") val description: String?,
    @SerializedName("category_names") val categoryNames: List<String>?,
    @SerializedName("old_retail_price") val oldRetailPrice: Double?,
    @SerializedName("favorited") val favorited: Boolean?,
    @SerializedName("thumbnail_versions") val thumbnails: ThumbnailVersions?,
    @SerializedName("sellable") val sellable: Boolean,
    @SerializedName("mods") val productModifier: List<ProductModifierRaw>?,
)
