/*
 * Shows a table reservation's date, time and pax as one row under the "RESERVATION DETAILS"
 * section header. createViewHolder builds a ReservationTableViewHolder that looks up the three
 * text views once, and bindViewHolder copies the three strings into them. It differs from
 * ReservationOthersItem only in having one time value instead of a start and an end.
 */
package app.history

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.ISectionable as ExpandableItem
import eu.davidea.flexibleadapter.items.IFlexible as FlexibleItem
import eu.davidea.flexibleadapter.items.IHeader as HeaderItem
import net.tornerel.hungrily.R
import net.tornerel.hungrily.databinding.TransactionhistoryDetailsReservationTableBinding
import ui.holder.ItemHolderBase

class ReservationTableItem(val date: String,
                           val time: String,
                           val pax: String): ItemHolderBase(),
    ExpandableItem<ItemHolderBase.ItemHolder, HeaderItem<*>> {
    /**
     * Setting any header other than a SectionHeaderItem or null throws on the cast in setHeader.
     */
    private var header: HeaderItem<*>? = SectionHeaderItem("RESERVATION DETAILS")

    override fun getHeader(): HeaderItem<*>? = header

    override fun setHeader(value: HeaderItem<*>?) {
            header = value as SectionHeaderItem?
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any two instances of this class compare equal once the class check passes; date, time
        // and pax are not compared.
        if (other?.javaClass != javaClass) return false

        return true
    }

    override fun hashCode(): Int {
        // The three field hashes are summed, so the result does not depend on field order:
        // swapping date and time gives the same hash.
        var result = 0
        result += date.hashCode()
        result += pax.hashCode()
        result += time.hashCode()
        return result
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<FlexibleItem<*>>): ItemHolder {
        return ReservationTableViewHolder(view, adapter)
    }

    /**
     * Only a ReservationTableViewHolder is filled; a null holder throws at the cast.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<FlexibleItem<*>>?, holder: ItemHolder?, position: Int, payloads: MutableList<Any>?) {
        (holder as ItemHolder).let { h ->
            when(h) {
                is ReservationTableViewHolder -> {
                    h.dateView.text = date
                    h.timeView.text = time
                    h.paxView.text = pax
                }
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.transactionhistory_details_reservation_table
    }

    class ReservationTableViewHolder(view: View,
                                      adapter: FlexibleAdapter<FlexibleItem<*>>?,
                                      stickyHeader: Boolean? = null): ItemHolderBase.ItemHolder(view, adapter, false) {
        val dateView: AppCompatTextView
        val timeView: AppCompatTextView
        val paxView: AppCompatTextView

        init {
            // Layout transactionhistory_details_reservation_table must contain tvDate, tvTime and
            // tvPax.
            val binding = TransactionhistoryDetailsReservationTableBinding.bind(view)
            dateView = binding.tvDate
            timeView = binding.tvTime
            paxView = binding.tvPax
        }
    }
}
