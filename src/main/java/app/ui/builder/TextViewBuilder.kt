/*
 * ViewBuilder for a TextView that holds optional text styling values: drawables for four sides,
 * selection, color, typeface and size, each null until assigned.
 */
package app.ui.builder

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.widget.TextView

class TextViewBuilder(view: TextView) : ViewBuilder<TextViewBuilder, TextView>(view) {
    var drawableBottom: Drawable? = null
    var drawableTop: Drawable? = null
    var selected: Boolean? = null
    var textColor: Int? = null
    var typeface: Typeface? = null
    var drawableEnd: Drawable? = null
    var drawableStart: Drawable? = null
    var textSize: Int? = null
}
