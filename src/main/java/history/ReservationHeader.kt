/*
 * A FlexibleAdapter header item that shows one title string, drawn from the
 * transactionhistory_reservation_header layout, whose content view must be a TextView.
 */
package history

import android.view.View
import android.widget.TextView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import net.tornerel.hungrily.R

/** The heading over a group of reservations in a history tab ("UPCOMING", "PAST"). */
class ReservationHeader(val title: String) : AbstractHeaderItem<ReservationHeader.HeaderViewHolder>() {

    /**
     * Headers are equal by title alone, so two separate "PAST" instances count as the same item;
     * hashCode follows the same rule.
     */
    override fun equals(other: Any?) = other is ReservationHeader && other.title == title

    override fun hashCode() = title.hashCode()

    override fun getLayoutRes() = R.layout.transactionhistory_reservation_header

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>) = HeaderViewHolder(view, adapter)

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>, holder: HeaderViewHolder, position: Int, payloads: MutableList<Any?>?) {
        (holder.contentView as TextView).text = title
    }

    class HeaderViewHolder(view: View, adapter: FlexibleAdapter<*>) : FlexibleViewHolder(view, adapter, true)
}
