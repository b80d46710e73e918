/*
 * Wraps one of six bottom sheet types, chosen by which constructor runs, and forces that sheet
 * expanded when its dialog is shown. Each constructor stores a target and a kind, and onShow
 * switches on kind and casts target back. For the fragment-style sheets it finds the
 * design_bottom_sheet FrameLayout in the sheet's dialog, gets its LockedBottomSheetBehavior, turns
 * off hiding, expands it and asks the coordinator's parent for a new layout. Kind 4 stores the
 * BottomSheetDialog itself and uses that dialog's own behavior. Kind 5 also calls the sheet's
 * listener after expanding.
 */
package app.address2

import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.address.sheets.LocationBottomSheetDialog
import net.tornerel.hungrily.feature.shared.sheets.address.AddressBottomSheet
import net.tornerel.hungrily.feature.shared.sheets.verification.VerificationBottomSheetDialog
import net.tornerel.hungrily.feature.shared.LockedBottomSheetBehavior
import net.tornerel.module.fooddelivery.sticker.StickerBottomSheetDialog
import app.reservations.timeduration.TimeDurationBottomSheet
import net.tornerel.module.feature.transactionhistory.trackorder.TrackOrderBottomSheet

// Expands the shown bottom sheet and keeps it from being hidden
class BottomSheetShowListener : DialogInterface.OnShowListener {

    /**
     * kind records which constructor ran, and onShow picks its branch from it: 0 location, 1 track
     * order, 2 sticker, 3 time duration, 4 the address sheet's own dialog, 5 verification.
     */
    private val target: Any
    private val kind: Int;

    constructor(sheet: TrackOrderBottomSheet) {
        target = sheet
        kind = 1
    }

    constructor(sheet: TimeDurationBottomSheet) {
        target = sheet
        kind = 3
    }

    constructor(sheet: LocationBottomSheetDialog) {
        target = sheet
        kind = 0
    }

    /**
     * Here the dialog, not the sheet, becomes the target, so onShow works on the dialog's own
     * behavior without looking up the container.
     */
    constructor(dialog: BottomSheetDialog, sheet: AddressBottomSheet) {
        target = dialog
        kind = 4
    }

    /**
     * Unlike kind 4, the sheet is stored and the dialog argument is not; onShow reaches the dialog
     * through the sheet's dialog property.
     */
    constructor(dialog: BottomSheetDialog, sheet: VerificationBottomSheetDialog) {
        target = sheet
        kind = 5
    }

    constructor(sheet: StickerBottomSheetDialog) {
        target = sheet
        kind = 2

    }

    override fun onShow(dialogInterface: DialogInterface?) {
        // Only the constructors set kind, always to a value from 0 to 5, so every instance reaches
        // exactly one branch.
        when (kind) {
            0 -> {
                (target as LocationBottomSheetDialog).run {
                    // The ?. followed by !! still throws NullPointerException when the sheet has
                    // no dialog or the container is not found, just like the plain !! in the other
                    // branches.
                    val layout = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                    val coordinator = layout.parent as CoordinatorLayout
                    // The behavior attached to the sheet's container is taken as a
                    // LockedBottomSheetBehavior so its flags can be changed here.
                    val b = LockedBottomSheetBehavior.from(layout)

                    // With isHideable false the sheet cannot move to STATE_HIDDEN, so once
                    // expanded it cannot be dragged away.
                    b.isHideable = false
                    b.state = BottomSheetBehavior.STATE_EXPANDED

                    // The layout request goes to the coordinator's parent so the window measures
                    // again with the sheet in its expanded state.
                    coordinator.parent.requestLayout()
                }
            }
            2 -> {
                (target as StickerBottomSheetDialog).run {
                    val layout = dialog!!.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                    val coordinator = layout.parent as CoordinatorLayout
                    val b = LockedBottomSheetBehavior.from(layout)

                    b.isHideable = false
                    b.state = BottomSheetBehavior.STATE_EXPANDED

                    coordinator.parent.requestLayout()
                }
            }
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
            3 -> {
                (target as TimeDurationBottomSheet).run {
                    val layout = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                    val coordinator = layout.parent as CoordinatorLayout
                    val b = LockedBottomSheetBehavior.from(layout)

                    b.isHideable = false
                    b.state = BottomSheetBehavior.STATE_EXPANDED

                    coordinator.parent.requestLayout()
                }
            }
            4 -> {
                (target as BottomSheetDialog).run {
                    // A BottomSheetDialog exposes its behavior directly, so this branch needs no
                    // container lookup and requests no layout.
                    behavior.isHideable = false
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            5 -> {
                (target as VerificationBottomSheetDialog).run {
                    val layout = dialog!!.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
                    val coordinator = layout.parent as CoordinatorLayout
                    val b = LockedBottomSheetBehavior.from(layout)

                    b.isHideable = false
                    b.state = BottomSheetBehavior.STATE_EXPANDED

                    coordinator.parent.requestLayout()
                    // The listener is told only after the sheet is expanded and a layout is
                    // requested, and it receives the sheet container; if listener is null, nothing
                    // is called.
                    listener?.onAction(requireContext(), layout)
                }
            }
        }
    }
}
