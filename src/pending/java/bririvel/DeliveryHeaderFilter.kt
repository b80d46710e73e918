package bririvel

import android.view.View
import bottomsheet.BottomSheetState
import bottomsheet.BottomSheetStateListener
import bottomsheet.isAtTop
import net.tornerel.module.feature.transactionhistory.listing.delivery.DeliveryFragment

class DeliveryHeaderFilter(val fragment: DeliveryFragment) : BottomSheetStateListener {

	override fun onHeaderHidden(state: BottomSheetState?) {}

	/**
	 * The state and both views are ignored; the header counts as visible only while the fragment's
	 * bottom sheet is at the top.
	 */
	override fun isHeaderVisible(state: BottomSheetState?, content: View, header: View): Boolean {
		return fragment.binding.bottomSheet.isAtTop()
	}
}
