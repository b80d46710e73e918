/*
 * Gson shape of one modifier option, where ProductMapper parses the string price to a Double,
 * falling back to 0.0 when it does not parse.
 */
package app.factory

import com.google.gson.annotations.SerializedName

data class OptionRaw(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("price") val price: String,
    @SerializedName("seq") val sequence: Int?,
    @SerializedName("code") val code: String?,
    @SerializedName("availability_verdict") val isAvailable: Boolean,
    @SerializedName("product") val linkedProductRaw: LinkedProductRaw?,
) {
    /**
     * The optional linked product, whose retail_price string gets the same parse-or-0.0 treatment.
     */
    data class LinkedProductRaw(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String,
        @SerializedName("retail_price") val retailPrice: String,
    )
}
