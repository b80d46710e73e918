package app.address2

import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.LockedBottomSheetBehavior
import net.tornerel.module.feature.transactionhistory.trackorder.TrackOrderBottomSheet

// Expands the shown bottom sheet and keeps it from being hidden
class BottomSheetShowListener : DialogInterface.OnShowListener {

    /**
     * kind records which constructor ran, and onShow picks its branch from it: 0 location, 1 track
     * order, 2 sticker, 3 time duration.
     */
    private val target: Any
    private val kind: Int;

    constructor(sheet: TrackOrderBottomSheet) {
        target = sheet
        kind = 1
    }

    /**
     * Each branch turns off hiding so the sheet can't be dismissed by dragging it down, then
     * forces it fully expanded.
     */
    override fun onShow(dialogInterface: DialogInterface?) {
        when (kind) {
            1 -> {
                (target as TrackOrderBottomSheet).run {
                    val layout = dialog!!.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                    val coordinator = layout.parent as CoordinatorLayout
                    val b = LockedBottomSheetBehavior.from(layout)

                    b.isHideable = false
                    b.state = BottomSheetBehavior.STATE_EXPANDED

                    coordinator.parent.requestLayout()
                }
            }
        }
    }
}
