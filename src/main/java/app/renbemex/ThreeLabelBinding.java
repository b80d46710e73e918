/*
 * Binds a status row laid out in a ConstraintLayout and gives each of its three text views two
 * field names. bind finds the views by id and passes them positionally to the constructor. The
 * constructor stores each label under its own name and again under the tvDescription, tvStatus or
 * tvTime alias.
 */
package app.renbemex;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.tornerel.hungrily.R;

public final class ThreeLabelBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final AppCompatTextView titleLabel;
    @NonNull public final AppCompatTextView labelTopGreeter;
    @NonNull public final AppCompatTextView labelSubtitleCaption;
    @NonNull public final AppCompatTextView tvDescription;
    @NonNull public final AppCompatTextView tvStatus;
    @NonNull public final AppCompatTextView tvTime;

    public ThreeLabelBinding(@NonNull ConstraintLayout rootView,
                             @NonNull AppCompatTextView titleLabel,
                             @NonNull AppCompatTextView labelTopGreeter,
                             @NonNull AppCompatTextView labelSubtitleCaption,
                             @NonNull View learnMoreButton,
                             @NonNull View topLeftImage) {
        // tvDescription, tvStatus and tvTime are the same objects as titleLabel, labelTopGreeter
        // and labelSubtitleCaption. A change made through either name affects one view.
        this.rootView = rootView;
        this.tvDescription = titleLabel;
        this.tvStatus = labelTopGreeter;
        this.tvTime = labelSubtitleCaption;
        this.titleLabel = titleLabel;
        this.labelTopGreeter = labelTopGreeter;
        this.labelSubtitleCaption = labelSubtitleCaption;
    }

    /** Binds the track order status row that TrackOrderFlexiItem inflates. */
    @NonNull
    public static ThreeLabelBinding bind(@NonNull View root) {
        // The positional mapping is: the tvDescription view becomes titleLabel, tvStatus becomes
        // labelTopGreeter and tvTime becomes labelSubtitleCaption. viewDot and viewLine go into
        // View-typed parameters, so any view class fits them. The three label ids must resolve to
        // AppCompatTextView, or the inferred cast throws.
        return new ThreeLabelBinding((ConstraintLayout) root,
                root.findViewById(R.id.tvDescription), root.findViewById(R.id.tvStatus), root.findViewById(R.id.tvTime),
                root.findViewById(R.id.viewDot), root.findViewById(R.id.viewLine));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
