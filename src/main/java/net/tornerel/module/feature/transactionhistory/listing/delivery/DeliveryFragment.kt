/*
 * Shows a user's delivery order history as a paged list and hands user actions to
 * DeliveryPresenter, which calls back through the DeliveryListView methods here. onViewCreated
 * attaches the fragment as the presenter's view, subscribes it to presenter events under TAG and
 * starts the first fetch; onDestroyView undoes the attachment and subscription. Orders arrive as
 * DetailedOrderWithStatuses and are mapped by ReservationItemMapper into adapter items that hold
 * this fragment as their OrderActions. Taps on those items come back as reorder, track-order and
 * call-support requests, which lead to alert dialogs, a tracking bottom sheet or the phone dialer.
 */
package net.tornerel.module.feature.transactionhistory.listing.delivery

import app.ui.dialog.AlertDialogFragment
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import net.raquezha.hookr.ExternalAppLauncher
import binding.ProgressBinding
import app.view.DebouncedItemClickListener
import com.chauthai.swipereveallayout.ViewBinderHelper
import bririvel.DeliveryHeaderFilter
import bririvel.DeliveryListView
import viewutil.DialogLauncher
import emptyview.EmptyViewHelper
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible as FlexibleItem
import app.image.ImageLoader
import javax.inject.Inject
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.enums.TransactionType
import net.tornerel.hungrily.feature.shared.mvp.HGBaseFragment
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import net.tornerel.hungrily.feature.shared.widgets.ProgressItem
import net.tornerel.module.feature.transactionhistory.listing.OrderFlexiItem
import net.tornerel.module.feature.transactionhistory.trackorder.TrackOrderBottomSheet
import orderlisting.OrderActions
import app.transactionhistory.ReservationItemMapper
import app.order2.DetailedOrder
import app.order2.DetailedOrderWithStatuses
import app.orders2.OrderStatus
import ui.recycler.RecyclerLayoutHelper
import app.renbemex.TransactionHistoryBinding
import app.ui.ProgressBarTinter
import app.trackorder.TrackOrderStatus

class DeliveryFragment : HGBaseFragment(), DeliveryListView, OrderActions {

    @Inject
    lateinit var presenter: DeliveryPresenter
    /**
     * Starts empty; rows arrive only through onLoadMoreComplete, updateDataSet or updateItem in
     * the view callbacks below.
     */
    val adapter: FlexibleAdapter<FlexibleItem<*>> by lazy { FlexibleAdapter<FlexibleItem<*>>(listOf()) }
    /**
     * Set in onViewCreated, so showNoOrders must not run before the view is created.
     */
    lateinit var emptyViewHelper: EmptyViewHelper

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * One helper is passed to every mapped item, so swipe-reveal state for all rows is kept in one
     * place.
     */
    private val swipeHelper: ViewBinderHelper = ViewBinderHelper()
    /**
     * Inflated on first access and returned by onCreateView, so every later binding use refers to
     * that same view tree.
     */
    val binding: TransactionHistoryBinding by lazy { TransactionHistoryBinding.inflate(layoutInflater) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the view first lets presenter callbacks that use the safe-call view do nothing
        // once the views are gone.
        presenter.view = null

        // Uses the same TAG as the subscribe call in onViewCreated, so each subscription is
        // removed with its view.
        presenter.eventSubscription.unsubscribe(TAG)
    }

