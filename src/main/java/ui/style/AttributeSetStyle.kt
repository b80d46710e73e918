/*
 * Resolves requested attributes from a view's AttributeSet plus the theme, with no default style
 * because defStyleAttr and defStyleRes are 0.
 */
package ui.style

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import app.attributes.Attributes
import app.attributes.TypedArrayAttributes

data class AttributeSetStyle(
    val attributeSet: AttributeSet?
): StyleSource {
    override val isEnabled: Boolean = false

    @SuppressLint("Recycle")
    override fun obtainStyle(context: Context, attrs: IntArray): Attributes {
        // The TypedArray is not recycled here; it stays live inside the returned attributes, hence
        // the suppressed Recycle lint.
        val typedArray = context.obtainStyledAttributes(attributeSet, attrs, 0, 0)
        return TypedArrayAttributes(context, typedArray)
    }
}
