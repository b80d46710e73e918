/*
 * Holds a photo as Gson parses it: one required url plus three optional optimized versions.
 */
package account2

import app.model.PhotoUrlRaw
import com.google.gson.annotations.SerializedName

data class AccountPhotoRaw(
    @SerializedName("url")
    val url: String,
    @SerializedName("optimized_large")
    val optimizedLarge: PhotoUrlRaw?,
    @SerializedName("optimized_medium")
    val optimizedMedium: PhotoUrlRaw?,
    @SerializedName("optimized_small")
    val optimizedSmall: PhotoUrlRaw?
) {
    /**
     * True if any optimized size is non-null; url alone does not count.
     */
    val hasOptimizedImage: Boolean
        get() = optimizedLarge != null || optimizedMedium != null || optimizedSmall != null
}
