package app.ui

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.widget.ProgressBar
import androidx.annotation.ColorInt

/**
 * Tints the layer with id [android.R.id.progress] of an indeterminate progress bar's
 * layered drawable in the given color.
 */
object ProgressBarTinter {

    fun tint(bar: ProgressBar, @ColorInt color: Int) {
        val drawable = bar.indeterminateDrawable
        // Drawables that are not layered are left untinted.
        val layerDrawable = drawable as? LayerDrawable ?: return

        // Tag the first two layers so the progress layer can be found by id.
        if (layerDrawable.numberOfLayers >= 2) {
            layerDrawable.setId(0, android.R.id.progress)
            layerDrawable.setId(1, android.R.id.secondaryProgress)
        } else {
            // With fewer than two layers nothing is tinted.
            return
        }

        // mutate() keeps the filter off other drawables sharing the same constant state.
        val progressLayer: Drawable = layerDrawable.findDrawableByLayerId(android.R.id.progress).mutate()

        // BlendModeColorFilter exists only from API 29; SRC_ATOP keeps the layer's alpha, so only
        // opaque pixels take the color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            progressLayer.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
        } else {
            @Suppress("DEPRECATION")
            progressLayer.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        }
    }
}
