/*
 * Shows the user's venue reservations in a pull-to-refresh list and opens a reservation dialog
 * when a row is tapped. onViewCreated sets up the adapter, the refresh header and the empty view,
 * attaches the fragment to the injected presenter and asks it for the first load. The presenter
 * then drives the screen through the VenueView callbacks: it hands items to setCallback, or calls
 * showEmpty on a no-data error. Taps are routed back through the presenter's view reference, so
 * they do nothing once onDestroyView has cleared it.
 */
package net.tornerel.module.feature.transactionhistory.listing.venue

import eu.davidea.flexibleadapter.items.IFlexible as FlexibleItem
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import binding.ProgressBinding
import emptyview.EmptyViewHelper
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.image.ImageLoader
import javax.inject.Inject
import app.view.DebouncedItemClickListener
import app.transactionhistory.ReservationItemMapper
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.mvp.HGBaseFragment
import net.tornerel.module.feature.transactionhistory.listing.ReservationFlexiItem
import ui.recycler.RecyclerLayoutHelper
import reservation.CateringServiceModel
import reservation.Reservations
import app.renbemex.TransactionHistoryBinding
import app.ui.ProgressBarTinter
import tablelisting.PullToRefreshHandler as VenueSheetCallback
import app.venue2.VenueView

class VenueFragment : HGBaseFragment(), VenueView {


    companion object {
        const val DEFAULT_INDEX = 0
    }

    @Inject
    lateinit var presenter: VenuePresenter

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * The binding is inflated on first access, which is onCreateView returning rootLayout, and
     * every later access reuses it.
     */
    private val binding: TransactionHistoryBinding by lazy {
        TransactionHistoryBinding.inflate(layoutInflater)
    }
    /**
     * The adapter starts empty, and rows arrive only through setCallback, which replaces the whole
     * data set.
     */
    private val adapter: FlexibleAdapter<FlexibleItem<*>> by lazy {
        FlexibleAdapter(emptyList())
    }

    private lateinit var emptyViewHelper: EmptyViewHelper

    /**
     * Ends the pull-to-refresh animation; the presenter calls this 500 ms after binding items, or
     * when loading fails.
     */
    override fun showLoading() {
        binding.ptrFrame.setPullToRefresh(true)
        binding.ptrFrame.refreshComplete()
    }

    /**
     * Starts the refresh header animation from code; the presenter calls this just before it
     * requests reservations.
     */
    override fun hideLoading() {
        binding.ptrFrame.autoRefresh(true)
    }

    /**
     * Clears the rows, forces a full redraw and makes the container fully opaque, then lets the
     * helper re-check whether the empty state applies.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun showEmpty() {
        adapter.clear()
        adapter.notifyDataSetChanged()
        binding.listContainer.setAlpha(1f)
        emptyViewHelper.refresh()
    }

    override fun retry() {
        adapter.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.rootLayout
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference makes later presenter coroutine steps and row taps skip this
        // destroyed view.
        presenter.view = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.view = this
        binding.recyclerView.apply {
            adapter = this@VenueFragment.adapter
            RecyclerLayoutHelper.setup(binding.rootLayout.context, this, reverse = false)
        }


        adapter.setAnimationOnForwardScrolling(false)
        // Rows that are not a ReservationFlexiItem are ignored, and the tap goes through
        // presenter.view, which is null after onDestroyView.
        adapter.mItemClickListener = DebouncedItemClickListener { _, position ->
            if (adapter.getItem(position) is ReservationFlexiItem) {
                val item = adapter.getItem(position) as ReservationFlexiItem
                presenter.view?.bindVenue(item.reservation)
            }
        }

        val refreshHeaderBinding = ProgressBinding.inflate(layoutInflater)

        ProgressBarTinter.tint(
                refreshHeaderBinding.progressBar,
                ContextCompat.getColor(
                        binding.rootLayout.context,
                        R.color.colorPrimary
                )
        )
        binding.ptrFrame.setHeaderView(refreshHeaderBinding.root)
        binding.ptrFrame.setPtrHandler( VenueSheetCallback (this))
        // The frame starts disabled and is enabled by the post below after 100 ms, so it cannot be
        // pulled during that time.
        binding.ptrFrame.setEnabled(false)
        binding.ptrFrame.setPullToRefresh(false)

        binding.ptrFrame.postDelayed({ binding.ptrFrame.isEnabled = true }, 100)

        binding.emptyTitle.text = getString(R.string.transactionhistory_empty_state_title, "reservations")
        binding.emptyDescription.text = getString(R.string.transactionhistory_empty_state_description, "a venue reservation")

        // The helper is created only here, so showEmpty must not run before onViewCreated has
        // initialized this lateinit field.
        emptyViewHelper = EmptyViewHelper(adapter, binding.listContainer).apply {
            attach()
        }

        // Passing false means this first load does not clear the adapter before items are bound.
        presenter.loadItems(false)
    }

    override fun bindVenue(reservation: CateringServiceModel) {
        navigator.showDialog(reservation.reservationId, reservation.type, false)
    }

    override fun setCallback(items: Reservations) {
        // The presenter's result is converted into list rows using the injected image loader, then
        // swapped in without animation.
        val mappedItems = ReservationItemMapper.mapItems(items, imageLoader)
        adapter.updateDataSet(mappedItems , false )
    }
}
