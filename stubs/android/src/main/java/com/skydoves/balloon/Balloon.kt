// A stand-in written for this project for Balloon (com.skydoves.balloon), because that library is
// not served. A tooltip: a rounded text bubble with an arrow, shown in a PopupWindow under an
// anchor view, set up through Balloon.Builder.
package com.skydoves.balloon

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.math.hypot

enum class ArrowPositionRules {
    /** The arrow points at the middle of the anchor. */
    ALIGN_ANCHOR
}

enum class BalloonAnimation { OVERSHOOT, CIRCULAR }

/**
 * Which side of the text an icon sits on.
 */
enum class IconGravity { LEFT, START, TOP, BOTTOM, RIGHT, END }

class Balloon(context: Context, private val builder: Builder) {

    /**
     * Sizes are pixels; a width or height below 1 wraps the content. Colours are ARGB ints.
     */
    class Builder(val context: Context) {
        var width: Int = Int.MIN_VALUE
        var height: Int = Int.MIN_VALUE
        var paddingLeft: Int = 0
        var paddingTop: Int = 0
        var paddingRight: Int = 0
        var paddingBottom: Int = 0
        var arrowSize: Int = 0
        var arrowColor: Int = 0
        var arrowPositionRules: ArrowPositionRules = ArrowPositionRules.ALIGN_ANCHOR
        var cornerRadius: Float = 0f
        var backgroundColor: Int = 0
        var text: CharSequence = ""
        var textIsHtml: Boolean = false
        var textColor: Int = 0
        /** In sp. */
        var textSize: Float = 12f
        var balloonAnimation: BalloonAnimation? = null
        var isFocusable: Boolean = true
        /** When set, the balloon is dismissed as this owner is destroyed. */
        var lifecycleOwner: LifecycleOwner? = null
    }

    /**
     * Makes a Balloon for a screen; see the balloon() delegate.
     */
    abstract class Factory {
        abstract fun create(context: Context, lifecycle: LifecycleOwner?): Balloon
    }

    private val arrow = object : View(context) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = builder.arrowColor }
        override fun onDraw(canvas: Canvas) {
            canvas.drawPath(Path().apply {
                moveTo(width / 2f, 0f)
                lineTo(width.toFloat(), height.toFloat())
                lineTo(0f, height.toFloat())
                close()
            }, paint)
        }
    }

    private val textView = TextView(context).apply {
        text = if (builder.textIsHtml) HtmlCompat.fromHtml(builder.text.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY) else builder.text
        setTextColor(builder.textColor)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSize)
        setPadding(builder.paddingLeft, builder.paddingTop, builder.paddingRight, builder.paddingBottom)
        background = GradientDrawable().apply {
            cornerRadius = builder.cornerRadius
            setColor(builder.backgroundColor)
        }
    }

    private val content = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(arrow, LinearLayout.LayoutParams(builder.arrowSize, builder.arrowSize / 2))
        addView(textView, LinearLayout.LayoutParams(
            builder.width.takeIf { it > 0 } ?: ViewGroup.LayoutParams.WRAP_CONTENT,
            builder.height.takeIf { it > 0 } ?: ViewGroup.LayoutParams.WRAP_CONTENT
        ))
    }

    private val popup = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        isFocusable = builder.isFocusable
        isOutsideTouchable = true
    }

    init {
        builder.lifecycleOwner?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) dismiss()
        })
    }

    /**
     * Shows the balloon under the anchor, centred on it as far as the screen allows, with the
     * arrow pointing at the anchor's middle; the offsets move the whole balloon.
     */
    fun showAlignBottom(anchor: View, xOff: Int = 0, yOff: Int = 0) {
        if (popup.isShowing || !anchor.isAttachedToWindow) return
        val screenWidth = anchor.resources.displayMetrics.widthPixels
        content.measure(
            View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val location = IntArray(2).also { anchor.getLocationOnScreen(it) }
        val anchorMiddle = location[0] + anchor.width / 2
        val left = (anchorMiddle - content.measuredWidth / 2).coerceIn(0, (screenWidth - content.measuredWidth).coerceAtLeast(0))
        arrow.translationX = (anchorMiddle - left - builder.arrowSize / 2).toFloat()
        popup.showAtLocation(anchor, Gravity.TOP or Gravity.START, left + xOff, location[1] + anchor.height + yOff)
        animateIn()
    }

    private fun dismiss() {
        if (popup.isShowing) popup.dismiss()
    }

    private fun animateIn() {
        when (builder.balloonAnimation) {
            BalloonAnimation.OVERSHOOT -> content.apply {
                scaleX = 0f
                scaleY = 0f
                animate().scaleX(1f).scaleY(1f).setInterpolator(OvershootInterpolator()).setDuration(300).start()
            }
            BalloonAnimation.CIRCULAR -> content.post {
                if (content.isAttachedToWindow) {
                    val radius = hypot(content.width.toFloat(), content.height.toFloat())
                    ViewAnimationUtils.createCircularReveal(content, content.width / 2, 0, 0f, radius).setDuration(500).start()
                }
            }
            null -> {}
        }
    }
}

/**
 * Lazily makes the activity's Balloon with the factory T, tied to the activity's lifecycle.
 */
inline fun <reified T : Balloon.Factory> ComponentActivity.balloon(): Lazy<Balloon> =
    lazy(LazyThreadSafetyMode.NONE) { T::class.java.getDeclaredConstructor().newInstance().create(this, this) }
