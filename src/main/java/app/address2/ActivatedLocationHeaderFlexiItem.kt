/*
 * Shows one header string as a list row whose layout root is itself the text view. The holder
 * casts the whole inflated view to AppCompatTextView, and bindViewHolder writes item into it.
 * Equality and hash go by the string alone, so two headers with the same text are treated as the
 * same item.
 */
package app.address2

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import ui.holder.ItemHolderBase
import net.tornerel.hungrily.R

class ActivatedLocationHeaderFlexiItem(
    val item: String
) : ItemHolderBase() {
    class ActivatedLocationHeaderHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : ItemHolderBase.ItemHolder(view, adapter, false) {

        lateinit var title: AppCompatTextView

        init {
            // The layout address_item_header_activatedlocation must have an AppCompatTextView as
            // its root, or building the holder throws ClassCastException.
            title = view as AppCompatTextView
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ActivatedLocationHeaderFlexiItem) {
            return false
        }

        val otherItemCode = other.item
        val thisItemCode = item

        return otherItemCode.contentEquals(thisItemCode)
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ItemHolderBase.ItemHolder {
        return ActivatedLocationHeaderHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ItemHolderBase.ItemHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        val h: ActivatedLocationHeaderHolder = holder as ActivatedLocationHeaderHolder
        h.title.text =  item
    }

    override fun getLayoutRes(): Int {
        return R.layout.address_item_header_activatedlocation
    }
}
