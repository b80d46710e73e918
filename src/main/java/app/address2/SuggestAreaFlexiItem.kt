/*
 * Shows one message string as a list row whose layout root is itself the text view. The holder
 * captures that view when it is built, and bindViewHolder writes message into it. Items count as
 * equal when their message text matches, and the hash comes from the same string.
 */
package app.address2

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import ui.holder.ItemHolderBase
import net.tornerel.hungrily.R

class SuggestAreaFlexiItem(val message: String) : ItemHolderBase() {
    class SuggestAreaHolder(
        view: View,
        adapter: FlexibleAdapter<*>
    ) : ItemHolderBase.ItemHolder(view, adapter, false) {

        /**
         * The cast runs when the holder is built, so the layout suggest_area_flexiitem must have
         * an AppCompatTextView root.
         */
        val title: AppCompatTextView = view as AppCompatTextView
    }

    override fun equals(other: Any?): Boolean {
        if (other !is SuggestAreaFlexiItem) {
            return false
        }

        val otherItemCode = other.message
        val thisItemCode = message

        return otherItemCode.contentEquals(thisItemCode)
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ItemHolderBase.ItemHolder {
        return SuggestAreaHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>,
        holder: ItemHolderBase.ItemHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        (holder as ItemHolder).run {
            // Because of this type check, a holder of any other type is left unchanged instead of
            // failing; the cast above only narrows to the base ItemHolder.
            if (this is SuggestAreaHolder) {
                title.text = message
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.suggest_area_flexiitem
    }
}
