/*
 * Gson model of a product modifier and its nested options, where each SerializedName maps a JSON
 * key to a property name, so "min_required_options" fills min and "options" fills optionRaw.
 */
package app.order

import com.google.gson.annotations.SerializedName

data class DetailedProductModifierRaw(
    @SerializedName("product_mod_id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("code") val code: String?,
    @SerializedName("max_required_options") val max: Int,
    @SerializedName("min_required_options") val min: Int,
    @SerializedName("options") val optionRaw: List<DetailedOptionRaw>
) {

    /**
     * The price arrives as a String, and both product-id links may be absent.
     */
    data class DetailedOptionRaw(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String,
        @SerializedName("price") val price: String,
        @SerializedName("original_linked_product_id") val originalLinkedProduct: Int?,
        @SerializedName("product_option_id") val productOptionId: Int?
    )
}
