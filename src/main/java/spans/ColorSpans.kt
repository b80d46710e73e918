package spans

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan

/**
 * The whole text in [color]; with [sizeSp], also at that text size.
 */
fun String.color(color: Int, sizeSp: Int? = null): CharSequence = SpannableString(this).apply {
    setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    sizeSp?.let { setSpan(AbsoluteSizeSpan(it, true), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}

fun String.toColoredSpan(color: Int): CharSequence = color(color)
