/*
 * Binds the restaurant menu screen: the collapsing merchant header, toolbar title, service-time
 * alert, category tabs, product list with its empty message, shimmer and progress views, and the
 * cart button. bind wraps a root that the caller has already inflated. The private constructor
 * fetches each child in field order through AddtocartActivityBinding.find, and any absent id stops
 * construction with a NullPointerException that names it.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import net.tornerel.hungrily.R;
import net.tornerel.hungrily.feature.shared.widgets.CollapsibleToolbar;

/**
 * Binding for fooddelivery_menu_activity: the merchant header, category tabs, products and cart
 * button. A missing child throws NullPointerException with its resource name.
 */
public final class FoodDeliveryMenuActivityBinding implements ViewBinding {
    /**
     * Held as CoordinatorLayout, and the constructor's cast fails with ClassCastException for any
     * other root type.
     */
    @NonNull public final CoordinatorLayout root;
    @NonNull public final AppBarLayout appBarLayout;
    /**
     * The assignment requires the view with this id to be a CollapsibleToolbar or a subclass of
     * it.
     */
    @NonNull public final CollapsibleToolbar collapsibleToolbar;
    @NonNull public final AppCompatImageView ivAccountBanner;
    @NonNull public final AppCompatImageView ivCardBackground;
    @NonNull public final AppCompatImageView civAccountLogo;
    @NonNull public final AppCompatTextView tvAccountName;
    @NonNull public final AppCompatTextView tvAccountDescription;
    @NonNull public final Toolbar toolbar;
    @NonNull public final AppCompatTextView toolbarTitle;
    @NonNull public final LinearLayout llServiceTimeAlert;
    @NonNull public final AppCompatTextView tvServiceTimeAlert;
    @NonNull public final TabLayout tabCategories;
    @NonNull public final AppCompatTextView tvEmptyMessage;
    @NonNull public final RecyclerView rvProducts;
    /**
     * Declared as a plain View, so any view class under this id satisfies the lookup.
     */
    @NonNull public final View shimmerLoadingView;
    @NonNull public final ProgressBar progressBar;
    @NonNull public final AppCompatButton btnCart;

    /**
     * Private, and reached only through bind.
     */
    private FoodDeliveryMenuActivityBinding(@NonNull View root) {
        this.root = (CoordinatorLayout) root;
        // Calls the shared helper in AddtocartActivityBinding, so this class depends on that one
        // staying in the same package.
        appBarLayout = AddtocartActivityBinding.find(root, R.id.appBarLayout);
        collapsibleToolbar = AddtocartActivityBinding.find(root, R.id.collapsibleToolbar);
        ivAccountBanner = AddtocartActivityBinding.find(root, R.id.ivAccountBanner);
        ivCardBackground = AddtocartActivityBinding.find(root, R.id.ivCardBackground);
        civAccountLogo = AddtocartActivityBinding.find(root, R.id.civAccountLogo);
        tvAccountName = AddtocartActivityBinding.find(root, R.id.tvAccountName);
        tvAccountDescription = AddtocartActivityBinding.find(root, R.id.tvAccountDescription);
        toolbar = AddtocartActivityBinding.find(root, R.id.toolbar);
        toolbarTitle = AddtocartActivityBinding.find(root, R.id.toolbarTitle);
        llServiceTimeAlert = AddtocartActivityBinding.find(root, R.id.llServiceTimeAlert);
        tvServiceTimeAlert = AddtocartActivityBinding.find(root, R.id.tvServiceTimeAlert);
        tabCategories = AddtocartActivityBinding.find(root, R.id.tabCategories);
        tvEmptyMessage = AddtocartActivityBinding.find(root, R.id.tvEmptyMessage);
        rvProducts = AddtocartActivityBinding.find(root, R.id.rvProducts);
        shimmerLoadingView = AddtocartActivityBinding.find(root, R.id.shimmerLoadingView);
        progressBar = AddtocartActivityBinding.find(root, R.id.progressBar);
        // This is the last lookup. Because lookups stop at the first missing id, an absent btnCart
        // is reported only when every earlier view exists.
        btnCart = AddtocartActivityBinding.find(root, R.id.btnCart);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static FoodDeliveryMenuActivityBinding bind(@NonNull View root) {
        return new FoodDeliveryMenuActivityBinding(root);
    }
}
