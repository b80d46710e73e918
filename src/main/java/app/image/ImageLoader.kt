package app.image

import android.widget.ImageView
import androidx.annotation.DrawableRes

/**
 * Loads images from URLs into image views; PicassoImageLoader does the work.
 */
interface ImageLoader {

    /**
     * Told when the image shows, or when loading it failed.
     */
    interface LoadCallback {
        fun onStart()

        fun onError(e: Exception)
    }

    fun load(imageView: ImageView, url: String, callback: LoadCallback?)

    fun load(request: ImageRequest, callback: LoadCallback? = null)

    /**
     * Empties the image cache.
     */
    fun cancelAll()

    fun setPlaceholder(imageView: ImageView, @DrawableRes res: Int)
}
