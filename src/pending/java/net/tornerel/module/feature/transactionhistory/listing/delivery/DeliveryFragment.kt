package net.tornerel.module.feature.transactionhistory.listing.delivery

import app.ui.dialog.AlertDialogFragment
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import applauncher.ExternalAppLauncher
import binding.ProgressBinding
import app.view.DebouncedItemClickListener
import com.chauthai.swipereveallayout.ViewBinderHelper
import bririvel.DeliveryHeaderFilter
import bririvel.DeliveryListView
import net.tornerel.hungrily.feature.shared.mvp.showAlertDialog
import dialoglauncher.showDialogFragment
import emptyview.EmptyViewHelper
import eu.davidea.flexibleadapter.FlexibleAdapter
import flexibleitems.FlexibleItem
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
import orderlisting.ReservationItemMapper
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
    val adapter: FlexibleAdapter<FlexibleItem<*>> by lazy { FlexibleAdapter<FlexibleItem<*>>(listOf()) }
    lateinit var emptyViewHelper: EmptyViewHelper

    @Inject
    lateinit var imageLoader: ImageLoader

    private val swipeHelper: ViewBinderHelper = ViewBinderHelper()
    /**
     * Inflated once per fragment instance, so onCreateView hands back the same root each time.
     */
    val binding: TransactionHistoryBinding by lazy { TransactionHistoryBinding.inflate(layoutInflater) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching lets later presenter callbacks reach no view, since every call from here goes
        // through presenter.view?.
        presenter.view = null

        // Unregisters under the same TAG used to register in onViewCreated.
        presenter.getEventSubscription().unregister(TAG)
    }

    override fun showErrorDialog(title: String?, message: String) {
        AlertDialogFragment().run {
            this.title = title
            setMessage(message)
            setCancelable(false)
            setPositiveButton("OK") {}
            showAlertDialog(this@DeliveryFragment.parentFragmentManager, "error_dialog")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attached before setupLoadMore and fetchItems, so results from the first fetch reach this
        // fragment.
        presenter.run {
            this.view = this@DeliveryFragment
            getEventSubscription().register(TAG, this)
        }

        setupLoadMore()

        binding.run {
            emptyTitle.text = getString(R.string.transactionhistory_empty_state_title, "orders")
            emptyDescription.text = getString(
                R.string.transactionhistory_empty_state_description, "an order"
            )

            emptyViewHelper = EmptyViewHelper(adapter, listContainer)
            emptyViewHelper.init()

            recyclerview.adapter = adapter

            RecyclerLayoutHelper.setup(root.context, recyclerview, reverseLayout = false)

            // Every item at a clicked position must be an OrderFlexiItem, or the cast throws. The
            // order id is passed on to open the delivery tab.
            adapter.W = DebouncedItemClickListener { _, position ->
                val orderId = (adapter.D(position) as OrderFlexiItem).detailedOrder.order.id

                presenter.view?.scrollToPosition(orderId)
            }
            adapter.f0(true)

            ptrFrame.setHeaderView(ProgressBinding.inflate(layoutInflater).apply {
                ProgressBarTinter
                    .tint(
                        progressBar,
                        ContextCompat.getColor(binding.root.context, R.color.colorPrimary)
                    )
            }.root)
            ptrFrame.setPtrHandler(DeliveryHeaderFilter(this@DeliveryFragment))
            // Pull-to-refresh stays off until hideLoading turns it on after the first load.
            ptrFrame.isEnabled = false
            ptrFrame.setPullToRefresh(false)
            // Deferred by 100 ms rather than called directly, so the refresh starts after this
            // setup has returned.
            ptrFrame.postDelayed({ ptrFrame.autoRefresh() }, 100)

            presenter.fetchItems(false)
        }
    }

    fun setupLoadMore() {
        adapter.setEndlessScrollListener(object : FlexibleAdapter.EndlessScrollListener {
            override fun noMoreLoad(newItemsSize: Int) {

            }

            override fun onLoadMore(lastPosition: Int, currentPage: Int) {
                // Pages are 20 items, so a position that is a whole multiple (for example 40) asks
                // for the next page at offset 40. Any other position (for example 37) means the
                // last page came back short and goes to clearList instead.
                if (lastPosition % 20 == 0) {
                    presenter.onLoadMore(
                        offset = lastPosition
                    )
                } else {
                    presenter.view?.clearList()
                }
            }
        }, ProgressItem())

        adapter.e0(1)
    }

    override fun showDeliveries(orderItems: List<DetailedOrderWithStatuses>) {
        adapter.run {
            U(
                ReservationItemMapper.toFlexiItems(
                    orderItems = orderItems,
                    imageLoader = imageLoader,
                    orderActions = this@DeliveryFragment,
                    swipeHelper = swipeHelper
                ),
                JOB_DELAY_ESTABLISHMENT
            )
            N()
        }
    }

    override fun showPastOrders(orderItems: List<DetailedOrderWithStatuses>) {
        adapter.run {
            updateDataSet(
                ReservationItemMapper.toFlexiItems(
                    orderItems = orderItems,
                    imageLoader = imageLoader,
                    orderActions = this@DeliveryFragment,
                    swipeHelper = swipeHelper
                ),
                false
            )
            N()
        }
    }

    /**
     * The whole list is cleared, so a full notify replaces item-level updates here.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun showLoading() {
        adapter.run {
            u()
            notifyDataSetChanged()
        }
        binding.run {
            // Keeps the list fully visible and the empty view hidden while loading.
            listContainer.alpha = ALPHA_IN
            emptyViewHelper.hide()
        }
    }

    override fun hideLoading() {
        binding.run {
            ptrFrame.setPullToRefresh(true)
            ptrFrame.refreshComplete()
        }
    }

    override fun scrollToPosition(position: Int) {
        navigator.showTab(position, TransactionType.DELIVERY.name, true)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showOrderDetails(
        orderNumber: String,
        branchName: String,
        dateTime: String,
        statuses: List<TrackOrderStatus>
    ) {
        TrackOrderBottomSheet.FACTORY.create(orderNumber, branchName, dateTime, statuses).run {
            isCancelable = false
            showDialogFragment(this, this@DeliveryFragment.childFragmentManager, "trackorder")
        }
        adapter.notifyDataSetChanged()
    }

    override fun showRetry() {
        navigator.retry()
    }

    /**
     * Removing the progress item stops the endless-scroll spinner. onRefresh calls setupLoadMore
     * to bring it back.
     */
    override fun clearList() {
        adapter.run {
            U(arrayListOf(), 0)
            setEndlessProgressItem(null)
        }
    }

    override fun showEmptyState() {
        binding.ptrFrame.autoRefresh(true)
    }

    override fun onRefresh() {
        adapter.u()
        adapter.N()
        // Registers the endless-scroll listener and progress item again after clearList removed
        // them.
        setupLoadMore()
    }

    override fun onDetailedOrderSelected(detailedOrder: DetailedOrder) {
        presenter.reOrder(detailedOrder.id)
    }

    override fun callSupport() {
        // A blank support number shows an error toast. Otherwise showTitle opens the dialer with
        // it.
        if (presenter.supportNumber.isBlank()) {
            presenter.view?.showToast(ToastType.ERROR, "Could not make a phone call at the moment")
        } else {
            presenter.view?.showTitle(presenter.supportNumber)
        }
    }

    override fun showTitle(supportNumber: String) {
        ExternalAppLauncher(requireContext()).dial(supportNumber, null)
    }

    override fun showConfirmReorderDialog(referenceNumber: String, onReorder: () -> Unit) {
        AlertDialogFragment().run {
            title = "Reorder items?"
            setMessage(
                "This will add available products from Ref No. " + referenceNumber + " to your cart." +
                        " You may also add more to your cart afterwards."
            )
            // Not cancelable, so the dialog closes only through Reorder or Cancel.
            isCancelable = false
            setPositiveButton("Reorder") {
                onReorder.invoke()
            }
            setNegativeButton("Cancel") {
                this@DeliveryFragment.dismissDialogs()
            }
            showAlertDialog(this@DeliveryFragment.parentFragmentManager, "confirm_reorder_dialog")
        }
    }

    override fun showItemsAddedToCartDialog(merchantName: String, items: String) {
        AlertDialogFragment().run {
            setTitle("Items added to cart")
            setMessage(
                "The following items from " + merchantName + " have been added to your cart: \n \n" +
                        items
            )
            setCancelable(false)
            setPositiveButton("Go to Cart") {
                // "Go to Cart" leads to navigator.retry() through showRetry.
                presenter.view?.showRetry()
            }
            showAlertDialog(this@DeliveryFragment.parentFragmentManager, "items_added_to_cart_dialog")
        }
    }

    companion object {
        internal const val JOB_DELAY_ESTABLISHMENT: Long = 1000
        private const val ALPHA_IN = 1.0f
        private const val TAG = "transaction-history-details"
    }

    override fun showConflictInCartDialog(currentMerchantName: String) {
        AlertDialogFragment().run {
            setTitle("Conflict in adding items")
            setMessage("You can only order from one restaurant at a time. Adding items from this order will clear the item/s from " + currentMerchantName + " in your cart.")
            setCancelable(false)
            // Uses the same dialog tag as the reorder confirmation. Confirming lets the presenter
            // replace the other merchant's cart items.
            setPositiveButton("Reorder") {
                presenter.onOverrideCartButtonClicked()
            }
            setNegativeButton("Cancel") { }
            showAlertDialog(this@DeliveryFragment.parentFragmentManager, "confirm_reorder_dialog")
        }
    }

    override fun onTrackOrderClicked(orderId: Int, onTrackOrderComplete: (List<OrderStatus>) -> Unit) {
        presenter.onTrackOrderButtonClicked(orderId, onTrackOrderComplete)
    }

    override fun showItemsForTab(
        orderId: Int,
        statuses: List<OrderStatus>
    ) {
        // Assumes every current item is an OrderFlexiItem. When no order id matches, the statuses
        // are dropped and nothing is updated.
        val matching = adapter.currentItems.firstOrNull { item ->
            (item as OrderFlexiItem).detailedOrder.order.id == orderId
        } as? OrderFlexiItem

        matching?.let { target ->
            target.detailedOrder.statusList = statuses
            adapter.k0(target)
        }
    }

    override fun invokeAction(action: () -> Unit) {
        // Runs the action immediately, on the caller's thread.
        action()
    }
}
