/*
 * Shows a category heading row in the order lines list. createViewHolder wraps the inflated view,
 * whose root is the text view itself, and bindViewHolder writes categoryName into it. Equality and
 * hashCode use only categoryName, so two headers with the same name compare equal.
 */
package app.history

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible as FlexibleItem
import eu.davidea.flexibleadapter.items.IHeader as HeaderItem
import net.tornerel.hungrily.R
import ui.holder.ItemHolderBase

class OrderLineHeaderItem(val categoryName: String): ItemHolderBase(),
    HeaderItem<ItemHolderBase.ItemHolder> {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as OrderLineHeaderItem

        if (categoryName != other.categoryName) return false

        return true
    }

    override fun hashCode(): Int {
        return categoryName.hashCode()
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<FlexibleItem<*>>): ItemHolder {
        return OrderLineHeaderViewHolder(view, adapter)
    }

    /**
     * The cast fails on a null holder; a holder that is not an OrderLineHeaderViewHolder is left
     * untouched.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<FlexibleItem<*>>?, holder: ItemHolder?, position: Int, payloads: MutableList<Any>?) {
        (holder as ItemHolder).let { h ->
            when(h) {
                is OrderLineHeaderViewHolder -> {
                    h.categoryText.text = categoryName
                }
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.transactionhistory_details_listheader_category
    }

    class OrderLineHeaderViewHolder(view: View?,
                                  adapter: FlexibleAdapter<FlexibleItem<*>>?,
                                  stickyHeader: Boolean? = null): ItemHolderBase.ItemHolder(view, adapter, false) {
        /**
         * The layout's root view must be an AppCompatTextView; a null or differently typed view
         * makes the cast throw when the holder is built.
         */
        val categoryText = view as AppCompatTextView
    }
}
