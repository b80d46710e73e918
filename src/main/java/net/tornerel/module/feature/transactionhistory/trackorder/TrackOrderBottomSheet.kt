/*
 * Shows an order's delivery progress in a bottom sheet: a header with the business name,
 * destination and logo, above a list of status rows. newInstance packs the address, business name,
 * logo URL and status list into the fragment arguments under fixed keys. onViewCreated reads them
 * back with non-null assertions, so the sheet must be built through newInstance or given the same
 * keys. Each status becomes a row item whose type depends on its position and the list length, and
 * the whole set goes to the adapter at once.
 */
package net.tornerel.module.feature.transactionhistory.trackorder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.address2.BottomSheetShowListener
import app.image.ImageLoader
import app.network.setOnClick
import app.trackorder.TrackOrderStatus
import databinding.TrackOrderBottomsheetBinding
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager
import javax.inject.Inject
import ui.dialog.BaseBottomSheet

class TrackOrderBottomSheet : BaseBottomSheet() {

    /**
     * Used only to load the business logo into ivLogo.
     */
    @Inject
    lateinit var viewModel: ImageLoader

    /**
     * Starts empty and receives the full item list in onViewCreated.
     */
    val adapter: FlexibleAdapter<TrackOrderFlexiItem<*>> by lazy {
        FlexibleAdapter(mutableListOf())
    }

    /**
     * Lazy, so the layout is inflated once per fragment instance and every onCreateView call
     * returns that same root.
     */
    val binding by lazy {
        TrackOrderBottomsheetBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog!!.setOnShowListener(BottomSheetShowListener(this))
        binding.rvDeliveryStatuses.layoutManager = SmoothScrollLinearLayoutManager(requireContext())
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring.
        binding.rvDeliveryStatuses.setHasFixedSize(true)
        binding.rvDeliveryStatuses.adapter = adapter

        val deliveryAddress = requireArguments().getString("key_address_name")!!
        val businessName = requireArguments().getString("key_business_name")!!
        val businessLogoUrl = requireArguments().getString("key_business_logo")!!
        val recentOrderStatus =
            requireArguments().getParcelableArrayList<TrackOrderStatus>("key_delivery_statuses")!!

        val recentItem =
            TrackOrderBottomSheetArgument(deliveryAddress, businessName, businessLogoUrl, recentOrderStatus.toList())

        binding.tvFromResto.text = "From ${recentItem.deliveryBusinessName}"
        binding.tvToDestination.text = "To ${recentItem.deliveryAddressName}"

        // Clips the logo to the view's outline, so the image follows the shape of its background.
        binding.ivLogo.clipToOutline = true
        // Posting queues the load until ivLogo is attached and laid out.
        binding.ivLogo.post {
            viewModel.load(binding.ivLogo, recentItem.deliveryBusinessLogoUrl.orEmpty(), null)
        }

        // The newest status comes first; the last entry of a longer list is the order's first status
        val flexiItems = when (recentItem.deliveryStatus.size) {
            // A single status becomes only the first-status row; an empty list falls to the else
            // branch and yields no rows.
            1 -> recentItem.deliveryStatus
                .first()
                .let {
                    listOf(TrackOrderFlexiItem.FirstStatusItem(it.action, it.label, it.description, it.time))
                }
            // With two entries, index 0 becomes the recent row and index 1 the previous-first row,
            // with no in-between row.
            2 -> recentItem.deliveryStatus.mapIndexed { index, trackOrderStatus ->
                var c: TrackOrderFlexiItem<*>? =
                    if (index == 0) TrackOrderFlexiItem.RecentStatusItem(
                        trackOrderStatus.action,
                        trackOrderStatus.label, trackOrderStatus.description, trackOrderStatus.time
                    ) else null
                if (c == null) {
                    c = TrackOrderFlexiItem.PreviousFirstStatusItem(
                        trackOrderStatus.action,
                        trackOrderStatus.label, trackOrderStatus.description, trackOrderStatus.time
                    )
                }
                c
            }
            else -> recentItem.deliveryStatus.mapIndexed { index, trackOrderStatus ->
                when (index) {
                    // For four statuses the rows are Recent, InBetween, InBetween, PreviousFirst;
                    // index 0 is matched before the last index.
                    0 -> TrackOrderFlexiItem.RecentStatusItem(
                        trackOrderStatus.action, trackOrderStatus.label,
                        trackOrderStatus.description, trackOrderStatus.time
                    )
                    recentItem.deliveryStatus.size - 1 -> TrackOrderFlexiItem.PreviousFirstStatusItem(
                        trackOrderStatus.action,
                        trackOrderStatus.label, trackOrderStatus.description, trackOrderStatus.time
                    )
                    else -> TrackOrderFlexiItem.InBetweenStatusItem(
                        trackOrderStatus.action,
                        trackOrderStatus.label, trackOrderStatus.description, trackOrderStatus.time
                    )
                }
            }
        }

        // Replaces all items without animation; notifyDataSetChanged then rebinds every row.
        adapter.updateDataSet(flexiItems, false)
        adapter.notifyDataSetChanged()

        binding.btnClose.setOnClick {
            dismiss()
        }
    }

    companion object {
        fun newInstance(
            deliveryAddressName: String,
            deliveryBusinessName: String, deliveryBusinessLogoUrl: String,
            deliveryStatus: List<TrackOrderStatus>
        ): TrackOrderBottomSheet {
            return TrackOrderBottomSheet().apply {
                this.arguments = Bundle().apply {
                    putString("key_address_name", deliveryAddressName)
                    putString("key_business_name", deliveryBusinessName)
                    putString("key_business_logo", deliveryBusinessLogoUrl)
                    // Copied into an ArrayList because putParcelableArrayList accepts only that
                    // type.
                    putParcelableArrayList("key_delivery_statuses", ArrayList(deliveryStatus))
                }
            }
        }
    }

    /**
     * Holds the values read back from the bundle; the address and logo URL are nullable here, and
     * the logo passes through orEmpty before loading.
     */
    data class TrackOrderBottomSheetArgument(
        val deliveryAddressName: String?,
        val deliveryBusinessName: String,
        val deliveryBusinessLogoUrl: String?,
        val deliveryStatus: List<TrackOrderStatus>
    )
}
