/*
 * Draws a shape in two passes: first filled with the drawable's own paint, then outlined with a
 * separate stroke paint after the canvas is scaled inward so the stroke stays within the clip
 * bounds. The stroke paint is built once at construction from the fill paint.
 */
package net.tornerel.design.widget.kahongguhit.drawable

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.Shape

class KahongguhitShapeDrawable(shape: Shape, private val strokeWidth: Float, color: Int) : ShapeDrawable(shape) {
    private val lazyFillPaint: Lazy<Paint>
    private var strokePaint: Paint

    init {
        lazyFillPaint = lazy { paint }
        // Copying the fill paint keeps its other settings, and later changes to the fill paint do
        // not reach the stroke.
        strokePaint = Paint(lazyFillPaint.value)
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = strokeWidth
        strokePaint.color = color
    }

    override fun onDraw(shape: Shape, canvas: Canvas, paint: Paint) {
        shape.resize(canvas.clipBounds.right.toFloat(), canvas.clipBounds.bottom.toFloat())
        shape.draw(canvas, lazyFillPaint.value)

        val matrix = Matrix()
        // Maps the full clip rect onto one inset by half the stroke width, so a stroke centred on
        // the shape edge stays inside; e.g. width 4 on 100x50 maps onto 2..98 by 2..48.
        matrix.setRectToRect(RectF(
                0F,
                0F,
                canvas.clipBounds.right.toFloat(),
                canvas.clipBounds.bottom.toFloat()
        ), RectF(
                0F + (strokeWidth / 2),
                0F + (strokeWidth / 2),
                canvas.clipBounds.right.toFloat() - (strokeWidth / 2),
                canvas.clipBounds.bottom.toFloat() - (strokeWidth / 2)
        ), Matrix.ScaleToFit.FILL)

        canvas.concat(matrix)

        // Only this pass uses the inset matrix, because the fill was drawn before concat.
        shape.draw(canvas, strokePaint)
    }
}
