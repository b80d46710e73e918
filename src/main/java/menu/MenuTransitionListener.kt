/*
 * Follows MotionLayout transition progress to shrink the toolbar title from startSize to endSize
 * and to switch the back arrow and menu icons between white and dark sets. The other callbacks do
 * nothing.
 */
package menu

import androidx.constraintlayout.motion.widget.MotionLayout
import net.tornerel.hungrily.R
import net.tornerel.module.fooddelivery.menu.FoodDeliveryMenuActivity

public class MenuTransitionListener(public val activity: FoodDeliveryMenuActivity, public val startSize: Float, public val endSize: Float) : MotionLayout.TransitionListener {
	public override fun onTransitionTrigger(p0: MotionLayout, p1: Int, p2: Boolean, p3: Float) {
	}

	/**
	 * p3 is the progress and the size is interpolated linearly; for example, startSize 24, endSize
	 * 16 and p3 0.5 give 20.
	 */
	public override fun onTransitionChange(p0: MotionLayout, p1: Int, p2: Int, p3: Float) {
		// Unit 0 is pixels.
		activity.binding.toolbarTitle.setTextSize(0, startSize - (startSize - endSize) * p3)
		// Below 0.6 progress the white set applies, from 0.6 on the dark set; icons are reapplied
		// on every change callback, not only when the threshold is crossed.
		if (p3 < 0.6) {
			activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_white_24dp)
			activity.menuIcons = ToolbarIcons.WhiteIcons()
			activity.applyMenuIcons(activity.menuIcons)
		}
		else {
			activity.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_24dp)
			activity.menuIcons = ToolbarIcons.DarkIcons()
			activity.applyMenuIcons(activity.menuIcons)
		}
	}

	public override fun onTransitionStarted(p0: MotionLayout, p1: Int, p2: Int) {
	}

	public override fun onTransitionCompleted(p0: MotionLayout, p1: Int) {
	}
}
