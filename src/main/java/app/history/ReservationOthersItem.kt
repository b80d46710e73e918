/*
 * Shows a reservation's date, start time, end time and pax as one row under the "RESERVATION
 * DETAILS" section header. createViewHolder builds a ReservationOthersViewHolder that binds the
 * four text views once, and bindViewHolder copies the four strings into them. Equality ignores
 * every field, while hashCode combines all four.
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
import net.tornerel.hungrily.databinding.TransactionhistoryDetailsReservationOthersBinding
import ui.holder.ItemHolderBase

class ReservationOthersItem(val date: String,
                            val startTime: String,
                            val endTime: String,
                            val pax: String): ItemHolderBase(),
    ExpandableItem<ItemHolderBase.ItemHolder, HeaderItem<*>> {
    /**
     * Any SectionHeaderItem with this same name equals this one, because SectionHeaderItem
     * compares by name only; setHeader below still casts, so only SectionHeaderItem or null can be
     * stored.
     */
    private var header: HeaderItem<*>? = SectionHeaderItem("RESERVATION DETAILS")

    override fun getHeader(): HeaderItem<*>? = header

    override fun setHeader(value: HeaderItem<*>?) {
            header = value as SectionHeaderItem?
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Once the class matches, the result is true whatever date, times and pax hold, so any two
        // instances of this class compare equal.
        if (other?.javaClass != javaClass) return false

        return true
    }

    override fun hashCode(): Int {
        // The four hashes are added, so order does not matter: swapping startTime and endTime
        // gives the same hash.
        var result = 0
        result += date.hashCode()
        result += startTime.hashCode()
        result += pax.hashCode()
        result += endTime.hashCode()
        return result
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<FlexibleItem<*>>): ItemHolder {
        return ReservationOthersViewHolder(view, adapter)
    }

    /**
     * A null holder makes the cast throw; a holder of another type passes through the when
     * untouched.
     */
    override fun bindViewHolder(adapter: FlexibleAdapter<FlexibleItem<*>>?, holder: ItemHolder?, position: Int, payloads: MutableList<Any>?) {
        (holder as ItemHolder).let { h ->
            when(h) {
                is ReservationOthersViewHolder -> {
                    h.dateView.text = date
                    h.startTimeView.text = startTime
                    h.endTimeView.text = endTime
                    h.paxView.text = pax
                }
            }
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.transactionhistory_details_reservation_others
    }

    class ReservationOthersViewHolder(view: View,
                                          adapter: FlexibleAdapter<FlexibleItem<*>>?,
                                          stickyHeader: Boolean? = null): ItemHolderBase.ItemHolder(view, adapter, false) {
        val dateView: AppCompatTextView
        val startTimeView: AppCompatTextView
        val endTimeView: AppCompatTextView
        val paxView: AppCompatTextView

        init {
            // Layout transactionhistory_details_reservation_others must provide tvDate,
            // tvStartTime, tvEndTime and tvPax for this binding.
            val binding = TransactionhistoryDetailsReservationOthersBinding.bind(view)
            dateView = binding.tvDate
            startTimeView = binding.tvStartTime
            endTimeView = binding.tvEndTime
            paxView = binding.tvPax
        }
    }
}
