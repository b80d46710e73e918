package app.view

import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import app.image.ImageLoader
import app.image.ImageRequest
import net.tornerel.androidtoolbox.imageloader.ScaleStrategy

object ImageLoaderHelper {

    /**
     * Loads an image with appropriate placeholder handling.
     * If the URL is null, blank, or contains "noassets", uses setPlaceholder instead of load.
     *
     * @param imageLoader The ImageLoader instance to use
     * @param imageView The ImageView to load the image into
     * @param url The image URL (can be null, blank, or contain "noassets")
     * @param placeholder The placeholder resource ID
     * @param width The target width
     * @param height The target height
     * @param callback Optional callback for load completion
     */
    fun loadImage(
        imageLoader: ImageLoader,
        imageView: android.widget.ImageView,
        url: String?,
        @DrawableRes placeholder: Int,
        width: Int,
        height: Int,
        callback: ImageLoader.LoadCallback? = null
    ) = with(imageLoader) {
        // Always CENTER_CROP; callers cannot change it.
        val scaleStrategy = ScaleStrategy.CENTER_CROP
        
        // A URL containing "noassets" anywhere is treated like a missing one. On this path the
        // callback is never invoked.
        if (url.isNullOrBlank() || url.contains("noassets")) {
            // Use setPlaceholder for invalid URLs
            this.setPlaceholder(imageView, placeholder)
        } else {
            // Only use load() for valid URLs
            val imageRequest = ImageRequest(ImageRequest.ImageRequestBuilder(imageView, url).apply {
                this.scaleStrategy = scaleStrategy
                this.width = width
                this.height = height
                this.placeholderResId = placeholder
                // Using the placeholder for errors makes a failed load look the same as a missing
                // URL.
                this.errorResId = placeholder
            })
            
            // This catch only covers exceptions thrown synchronously by load(). When it fires, the
            // callback is not invoked.
            try {
                this.load(imageRequest, callback)
            } catch (ex: Exception) {
                // If load fails for any reason, fallback to setting placeholder directly
                imageView.setImageResource(placeholder)
            }
        }
    }

    /**
     * Loads an image with placeholder handling without using ScaleStrategy.
     *
     * @param imageLoader The ImageLoader instance to use
     * @param imageView The AppCompatImageView to load the image into
     * @param url The image URL (can be null, blank, or contain "noassets")
     * @param placeholder The placeholder resource ID
     */
    fun loadImageWithPlaceholder(
        imageLoader: ImageLoader,
        imageView: androidx.appcompat.widget.AppCompatImageView,
        url: String?,
        @DrawableRes placeholder: Int
    ) = with(imageLoader) {
        // Unlike loadImage, this sets the resource directly rather than through setPlaceholder,
        // and the request carries no size or scale strategy.
        if (url.isNullOrBlank() || url.contains("noassets")) {
            // Use setImageResource directly for invalid URLs
            imageView.setImageResource(placeholder)
        } else {
            // Only use load() for valid URLs
            val imageRequest = ImageRequest(ImageRequest.ImageRequestBuilder(imageView, url).apply {
                this.placeholderResId = placeholder
                this.errorResId = placeholder
            })
            
            try {
                this.load(imageRequest, null)
            } catch (ex: Exception) {
                // If load fails for any reason, fallback to setting placeholder directly
                imageView.setImageResource(placeholder)
            }
        }
    }
}
