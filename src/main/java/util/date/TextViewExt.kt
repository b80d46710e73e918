/*
 * Small TextView helpers for strikethrough, color and italic styling.
 */
package util.date

import android.annotation.SuppressLint
import android.graphics.Paint
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.network.fromHtmlText
import net.tornerel.hungrily.R

fun AppCompatTextView.removeStrikethrough() {
    // Clears only the strike-through bit and keeps every other paint flag.
    paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
}

fun AppCompatTextView.setDefaultTextColor() {
    setTextColor(ContextCompat.getColor(context, R.color.colorOnBackground))
}

fun TextView.setTextColorAndLayout(color: Int) {
    this.setTextColor(color)
    this.requestLayout()
}

@SuppressLint("SetTextI18n")
fun TextView.setItalicTextAndColor(color: Int) {
    // The current text is interpolated as a plain string, so any styling spans it carried are lost
    // before the italic markup is applied.
    this.text = fromHtmlText("<i>${this.text}</i>")
    this.setTextColor(color)
    this.requestLayout()
}
