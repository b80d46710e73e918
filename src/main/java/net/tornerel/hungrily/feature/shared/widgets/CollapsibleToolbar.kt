/*
 * Drives MotionLayout progress from its parent AppBarLayout's collapse offset, registering itself
 * as the offset listener once attached to the window.
 */
package net.tornerel.hungrily.feature.shared.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.material.appbar.AppBarLayout

class CollapsibleToolbar(context: Context, attrs: AttributeSet?) : MotionLayout(context, attrs, 0), AppBarLayout.OnOffsetChangedListener {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? AppBarLayout)?.addOnOffsetChangedListener(this)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, offset: Int) {
        val scrollRange = appBarLayout?.totalScrollRange?.toFloat()
        val offsetFloat = (-offset).toFloat()
        // The offset is zero or negative as the bar collapses; for example, an offset of -150 with
        // a range of 300 gives progress 0.5.
        val progress = offsetFloat / scrollRange!!

        setProgress(progress)
    }
}
