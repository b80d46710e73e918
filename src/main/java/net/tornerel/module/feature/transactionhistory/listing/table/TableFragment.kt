/*
 * Shows the table reservations in a pull-to-refresh list and takes its data and state changes from
 * TablePresenter. onViewCreated registers the fragment as the presenter's view, sets the
 * empty-state texts, wires item clicks, the layout and the refresh header, and ends by calling
 * loadItems(false). The presenter then calls back showRefreshing, clearItems or displayItems,
 * beginPullToRefresh, showItems or openReservation. The binding and adapter are created lazily and
 * kept for the fragment's life, while presenter.view holds this fragment only from onViewCreated
 * until onDestroyView.
 */
package net.tornerel.module.feature.transactionhistory.listing.table

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.image.ImageLoader
import app.renbemex.TransactionHistoryBinding
import app.ui.ProgressBarTinter
import app.view.DebouncedItemClickListener
import emptyview.EmptyViewHelper
import binding.ProgressBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible as FlexibleItem
import javax.inject.Inject
import app.transactionhistory.ReservationItemMapper
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.mvp.HGBaseFragment
import net.tornerel.module.feature.transactionhistory.listing.ReservationFlexiItem
import reservation.CateringServiceModel
import reservation.Reservations
import ui.recycler.RecyclerLayoutHelper
import tablelisting.PullToRefreshHandler
import tablelisting.TableView

class TableFragment : HGBaseFragment(), TableView {

    @Inject
    lateinit var presenter: TablePresenter
    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Built on first access, which is onCreateView, and then reused by every later call.
     */
    private val binding by lazy {
        TransactionHistoryBinding.inflate(layoutInflater)
    }

    /**
     * Starts empty and is filled only through displayItems.
     */
    private val adapter by lazy {
        FlexibleAdapter<FlexibleItem<*>>(emptyList())
    }

    /**
     * Set in onViewCreated, so showItems must not run before the view is created.
     */
    private lateinit var emptyViewHelper: EmptyViewHelper

    /**
     * Called by the presenter after a load or a failure: re-enables pulling and ends the running
     * refresh animation.
     */
    override fun beginPullToRefresh() {
        with(binding.ptrFrame) {
            setPullToRefresh(true)
            refreshComplete()
        }
    }

    override fun showRefreshing() {
        binding.ptrFrame.autoRefresh(true)

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showItems() {
        // Called when no data is available: the list is emptied and made fully opaque so the
        // empty-view helper can show the empty state.
        adapter.clear()
        adapter.notifyDataSetChanged()
        binding.listContainer.alpha = 1f
        emptyViewHelper.refresh()
    }

    override fun clearItems() {
        adapter.clear()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the view makes later presenter callbacks no-ops instead of touching a destroyed
        // view.
        presenter.view = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must happen before loadItems at the end, or the presenter's callbacks would not reach
        // this fragment.
        presenter.view = this
        with(binding){
            emptyTitle.setText(getString(R.string.transactionhistory_empty_state_title, "reservations"))
            emptyDescription.setText(getString(R.string.transactionhistory_empty_state_description, "a table reservation"))
            emptyViewHelper = EmptyViewHelper(adapter, listContainer)
            emptyViewHelper.attach()
        }

        // Only ReservationFlexiItem rows open a reservation and other item types are ignored; the
        // call goes through presenter.view, which is null once the view is destroyed.
        adapter.mItemClickListener = DebouncedItemClickListener { _, position ->
            if(adapter.getItem(position) is ReservationFlexiItem){
                val item = adapter.getItem(position) as ReservationFlexiItem
                presenter.view?.openReservation(item.reservation)
            }
        }

        with(binding.recyclerview){
            setAdapter(this@TableFragment.adapter)
        }

        RecyclerLayoutHelper.setup(binding.root.context, binding.recyclerview)
        // Items animate only on their first entry, not each time they scroll back into view.
        adapter.setAnimationOnForwardScrolling(false)
        adapter.setOnlyEntryAnimation(true)

        val refreshHeaderBinding = ProgressBinding.inflate(layoutInflater)
        ProgressBarTinter.tint(
            refreshHeaderBinding.progressBar,
            ContextCompat.getColor(binding.root.context, R.color.colorPrimary)
        )
        binding.ptrFrame.setHeaderView(refreshHeaderBinding.root)
        binding.ptrFrame.setPtrHandler(PullToRefreshHandler(this))
        // The frame starts disabled and not in pull mode; the posted runnable enables it 100 ms
        // later.
        binding.ptrFrame.setEnabled(false)
        binding.ptrFrame.setPullToRefresh(false)
        binding.ptrFrame.postDelayed({ binding.ptrFrame.isEnabled = true }, 100L)


        // false means the presenter skips clearItems on this first load.
        presenter.loadItems(false)
    }

    override fun openReservation(reservation: CateringServiceModel) {
        navigator.showDialog(reservation.reservationId, reservation.type,false)
    }

    override fun displayItems(items: Reservations) {
        // Replaces the whole data set with the mapped items; false turns off update animation.
        adapter.updateDataSet(ReservationItemMapper.mapItems(items, imageLoader), false)
    }


    companion object
}
