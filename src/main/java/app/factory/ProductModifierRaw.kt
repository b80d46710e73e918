/*
 * Gson shape of one modifier group; ProductMapper copies its min/max required option counts onto
 * each of its options and carries seq through unsorted.
 */
package app.factory

import com.google.gson.annotations.SerializedName

data class ProductModifierRaw(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("requirement_text") val requirementText: String,
    @SerializedName("min_required_options") val minRequirement: Int,
    @SerializedName("max_required_options") val maxRequirement: Int,
    @SerializedName("description") val description: String?,
    @SerializedName("seq") val sequence: Int?,
    @SerializedName("options") val optionRaw: List<OptionRaw>,
)
