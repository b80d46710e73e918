package account2

import app.model.PhotoUrlRaw
import json.JsonName

data class AccountPhotoRaw(
    @JsonName("url")
    val url: String,
    @JsonName("optimized_large")
    val optimizedLarge: PhotoUrlRaw?,
    @JsonName("optimized_medium")
    val optimizedMedium: PhotoUrlRaw?,
    @JsonName("optimized_small")
    val optimizedSmall: PhotoUrlRaw?
) {
    /**
     * This is true when any optimized size exists; url is non-null even without one.
     */
    val hasOptimizedImage: Boolean
        get() = optimizedLarge != null || optimizedMedium != null || optimizedSmall != null
}
