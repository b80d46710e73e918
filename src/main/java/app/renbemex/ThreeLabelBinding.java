package app.renbemex;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the root and three text views, all final and set once.
 */
public final class ThreeLabelBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final AppCompatTextView titleLabel;
    @NonNull public final AppCompatTextView labelTopGreeter;
    @NonNull public final AppCompatTextView labelSubtitleCaption;

    /**
     * learnMoreButton and topLeftImage are required but not stored. The three labels share a type,
     * so a swapped argument compiles and silently binds the wrong label.
     */
    public ThreeLabelBinding(@NonNull ConstraintLayout rootView,
                             @NonNull AppCompatTextView titleLabel,
                             @NonNull AppCompatTextView labelTopGreeter,
                             @NonNull AppCompatTextView labelSubtitleCaption,
                             @NonNull View learnMoreButton,
                             @NonNull View topLeftImage) {
        this.rootView = rootView;
        this.titleLabel = titleLabel;
        this.labelTopGreeter = labelTopGreeter;
        this.labelSubtitleCaption = labelSubtitleCaption;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
