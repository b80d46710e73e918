/*
 * Shows one recent search string as a list row in a FlexibleAdapter, passing taps on the row or
 * its close icon to a Listener as the search text.
 */
package search.recent

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import net.tornerel.hungrily.R
import ui.holder.ItemHolderBase

class RecentSearchItem(val name: String, val listener: Listener) : ItemHolderBase() {
    /**
     * Equality and hash use only name, so two items with the same text count as the same entry
     * whatever their listeners.
     */
    override fun equals(other: Any?): Boolean =
            when (other) {
                is RecentSearchItem -> name == other.name
                else -> false
            }

    override fun hashCode(): Int =
            name.hashCode()

    override fun getLayoutRes(): Int =
            R.layout.searchaccount_listitem_recent

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ItemHolderBase.ItemHolder =
            RecentSearchViewHolder(view, adapter)

    /**
     * Any holder other than RecentSearchViewHolder throws; otherwise the row sets its text and
     * both click handlers, which report name, not position.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: ItemHolderBase.ItemHolder, position: Int, payloads: List<Any?>) =
            if (holder is RecentSearchViewHolder) Unit.apply {
                holder.textView.text = name
                holder.itemView.setOnClickListener { listener.onSearchSelected(name) }
                holder.closeIcon.setOnClickListener { listener.onSearchRemoved(name) }
            }
            else throw IllegalStateException("Sorry! Invalid View Holder!")

    /**
     * Looks up the text and close views once, when the holder is created.
     */
    class RecentSearchViewHolder(view: View, adapter: FlexibleAdapter<*>) : ItemHolderBase.ItemHolder(view, adapter, false) {
        val textView: AppCompatTextView = itemView.findViewById(R.id.tvRecentSearch)
        val closeIcon: ShapeableImageView = itemView.findViewById(R.id.ivClose)
    }

    interface Listener {
        fun onSearchSelected(text: String)
        fun onSearchRemoved(text: String)
    }
}
