/*
 * Gson model of a thumbnail: its url plus large, medium and small optimized PhotoUrlRaw variants,
 * read from snake_case JSON keys.
 */
package app.factory

import app.model.PhotoUrlRaw
import com.google.gson.annotations.SerializedName

data class ThumbnailRaw(
    @SerializedName("url") val url: String,
    @SerializedName("optimized_large") val optimizedLarge: PhotoUrlRaw,
    @SerializedName("optimized_medium") val optimizedMedium: PhotoUrlRaw,
    @SerializedName("optimized_small") val optimizedSmall: PhotoUrlRaw

)
