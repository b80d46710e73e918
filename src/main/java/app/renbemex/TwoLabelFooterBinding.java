package app.renbemex;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root and two labels, all final and fixed at construction.
 */
public final class TwoLabelFooterBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final AppCompatTextView primaryLabel;
    @NonNull public final AppCompatTextView footerLabelOne;

    /**
     * footerButton, footerButtonLayout and topLeftImage are required but discarded. Only the root
     * and the two labels stay reachable through this binding's fields.
     */
    public TwoLabelFooterBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull AppCompatTextView primaryLabel,
                                 @NonNull AppCompatTextView footerLabelOne,
                                 @NonNull View footerButton,
                                 @NonNull LinearLayout footerButtonLayout,
                                 @NonNull View topLeftImage) {
        this.rootView = rootView;
        this.primaryLabel = primaryLabel;
        this.footerLabelOne = footerLabelOne;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
