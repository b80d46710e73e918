package net.tornerel.module.feature.transactionhistory.listing.catering

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.adapter.FlexibleItem
import binding.ProgressBinding
import app.catering.CateringView
import app.catering.PtrRefreshHandler
import app.empty.EmptyViewHelper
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

/**
 * Lists catering reservations with pull-to-refresh and an empty state.
 */
class CateringFragment : HGBaseFragment(), CateringView {

    @Inject
    lateinit var presenter: CateringPresenter

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Inflated lazily, once per fragment instance; onCreateView returns this same root.
     */
    private val binding: TransactionHistoryBinding by lazy {
        TransactionHistoryBinding.inflate(layoutInflater)
    }

    private val adapter: FlexibleAdapter<FlexibleItem<*>> by lazy {
        FlexibleAdapter(emptyList<ReservationFlexiItem>())
    }

    private lateinit var emptyViewHelper: EmptyViewHelper

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = binding.root

    @SuppressLint("MissingSuperCall")
    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the view makes the presenter's "view?." calls no-ops, so a load that finishes
        // late does not touch destroyed views.
        presenter.view = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before loadItems below so that the first results reach this fragment.
        presenter.view = this

        binding.recyclerview.adapter = adapter

        RecyclerLayoutHelper.setup(binding.root.context, binding.recyclerview, isHorizontal = false)

        adapter.run {
            f0(false)
            W = DebouncedItemClickListener { _, position ->
                if (getItem(position) is ReservationFlexiItem) {
                    val item = getItem(position) as ReservationFlexiItem
                    val reservation = item.reservation

                    presenter.view?.openReservation(reservation)
                }
            }
        }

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
            // Pull-to-refresh starts disabled. The frame is re-enabled after 100 ms, and pulling
            // stays off until showRefreshHeader runs after a load.
            isEnabled = false
            setPullToRefresh(false)
            postDelayed({ binding.ptrFrame.isEnabled = true }, 100L)
        }

        binding.run {
            // Fills the shared empty-state strings with "reservations" and "a catering service".
            emptyTitle.text =
                getString(R.string.transactionhistory_empty_state_title, "reservations")
            emptyDescription.text =
                getString(R.string.transactionhistory_empty_state_description, "a catering service")
        }

        // Attached after the adapter is set on the list and before the first load, so an empty
        // result can be shown.
        emptyViewHelper = EmptyViewHelper(adapter, binding.listContainer)
        emptyViewHelper.attach()

        // false: nothing to clear on the first load.
        presenter.loadItems(false)
    }

    override fun openReservation(reservation: CateringServiceModel) {
        navigator.showReservationDetails(
            reservation.id,
            reservation.type,
            false
        )
    }

    override fun showReservations(reservations: Reservations) {
        adapter.j0(
            ReservationItemMapper.toFlexiItems(
                reservations,
                imageLoader
            ),
            false
        )
    }

    override fun showRefreshHeader() {
        binding.ptrFrame.apply {
            setPullToRefresh(true)
            h()
        }
    }

    override fun setRefreshing() {
        binding.ptrFrame.a(
            true
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showEmptyState() {
        adapter.u()

        adapter.notifyDataSetChanged()

        // Restores full opacity so the empty state is visible whatever alpha the container had
        // before.
        binding.listContainer.alpha = 1F

        emptyViewHelper.showEmpty()
    }

    override fun clearItems() {
        adapter.u()
    }

    companion object {
        private const val defaultValue = 0
    }
}
