package tablelisting

import android.view.View
import androidx.fragment.app.Fragment
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

/**
 * Lets a reservation tab's list be pulled down once it is scrolled to its top. The reload itself
 * is the presenter's, started by the tab.
 */
class PullToRefreshHandler(val fragment: Fragment) : PtrDefaultHandler() {
    override fun onRefreshBegin(frame: PtrFrameLayout?) {}

    override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?) =
        PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
}
