// A stand-in written for this project for Balloon's VectorTextView (com.skydoves.balloon), because
// that library is not served. A TextView that sets its compound drawables from
// VectorTextViewParams: each side's drawable or resource, sized, tinted and padded.
package com.skydoves.balloon.vectortext

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.drawable.DrawableCompat
import ui.textparams.VectorTextViewParams

/**
 * Assigning params applies them; null keeps the current drawables. An icon's size takes the
 * explicit pixels, else the dimension resource, else the square size, else the drawable's own; an
 * RTL layout swaps start and end.
 */
class VectorTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var drawableTextViewParams: VectorTextViewParams? = null
        set(value) {
            field = value
            value?.let { apply(it) }
        }

    private fun apply(params: VectorTextViewParams) {
        val squareSize = params.squareSizeRes?.let(resources::getDimensionPixelSize)
        val width = params.iconWidth ?: params.widthRes?.let(resources::getDimensionPixelSize) ?: squareSize
        val height = params.iconHeight ?: params.heightRes?.let(resources::getDimensionPixelSize) ?: squareSize

        fun side(drawable: Drawable?, res: Int?): Drawable? =
            (drawable ?: res?.let { AppCompatResources.getDrawable(context, it) })?.mutate()?.also { icon ->
                icon.setBounds(0, 0, width ?: icon.intrinsicWidth, height ?: icon.intrinsicHeight)
                params.tintColor?.let { DrawableCompat.setTint(icon, it) }
            }

        val start = side(params.drawableStart, params.drawableStartRes)
        val top = side(params.drawableTop, params.drawableTopRes)
        val end = side(params.drawableEnd, params.drawableEndRes)
        val bottom = side(params.drawableBottom, params.drawableBottomRes)
        if (params.isRtlLayout) setCompoundDrawables(end, top, start, bottom)
        else setCompoundDrawables(start, top, end, bottom)

        (params.compoundDrawablePadding ?: params.compoundDrawablePaddingRes?.let(resources::getDimensionPixelSize))
            ?.let { compoundDrawablePadding = it }
    }
}
