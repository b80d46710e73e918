/*
 * Turns a selected tab into a MenuTab, stores it on the activity as selectedCategory and passes it
 * to the presenter; reselection and unselection do nothing.
 */
package menu

import com.google.android.material.tabs.TabLayout
import net.tornerel.module.fooddelivery.menu.FoodDeliveryMenuActivity

public class MenuTabListener(public val activity: FoodDeliveryMenuActivity) : TabLayout.OnTabSelectedListener {
	public override fun onTabReselected(tab: TabLayout.Tab) {
	}

	public override fun onTabUnselected(tab: TabLayout.Tab) {
	}

	public override fun onTabSelected(tab: TabLayout.Tab) {
		// The tag must be an Int: -1 maps to NoneTab, 0 to AllTab, any other value to a
		// CategoryTab named by the tab text; a missing or non-Int tag throws.
		val position = tab.getTag() as kotlin.Int
		activity.selectedCategory = if (position == -1) MenuTab.NoneTab else (if (position == 0) MenuTab.AllTab else MenuTab.CategoryTab(position, tab.getText().toString()))
		activity.presenter.onCategoryClicked(activity.selectedCategory)
	}
}
