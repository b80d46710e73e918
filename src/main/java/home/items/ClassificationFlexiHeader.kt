/*
 * Section header item for the home list that shows headerName in a text view; items such as
 * ComingSoonAccountFlexiItem take it as their header.
 */
package home.items

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import eu.davidea.flexibleadapter.items.IHeader
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import net.tornerel.hungrily.R
import ui.holder.ItemHolderBase
import ui.holder.ItemHolderBase.ItemHolder

data class ClassificationFlexiHeader(
    val headerId: Int,
    val headerName: String
) : ItemHolderBase(), IHeader<ItemHolder> {

    /**
     * Compares id and name, while hashCode uses the id alone, so headers (1, "A") and (1, "B")
     * share hash 1 but are not equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is ClassificationFlexiHeader
                && headerId == other.headerId
                && headerName == other.headerName
    }

    override fun hashCode(): Int {
        return headerId
    }

    override fun getLayoutRes(): Int = R.layout.home_classification_header

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ItemHolder =
        ClassificationViewHolder(view, adapter)

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>, holder: ItemHolder, position: Int, payloads: MutableList<Any>
    ) {
        if (holder is ClassificationViewHolder) {
            holder.titleText.text = headerName
        }
    }

    class ClassificationViewHolder(view: View, adapter: FlexibleAdapter<*>)
        : ItemHolder(view, adapter, false) {
        /**
         * The whole layout root is the title, so a root that is not an AppCompatTextView throws
         * ClassCastException here.
         */
        val titleText: AppCompatTextView = view as AppCompatTextView
    }

    override fun toString(): String {
        return "ClassificationFlexiHeader(id=$headerId, name=$headerName)"
    }
}
