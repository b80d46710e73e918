package util.date

import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * Smooth scrolls of a NestedScrollView to either end of its content.
 */
object ScrollHelper {

    fun scrollToTop(scrollView: NestedScrollView) {
        scrollView.smoothScrollTo(0, 0)
    }

    fun scrollToBottom(scrollView: NestedScrollView) {
        scrollView.post { scrollView.fullScroll(View.FOCUS_DOWN) }
    }
}
