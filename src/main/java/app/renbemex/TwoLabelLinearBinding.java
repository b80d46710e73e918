/*
 * Binds a status row with a title and a description label in a ConstraintLayout. bind resolves the
 * ids and passes them by position to the constructor. The constructor stores each label under its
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

public final class TwoLabelLinearBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final AppCompatTextView titleTextview;
    @NonNull public final AppCompatTextView descriptionLabel;
    @NonNull public final AppCompatTextView tvStatus;
    @NonNull public final AppCompatTextView tvTime;

    public TwoLabelLinearBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull AppCompatTextView titleTextview,
                                 @NonNull AppCompatTextView descriptionLabel,
                                 @NonNull LinearLayout innerLayout,
                                 @NonNull View topLeftImage) {
        // tvStatus and titleTextview are one view, and tvTime and descriptionLabel are another.
        this.rootView = rootView;
        this.tvStatus = titleTextview;
        this.tvTime = descriptionLabel;
        this.titleTextview = titleTextview;
        this.descriptionLabel = descriptionLabel;
    }

    /** Binds the track order status row that TrackOrderFlexiItem inflates. */
    @NonNull
    public static TwoLabelLinearBinding bind(@NonNull View root) {
        // tvStatus becomes titleTextview, tvTime becomes descriptionLabel, viewLayout becomes
        // innerLayout and viewDot becomes topLeftImage. viewLayout is cast to LinearLayout and
        // must be one, while viewDot may be any View.
        return new TwoLabelLinearBinding((ConstraintLayout) root,
                root.findViewById(R.id.tvStatus), root.findViewById(R.id.tvTime), root.findViewById(R.id.viewLayout),
                root.findViewById(R.id.viewDot));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
