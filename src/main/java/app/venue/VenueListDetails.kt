/*
 * Gson model of a business's venue listing, with its venues, business name, and optional
 * description, logo and banner URLs.
 */
package app.venue

import com.google.gson.annotations.SerializedName

data class VenueListDetails(
    @SerializedName("venues")
    val venues: List<Venue>,
    @SerializedName("business_name")
    val businessName: String,
    @SerializedName("description")
    val description: String?,
    @SerializedName("logo_url")
    val logoUrl: String?,
    @SerializedName("banner_url")
    val bannerUrl: String?,
)
