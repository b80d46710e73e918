/*
 * Shows one recent search query as a flexible-adapter row, and both a tap on the row and a tap on
 * its close icon pass the query to an optional listener. Items compare and hash by query text
 * alone, so two items with the same query count as equal. Binding needs the holder that
 * createViewHolder builds, and every bind attaches new click listeners.
 */
package app.recentsearch

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import net.tornerel.hungrily.R
import ui.holder.ItemHolderBase

/**
 * FlexibleAdapter item showing one recent search query
 */
class RecentSearchItem(
    private val query: String,
    private val listener: RecentSearchListener?,
) : ItemHolderBase() {
    /**
     * The listener plays no part in equality; only the query strings are compared.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is RecentSearchItem) {
            return false
        }

        return other.query.contentEquals(query)
    }

    /**
     * Hashing only the query matches equals, so equal items give equal hash codes.
     */
    override fun hashCode(): Int {
        return query.hashCode()
    }

    override fun createViewHolder(
        itemView: View?,
        adapter: FlexibleAdapter<IFlexible<*>>?,
    ): ItemHolderBase.ItemHolder {
        // Both arguments are asserted non-null, so a null view or adapter throws.
        return RecentSearchViewHolder(itemView!!, adapter!!)
    }

    override fun getLayoutRes(): Int {
        return R.layout.searchproduct_listitem_recent
    }

    override
    fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        holder: ItemHolderBase.ItemHolder?,
        position: Int,
        payloads: MutableList<Any>?,
    ) {
        // A holder of any other type throws instead of being bound.
        if (holder !is RecentSearchViewHolder) {
            throw IllegalStateException("Sorry! Invalid View Holder!")
        }

        holder.queryText.text = query
        // The new listeners replace the ones left from the holder's previous item, so a recycled
        // row reports this item's query.
        holder.itemView.setOnClickListener(ButtonClickListener(this))
        holder.removeButton.setOnClickListener(RemoveClickListener(this))
    }

    /**
     * View holder for a recent search row
     */
    class RecentSearchViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>,
    ) : ItemHolder(view, adapter, false) {
        val queryText: AppCompatTextView = itemView.findViewById(R.id.tvRecentSearch)
        val removeButton: ShapeableImageView = itemView.findViewById(R.id.ivClose)
    }

    /**
     * Listener for button clicks
     */
    interface RecentSearchListener {
        fun onSearchClick(query: String)

        fun onRemoveClick(query: String)
    }

    class ButtonClickListener constructor(
        private val item: RecentSearchItem,
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // When no listener is set, a tap does nothing.
            item.listener?.onSearchClick(item.query)
        }
    }

    class RemoveClickListener constructor(
        private val item: RecentSearchItem,
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            item.listener?.onRemoveClick(item.query)
        }
    }
}
