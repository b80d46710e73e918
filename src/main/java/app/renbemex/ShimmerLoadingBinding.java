/*
 * Inflates the transactionhistory_activity layout and exposes its main pieces: a FrameLayout
 * content area, a LinearLayout of actions, a Toolbar, a ButtonIndicator and a ShimmerFrameLayout.
 * inflate performs the lookups and calls the constructor, which keeps the views as final fields.
 * The getter methods return those same fields under different names.
 */
package app.renbemex;

import android.view.LayoutInflater;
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
import net.tornerel.hungrily.R;

public final class ShimmerLoadingBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;

    @NonNull public final FrameLayout menuActivityMain;
    @NonNull public final LinearLayout actionButtons;
    @NonNull public final Toolbar appBar;
    @NonNull public final ButtonIndicator bottomNavigationView;
    @NonNull public final ShimmerFrameLayout defaultActionbarShimmer;

    /**
     * The constructor's parameter order is the order inflate passes its findViewById results.
     * fragmentContainer is typed View and accepts any view class, while the other parameters cast
     * their lookup to the declared type.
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

    // The names TransactionHistoryActivity reads these views by.
    public ShimmerFrameLayout getShimmerLayout() { return defaultActionbarShimmer; }
    /**
     * Returns the bottomNavigationView field.
     */
    public ButtonIndicator getButtonIndicator() { return bottomNavigationView; }
    /**
     * Returns the menuActivityMain FrameLayout.
     */
    public FrameLayout getFlContainer() { return menuActivityMain; }
    /**
     * Returns the actionButtons LinearLayout, not a shimmer view.
     */
    public LinearLayout getFlContainerShimmer() { return actionButtons; }
    /**
     * Returns the appBar Toolbar.
     */
    public Toolbar getToolbar() { return appBar; }

    @NonNull
    public static ShimmerLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the hierarchy comes back detached, and root
        // must be a ConstraintLayout or the cast below throws ClassCastException. Each lookup is
        // cast to its constructor parameter's type. For example, defaultActionbarShimmer must be a
        // ShimmerFrameLayout.
        View root = inflater.inflate(R.layout.transactionhistory_activity, null, false);
        return new ShimmerLoadingBinding((ConstraintLayout) root, root.findViewById(R.id.fragmentContainer),
                root.findViewById(R.id.menuActivityMain), root.findViewById(R.id.actionButtons), root.findViewById(R.id.appBar),
                root.findViewById(R.id.bottomNavigationView), root.findViewById(R.id.defaultActionbarShimmer), root.findViewById(R.id.appBarTitle));
    }
}
