/*
 * Shows a section title such as "RESERVATION DETAILS" as a header row in the details list.
 * DetailsItem and both reservation items each create their own instance of this class, and because
 * equality and hashCode use only sectionName, separately built headers with the same name compare
 * equal. bindViewHolder writes the name into the row's root text view.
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

class SectionHeaderItem(val sectionName: String): ItemHolderBase(),
    HeaderItem<ItemHolderBase.ItemHolder> {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as SectionHeaderItem

        if (sectionName != other.sectionName) return false

        return true
    }

    override fun hashCode(): Int {
        return sectionName.hashCode()
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<FlexibleItem<*>>): ItemHolder {
        return SectionHeaderViewHolder(view, adapter)
    }

    /**
     * Nothing is written unless the holder is a SectionHeaderViewHolder; a null holder throws at
     * the cast.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<FlexibleItem<*>>?, holder: ItemHolder?, position: Int, payloads: MutableList<Any>?) {
        (holder as ItemHolder).let { h ->
            when(h) {
                is SectionHeaderViewHolder -> {
                    h.headerText.text = sectionName
                }
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.transactionhistory_details_listheader_section
    }

    class SectionHeaderViewHolder(view: View?,
                                  adapter: FlexibleAdapter<FlexibleItem<*>>?,
                                  stickyHeader: Boolean? = null): ItemHolderBase.ItemHolder(view, adapter, false) {
        /**
         * The root view of transactionhistory_details_listheader_section must itself be an
         * AppCompatTextView, otherwise building the holder throws ClassCastException.
         */
        val headerText = view as AppCompatTextView
    }
}
