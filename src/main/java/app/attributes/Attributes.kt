package app.attributes

import android.graphics.drawable.Drawable
import ui.style.StyleSource

/**
 * Styled attribute values read by index, in the order of the styleable array they were obtained
 * with.
 */
interface Attributes {
    fun hasValue(index: Int): Boolean

    fun getBoolean(index: Int): Boolean

    fun getInt(index: Int): Int

    fun getString(index: Int): String?

    fun getDrawable(index: Int): Drawable?

    fun getResourceId(index: Int): Int

    fun getDimensionPixelSize(index: Int): Int

    /**
     * The style resource at index, as a source of its own attributes.
     */
    fun getResourceValue(index: Int): StyleSource
}
