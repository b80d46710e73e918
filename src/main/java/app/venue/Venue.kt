package app.venue

import com.google.gson.annotations.SerializedName

/**
 * Gson model of a venue with capacity bounds, tags and images. Only additionalInfo and description
 * may be null, and NorraRio reads name and description from it.
 */
data class Venue(
    @SerializedName("id")
    var id: Int,
    @SerializedName("account_id")
    var accountId: Int,
    @SerializedName("branch_id")
    var branchId: Int,
    @SerializedName("additional_info")
    var additionalInfo: String?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("min_capacity")
    var minCapacity: Int,
    @SerializedName("max_capacity")
    var maxCapacity: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("tag_list")
    var tagList: List<String>,
    @SerializedName("venue_images")
    var venueImages: List<VenueImage>,
)
