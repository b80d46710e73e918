/*
 * Gson model for an image file: a url string plus large, medium and small PhotoUrlRaw entries read
 * from matching JSON keys.
 */
package venue

import com.google.gson.annotations.SerializedName
import app.model.PhotoUrlRaw

data class FileNameRaw(

    @field:SerializedName("url")
    val url: String,

    @field:SerializedName("large")
    val large: PhotoUrlRaw,

    @field:SerializedName("medium")
    val medium: PhotoUrlRaw,

    @field:SerializedName("small")
    val small: PhotoUrlRaw
)
