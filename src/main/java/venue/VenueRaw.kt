/*
 * Gson model of one venue returned by the venues endpoint, mapping snake_case JSON keys onto
 * Kotlin properties.
 */
package venue

import com.google.gson.annotations.SerializedName

/**
 * Only additional info and description are nullable; capacities are plain ints, timestamps stay
 * raw strings, and tags and pictures are lists.
 */
data class VenueRaw(

    @field:SerializedName("id")
    val id: Int,

    @field:SerializedName("account_id")
    val accountId: Int,

    @field:SerializedName("branch_id")
    val branchId: Int,

    @field:SerializedName("created_at")
    val createdAt: String,

    @field:SerializedName("status")
    val status: String,

    @field:SerializedName("updated_at")
    val updatedAt: String,

    @field:SerializedName("additional_info")
    val additionalInfo: String?,

    @field:SerializedName("description")
    val description: String?,

    @field:SerializedName("min_capacity")
    val minCapacity: Int,

    @field:SerializedName("max_capacity")
    val maxCapacity: Int,

    @field:SerializedName("name")
    val name: String,

    @field:SerializedName("tag_list")
    val tagList: List<String>,

    @field:SerializedName("venue_pictures")
    val venueImages: List<VenueImageRaw>
)
