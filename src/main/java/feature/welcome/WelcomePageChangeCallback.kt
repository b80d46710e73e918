/*
 * Keeps the page indicator dots in step with the walkthrough pager. On each page change it resets
 * the dot whose index is stored in the pager's tag, stores the new position in the tag and
 * highlights that dot.
 */
package feature.welcome

import androidx.viewpager2.widget.ViewPager2
import net.tornerel.hungrily.R
import net.tornerel.module.feature.welcome.hungrily.WelcomeActivity

class WelcomePageChangeCallback(private val activity: WelcomeActivity) :
    ViewPager2.OnPageChangeCallback() {


    override fun onPageSelected(position: Int) {
        activity.binding.run {
            // The pager's tag holds the index of the previously selected page.
            val previousPosition = activity.binding.vpWalkthrough.tag as Int

            activity.binding.cirIndicator.getChildAt(previousPosition)
                .setBackgroundResource(R.drawable.page_indicator_unselected)

            activity.binding.vpWalkthrough.tag = position
            activity.binding.cirIndicator.getChildAt(position)
                .setBackgroundResource(R.drawable.page_indicator_selected_color_on_background64)
        }
    }
}
