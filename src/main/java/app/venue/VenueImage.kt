/*
 * Gson model of one venue image: its id plus original, thumb, medium and large URLs.
 */
package app.venue

import com.google.gson.annotations.SerializedName

data class VenueImage(
    @SerializedName("id")
    val id: Int,
    @SerializedName("image_url")
    val url: String,
    @SerializedName("thumb_url")
    val smallUrl: String,
    @SerializedName("medium_url")
    val mediumUrl: String,
    @SerializedName("large_url")
    val largeUrl: String
)
