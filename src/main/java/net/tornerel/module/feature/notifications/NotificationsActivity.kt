/*
 * Activity that shows pending orders and inbox notifications in one recycler list and serves as
 * the view for NotificationPresenter. onCreate sets up the binding, adapter, empty-view helper and
 * pull-to-refresh header. It then registers itself as presenter.view and calls
 * presenter.onViewCreated, so the presenter can start pushing data. The presenter drives the
 * screen through the NotificationsView callbacks, which rebuild, clear or update the list, open a
 * details dialog or forward to navigator. Clicks on rows and dialog buttons go back to the
 * presenter, and onDestroy detaches it.
 */
package net.tornerel.module.feature.notifications

import app.account.Account
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.ContextCompat
import binding.ProgressBinding
import databinding.ActivityNotificationsBinding
import emptyview.EmptyViewHelper
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.image.ImageLoader
import notifications.HeaderFlexiItem
import notifications.InboxFlexiItem
import notifications.NotificationsExpandListener
import notifications.NotificationsView
import eu.davidea.flexibleadapter.items.IFlexible as FlexiItem
import javax.inject.Inject
import app.network.logMessage
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.enums.TransactionType
import net.tornerel.hungrily.feature.shared.mvp.HungrilyActivity
import app.order2.DetailedOrderWithStatuses
import ui.recycler.RecyclerLayoutHelper
import app.ui.ProgressBarTinter
import viewutil.launch

class NotificationsActivity : HungrilyActivity(), NotificationsView {
    @Inject lateinit var presenter: NotificationPresenter
    @Inject lateinit var imageLoader: ImageLoader

    val binding by lazy { ActivityNotificationsBinding.inflate(layoutInflater) }

