/*
 * Shows one ScheduleItem as a row of the schedule dialog, with the day in one text view and the
 * schedule in the other. The adapter builds a ScheduleItemViewHolder for the row layout and then
 * calls bindViewHolder to copy both strings into it.
 */
package renrilia

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import ui.holder.ItemHolderBase
import net.tornerel.hungrily.R

class ScheduleItemFlexiItem(val schedule: ScheduleItem) : ItemHolderBase() {
    override fun equals(other: Any?): Boolean {
        return other !is ScheduleItemViewHolder
    }

    /**
     * Every instance returns the same hash, taken from the class, so the hash never depends on the
     * wrapped schedule.
     */
    override fun hashCode(): Int {
        return ScheduleItemFlexiItem::class.java.hashCode()
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ItemHolderBase.ItemHolder {
        return ScheduleItemViewHolder(view, adapter)
    }

    override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<*>>,
            holder: ItemHolderBase.ItemHolder,
            position: Int,
            payloads: List<Any?>
    ) {
        // A holder of any other type is left untouched.
        if (holder is ScheduleItemViewHolder) {
            holder.dayText.text = schedule.day
            holder.scheduleText.text = schedule.schedule
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.business_schedule_dialog_item
    }

    /**
     * Both text views are looked up once, when the holder is built. The cast throws if the layout
     * lacks either id or if the view is not an AppCompatTextView.
     */
    class ScheduleItemViewHolder(
            view: View?,
            adapter: FlexibleAdapter<IFlexible<*>>
    ) : ItemHolderBase.ItemHolder(view, adapter, false) {
        val dayText = itemView.findViewById<View>(R.id.tvDayOfTheWeek) as AppCompatTextView
        val scheduleText = itemView.findViewById<View>(R.id.tvSchedule) as AppCompatTextView
    }
}
