package app.factory

import app.model.PhotoUrlRaw
import e4.b_2

/**
 * Each property carries its snake_case key string, such as optimized_large.
 */
data class ThumbnailRaw(
    @b_2("url") val url: String,
    @b_2("optimized_large") val optimizedLarge: PhotoUrlRaw,
    @b_2("optimized_medium") val optimizedMedium: PhotoUrlRaw,
    @b_2("optimized_small") val optimizedSmall: PhotoUrlRaw

)
