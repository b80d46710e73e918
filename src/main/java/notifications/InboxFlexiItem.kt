/*
 * Defines one notification row in a FlexibleAdapter list, grouped under a HeaderFlexiItem section.
 * Because it is a data class, its equality covers the header, the notification and the click
 * callback. createViewHolder builds a holder that looks up the row's views once through view
 * binding. bindViewHolder fills those views from the notification and wires a click that passes
 * the notification's uuid to the supplied callback.
 */
package notifications

import android.text.format.DateUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.account.Account
import app.network.setOnClick
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import net.tornerel.hungrily.R
import net.tornerel.hungrily.databinding.NotificationsListitemInboxBinding
import ui.holder.ItemHolderBase

data class InboxFlexiItem(
    val header: HeaderFlexiItem,
    val notification: Account,
    val onItemClickListener: (String) -> Unit
) :
    AbstractSectionableItem<InboxFlexiItem.InboxViewHolder, HeaderFlexiItem>(header) {


    class InboxViewHolder(
        view: View,
        adapter: FlexibleAdapter<*>,
        stickyHeader: Boolean? = false
    ) :
        ItemHolderBase.ItemHolder(view, adapter, stickyHeader ?: false) {

        val headerView: AppCompatTextView
        val container: ConstraintLayout
        val descriptionView: AppCompatTextView
        val ageView: AppCompatTextView

        init {
            val binding = NotificationsListitemInboxBinding.bind(view)
            container = binding.clInbox
            headerView = binding.tvHeader
            descriptionView = binding.tvDescription
            ageView = binding.tvAge
        }
    }

    override fun createViewHolder(
        view: View,
        adapter: FlexibleAdapter<IFlexible<*>>
    ): InboxViewHolder {
        return InboxViewHolder(view, adapter)
    }

    override fun bindViewHolder(
        adapter: FlexibleAdapter<IFlexible<*>>?,
        holder: InboxViewHolder?,
        position: Int,
        payloads: List<Any?>?
    ) {
        val viewHolder = holder
        if (viewHolder != null) {
            // Holders are reused for other rows, so the old listener is removed before a new one
            // that captures this item's uuid is attached.
            viewHolder.container.setOnClickListener(null)
            viewHolder.container.setOnClick(clickListener = {

                onItemClickListener(notification.uuid)
            })

            ContextCompat.getDrawable(
                viewHolder.contentView.context,
                R.drawable.notification_read_inbox_background
            )

            // The read background is used when notification.active is true. Otherwise, or when
            // that drawable resolves to null, takeIf yields null and the unread background is used
            // instead.
            viewHolder.container.background = ContextCompat.getDrawable(
                viewHolder.contentView.context,
                R.drawable.notification_read_inbox_background
            ).takeIf { notification.active } ?: ContextCompat.getDrawable(
                viewHolder.contentView.context,
                R.drawable.notification_unread_inbox_background
            )

            viewHolder.headerView.text = notification.title
            viewHolder.descriptionView.text = notification.subtitle
            // The creation time in epoch milliseconds is shown relative to now, as text such as "5
            // minutes ago".
            viewHolder.ageView.text =
                DateUtils.getRelativeTimeSpanString(notification.createdAt.time)
        }

    }

    override fun getLayoutRes(): Int {
        return R.layout.notifications_listitem_inbox
    }


    /**
     * Tells the adapter that this row can be selected.
     */
    override fun isSelectable(): Boolean {
        return true
    }


}
