/*
 * Inflates the launch-poster carousel and exposes its ViewPager2 and dismiss button. inflate
 * builds the tree, adds it to the parent if asked, then checks that both children exist before
 * wrapping them. The root must be a FrameLayout for the final cast to pass.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import net.tornerel.hungrily.R;

/**
 * Binding for carousels_launch_poster: the posters' pager and the dismiss button.
 */
public final class CarouselsLaunchPosterBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ViewPager2 vpPosters;

    @NonNull
    public final MaterialButton btnDismiss;

    private CarouselsLaunchPosterBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 vpPosters,
            @NonNull MaterialButton btnDismiss) {
        this.rootView = rootView;
        this.vpPosters = vpPosters;
        this.btnDismiss = btnDismiss;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CarouselsLaunchPosterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with false lets the inflater create layout parameters for the root
        // from the parent without attaching it yet.
        View root = inflater.inflate(R.layout.carousels_launch_poster, parent, false);
        // Attachment happens here, after inflation but before the children are checked.
        if (attachToParent) {
            parent.addView(root);
        }
        ViewPager2 vpPosters = ViewBindings.findChildViewById(root, R.id.vpPosters);
        MaterialButton btnDismiss = ViewBindings.findChildViewById(root, R.id.btnDismiss);
        // Both lookups run before this single check, so the message names the layout but not which
        // of the two views is absent.
        if (vpPosters == null || btnDismiss == null) {
            throw new NullPointerException("Missing required view in carousels_launch_poster");
        }
        // The cast runs last, so a root that is not a FrameLayout throws ClassCastException only
        // after both children were found.
        return new CarouselsLaunchPosterBinding((FrameLayout) root, vpPosters, btnDismiss);
    }
}
