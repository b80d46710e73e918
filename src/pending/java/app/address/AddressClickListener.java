/*
 * Handles clicks for an address bottom sheet, running one of two actions chosen by the kind given
 * at construction. Kind 0 starts a task on the sheet's UI scope. Any other kind asks the sheet's
 * address-selected listener for an item, adds that item to the sheet's adapter and scrolls the
 * list.
 */
package app.address;

import android.view.View;

import async.TaskLauncher;
import async.TaskScope;

import checks.NullChecks;

import function.UnaryFunction;

import app.ui.address.AddressBottomSheetItem;

import net.tornerel.hungrily.feature.shared.sheets.address.AddressBottomSheet;
import net.tornerel.hungrily.feature.shared.sheets.address.AddressBottomSheet$onCreateView$2$1;

public final class AddressClickListener implements View.OnClickListener {
    /**
     * A value of 0 selects the launch branch, and every other value, including negative ones, goes
     * to the default branch.
     */
    public final int kind;
    public final AddressBottomSheet sheet;

    @Override
    public final void onClick(View view) {
        int defaultPosition;
        switch (kind) {
            case 0: {
                // Starts the sheet's coroutine on its scope.
                AddressBottomSheet addressBottomSheet = sheet;
                defaultPosition = AddressBottomSheet.DEFAULT_POSITION;
                NullChecks.checkNotNullParameter(addressBottomSheet, "this$0");
                // The scope is read from the sheet on each click instead of being stored here, so
                // the task always runs on the sheet's current scope.
                TaskLauncher.launch((TaskScope) addressBottomSheet.uiScope.getValue(), null, null, new AddressBottomSheet$onCreateView$2$1(addressBottomSheet, null), 3, null);
                return;
            }
            default: {
                // Adds the item produced by the listener and scrolls to the end of the list.
                AddressBottomSheet addressBottomSheet2 = sheet;
                defaultPosition = AddressBottomSheet.DEFAULT_POSITION;
                NullChecks.checkNotNullParameter(addressBottomSheet2, "this$0");
                UnaryFunction addressSelectedListener = addressBottomSheet2.addressSelectedListener;
                // Nothing changes when no listener is set or when the listener returns null. The
                // list grows only when an item is actually produced.
                if (addressSelectedListener != null) {
                    AddressBottomSheetItem item = (AddressBottomSheetItem) addressSelectedListener.invoke(addressBottomSheet2);
                    if (item != null) {
                        addressBottomSheet2.getAdapter().addItem(item);
                        addressBottomSheet2.getBinding().motionLayout.smoothScrollToPosition(addressBottomSheet2.getAdapter().getItemCount());
                    }
                }
                return;
            }
        }
    }

    /**
     * Both values go into final fields, so one instance keeps a single kind for its whole life.
     */
    public AddressClickListener(AddressBottomSheet sheet, int kind) {
        this.kind = kind;
        this.sheet = sheet;
    }
}