    override fun showStatusMessage(title: String, message: String) {
        AlertDialogFragment().run {
            this.title = title
            setMessage(message)
            setCancelable(false)
            setConfirmButton("OK") {}
            DialogLauncher.show(this, this@DeliveryFragment.parentFragmentManager, "error_dialog")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.run {
            // The view must be set before fetchItems runs below, because results are delivered
            // through presenter.view.
            this.view = this@DeliveryFragment
            eventSubscription.subscribe(TAG, this)
        }

        setupLoadMore()

        binding.run {
            emptyTitle.text = getString(R.string.transactionhistory_empty_state_title, "orders")
            emptyDescription.text = getString(
                R.string.transactionhistory_empty_state_description, "an order"
            )

            emptyViewHelper = EmptyViewHelper(adapter, listContainer)
            emptyViewHelper.attach()

            recyclerview.adapter = adapter

            RecyclerLayoutHelper.setup(root.context, recyclerview, reverse = false)

            // The tapped row is cast to OrderFlexiItem, and its order id is passed to
            // scrollToPosition, which opens the navigator dialog for that delivery.
            adapter.mItemClickListener = DebouncedItemClickListener { _, position ->
                val orderId = (adapter.getItem(position) as OrderFlexiItem).detailedOrder.order.id

                presenter.view?.scrollToPosition(orderId)
            }
            adapter.setAnimationOnForwardScrolling(true)

            ptrFrame.setHeaderView(ProgressBinding.inflate(layoutInflater).apply {
                ProgressBarTinter
                    .tint(
                        progressBar,
                        ContextCompat.getColor(binding.root.context, R.color.colorPrimary)
                    )
            }.root)
            ptrFrame.setPtrHandler(DeliveryHeaderFilter(this@DeliveryFragment))
            // Pull-to-refresh stays off until hideListLoading turns it on, but autoRefresh still
            // plays the header animation 100 ms after layout.
            ptrFrame.isEnabled = false
            ptrFrame.setPullToRefresh(false)
            ptrFrame.postDelayed({ ptrFrame.autoRefresh() }, 100)

            presenter.fetchItems(false)
        }
    }

    fun setupLoadMore() {
        adapter.setEndlessScrollListener(object : FlexibleAdapter.EndlessScrollListener {
            override fun noMoreLoad(newItemsSize: Int) {

            }

            override fun onLoadMore(lastPosition: Int, currentPage: Int) {
                // Loads more only when lastPosition is a multiple of 20; for example 40 asks the
                // presenter for more, while 37 means a short last batch, so clearList ends the
                // endless loading.
                if (lastPosition % 20 == 0) {
                    presenter.onLoadMore(
                        lastPosition = lastPosition
                    )
                } else {
                    presenter.view?.clearList()
                }
            }
        }, ProgressItem())

        // A threshold of 1 triggers onLoadMore only when the last row comes into view.
        adapter.setEndlessScrollThreshold(1)
    }

    override fun showDeliveries(orderItems: List<DetailedOrderWithStatuses>) {
        adapter.run {
            // Appends the mapped batch to the list after JOB_DELAY_ESTABLISHMENT (1000 ms), which
            // is the paging path, unlike showPastOrders.
            onLoadMoreComplete(
                ReservationItemMapper.toFlexiItems(
                    orderItems = orderItems,
                    imageLoader = imageLoader,
                    orderActions = this@DeliveryFragment,
                    swipeHelper = swipeHelper
                ),
                JOB_DELAY_ESTABLISHMENT
            )
            showAllHeaders()
        }
    }

    override fun showPastOrders(orderItems: List<DetailedOrderWithStatuses>) {
        adapter.run {
            // Replaces the whole data set without animation instead of appending.
            updateDataSet(
                ReservationItemMapper.toFlexiItems(
                    orderItems = orderItems,
                    imageLoader = imageLoader,
                    orderActions = this@DeliveryFragment,
                    swipeHelper = swipeHelper
                ),
                false
            )
            showAllHeaders()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showNoOrders() {
        adapter.run {
            // Clears the rows, then refreshes the empty view so the empty-state title and
            // description set in onViewCreated show at full opacity.
            clear()
            notifyDataSetChanged()
        }
        binding.run {
            listContainer.alpha = ALPHA_IN
            emptyViewHelper.refresh()
        }
    }

    override fun hideListLoading() {
        binding.run {
            // Enables pull-to-refresh only once the first load has finished, then stops the
            // refresh header.
            ptrFrame.isEnabled = true
            ptrFrame.setPullToRefresh(true)
            ptrFrame.refreshComplete()
        }
    }

    override fun scrollToPosition(position: Int) {
        navigator.showDialog(position, TransactionType.DELIVERY.name, true)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showOrderDetails(
        orderNumber: String,
        branchName: String,
        dateTime: String,
        statuses: List<TrackOrderStatus>
    ) {
        // The sheet cannot be dismissed by tapping outside; it is shown on the child fragment
        // manager, so it belongs to this fragment.
        TrackOrderBottomSheet.newInstance(orderNumber, branchName, dateTime, statuses).run {
            isCancelable = false
            DialogLauncher.show(this, this@DeliveryFragment.childFragmentManager, "trackorder")
        }
        adapter.notifyDataSetChanged()
    }

    override fun showRetry() {
        navigator.retry()
    }

    override fun clearList() {
        adapter.run {
            // Completes the pending load with no items and a delay of 0, then sets a null progress
            // item; endless loading stays stopped until onRefresh calls setupLoadMore again.
            onLoadMoreComplete(arrayListOf(), 0)
            setEndlessProgressItem(null)
        }
    }

    override fun showEmptyState() {
        binding.ptrFrame.autoRefresh(true)
    }

    /**
     * Resets the list and installs a new endless scroll listener, so paging starts again from an
     * empty adapter.
     */
    override fun onRefresh() {
        adapter.clear()
        adapter.showAllHeaders()
        setupLoadMore()
    }

    override fun onDetailedOrderSelected(detailedOrder: DetailedOrder) {
        presenter.reOrder(detailedOrder.id)
    }

    override fun callSupport() {
        // A blank contact such as "" or "   " shows an error toast; any other value is handed to
        // showTitle, which opens the dialer with that number.
        if (presenter.supportContact.isBlank()) {
            presenter.view?.showToast(ToastType.ERROR, "Could not make a phone call at the moment")
        } else {
            presenter.view?.showTitle(presenter.supportContact)
        }
    }

    override fun showTitle(supportNumber: String) {
        ExternalAppLauncher(requireContext()).dial(supportNumber, null)
    }

    /**
     * The Reorder button runs the presenter's onReorder callback, and Cancel closes open dialogs
     * through dismissDialogs.
     */
    override fun showConfirmation(referenceNumber: String, onReorder: () -> Unit) {
        AlertDialogFragment().run {
            title = "Reorder items?"
            setMessage(
                "This will add available products from Ref No. " + referenceNumber + " to your cart." +
                        " You may also add more to your cart afterwards."
            )
            isCancelable = false
            setConfirmButton("Reorder") {
                onReorder.invoke()
            }
            setCancelButton("Cancel") {
                this@DeliveryFragment.dismissDialogs()
            }
            DialogLauncher.show(this, this@DeliveryFragment.parentFragmentManager, "confirm_reorder_dialog")
        }
    }

    override fun showDialog(merchantName: String, items: String) {
        AlertDialogFragment().run {
            setTitle("Items added to cart")
            setMessage(
                "The following items from " + merchantName + " have been added to your cart: \n \n" +
                        items
            )
            setCancelable(false)
            // Go to Cart goes through the presenter's view to showRetry, which calls
            // navigator.retry.
            setConfirmButton("Go to Cart") {
                presenter.view?.showRetry()
            }
            DialogLauncher.show(this, this@DeliveryFragment.parentFragmentManager, "items_added_to_cart_dialog")
        }
    }

    companion object {
        /**
         * Delay in milliseconds before an appended batch is added in showDeliveries.
         */
        internal const val JOB_DELAY_ESTABLISHMENT: Long = 1000
        private const val ALPHA_IN = 1.0f
        private const val TAG = "transaction-history-details"
    }

    /**
     * Shown when the cart already holds items from another merchant; confirming lets the presenter
     * replace those items with this order's items.
     */
    override fun showDeliveryAddress(currentMerchantName: String) {
        AlertDialogFragment().run {
            setTitle("Conflict in adding items")
            setMessage("You can only order from one restaurant at a time. Adding items from this order will clear the item/s from " + currentMerchantName + " in your cart.")
            setCancelable(false)
            setConfirmButton("Reorder") {
                presenter.onOverrideCartButtonClicked()
            }
            setCancelButton("Cancel") { }
            DialogLauncher.show(this, this@DeliveryFragment.parentFragmentManager, "confirm_reorder_dialog")
        }
    }

    /**
     * Passes the request and its completion callback on to the presenter without changes; the
     * fragment keeps no state for it.
     */
    override fun onTrackOrderClicked(orderId: Int, onTrackOrderComplete: (List<OrderStatus>) -> Unit) {
        presenter.onTrackOrderButtonClicked(orderId, onTrackOrderComplete)
    }

    override fun showItemsForTab(
        orderId: Int,
        statuses: List<OrderStatus>
    ) {
        // Items that are not an OrderFlexiItem are skipped. When no order id matches, the statuses
        // are dropped and nothing is updated.
        val matching = adapter.currentItems.firstOrNull { item ->
            item is OrderFlexiItem && item.detailedOrder.order.id == orderId
        } as? OrderFlexiItem

        matching?.let { target ->
            target.detailedOrder.statuses = statuses
            adapter.updateItem(target)
        }
    }

    /**
     * Runs the action at once on the caller's thread, with no delay or thread switch.
     */
    override fun invokeAction(action: () -> Unit) {
        action()
    }
}
