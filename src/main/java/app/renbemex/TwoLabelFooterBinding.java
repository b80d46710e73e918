/*
 * Binds a status row with two labels plus footer views in a ConstraintLayout. bind finds each id
 * and hands the views to the constructor by position. The constructor keeps each label under its
 * own name and under the alias tvStatus or tvTime.
 */
package app.renbemex;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.tornerel.hungrily.R;

public final class TwoLabelFooterBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final AppCompatTextView primaryLabel;
    @NonNull public final AppCompatTextView footerLabelOne;
    @NonNull public final AppCompatTextView tvStatus;
    @NonNull public final AppCompatTextView tvTime;

    public TwoLabelFooterBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull AppCompatTextView primaryLabel,
                                 @NonNull AppCompatTextView footerLabelOne,
                                 @NonNull View footerButton,
                                 @NonNull LinearLayout footerButtonLayout,
                                 @NonNull View topLeftImage) {
        // tvStatus refers to the same view as primaryLabel, and tvTime to the same view as
        // footerLabelOne.
        this.rootView = rootView;
        this.tvStatus = primaryLabel;
        this.tvTime = footerLabelOne;
        this.primaryLabel = primaryLabel;
        this.footerLabelOne = footerLabelOne;
    }

    /** Binds the track order status row that TrackOrderFlexiItem inflates. */
    @NonNull
    public static TwoLabelFooterBinding bind(@NonNull View root) {
        // The mapping is: tvStatus to primaryLabel, tvTime to footerLabelOne, viewDot to
        // footerButton, viewLayout to footerButtonLayout and viewLine to topLeftImage. Because
        // footerButtonLayout is typed LinearLayout, the viewLayout lookup is cast to LinearLayout
        // and throws ClassCastException for any other class.
        return new TwoLabelFooterBinding((ConstraintLayout) root,
                root.findViewById(R.id.tvStatus), root.findViewById(R.id.tvTime), root.findViewById(R.id.viewDot),
                root.findViewById(R.id.viewLayout), root.findViewById(R.id.viewLine));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
