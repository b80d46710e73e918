/*
 * Inflates the food-delivery home screen and keeps references to its app bar header, its address
 * and search areas, a second set of address and search views, the refreshable merchant list and
 * the active-order bar. The private constructor fetches all 21 children through
 * AddtocartActivityBinding.find, so the first absent id stops construction with a
 * NullPointerException that names it. inflate is the only way to create the binding, and getRoot
 * returns the root typed as CoordinatorLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import net.tornerel.hungrily.R;

/**
 * Binding for fooddelivery_home: header, toolbar, merchant list and active-order bar. A missing
 * child throws NullPointerException with its resource name.
 */
public final class FoodDeliveryHomeBinding implements ViewBinding {
    /**
     * Typed as CoordinatorLayout so getRoot can return it without a cast.
     */
    @NonNull public final CoordinatorLayout root;
    @NonNull public final AppBarLayout appbar;
    @NonNull public final LinearLayout llHeader;
    @NonNull public final AppCompatTextView tvGreetings;
    @NonNull public final AppCompatTextView tvMessage;
    @NonNull public final ConstraintLayout clSelectAddress;
    @NonNull public final AppCompatTextView tvKindlyDeliver;
    @NonNull public final AppCompatTextView tvDeliveryAddress;
    @NonNull public final AppCompatTextView tvDeliveringTo;
    @NonNull public final ConstraintLayout clSearch;
    @NonNull public final Toolbar toolbar;
    @NonNull public final AppCompatTextView tvTitle;
    @NonNull public final ConstraintLayout clSelectAddress2;
    @NonNull public final AppCompatTextView tvDeliveringTo2;
    @NonNull public final ConstraintLayout clSearch2;
    @NonNull public final SwipeRefreshLayout srlRefresh;
    @NonNull public final RecyclerView rvFoodDelivery;
    @NonNull public final ConstraintLayout clActiveOrder;
    @NonNull public final AppCompatImageView ivPendingMerchant;
    @NonNull public final AppCompatTextView tvMerchantName;
    @NonNull public final AppCompatTextView tvOrderStatus;
    @NonNull public final AppCompatTextView tvActiveOrderTime;

    /**
     * The constructor is private. The root is cast first, so a layout whose top element is not a
     * CoordinatorLayout fails before any child lookup.
     */
    private FoodDeliveryHomeBinding(@NonNull View root) {
        this.root = (CoordinatorLayout) root;
        // Reuses the static helper from AddtocartActivityBinding. That helper is package-private,
        // so this class must stay in the databinding package to compile.
        appbar = AddtocartActivityBinding.find(root, R.id.appbar);
        llHeader = AddtocartActivityBinding.find(root, R.id.llHeader);
        tvGreetings = AddtocartActivityBinding.find(root, R.id.tvGreetings);
        tvMessage = AddtocartActivityBinding.find(root, R.id.tvMessage);
        clSelectAddress = AddtocartActivityBinding.find(root, R.id.clSelectAddress);
        tvKindlyDeliver = AddtocartActivityBinding.find(root, R.id.tvKindlyDeliver);
        tvDeliveryAddress = AddtocartActivityBinding.find(root, R.id.tvDeliveryAddress);
        tvDeliveringTo = AddtocartActivityBinding.find(root, R.id.tvDeliveringTo);
        clSearch = AddtocartActivityBinding.find(root, R.id.clSearch);
        toolbar = AddtocartActivityBinding.find(root, R.id.toolbar);
        tvTitle = AddtocartActivityBinding.find(root, R.id.tvTitle);
        // The second address and search group is required just like the first one; removing either
        // group from the layout makes construction throw.
        clSelectAddress2 = AddtocartActivityBinding.find(root, R.id.clSelectAddress2);
        tvDeliveringTo2 = AddtocartActivityBinding.find(root, R.id.tvDeliveringTo2);
        clSearch2 = AddtocartActivityBinding.find(root, R.id.clSearch2);
        srlRefresh = AddtocartActivityBinding.find(root, R.id.srlRefresh);
        rvFoodDelivery = AddtocartActivityBinding.find(root, R.id.rvFoodDelivery);
        // Lookups continue in field order. If clActiveOrder were absent, the exception would name
        // it, and none of the order-bar text views after it would be looked up.
        clActiveOrder = AddtocartActivityBinding.find(root, R.id.clActiveOrder);
        ivPendingMerchant = AddtocartActivityBinding.find(root, R.id.ivPendingMerchant);
        tvMerchantName = AddtocartActivityBinding.find(root, R.id.tvMerchantName);
        tvOrderStatus = AddtocartActivityBinding.find(root, R.id.tvOrderStatus);
        tvActiveOrderTime = AddtocartActivityBinding.find(root, R.id.tvActiveOrderTime);
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static FoodDeliveryHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent or attachment, so the caller must add the returned root
        // itself.
        return new FoodDeliveryHomeBinding(inflater.inflate(R.layout.fooddelivery_home, null, false));
    }
}
