/*
 * Tab listener for the authentication screen. It restyles a tab's label as normal when the tab
 * loses selection and as selected when it gains it. On selection it switches the activity's
 * fragment navigator to tab 0 for the first tab and to tab 1 for any other, with overlap allowed.
 */
package daldera

import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import app.transition.SharedElementOptions
import com.google.android.material.tabs.TabLayout
import net.tornerel.hungrily.R
import net.tornerel.module.feature.authentication.AuthenticationActivity
import java.util.ArrayList

class AuthTabSelectionListener(val activity: AuthenticationActivity) : TabLayout.OnTabSelectedListener {

  override fun onTabReselected(tab: TabLayout.Tab?) {}

  override fun onTabUnselected(tab: TabLayout.Tab?) {
    val views: ArrayList<View> = ArrayList()
    // findViewsWithText gathers descendants whose text matches the tab's text, so only the label
    // is restyled; a null tab or view leaves the list empty.
    tab?.apply { view?.findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT) }

    views.forEach {
      if (it is TextView) {
        TextViewCompat.setTextAppearance(it, R.style.Tabs_TextAppearance_Normal)
      }
    }
  }

  override fun onTabSelected(tab: TabLayout.Tab) {
    val views: ArrayList<View> = ArrayList()
    tab.view.findViewsWithText(views, tab.text, View.FIND_VIEWS_WITH_TEXT)

    views.forEach {
      if (it is TextView) {
        TextViewCompat.setTextAppearance(it, R.style.Tabs_TextAppearance_Selected)
      }
    }

    // Position 0 maps to tab 0 and every other position to tab 1, so a third tab would also open
    // tab 1.
    if (tab.position == 0) {
      activity.fragNavController.switchTab(
          0, SharedElementOptions.build {
        allowOverlap = true
      })
    } else {
      activity.fragNavController.switchTab(
          1, SharedElementOptions.build {
        allowOverlap = true
      })
    }
  }
}
