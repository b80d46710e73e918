package app.services

import android.view.View
import net.tornerel.module.feature.services.home.ServicesHomeActivity
import u5.b_2
import u5.c_2
import u5.d_2

class ServicesHomeDrawerListener(val activity: ServicesHomeActivity) : d_2 {
    override fun a(state: c_2?, content: View, header: View) = b_2.c(activity.binding.contentView)

    override fun b(state: c_2?) {
        // Only a positive menuState expands the sheet; zero or negative leaves it as is.
        if (activity.menuState > 0) {
            activity.presenter.setSheetExpanded(true)
        }
    }
}
