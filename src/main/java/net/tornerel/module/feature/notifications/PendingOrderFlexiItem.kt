/*
 * Shows one order as a row under a section header in a FlexibleAdapter list. The adapter creates a
 * PendingOrderViewHolder, which looks up its views once through view binding. On each bind,
 * bindViewHolder fills those views from detailedOrder: the reference, date, item count and total,
 * the latest status, and the account logo loaded through imageLoader. It then hands the chosen
 * status to bindStatus, which shows or hides the status views.
 */
package net.tornerel.module.feature.notifications

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.image.ImageLoader
import app.order2.DetailedOrderWithStatuses
import app.view.ImageLoaderHelper
import com.google.android.material.imageview.ShapeableImageView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.AbstractSectionableItem
import eu.davidea.flexibleadapter.items.IFlexible
import notifications.HeaderFlexiItem
import net.tornerel.hungrily.R
import net.tornerel.hungrily.databinding.NotificationsListitemPendingOrderBinding
import net.tornerel.hungrily.feature.shared.utils.CurrencyFormatExt.currencyFormat
import ui.holder.ItemHolderBase
import util.date.DateFormatter
import util.date.setItalicTextAndColor
import util.date.setTextColorAndLayout
import app.network.setOnClick

class
PendingOrderFlexiItem
(
    header: HeaderFlexiItem,
    val detailedOrder: DetailedOrderWithStatuses,
    val imageLoader: ImageLoader,
    val onItemClick: (orderId: Int) -> Unit
): AbstractSectionableItem<PendingOrderFlexiItem.PendingOrderViewHolder, HeaderFlexiItem>(header) {

    // Two items are equal only when they are the same class and their detailedOrder values are
    // equal; the header, imageLoader and onItemClick are not compared.
    override fun equals(other: Any?): Boolean
    {
        if(this.javaClass != other?.javaClass)
            return false
        val item = other as PendingOrderFlexiItem
        if(this.detailedOrder != item.detailedOrder)
            return false
        return true
    }

    // Holds a status label and an optional action code, which bindStatus checks for merchant
    // cancellation.
    data class StatusWithAction
    (
        val label: String,
        val action: String?
    )

    // Combines the hashes of detailedOrder and imageLoader using the multiplier 31.
    override fun hashCode(): Int
    {
        var result = detailedOrder.hashCode()
        result = result * 31 + imageLoader.hashCode()

        return result
    }

    override fun getLayoutRes(): Int
    {
        return R.layout.notifications_listitem_pending_order
    }

    override fun createViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): PendingOrderViewHolder
    {
        return PendingOrderViewHolder(view, adapter)
    }

    override fun bindViewHolder(adapter: FlexibleAdapter<IFlexible<*>>?, holder: PendingOrderViewHolder?, position: Int, payloads: List<Any?>?)
    {
        holder?.apply()
        {
            // Passes this order's id to onItemClick when the row is tapped.
            container.setOnClick { onItemClick.invoke(detailedOrder.order.id) }
            val order = detailedOrder.order
            val statuses = detailedOrder.statuses

            orderNumber.text = "Order No. ${order.reference}"
            orderDate.text = DateFormatter.formatDateTime(order.createdAt)

            // A null totalQuantity counts as 0, and the plural is used only above 1: 3 gives
            // "Total (3 items):", while 1 or 0 gives "item".
            val items = order.totalQuantity?.toInt() ?: 0
            itemCountLabel.text =
                "Total (${items} ${if (items > 1) "items" else "item"}):"

            val price = order.subtotal ?: 0.0
            // Takes the first fee of type "delivery_fee"; with none, the delivery fee is 0.0.
            val fees = order.fees.firstOrNull { it.feeType == "delivery_fee" }
            val deliveryFee = fees?.amount ?: 0.0
            // First and stickered orders on version 0 carry no delivery fee
            val notificationAmount = when (
                (order.orderType == "first_order" || order.orderType == "stickered") && order.version == 0
            ) {
                true -> 0.0
                false -> deliveryFee
            }

            // For example, a subtotal of 12.5 with a 2.0 delivery fee shows 14.5, or 12.5 for a
            // version-0 first or stickered order.
            totalAmount.text = price.plus(notificationAmount).currencyFormat()

            // maxByOrNull is used only to test for an empty list, falling back to "Order placed".
            // Otherwise the list's last element is used, not the one with the latest createdAt,
            // and a null label becomes "Order delivered".
            val lastStatus: StatusWithAction = if (statuses.maxByOrNull { it.createdAt?.time ?: 0L } == null)
            {
                StatusWithAction("Order placed", null)
            }
            else
            {
                val latestStatus = statuses.last()
                StatusWithAction(latestStatus.labelName ?: "Order delivered", latestStatus.action)
            }
            bindStatus(lastStatus, this)

            val logoUrl = order.account.logo?.defaultUrl

            ImageLoaderHelper.loadImage(
                imageLoader = imageLoader,
                imageView = logo,
                url = logoUrl,
                placeholder = R.drawable.ic_restaurant_logo_placeholder,
                width = 120,
                height = 120
            )
        }


    }

    // Sets the visibility of every status view on each call, so a recycled holder keeps nothing
    // from the order it showed before.
    fun bindStatus(status: StatusWithAction, holder: PendingOrderViewHolder)
    {
        // A blank label hides the divider, icon, status and reason together.
        if(!status.label.isBlank())
        {
            holder.status.text = status.label
            holder.divider.visibility = View.VISIBLE
            holder.statusIcon.visibility = View.VISIBLE
            holder.status.visibility = View.VISIBLE
            // Only this exact label gets italic, faded text; any other label gets the normal
            // colour.
            if (status.label == "Delivery status not available")
            {
                holder.status.setItalicTextAndColor(
                    ContextCompat.getColor(holder.contentView.context, R.color.colorOnBackgroundAlpha32)
                )
            } else
            {
                holder.status.setTextColorAndLayout(
                    ContextCompat.getColor(holder.contentView.context, R.color.colorOnBackgroundFlat80)
                )
            }


            // The reason line appears only for merchant cancellations and shows the order's
            // cancelReason; for any other action it is removed from the layout.
            when (status.action) {
                "merchant_cancelled" ->
                {
                    holder.reason.visibility = View.VISIBLE
                    holder.reason.text = detailedOrder.order.cancelReason
                }
                else -> holder.reason.visibility = View.GONE
            }
        }
        else
        {
            holder.divider.visibility = View.GONE
            holder.statusIcon.visibility = View.GONE
            holder.status.visibility = View.GONE
            holder.reason.visibility = View.GONE
        }
    }

    class PendingOrderViewHolder(view: View, adapter: FlexibleAdapter<IFlexible<*>>): ItemHolderBase.ItemHolder(view, adapter, false)
    {
        val container: FrameLayout
        val logo: ShapeableImageView
        val orderNumber: AppCompatTextView
        val orderDate: AppCompatTextView
        val itemCountLabel: AppCompatTextView
        val totalAmount: AppCompatTextView
        val status: AppCompatTextView
        val reason: AppCompatTextView
        val divider: View
        val statusIcon: ShapeableImageView

        /**
         * Binds the generated layout once per view and keeps its views in fields, so binding does
         * no lookups. It also sends taps on the root to the adapter's item click listener, if one
         * is set.
         */
        init {
            val binding = NotificationsListitemPendingOrderBinding.bind(view)
            container = binding.root
            logo = binding.ivLogo
            orderNumber = binding.tvLabel1
            orderDate = binding.tvLabel2
            itemCountLabel = binding.tvLabel3
            totalAmount = binding.tvLabel4
            status = binding.tvLabel5
            reason = binding.tvLabel6
            divider = binding.line
            statusIcon = binding.civStatus

            container.setOnClick {
                adapter.mItemClickListener?.onItemClick(
                    view,
                    flexibleAdapterPosition
                )
            }
        }

    }

    companion object
}
