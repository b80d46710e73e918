/*
 * Models the rows of an order-tracking timeline for a FlexibleAdapter list. Four row kinds share
 * one set of values (action, status, description, time), and each pairs its own layout with a view
 * holder over a generated binding. The adapter calls getLayoutRes to pick the row layout,
 * createViewHolder to wrap the inflated view, and bindViewHolder to write the item's values into
 * it. Every kind shows the status, falling back to "Order delivered" when it is null, and shows
 * the time as given. Only the recent-status row can show the description, and only for one action
 * value.
 */
package net.tornerel.module.feature.transactionhistory.trackorder

import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.network.gone
import app.network.visible
import app.renbemex.ThreeLabelBinding
import app.renbemex.TwoLabelBinding
import app.renbemex.TwoLabelFooterBinding
import app.renbemex.TwoLabelLinearBinding
import net.tornerel.hungrily.R
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem
import eu.davidea.flexibleadapter.items.IFlexible
import eu.davidea.viewholders.FlexibleViewHolder

/**
 * Being sealed, the four nested classes are the only row kinds, so a `when` over this type can be
 * exhaustive. The action value is read only by RecentStatusItem, and the description is displayed
 * only there.
 */
sealed class TrackOrderFlexiItem<T>(
    val action: String,
    val status: String?,
    val description: String?,
    val time: String
) : AbstractFlexibleItem<T>() where T: FlexibleViewHolder {



    class FirstStatusItem(
        action: String,
        status: String?,
        description: String?,
        time: String
    ): TrackOrderFlexiItem<FirstStatusItem.FirstStatusItemViewHolder>(action, status, description, time) {

        /**
         * The third constructor argument is the library's sticky-header flag, turned off here.
         */
        class FirstStatusItemViewHolder(
            view: View,
            adapter: FlexibleAdapter<*>
        ): FlexibleViewHolder(view, adapter, false) {

            /**
             * The binding is created on first access, normally in the first bindViewHolder call.
             * It is then reused each time the recycled holder is rebound, so the view lookups
             * happen once per holder.
             */
            val binding by lazy {
                TwoLabelBinding.bind(view)
            }
        }

        /**
         * Equality depends only on the kind of item, not its values. Two first-status rows with
         * different times or statuses compare equal, so any adapter lookup or diff that relies on
         * equals treats them as the same item.
         */
        override fun equals(other: Any?): Boolean {
            return if (this === other) true
            else other is FirstStatusItem
        }

        /**
         * The hash depends only on the class, which keeps it consistent with equals: every
         * instance of this kind shares one hash.
         */
        override fun hashCode(): Int {
            return FirstStatusItem::class.java.hashCode()
        }

        /**
         * FlexibleAdapter also uses this layout id as the default view type, so each row kind
         * recycles only holders of its own kind.
         */
        override fun getLayoutRes(): Int {
            return R.layout.track_order_bottomsheet_first_status
        }

        override fun createViewHolder(
            view: View,
            adapter: FlexibleAdapter<IFlexible<*>>
        ): FirstStatusItemViewHolder {
            return FirstStatusItemViewHolder(view, adapter)
        }

        override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<*>>,
            holder: FirstStatusItemViewHolder,
            position: Int,
            payloads: MutableList<Any?>?
        ) {
            // A null status shows the fixed fallback text, for example null becomes "Order
            // delivered".
            holder.binding.tvStatus.text = status ?: "Order delivered"
            holder.binding.tvTime.text = time
        }
    }

    class InBetweenStatusItem(
        action: String,
        status: String?,
        description: String?,
        time: String
    ): TrackOrderFlexiItem<InBetweenStatusItem.InBetweenStatusItemViewHolder>(action, status, description, time) {

        class InBetweenStatusItemViewHolder(
            view: View,
            adapter: FlexibleAdapter<*>
        ): FlexibleViewHolder(view, adapter, false) {

            /**
             * This row inflates a different layout, so it uses a different binding class, but
             * binds the same two fields as the first-status row.
             */
            val binding by lazy {
                TwoLabelFooterBinding.bind(view)
            }
        }

        /**
         * As with the other kinds, any two in-between rows compare equal whatever their values.
         */
        override fun equals(other: Any?): Boolean {
            return if (this === other) true
            else other is InBetweenStatusItem
        }

        override fun hashCode(): Int {
            return InBetweenStatusItem::class.java.hashCode()
        }

        override fun getLayoutRes(): Int {
            return R.layout.track_order_bottomsheet_inbetween_status
        }

        override fun createViewHolder(
            view: View,
            adapter: FlexibleAdapter<IFlexible<*>>
        ): InBetweenStatusItemViewHolder {
            return InBetweenStatusItemViewHolder(view, adapter)
        }

        override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<*>>,
            holder: InBetweenStatusItemViewHolder,
            position: Int,
            payloads: MutableList<Any?>?
        ) {
            holder.binding.tvStatus.text = status ?: "Order delivered"
            holder.binding.tvTime.text = time
        }

    }

    class PreviousFirstStatusItem(
        action: String,
        status: String?,
        description: String?,
        time: String
    ): TrackOrderFlexiItem<PreviousFirstStatusItem.PreviousFirstStatusItemViewHOlder>(action, status, description, time) {

        /**
         * Built from the previous-first-status layout through its own binding class.
         */
        class PreviousFirstStatusItemViewHOlder(
            view: View,
            adapter: FlexibleAdapter<*>
        ): FlexibleViewHolder(view, adapter, false) {

            val binding by lazy {
                TwoLabelLinearBinding.bind(view)
            }
        }

        /**
         * Equal to any other PreviousFirstStatusItem, matching the class-only hashCode below.
         */
        override fun equals(other: Any?): Boolean {
            return if (this === other) true
            else other is PreviousFirstStatusItem
        }

        override fun hashCode(): Int {
            return PreviousFirstStatusItem::class.java.hashCode()
        }

        override fun getLayoutRes(): Int {
            return R.layout.track_order_bottomsheet_previous_first_status
        }

        override fun createViewHolder(
            view: View,
            adapter: FlexibleAdapter<IFlexible<*>>
        ): PreviousFirstStatusItemViewHOlder {
            return PreviousFirstStatusItemViewHOlder(view, adapter)
        }

        override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<*>>,
            holder: PreviousFirstStatusItemViewHOlder,
            position: Int,
            payloads: MutableList<Any?>?
        ) {
            holder.binding.tvStatus.text = status ?: "Order delivered"
            holder.binding.tvTime.text = time
        }

    }

    class RecentStatusItem(
        action: String,
        status: String?,
        description: String?,
        time: String
    ): TrackOrderFlexiItem<RecentStatusItem.RecentStatusItemViewHolder>(action, status, description, time) {

        class RecentStatusItemViewHolder(
            view: View,
            adapter: FlexibleAdapter<*>
        ): FlexibleViewHolder(view, adapter, false) {

            /**
             * This layout has a third label for the description, besides status and time.
             */
            val binding by lazy {
                ThreeLabelBinding.bind(view)
            }
        }

        /**
         * Equal to any other RecentStatusItem, regardless of action or description.
         */
        override fun equals(other: Any?): Boolean {
            return if (this === other) true
            else other is RecentStatusItem
        }

        override fun hashCode(): Int {
            return RecentStatusItem::class.java.hashCode()
        }

        override fun getLayoutRes(): Int {
            return R.layout.track_order_bottomsheet_recent_status
        }

        override fun createViewHolder(
            view: View,
            adapter: FlexibleAdapter<IFlexible<*>>
        ): RecentStatusItemViewHolder {
            return RecentStatusItemViewHolder(view, adapter)
        }

        override fun bindViewHolder(
            adapter: FlexibleAdapter<IFlexible<*>>,
            holder: RecentStatusItemViewHolder,
            position: Int,
            payloads: MutableList<Any?>?
        ) {

            // The description is only shown for automatically cancelled orders
            if (action == "order_auto_cancelled") {
                // Visibility is set in both branches because holders are recycled. Without the
                // else branch, a holder last bound to an auto-cancelled row would keep showing its
                // description on the next row. The time label is made visible in both branches.
                holder.binding.tvDescription.visible()
                holder.binding.tvTime.visible()
            } else {
                holder.binding.tvDescription.gone()
                holder.binding.tvTime.visible()
            }

            holder.binding.tvStatus.text = status ?: "Order delivered"
            // The description is written even when its view is gone. When the description is null,
            // the label's text is cleared rather than keeping text from the row the holder showed
            // before.
            holder.binding.tvDescription.text = description
            holder.binding.tvTime.text = time
        }
    }
}
