package app.renbemex;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import net.raquezha.buttonindicator.ButtonIndicator;

/**
 * Typed view holder for a layout with a toolbar, a shimmer placeholder, a ButtonIndicator and a
 * FrameLayout named menuActivityMain.
 */
public final class ShimmerLoadingBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final FrameLayout menuActivityMain;
    @NonNull public final LinearLayout actionButtons;
    @NonNull public final Toolbar appBar;
    @NonNull public final ButtonIndicator bottomNavigationView;
    @NonNull public final ShimmerFrameLayout defaultActionbarShimmer;

    /**
     * fragmentContainer, taken as a plain View, and appBarTitle are required but not stored.
     * fragmentContainer sits second, ahead of menuActivityMain, so callers must keep that slot
     * filled even though nothing is kept from it.
     */
    public ShimmerLoadingBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull View fragmentContainer,
                                 @NonNull FrameLayout menuActivityMain,
                                 @NonNull LinearLayout actionButtons,
                                 @NonNull Toolbar appBar,
                                 @NonNull ButtonIndicator bottomNavigationView,
                                 @NonNull ShimmerFrameLayout defaultActionbarShimmer,
                                 @NonNull AppCompatTextView appBarTitle) {
        this.rootView = rootView;
        this.menuActivityMain = menuActivityMain;
        this.actionButtons = actionButtons;
        this.appBar = appBar;
        this.bottomNavigationView = bottomNavigationView;
        this.defaultActionbarShimmer = defaultActionbarShimmer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
