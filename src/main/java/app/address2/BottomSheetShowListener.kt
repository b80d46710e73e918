package app.address2

import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import net.tornerel.hungrily.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.tornerel.hungrily.feature.address.sheets.LocationBottomSheetDialog
import net.tornerel.hungrily.feature.shared.sheets.address.AddressBottomSheet

// Expands the shown bottom sheet and keeps it from being hidden
class BottomSheetShowListener : DialogInterface.OnShowListener {

    /**
     * kind records which constructor ran, and onShow picks its branch from it: 0 location, 1 track
     * order, 2 sticker, 3 time duration, 4 the address sheet's own dialog.
     */
    private val target: Any
    private val kind: Int;

    constructor(sheet: LocationBottomSheetDialog) {
        target = sheet
        kind = 0
    }

    constructor(dialog: BottomSheetDialog, sheet: AddressBottomSheet) {
        target = dialog
        kind = 4
    }

    /**
     * Each branch turns off hiding so the sheet can't be dismissed by dragging it down, then
     * forces it fully expanded.
     */
    override fun onShow(dialogInterface: DialogInterface?) {
        when (kind) {
            0 -> {
                (target as LocationBottomSheetDialog).run {
                    // Throws NullPointerException if the dialog is gone or has no
                    // design_bottom_sheet view. The sheet's parent must be a CoordinatorLayout, or
                    // the cast throws.
                    val layout = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                    val coordinator = layout.parent as CoordinatorLayout
                    val b = BottomSheetBehavior.from(layout)

                    b.isHideable = false
                    b.state = BottomSheetBehavior.STATE_EXPANDED

                    // Asks the container above the coordinator to lay out again once the sheet's
                    // state has changed.
                    coordinator.parent.requestLayout()
                }
            }
            4 -> {
                (target as BottomSheetDialog).run {
                    behavior.isHideable = false
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }
}
