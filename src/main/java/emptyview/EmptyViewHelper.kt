package emptyview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter

/**
 * Shows emptyView while the adapter holds no items and hides it otherwise. attach() keeps it in
 * step with every later change of the adapter's data.
 */
class EmptyViewHelper(private val adapter: FlexibleAdapter<*>, private val emptyView: View) {

    fun attach() {
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = refresh()

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = refresh()

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = refresh()
        })
        refresh()
    }

    fun refresh() {
        emptyView.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }
}
