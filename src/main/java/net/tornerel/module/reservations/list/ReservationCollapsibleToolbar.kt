/*
 * A MotionLayout that takes its transition progress from the scroll offset of its parent
 * AppBarLayout. As that progress changes, it shrinks a supplied text label from an expanded size
 * to a collapsed size and swaps the action bar's up indicator. Callers pass in the label and the
 * action bar through the two setters, and until they do, those updates have no effect. The class
 * hooks into the AppBarLayout when it is attached, and only if its direct parent is an
 * AppBarLayout.
 */
package net.tornerel.module.reservations.list

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.material.appbar.AppBarLayout
import net.tornerel.hungrily.R

class ReservationCollapsibleToolbar @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?) : MotionLayout(context, attributeSet, 0), AppBarLayout.OnOffsetChangedListener {
    /**
     * Both sizes come back from getDimension in pixels, which is why the label is sized with
     * COMPLEX_UNIT_PX.
     */
    private val expandedTextSize by lazy { resources.getDimension(R.dimen.dimen_expanded_text_size) }
    private val collapsedTextSize by lazy { resources.getDimension(R.dimen.dimen_collapsed_text_size) }

    private var expandingTextLabel: AppCompatTextView? = null
    private var actionBar: ActionBar? = null

    companion object {}

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? AppBarLayout)?.addOnOffsetChangedListener(this)

        // The progress that onOffsetChanged sets on this layout reaches the label and the icon
        // through this listener.
        addTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
                // The size falls linearly with progress: with an expanded size of 40px and a
                // collapsed size of 20px, a progress of 0.5 gives 40 - 20 * 0.5 = 30px.
                expandingTextLabel?.setTextSize(TypedValue.COMPLEX_UNIT_PX, expandedTextSize - ((expandedTextSize - collapsedTextSize) * progress))

                expandingTextLabel?.setTextSize(TypedValue.COMPLEX_UNIT_PX, expandedTextSize - ((expandedTextSize - collapsedTextSize) * progress))

                // The white back icon is used only in the first third of the transition, and the
                // other icon is used from there on.
                when {
                    progress < 0.33 -> {
                        actionBar?.setHomeAsUpIndicator(R.drawable.ic_back_white_24dp)
                    }

                    progress < 0.66 -> {
                        actionBar?.setHomeAsUpIndicator(R.drawable.ic_back_24dp)
                    }

                    else -> {
                        actionBar?.setHomeAsUpIndicator(R.drawable.ic_back_24dp)
                    }
                }
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
            }

            override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {

            }

            override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
            }
        })
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // The offset is 0 when the bar is fully expanded and -totalScrollRange when it is
        // collapsed, so negating it and dividing gives a value from 0 to 1; an offset of -150 with
        // a range of 300 gives 0.5.
        setProgress(-verticalOffset.toFloat() / appBarLayout?.totalScrollRange?.toFloat()!!)
    }

    fun setExpandingTextLabel(textLabel: AppCompatTextView) {
        expandingTextLabel = textLabel
    }

    fun setToolbar(actionBar: ActionBar?) {
        this.actionBar = actionBar
    }
}
