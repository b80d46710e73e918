/*
 * Bundle of optional settings for compound drawables: icons as resource ids or drawables, plus
 * padding, tint and size values. Every field defaults to null or false, so callers set only what
 * they need; padding and icon width and height are read-only.
 */
package ui.textparams

import android.graphics.drawable.Drawable

data class VectorTextViewParams

constructor(
        var drawableStartRes: Int? = null,
        var drawableEndRes: Int? = null,
        var drawableBottomRes: Int? = null,
        var drawableTopRes: Int? = null,

        var drawableStart: Drawable? = null,
        var drawableEnd: Drawable? = null,

        var drawableBottom: Drawable? = null,
        var drawableTop: Drawable? = null,

        var isRtlLayout: Boolean = false,

        val compoundDrawablePadding: Int? = null,
        val iconWidth: Int? = null,
        val iconHeight: Int? = null,

        var compoundDrawablePaddingRes: Int? = null,

        var tintColor: Int? = null,

        var widthRes: Int? = null,
        var heightRes: Int? = null,
        var squareSizeRes: Int? = null
)
