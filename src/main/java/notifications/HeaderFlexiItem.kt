/*
 * Defines a section header row for a FlexibleAdapter list that shows one title string. The adapter
 * inflates the layout from getLayoutRes and asks createViewHolder for a holder that wraps it. It
 * then calls bindViewHolder, which puts the title into the holder's text view.
 */
package notifications

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder
import net.tornerel.hungrily.R
import net.tornerel.hungrily.databinding.NotificationsListitemHeaderBinding

class HeaderFlexiItem(private val title: String) :
    AbstractHeaderItem<FlexibleViewHolder>() {

    /**
     * A null stickyHeader argument is treated as false.
     */
    class HeaderViewHolder(view: View, adapter: FlexibleAdapter<*>, stickyHeader: Boolean? = false) :
        FlexibleViewHolder(view, adapter, stickyHeader ?: false) {
        val headerText: AppCompatTextView = NotificationsListitemHeaderBinding.bind(view).tvHeader

    }

    /**
     * Two headers are equal when their classes match and their titles match, so separately created
     * headers with the same title count as the same item. hashCode uses only the title to stay
     * consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (javaClass != other?.javaClass) {
            false
        } else title == (other as HeaderFlexiItem).title
    }

    override fun hashCode(): Int {
        return title.hashCode()
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): FlexibleViewHolder {
        return HeaderViewHolder(view, adapter, false)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        holder: FlexibleViewHolder,
        position: Int,
        payloads: List<Any?>?
    ) {
        if (holder is HeaderViewHolder) {
            holder.headerText.text = title
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.notifications_listitem_header
    }
}
