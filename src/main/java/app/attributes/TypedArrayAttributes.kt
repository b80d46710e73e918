/*
 * Adapts a TypedArray to the Attributes interface by passing each index straight to the array; the
 * context is kept but not used by any getter here.
 */
package app.attributes

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import ui.style.ResourceStyle
import ui.style.StyleSource

/**
 * Attributes read from a TypedArray; an absent value reads as false, 0 or null.
 */
class TypedArrayAttributes(val context: Context, val typedArray: TypedArray) : Attributes {

    override fun hasValue(index: Int): Boolean = typedArray.hasValue(index)

    override fun getBoolean(index: Int): Boolean = typedArray.getBoolean(index, false)

    override fun getInt(index: Int): Int = typedArray.getInt(index, 0)

    /**
     * Unlike the other getters, no default is passed here; the array itself returns null for an
     * absent value.
     */
    override fun getString(index: Int): String? = typedArray.getString(index)

    override fun getDrawable(index: Int): Drawable? = typedArray.getDrawable(index)

    /**
     * getResourceValue relies on this, so an unset index gives a ResourceStyle wrapping id 0
     * rather than an exception.
     */
    override fun getResourceId(index: Int): Int = typedArray.getResourceId(index, 0)

    override fun getDimensionPixelSize(index: Int): Int = typedArray.getDimensionPixelSize(index, 0)

    override fun getResourceValue(index: Int): StyleSource = ResourceStyle(getResourceId(index))
}
