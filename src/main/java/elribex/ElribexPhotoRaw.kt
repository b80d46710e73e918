package elribex

import app.model.PhotoUrlRaw
import com.google.gson.annotations.SerializedName

/**
 * ElribexPhotoRaw represents the raw Elribex photo URLs.
 *
 * @property url Original photo
 * @property large Large size photo
 * @property medium Medium size photo
 * @property small Small size photo
 */
data class ElribexPhotoRaw(
    @SerializedName("url")
    val url: String,

    @SerializedName("large")
    val large: PhotoUrlRaw,

    @SerializedName("medium")
    val medium: PhotoUrlRaw,

    @SerializedName("small")
    val small: PhotoUrlRaw
)
