/*
 * Shows catering reservations in a pull-to-refresh list and serves as the CateringView that
 * CateringPresenter drives. onViewCreated sets up the adapter, click handling, refresh header and
 * empty-state texts, then starts the first load. The presenter then calls back through
 * setRefreshing, showReservations, showRefreshHeader, showEmptyState and clearItems. The
 * presenter's view reference is set when the view is created and cleared when it is destroyed, so
 * callbacks only reach a live layout.
 */
package net.tornerel.module.feature.transactionhistory.listing.catering

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import eu.davidea.flexibleadapter.items.IFlexible as FlexibleItem
import binding.ProgressBinding
import app.catering.CateringView
import tablelisting.PullToRefreshHandler as PtrRefreshHandler
import emptyview.EmptyViewHelper
import app.image.ImageLoader
import app.renbemex.TransactionHistoryBinding
import app.transactionhistory.ReservationItemMapper
import app.ui.ProgressBarTinter
import app.view.DebouncedItemClickListener
import eu.davidea.flexibleadapter.FlexibleAdapter
import javax.inject.Inject
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.mvp.HGBaseFragment
import net.tornerel.module.feature.transactionhistory.listing.ReservationFlexiItem
import reservation.CateringServiceModel
import reservation.Reservations
import ui.recycler.RecyclerLayoutHelper

class CateringFragment : HGBaseFragment(), CateringView {

    @Inject
    lateinit var presenter: CateringPresenter

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Lazily inflated once per fragment instance; onCreateView returns this same root each time it
     * is called.
     */
    private val binding: TransactionHistoryBinding by lazy {
        TransactionHistoryBinding.inflate(layoutInflater)
    }

    /**
     * Starts empty; showReservations replaces its data and showEmptyState clears it.
     */
    private val adapter: FlexibleAdapter<FlexibleItem<*>> by lazy {
        FlexibleAdapter(emptyList())
    }

    /**
     * Assigned in onViewCreated; calling showEmptyState before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var emptyViewHelper: EmptyViewHelper

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = binding.root

    @SuppressLint("MissingSuperCall")
    override fun onDestroyView() {
        super.onDestroyView()
        // Results that arrive after this find a null view and are skipped by the presenter's
        // null-safe calls.
        presenter.view = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before loadItems at the end of this method, so the first load's callbacks reach this
        // fragment.
        presenter.view = this

        binding.recyclerview.adapter = adapter

        RecyclerLayoutHelper.setup(binding.root.context, binding.recyclerview)

        adapter.run {
            setAnimationOnForwardScrolling(false)
            // Clicks on rows that are not ReservationFlexiItem are ignored. The open goes through
            // presenter.view, so it does nothing once that reference is cleared.
            mItemClickListener = DebouncedItemClickListener { _, position ->
                if (getItem(position) is ReservationFlexiItem) {
                    val item = getItem(position) as ReservationFlexiItem
                    val reservation = item.reservation

                    presenter.view?.openReservation(reservation)
                }
            }
        }

        // A separate progress layout, tinted with the primary color, serves as the pull-to-refresh
        // header.
        val refreshHeaderBinding = ProgressBinding.inflate(layoutInflater)

        refreshHeaderBinding.progressBar.apply {
            ProgressBarTinter.tint(
                this,
                ContextCompat.getColor(binding.root.context, R.color.colorPrimary)
            )
        }

        binding.ptrFrame.apply {
            setHeaderView(refreshHeaderBinding.root)
            setPtrHandler(
                PtrRefreshHandler(this@CateringFragment)
            )
            // The frame starts disabled and is re-enabled 100 ms later. Pulling stays off until
            // showRefreshHeader turns it on after the first load ends.
            isEnabled = false
            setPullToRefresh(false)
            postDelayed({ binding.ptrFrame.isEnabled = true }, 100L)
        }

        binding.run {
            emptyTitle.text =
                getString(R.string.transactionhistory_empty_state_title, "reservations")
            emptyDescription.text =
                getString(R.string.transactionhistory_empty_state_description, "a catering service")
        }

        // Created before loadItems below, because a load that finds no data calls showEmptyState,
        // which uses this helper.
        emptyViewHelper = EmptyViewHelper(adapter, binding.listContainer)
        emptyViewHelper.attach()

        // false because this is the first load and there are no old items to clear.
        presenter.loadItems(false)
    }

    override fun openReservation(reservation: CateringServiceModel) {
        navigator.showDialog(
            reservation.reservationId,
            reservation.type,
            false
        )
    }

    override fun showReservations(reservations: Reservations) {
        // ReservationItemMapper turns the reservations into list items, and these replace the
        // adapter's current data set.
        adapter.updateDataSet(
            ReservationItemMapper.mapItems(
                reservations,
                imageLoader
            ),
            false
        )
    }

    /**
     * The presenter calls this after success and after failure. It allows pulling and completes
     * the refresh started by setRefreshing.
     */
    override fun showRefreshHeader() {
        binding.ptrFrame.apply {
            setPullToRefresh(true)
            refreshComplete()
        }
    }

    override fun setRefreshing() {
        binding.ptrFrame.autoRefresh(
            true
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showEmptyState() {
        // The list is cleared and fully redrawn, and the container is made fully opaque before the
        // helper shows the empty view.
        adapter.clear()

        adapter.notifyDataSetChanged()

        binding.listContainer.alpha = 1F

        emptyViewHelper.refresh()
    }

    override fun clearItems() {
        adapter.clear()
    }

    companion object {
        private const val defaultValue = 0
    }
}
