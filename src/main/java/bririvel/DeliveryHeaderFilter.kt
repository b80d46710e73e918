/*
 * Pull-to-refresh handler for the delivery list: a refresh start does nothing here, and a pull is
 * allowed only while the fragment's list is scrolled to its top.
 */
package bririvel

import android.view.View
import `in`.srain.cube.views.ptr.PtrFrameLayout as BottomSheetState
import `in`.srain.cube.views.ptr.PtrHandler as BottomSheetStateListener
import net.tornerel.module.feature.transactionhistory.listing.delivery.DeliveryFragment

class DeliveryHeaderFilter(val fragment: DeliveryFragment) : BottomSheetStateListener {

	override fun onRefreshBegin(state: BottomSheetState?) {}

	override fun checkCanDoRefresh(state: BottomSheetState?, content: View?, header: View?): Boolean {
		// canScrollVertically(-1) is false only at the top, so a list scrolled down even one row
		// blocks the pull.
		return !fragment.binding.recyclerview.canScrollVertically(-1)
	}
}
