/*
 * Builds one row of the transaction history details list, showing an icon, a title, optional HTML
 * remarks and a divider, filed under a section header. createViewHolder wraps the inflated view in
 * a DetailsItemViewHolder, which looks up its views once, and bindViewHolder fills those views
 * each time the row is bound at a position. The divider choice is the only part that reads other
 * rows: it looks at the adapter's next item.
 */
package app.history

import android.text.SpannableString
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.ISectionable as ExpandableItem
import eu.davidea.flexibleadapter.items.IFlexible as FlexibleItem
import eu.davidea.flexibleadapter.items.IHeader as HeaderItem
import app.network.fromHtmlText
import net.tornerel.hungrily.R
import net.tornerel.hungrily.databinding.TransactionhistoryDetailsListitemBinding
import net.tornerel.module.feature.transactionhistory.details.DetailsFlexiItemType
import ui.holder.ItemHolderBase
import util.date.setItalicTextAndColor
import util.date.setTextColorAndLayout

class DetailsItem(sectionName: String,
                  val detailsType: DetailsFlexiItemType,
                  val title: String,
                  val remarks: String?) : ItemHolderBase(), ExpandableItem<ItemHolderBase.ItemHolder, HeaderItem<*>> {
    /**
     * Starts as a fresh SectionHeaderItem built from sectionName; setHeader accepts null but casts
     * anything else to SectionHeaderItem, so any other header type throws ClassCastException.
     */
    private var header: HeaderItem<*>? = SectionHeaderItem(sectionName)

    override fun getHeader(): HeaderItem<*>? = header

    override fun setHeader(value: HeaderItem<*>?) {
            header = value as SectionHeaderItem?
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as DetailsItem

        // Only detailsType decides equality, so two rows of the same type but different title or
        // remarks compare equal, and hashCode follows the same rule.
        if (detailsType != other.detailsType) return false

        return true
    }

    override fun hashCode(): Int {
        return detailsType.hashCode()
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<FlexibleItem<*>>): ItemHolder {
        return DetailsItemViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<FlexibleItem<*>>?, holder: ItemHolder?, position: Int, payloads: MutableList<Any>?) {
        (holder as ItemHolder).let { vh ->
            if (vh is DetailsItemViewHolder) {
                vh.icon.setImageResource(detailsType.icon)
                vh.titleView.text = title
                // For REMARKS rows, a title of exactly "No remarks" or an empty title is shown as
                // "No Remarks" in italics with the 32-alpha colour; any other title, and every
                // non-REMARKS row, gets the 80-alpha colour.
                if (detailsType == DetailsFlexiItemType.REMARKS) {
                    if (title != "No remarks" && title.isNotEmpty()) {
                        vh.titleView.setTextColorAndLayout(ContextCompat.getColor(vh.itemView.context, R.color.colorOnBackgroundAlpha80))
                    } else {
                        vh.titleView.text = "No Remarks"
                        vh.titleView.setItalicTextAndColor(ContextCompat.getColor(vh.itemView.context, R.color.colorOnBackgroundAlpha32))
                    }
                } else {
                    vh.titleView.setTextColorAndLayout(ContextCompat.getColor(vh.itemView.context, R.color.colorOnBackgroundAlpha80))
                }
                // Visibility uses isNullOrBlank but the text is set whenever remarks is not null,
                // so a blank string such as "  " is written into the view and stays hidden.
                vh.remarksView.visibility = if (remarks.isNullOrBlank()) View.GONE else View.VISIBLE
                if (remarks == null) {
                    vh.remarksView.text = null
                } else {
                    vh.remarksView.text = SpannableString(fromHtmlText(remarks))
                }
                // The divider is shown only when the next row is another details row
                if (position + 1 < adapter?.itemCount?:0) {
                    // With 5 items, the row at position 3 checks item 4 and shows the divider only
                    // if it is a DetailsItem; the row at position 4 fails 5 < 5 and hides it. A
                    // null adapter counts as 0 items, so the divider is hidden.
                    vh.dividerView.visibility = when (adapter?.getItem(position+1) as ItemHolderBase){
                        is DetailsItem -> View.VISIBLE
                        else -> View.GONE
                    }
                }
                else {
                    vh.dividerView.visibility = View.GONE
                }
            }
        }
    }

    class DetailsItemViewHolder(view: View,
                                adapter: FlexibleAdapter<FlexibleItem<*>>?,
                                stickyHeader: Boolean? = null): ItemHolderBase.ItemHolder(view, adapter, false) {
        val icon: AppCompatImageView
        val titleView: AppCompatTextView
        val remarksView: AppCompatTextView
        val dividerView: View

        init {
            // Binding happens once per holder, so later binds reuse these four references instead
            // of searching the layout again.
            val binding = TransactionhistoryDetailsListitemBinding.bind(view)
            icon = binding.ivIcon
            titleView = binding.tvTitle
            remarksView = binding.tvDescription
            dividerView = binding.divider
        }
    }

    /**
     * The layout must contain ivIcon, tvTitle, tvDescription and divider, because
     * DetailsItemViewHolder reads all four through the generated binding.
     */
    override fun getLayoutRes(): Int {
        return R.layout.transactionhistory_details_listitem
    }
}
