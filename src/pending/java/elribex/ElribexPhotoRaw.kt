package elribex

import app.model.PhotoUrlRaw
import e4.b_2

/**
 * ElribexPhotoRaw represents the raw Elribex photo URLs.
 *
 * @property url Original photo
 * @property large Large size photo
 * @property medium Medium size photo
 * @property small Small size photo
 */
data class ElribexPhotoRaw(
    @b_2("url")
    val url: String,

    @b_2("large")
    val large: PhotoUrlRaw,

    @b_2("medium")
    val medium: PhotoUrlRaw,

    @b_2("small")
    val small: PhotoUrlRaw
)
