/*
 * Holds typed references to the views of a loading screen, so code can reach each widget through a
 * field instead of searching the layout. The caller passes in every view. The constructor keeps
 * eight of them in final fields. getRoot returns the top ConstraintLayout, which is the view a
 * ViewBinding hands over when the screen is attached.
 */
package loadingbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

public final class LoadingScreenBinding implements ViewBinding {
    /**
     * getRoot returns this same object, so it is the view to add to a parent or set as content.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Widget references are public and final, so callers use them directly, for example to attach
     * a click listener to the retry button.
     */
    @NonNull
    public final MaterialButton retryButton;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView messageText;


    // contentContainer and extraText are accepted but not kept
    public LoadingScreenBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton retryButton,
            @NonNull FrameLayout contentContainer,
            @NonNull LottieAnimationView loadingAnimation,
            @NonNull LinearLayout headerLayout,
            @NonNull LinearLayout footerLayout,
            @NonNull ProgressBar progressBar,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView messageText,
            @NonNull AppCompatTextView extraText
    ) {
        // Each field is assigned once here and never reassigned, so a binding refers to the same
        // views for its whole lifetime.
        this.rootView = rootView;
        this.retryButton = retryButton;
        this.loadingAnimation = loadingAnimation;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the stored layout itself, with no lookup or copy.
        return rootView;
    }
}
