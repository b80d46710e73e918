// A stand-in written for this project for ButtonIndicator (net.raquezha.buttonindicator), because
// that library is not served. A row of buttons, one per label, that tells its listener which one
// was tapped and shows the selected one filled.
package net.raquezha.buttonindicator

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout

class ButtonIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface OnSelectListener {
        fun onSelect(label: String, index: Int)
    }

    /**
     * Where a button sits in the row; the outer ends get the rounded corners.
     */
    enum class TabButtonType { START, MIDDLE, END }

    var listener: OnSelectListener? = null

    /**
     * Setting the labels rebuilds the row and marks the first button selected.
     */
    var labels: MutableList<String> = mutableListOf()
        set(value) {
            field = value
            removeAllViews()
            value.forEachIndexed { index, label ->
                addView(Button(context).apply {
                    text = label
                    isAllCaps = false
                    setOnClickListener { listener?.onSelect(label, index) }
                }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
            select(0)
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    /**
     * Shows the button at index as the selected one and every other one as unselected.
     */
    fun select(index: Int) {
        for (position in 0 until childCount) {
            val type = when (position) {
                0 -> TabButtonType.START
                childCount - 1 -> TabButtonType.END
                else -> TabButtonType.MIDDLE
            }
            val selected = position == index
            (getChildAt(position) as Button).apply {
                isSelected = selected
                background = backgroundFor(type, selected)
                setTextColor(if (selected) Color.WHITE else SELECTED_COLOR)
            }
        }
    }

    private fun backgroundFor(type: TabButtonType, selected: Boolean): GradientDrawable {
        val radius = 16 * resources.displayMetrics.density
        val start = if (type == TabButtonType.START) radius else 0f
        val end = if (type == TabButtonType.END) radius else 0f
        return GradientDrawable().apply {
            cornerRadii = floatArrayOf(start, start, end, end, end, end, start, start)
            setColor(if (selected) SELECTED_COLOR else Color.WHITE)
            setStroke(resources.displayMetrics.density.toInt().coerceAtLeast(1), SELECTED_COLOR)
        }
    }

    private companion object {
        val SELECTED_COLOR = Color.rgb(0x37, 0x47, 0x4F)
    }
}
