package search

import android.view.View
import net.tornerel.module.feature.searchproduct.SearchProductActivity

/** 1 is the toolbar's back arrow, which closes the screen; 0 is the clear button, which empties the field. */
class SearchClickListener(private val activity: SearchProductActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (action == 1) activity.finish() else activity.binding.editText.setText("")
    }
}
