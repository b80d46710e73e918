/*
 * Holds an image's base url plus large, medium and small PhotoUrlRaw variants, each read from the
 * JSON key of the same name.
 */
package app.catering

import app.model.PhotoUrlRaw
import com.google.gson.annotations.SerializedName

data class FileNameRaw(
        @SerializedName("url") val url: String,
        @SerializedName("large")val large: PhotoUrlRaw,
        @SerializedName("medium") val medium: PhotoUrlRaw,
        @SerializedName("small") val small: PhotoUrlRaw
)
