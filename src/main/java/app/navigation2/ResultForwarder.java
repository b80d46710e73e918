/*
 * Receives the location picked through an activity result, passes it to the callback held by the
 * owning launcher, then clears that callback. Both branches on mode do the same work, so every
 * mode value behaves the same.
 */
package app.navigation2;

import androidx.activity.result.ActivityResultCallback;

import app.navigation.args.LocationArguments;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ResultForwarder implements ActivityResultCallback<LocationArguments.SelectedLocation> {
    public final int mode;
    public final SelectLocationLauncher owner;

    public ResultForwarder(SelectLocationLauncher selectLocationLauncher, int i) {
        this.mode = i;
        this.owner = selectLocationLauncher;
    }

    @Override
    public final void onActivityResult(LocationArguments.SelectedLocation obj) {
        switch (mode) {
            case 0: {
                SelectLocationLauncher this$0 = owner;
                LocationArguments.SelectedLocation result = (LocationArguments.SelectedLocation) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // A null result skips the callback, but the callback is still cleared below, so a
                // launch that yields nothing also drops the pending handler.
                if (result != null) {
                    Function1 function1 = this$0.callback;
                    if (function1 != null) {
                        function1.invoke(result);
                    }
                }
                // Clearing after each result means every stored callback fires at most once. A
                // later result with no fresh callback set does nothing.
                this$0.callback = null;
                break;
            }
            default: {
                SelectLocationLauncher this$0 = owner;
                LocationArguments.SelectedLocation result = (LocationArguments.SelectedLocation) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (result != null) {
                    Function1 function1 = this$0.callback;
                    if (function1 != null) {
                        function1.invoke(result);
                    }
                }
                this$0.callback = null;
                break;
            }
        }
    }
}
