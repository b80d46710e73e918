/*
 * Fills its whole canvas with a two-colour checkerboard. The constructor paints a single tile into
 * a bitmap once and wraps it in a repeating BitmapShader on paint, so draw only has to fill the
 * canvas with that paint. Alpha and colour filter changes go straight to the same paint. create
 * resolves colour and dimension resources before calling the constructor.
 */
package chucker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.Px
import androidx.core.content.ContextCompat

public class CheckerboardDrawable(@ColorInt baseColor: Int, @ColorInt checkerColor: Int, @Px checkerSize: Int) : Drawable() {
	public val paint: Paint

	init {
		// A 2x2 tile with two checker squares, repeated over the whole drawable.
		val checkerPaint = Paint()
		// Each side is checkerSize shl 1, so a checkerSize of 8 gives a 16x16 bitmap, filled first
		// with the base colour.
		val checkerPatern = Bitmap.createBitmap(checkerSize shl 1, checkerSize shl 1, Bitmap.Config.ARGB_8888)
		checkerPatern.eraseColor(baseColor)
		checkerPaint.setColor(checkerColor)
		checkerPaint.style = Paint.Style.FILL
		val matrixBitmapCanvas = Canvas(checkerPatern)
		// The rect first covers the top-right quarter; offsetTo then moves it to the bottom-left,
		// and the other two quarters keep the base colour.
		val r = Rect(checkerSize, 0, checkerSize shl 1, checkerSize)
		matrixBitmapCanvas.drawRect(r, checkerPaint)
		r.offsetTo(0, checkerSize)
		matrixBitmapCanvas.drawRect(r, checkerPaint)
		// reset drops the checker colour and fill style before the shader is set, so the tiled
		// bitmap decides what is drawn.
		checkerPaint.reset()
		checkerPaint.shader = BitmapShader(checkerPatern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
		paint = checkerPaint
	}

	public override fun draw(canvas: Canvas) {
		// drawPaint ignores the drawable bounds and covers the whole clip of the canvas with the
		// tiled pattern.
		canvas.drawPaint(paint)
	}

	public override fun setAlpha(alpha: Int) {
		paint.setAlpha(alpha)
	}

	public override fun setColorFilter(colorFilter: ColorFilter?) {
		paint.setColorFilter(colorFilter)
	}

	public override fun getOpacity(): Int {
		// Only a set colour filter makes this report TRANSLUCENT; alpha set through setAlpha does
		// not change the result.
		return if (paint.getColorFilter() == null) PixelFormat.OPAQUE else PixelFormat.TRANSLUCENT
	}

	public companion object {
		public fun create(context: Context, @ColorRes colorBackground: Int, @ColorRes colorLine: Int, @DimenRes cellSizeRes: Int): CheckerboardDrawable {
			val backgroundColor: Int = ContextCompat.getColor(context, colorBackground)
			val lineColor: Int = ContextCompat.getColor(context, colorLine)
			// getDimensionPixelSize rounds the dimension to whole pixels, which the constructor
			// needs as an Int for the bitmap size.
			val cellSize: Int = context.getResources().getDimensionPixelSize(cellSizeRes)
			return CheckerboardDrawable(backgroundColor, lineColor, cellSize)
		}
	}
}
