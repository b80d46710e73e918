/*
 * Shows the name group only while the selected tab is the custom preset. Reselecting or leaving a
 * tab changes nothing.
 */
package app.addressedit

import android.view.View
import com.google.android.material.tabs.TabLayout
import net.tornerel.hungrily.feature.address.completeoredit.CompleteOrEditAddressFragment
import net.tornerel.hungrily.feature.address.completeoredit.PresetLabels

internal class TabSelectionListener(
    private val fragment: CompleteOrEditAddressFragment
) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) { }

    override fun onTabUnselected(tab: TabLayout.Tab?) { }

    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.binding.nameGroup.visibility = when {
            // The !! throws if the tab has no text; contentEquals compares characters exactly,
            // including case.
            tab.text!!.toString().contentEquals(PresetLabels.CUSTOM.label) -> View.VISIBLE
            else -> View.GONE
        }
    }
}
