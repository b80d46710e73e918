package addtocart;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs a callback on click; mode 0 is used for closing, the other mode for retrying. */
public final class CallbackClickListener implements View.OnClickListener {
    public final Function0<Unit> callback;
    public final int mode;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Both modes run the same callback. The mode makes no difference at click time.
        switch (this.mode) {
            case 0:
                this.callback.invoke();
                return;
            default:
                this.callback.invoke();
                return;
        }
    }

    /**
     * The callback runs on every click, with no guard against repeated taps.
     */
    public CallbackClickListener(Function0<Unit> function0, int mode) {
        this.mode = mode;
        this.callback = function0;
    }
}
