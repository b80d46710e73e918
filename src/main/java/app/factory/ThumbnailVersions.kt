package app.factory

import app.model.PhotoUrlRaw
import com.google.gson.annotations.SerializedName

/**
 * The thumbnail_versions object of ProductRaw: the small thumbnail and the large one.
 */
data class ThumbnailVersions(
    @SerializedName("thumbnail") val thumbnail: PhotoUrlRaw?,
    @SerializedName("large") val large: PhotoUrlRaw?
)
