package app.factory

import app.model.PhotoUrlRaw
import com.google.gson.annotations.SerializedName

/**
 * The thumbnail_versions object of ProductRaw, in ThumbnailRaw's keys: the small thumbnail
 * (optimized_small) and the large one (optimized_large).
 */
data class ThumbnailVersions(
    @SerializedName("optimized_small") val thumbnail: PhotoUrlRaw?,
    @SerializedName("optimized_large") val large: PhotoUrlRaw?
)
