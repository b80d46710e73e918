/*
 * Click handler that forwards a tap to the dialog's listener as an action chosen by the int fixed
 * at construction. A code of 1 sends SIGN_UP, and 0 or any other value sends OK.
 */
package app.sticker.dialog;

import android.view.View;

import net.tornerel.module.fooddelivery.sticker.StickerBottomSheetDialog;

public final class StickerClickListener implements View.OnClickListener {
    public final int action;
    public final StickerBottomSheetDialog dialog;

    public StickerClickListener(StickerBottomSheetDialog dialog, int action) {
        super();
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // The listener field is read at click time, so a listener set on the dialog after
                // this object is built is still used; a null field there throws
                // NullPointerException.
                StickerBottomSheetDialog.OnStickerBottomSheetDialogListener onStickerBottomSheetDialogListener = dialog.onStickerBottomSheetDialogListener;
                onStickerBottomSheetDialogListener.onAction(StickerBottomSheetDialog.OnStickerBottomSheetDialogListener.Action.OK);
                return;
            case 1:
                StickerBottomSheetDialog.OnStickerBottomSheetDialogListener onStickerBottomSheetDialogListener2 = dialog.onStickerBottomSheetDialogListener;
                onStickerBottomSheetDialogListener2.onAction(StickerBottomSheetDialog.OnStickerBottomSheetDialogListener.Action.SIGN_UP);
                return;
            // Unknown codes fall back to OK, the same as 0.
            default:
                StickerBottomSheetDialog.OnStickerBottomSheetDialogListener onStickerBottomSheetDialogListener3 = dialog.onStickerBottomSheetDialogListener;
                onStickerBottomSheetDialogListener3.onAction(StickerBottomSheetDialog.OnStickerBottomSheetDialogListener.Action.OK);
                return;
        }
    }
}
