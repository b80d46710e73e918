/*
 * Wraps the order-placed layout's views so callers reach them as typed fields instead of repeated
 * lookups. The static bind method finds each child under a given root and passes them all to the
 * constructor, which only stores them. After that, getRoot hands back the same root view that bind
 * received, so the caller can place that view in its dialog.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.tornerel.hungrily.R;

/**
 * Binding for the order-placed dialog (checkout_successful_fragment): the description, the
 * preparation and delivery times, their progress, the estimate and the confirm button.
 */
public final class CheckoutSuccessBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvCookingTime;
    @NonNull
    public final TextView tvDeliveryTime;
    @NonNull
    public final ProgressBar pbProgress;
    @NonNull
    public final TextView tvEstimated;
    @NonNull
    public final Button btnConfirm;

    public CheckoutSuccessBinding(@NonNull LinearLayout rootLayout, @NonNull TextView tvDescription, @NonNull TextView tvCookingTime, @NonNull TextView tvDeliveryTime, @NonNull ProgressBar pbProgress, @NonNull TextView tvEstimated, @NonNull Button btnConfirm) {
        this.rootLayout = rootLayout;
        this.tvDescription = tvDescription;
        this.tvCookingTime = tvCookingTime;
        this.tvDeliveryTime = tvDeliveryTime;
        this.pbProgress = pbProgress;
        this.tvEstimated = tvEstimated;
        this.btnConfirm = btnConfirm;
    }

    @NonNull
    public static CheckoutSuccessBinding bind(@NonNull View rootView) {
        // The root itself must be a LinearLayout, or the cast throws ClassCastException. Each of
        // the six children is found by its resource id with findViewById, which searches the
        // root's whole subtree. The results go to the constructor in the same order as its
        // parameters.
        return new CheckoutSuccessBinding((LinearLayout) rootView, rootView.findViewById(R.id.tvDescription),
            rootView.findViewById(R.id.tvCookingTime), rootView.findViewById(R.id.tvDeliveryTime),
            rootView.findViewById(R.id.pbProgress), rootView.findViewById(R.id.tvEstimated), rootView.findViewById(R.id.btnConfirm));
    }

    @Override
    @NonNull
    public View getRoot() {
        // This is the same view that bind received, so a caller of bind gets its own root back.
        return this.rootLayout;
    }
}
