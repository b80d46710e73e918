/*
 * Binds a status row with two text labels in a ConstraintLayout. bind looks up the ids and passes
 * them positionally to the constructor. The constructor stores each label under its own name and
 * under the alias tvStatus or tvTime.
 */
package app.renbemex;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.tornerel.hungrily.R;

public final class TwoLabelBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final AppCompatTextView primaryLabel;
    @NonNull public final AppCompatTextView etWelcomeMessage;
    @NonNull public final AppCompatTextView tvStatus;
    @NonNull public final AppCompatTextView tvTime;

    public TwoLabelBinding(@NonNull ConstraintLayout rootView,
                           @NonNull AppCompatTextView primaryLabel,
                           @NonNull AppCompatTextView etWelcomeMessage,
                           @NonNull View topLeftImage) {
        // tvStatus is the same object as primaryLabel, and tvTime is the same object as
        // etWelcomeMessage.
        this.rootView = rootView;
        this.tvStatus = primaryLabel;
        this.tvTime = etWelcomeMessage;
        this.primaryLabel = primaryLabel;
        this.etWelcomeMessage = etWelcomeMessage;
    }

    /** Binds the track order status row that TrackOrderFlexiItem inflates. */
    @NonNull
    public static TwoLabelBinding bind(@NonNull View root) {
        // The tvStatus view becomes primaryLabel and the tvTime view becomes etWelcomeMessage.
        // viewDot fills the View-typed topLeftImage slot, so its class is not constrained.
        return new TwoLabelBinding((ConstraintLayout) root,
                root.findViewById(R.id.tvStatus), root.findViewById(R.id.tvTime), root.findViewById(R.id.viewDot));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
