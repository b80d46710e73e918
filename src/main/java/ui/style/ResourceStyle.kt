/*
 * Reads the requested attribute values from a fixed style resource and reports itself as enabled.
 */
package ui.style

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.StyleRes
import app.attributes.Attributes
import app.attributes.TypedArrayAttributes

/**
 * name is mutable yet part of the data class's equals and hashCode, so changing it changes
 * equality.
 */
data class ResourceStyle(
    @StyleRes val styleRes: Int,
    var name: String? = null
): StyleSource {
    override val isEnabled: Boolean = true

    @SuppressLint("Recycle")
    override fun obtainStyle(context: Context, attrs: IntArray): Attributes {
        // Values come from styleRes rather than from any AttributeSet; the TypedArray is handed on
        // unrecycled.
        val typedArray = context.obtainStyledAttributes(styleRes, attrs)
        return TypedArrayAttributes(context, typedArray)
    }
}