    /**
     * Starts empty and is attached to the recycler in onCreate. Later list changes go through
     * updateDataSet, clear and updateItem on this same instance.
     */
    private var adapter: FlexibleAdapter<FlexiItem<*>> = FlexibleAdapter(emptyList())
    /**
     * Lazy, so it is first built inside onCreate, after binding has been inflated and the adapter
     * is in place.
     */
    private val emptyViewHelper by lazy { EmptyViewHelper(adapter, binding.rootEmptyView) }
    /**
     * Assigned only in showHeaderTitle, so reading it before that method runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog: NotificationDetailsDialog
    var attached = true

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must come before onViewCreated so the presenter has a view to call back into.
        presenter.view = this
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayShowTitleEnabled(false)
        }

        binding.recyclerview.adapter = adapter
        RecyclerLayoutHelper.setup(binding.root.context, binding.recyclerview, reverse = false)
        // Created here for the first time, since this is the first use of the lazy helper.
        emptyViewHelper.attach()

        val refreshHeaderBinding = ProgressBinding.inflate(layoutInflater)
        ProgressBarTinter.tint(
            refreshHeaderBinding.progressBar,
            ContextCompat.getColor(binding.root.context, R.color.colorPrimary)
        )
        binding.ptrFrameLayout.setHeaderView(refreshHeaderBinding.root)
        binding.ptrFrameLayout.setPtrHandler(NotificationsExpandListener(this))
        // Pull-to-refresh starts disabled. The refreshComplete posted 100 ms later resets the
        // header state once layout has run. startRefreshing is the only place in this class that
        // turns pulling back on.
        binding.ptrFrameLayout.setPullToRefresh(false)
        binding.ptrFrameLayout.postDelayed({ binding.ptrFrameLayout.refreshComplete() }, 100)
        presenter.onViewCreated()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                close()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun showProgress(code: Int) {
        navigator.showSnackbar(code)
    }

    override fun showUnreadBadge(number: Int) {
        navigator.setColor(number)
    }

    override fun showHeaderTitle(id: String) {
        // A new dialog is built on every call. The id travels in the fragment arguments under
        // "args-notification.id", and each button callback is routed to the matching presenter
        // handler.
        dialog = NotificationDetailsDialog().apply {
            arguments = Bundle().apply {
                putString("args-notification.id", id)
            }
            listener = object : NotificationDetailsDialog.Listener {
                override fun openLink(value: String) {
                    presenter.onGoToLinkButtonClicked(value)
                }

                override fun openOffer(accountName: String, offerIndex: Int) {
                    // Only the account name reaches the presenter; offerIndex is not passed on.
                    presenter.onGoToVenueButtonClicked(accountName)
                }

                override fun openPlayStore(value: String) {
                    presenter.onGoToPlayStoreButtonClicked(value)
                }

                override fun openRestaurant(accountName: String) {
                    presenter.onGoToRestaurantButtonClicked(accountName)
                }

                override fun openProduct(accountName: String, sku: String) {
                    presenter.onGoToProductButtonClicked(accountName, sku)
                }
            }
        }
        dialog.launch(
            supportFragmentManager,
            "notification_details_dialog"
        )
    }

    override fun showTitle(linkValue: String) {
        navigator.openUrl(linkValue)
    }

    override fun showCounts(position: Int, offset: Int) {
        navigator.scrollTo(position, offset)
    }

    override fun close() {
        finish()
    }

    override fun startRefreshing() {
        // Enables pulling and then ends any refresh in progress, so the header collapses while
        // later pulls are still allowed.
        binding.ptrFrameLayout.setPullToRefresh(true)
        binding.ptrFrameLayout.refreshComplete()
    }

    override fun showRetry() {
        // Starts a refresh in code rather than waiting for the user to pull.
        binding.ptrFrameLayout.autoRefresh(true)
    }

    override fun showDeleteError(url: String) {
        navigator.setTitle(url)
    }

    override fun showEmptyState(code: Int) {
        navigator.showDialog(code, TransactionType.DELIVERY.name, false)
    }

    override fun showTransactionDetails(id: Int) {
        navigator.showDialog(id, TransactionType.DELIVERY.name)
    }

    override fun showMessage(id: String) {
        // Marks the inbox item with the given id as active and refreshes every inbox row
        adapter.currentItems.map {
            if (it is InboxFlexiItem) {
                val inboxItem = it.notification
                logMessage(">> ${inboxItem.uuid} item is ${inboxItem.active}")
                // The id check uses string content. A non-matching row keeps its current active
                // value, because this method only ever sets the flag to true. Every inbox row is
                // redrawn, matched or not.
                if (it.notification.uuid.contentEquals(id)) {
                    it.notification.active = true
                }
                adapter.updateItem(it)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun clearItems() {
        adapter.clear()
        // A full redraw is requested explicitly after clearing. The empty view is then made fully
        // opaque, and the helper is refreshed so it can show for the now-empty list.
        adapter.notifyDataSetChanged()
        binding.rootEmptyView.alpha = 1f
        emptyViewHelper.refresh()
    }

    override fun refreshItems() {
        // Only empties the adapter, with none of the empty-view handling that clearItems does.
        adapter.clear()
    }

    override fun showItems(inboxItems: List<Account>, pendingOrders: List<DetailedOrderWithStatuses>) {
        val items = mutableListOf<FlexiItem<*>>()

        val loader = imageLoader
        val pendingOrdersHeader = HeaderFlexiItem("Pending Orders")
        // Pending orders come first, each linked to the "Pending Orders" header. Inside the click
        // lambda, items is the lambda's own parameter, which shadows the list being built. That
        // value is handed to showEmptyState, which opens a navigator dialog with the DELIVERY
        // transaction type.
        items += pendingOrders.map {
            PendingOrderFlexiItem(
                pendingOrdersHeader,
                it,
                imageLoader = loader,
                onItemClick = { items -> presenter.view?.showEmptyState(items) }
            )
        }

        val inboxHeader = HeaderFlexiItem("Inbox")
        // Inbox rows follow the pending orders in reverse input order. For example, accounts [a,
        // b, c] after two orders produce rows order1, order2, c, b, a.
        items += inboxItems.map {
            InboxFlexiItem(
                header = inboxHeader,
                notification = it,
                onItemClickListener = {
                    presenter.onInboxItemClicked(it)
                }
            )
        }.reversed()

        // Replaces the whole data set without animation. The list then scrolls back to the top,
        // and the first row is redrawn.
        adapter.updateDataSet(items, false)
        adapter.smoothScrollToPosition(0)
        adapter.notifyItemChanged(0)
    }
}
