/*
 * Gson model of one category as the API sends it, with each JSON key mapped by SerializedName.
 */
package app.category

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so any key missing from the JSON keeps its default, and timestamps
 * stay as unparsed strings.
 */
data class CategoryRaw(
    @SerializedName("id") var id: Int = 0,
    @SerializedName("account_id") var accountId: Int = 0,
    @SerializedName("banner") var banner: String? = null,
    @SerializedName("code") var code: String = "",
    @SerializedName("created_at") var createdAt: String = "",
    @SerializedName("updated_at") var updatedAt: String = "",
    @SerializedName("description") var description: String? = null,
    @SerializedName("seq") var seq: Int? = null,
    @SerializedName("status") var status: String = "",
    @SerializedName("name") var name: String = "",
    @SerializedName("thumbnail") var thumbnail: String? = null,
    @SerializedName("with_product_categories") var withProductCategories: Boolean = false,
)
