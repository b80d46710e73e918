/*
 * Tracks scroll position and direction, notes when the content reaches its bottom, and schedules a
 * delayed hide runnable on every scroll change. bindViews must be called to supply the header and
 * footer. The header's height is measured on its first layout, and the header is then slid to its
 * hidden translation. Nested pre-scrolls go to the parent instead of being consumed here. The
 * header state fields are internal, so code in the same module can read and change them.
 */
package net.tornerel.module.reservations

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import app.reservations.timeduration.ScrollRunnable
import app.touch.CashInputTouchListener

class ReservationNestedScrollView(context: Context, attrs: AttributeSet?) :
    NestedScrollView(context, attrs, 0) {

    internal var headerListener: HeaderListener? = null

    internal var header: View? = null
    private var footer: View? = null

    /**
     * Set at first layout; hiddenTranslation is its negative, so a 120 px header gives -120.
     */
    private var headerHeight = 0
    internal var visibleTranslation = 0
    internal var hiddenTranslation = 0

    private var scrollY = 0
    private var scrollDelta = 0

    internal var scrolling = false
    internal var headerVisible = false
    private var footerShown = false
    private var atBottom = false
    private var scrollOffset = NO_SCROLL

    private val scrollHandler = Handler(Looper.getMainLooper())
    private val layoutHandler = Handler(Looper.getMainLooper())
    private var minScrollDelta = 40
    private val scrollBounds = Rect()
    var shouldFooterAutoHide = true

    /**
     * Posted after each scroll change.
     */
    private val hideRunnable: Runnable = ScrollRunnable(this, 0)
    private var showRunnable: Runnable = ScrollRunnable(this, 1)

    fun bindViews(header: View, footer: View) {
        header.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself, so the height is read once, after layout has given
                // the header its size.
                header.viewTreeObserver.removeOnGlobalLayoutListener(this)
                headerHeight = header.height
                hiddenTranslation = -headerHeight
                visibleTranslation = 0
                // This reads the header field, which is assigned below before layout runs, and
                // slides the header up out of view over 200 ms.
                this@ReservationNestedScrollView.header?.animate()?.translationY(hiddenTranslation.toFloat())?.setDuration(200)?.withLayer()
            }
        })
        this.header = header
        this.footer = footer
    }

    override fun onNestedPreScroll(
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray
    ) {
        // The whole pre-scroll is offered to the parent, which fills consumed.
        dispatchNestedPreScroll(dx, dy, consumed, null)
    }

    override fun onScrollChanged(left: Int, top: Int, oldLeft: Int, oldTop: Int) {
        super.onScrollChanged(left, top, oldLeft, oldTop)

        // Scroll range is the last child's height minus the viewport height: 2000 minus 800 gives
        // 1200, so top 1200 yields distanceToBottom 0.
        val diff = getChildAt(childCount - 1).height - height
        val distanceToBottom = diff - top

        scrollY = top
        // Positive when scrolling back toward the top and negative when scrolling down.
        scrollDelta = oldTop - top
        if (distanceToBottom == 0) atBottom = true
        // Once set, atBottom stays true until the scroll returns to top 0.
        if (top == 0) atBottom = false

        // Debounce: each change cancels the pending hide and posts it again, so it runs only after
        // 70 ms without a scroll change.
        scrollHandler.removeCallbacks(hideRunnable)
        scrollHandler.postDelayed(hideRunnable, 70)

        scrolling = false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        setOnTouchListener(CashInputTouchListener(this))
        return super.onTouchEvent(event)
    }

    fun setHeaderListener(listener: HeaderListener) {
        headerListener = listener
    }

    interface HeaderListener {
        fun onHeaderShown()
        fun onHeaderHidden()
    }

    companion object {
        private const val NO_SCROLL = 0
    }
}
