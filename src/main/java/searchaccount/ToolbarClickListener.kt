package searchaccount

import android.view.View
import net.tornerel.module.feature.searchaccount.SearchAccountActivity

/**
 * The search screen's two taps: 1 is the toolbar's back arrow, which closes the screen; 0 is the
 * clear button, which empties the search field.
 */
class ToolbarClickListener(private val activity: SearchAccountActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (action == 1) activity.presenter.view?.dismiss() else activity.binding.etSearch.setText("")
    }
}
