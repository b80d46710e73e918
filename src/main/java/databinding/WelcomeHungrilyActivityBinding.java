/*
 * Binds the welcome_hungrily_activity layout: a walkthrough ViewPager2, a dot-indicator row, the
 * Get Started button, and the loading and error panels with a progress bar. inflate produces a
 * detached root and hands it to bind. bind looks up the six required children in field order and
 * returns a binding only when all are found and the root is a ConstraintLayout. The first absent
 * id is reported through a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import net.tornerel.hungrily.R;

/**
 * Binding for welcome_hungrily_activity: walkthrough pager, page dots, Get Started, loading and error panels.
 */
public final class WelcomeHungrilyActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnGetStarted;

    @NonNull
    public final LinearLayout cirIndicator;

    @NonNull
    public final LinearLayout llError;

    @NonNull
    public final LinearLayout llLoading;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final ViewPager2 vpWalkthrough;

    /**
     * Takes the views exactly as given and checks nothing; the guarantees come from bind.
     */
    public WelcomeHungrilyActivityBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnGetStarted,
            @NonNull LinearLayout cirIndicator, @NonNull LinearLayout llError, @NonNull LinearLayout llLoading,
            @NonNull ProgressBar pbLoading, @NonNull ViewPager2 vpWalkthrough) {
        this.rootView = rootView;
        this.btnGetStarted = btnGetStarted;
        this.cirIndicator = cirIndicator;
        this.llError = llError;
        this.llLoading = llLoading;
        this.pbLoading = pbLoading;
        this.vpWalkthrough = vpWalkthrough;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * A missing child throws NullPointerException with its resource name.
     */
    @NonNull
    public static WelcomeHungrilyActivityBinding bind(@NonNull View rootView) {
        // Tracks the id under lookup. When a check fails, it still names the missing view in the
        // error path below.
        int id;
        // A failed lookup breaks out of this labelled block, skipping the return. Only a full pass
        // of all six checks leaves the block through the return.
        missingId: {
            id = R.id.btnGetStarted;
            MaterialButton btnGetStarted = ViewBindings.findChildViewById(rootView, id);
            if (btnGetStarted == null) {
                break missingId;
            }
            id = R.id.cirIndicator;
            LinearLayout cirIndicator = ViewBindings.findChildViewById(rootView, id);
            if (cirIndicator == null) {
                break missingId;
            }
            id = R.id.llError;
            LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
            if (llError == null) {
                break missingId;
            }
            id = R.id.llLoading;
            LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
            if (llLoading == null) {
                break missingId;
            }
            id = R.id.pbLoading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }
            id = R.id.vpWalkthrough;
            ViewPager2 vpWalkthrough = ViewBindings.findChildViewById(rootView, id);
            if (vpWalkthrough == null) {
                break missingId;
            }
            // The root is cast last. A root element other than ConstraintLayout fails here with
            // ClassCastException, after every child has been found.
            return new WelcomeHungrilyActivityBinding((ConstraintLayout) rootView, btnGetStarted, cirIndicator,
                    llError, llLoading, pbLoading, vpWalkthrough);
        }
        // Example: if vpWalkthrough is missing, the first five lookups pass and id ends as
        // R.id.vpWalkthrough. The message then names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static WelcomeHungrilyActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent or attachment, then binds. The activity is expected to pass
        // getRoot to setContentView.
        View root = inflater.inflate(R.layout.welcome_hungrily_activity, null, false);
        return bind(root);
    }
}
