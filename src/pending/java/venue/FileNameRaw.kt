package venue

import e4.b_2
import app.model.PhotoUrlRaw

/**
 * All four fields are declared non-null, including every sized variant.
 */
data class FileNameRaw(

    @field:b_2("url")
    val url: String,

    @field:b_2("large")
    val large: PhotoUrlRaw,

    @field:b_2("medium")
    val medium: PhotoUrlRaw,

    @field:b_2("small")
    val small: PhotoUrlRaw
)
