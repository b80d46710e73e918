package app.renbemex;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root and two text views. All three are final and never reassigned.
 */
public final class TwoLabelBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final AppCompatTextView primaryLabel;
    @NonNull public final AppCompatTextView etWelcomeMessage;

    /**
     * topLeftImage is accepted as a plain View and is not stored, so its concrete type is never
     * checked here.
     */
    public TwoLabelBinding(@NonNull ConstraintLayout rootView,
                           @NonNull AppCompatTextView primaryLabel,
                           @NonNull AppCompatTextView etWelcomeMessage,
                           @NonNull View topLeftImage) {
        this.rootView = rootView;
        this.primaryLabel = primaryLabel;
        this.etWelcomeMessage = etWelcomeMessage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
