/*
 * Binds an already inflated add-to-cart layout. bind wraps the given root, and the private
 * constructor fetches every child in declaration order through find, which throws on the first
 * absent id. find is static and package-private, and other bindings in this package reuse it, so
 * changing its behaviour affects them as well.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.tornerel.hungrily.R;

/**
 * Binding for addtocart2_activity: the product's image, name, description, price, quantity row,
 * modifier list and add button. A missing child throws NullPointerException with its resource name.
 */
public final class AddtocartActivityBinding implements ViewBinding {
    @NonNull public final CoordinatorLayout root;
    @NonNull public final AppBarLayout appBarLayout;
    @NonNull public final Toolbar toolbar;
    @NonNull public final AppCompatImageView ivProductImage;
    @NonNull public final NestedScrollView svProductDetails;
    @NonNull public final View focusThief;
    @NonNull public final AppCompatTextView tvProductName;
    @NonNull public final AppCompatTextView tvDescription;
    @NonNull public final AppCompatTextView btnShowMore;
    @NonNull public final AppCompatTextView btnShowLess;
    @NonNull public final AppCompatTextView tvRetailPrice;
    @NonNull public final LinearLayout llActions;
    @NonNull public final AppCompatImageButton ibtnDecrement;
    @NonNull public final EditText etQuantity;
    @NonNull public final AppCompatImageButton ibtnIncrement;
    @NonNull public final RecyclerView rvModifiers;
    @NonNull public final View viewButtonBackground;
    @NonNull public final AppCompatButton btnAddToCart;
    @NonNull public final FloatingActionButton fbExpand;

    /**
     * The constructor is private, so bind is the only way in. The cast makes a root that is not a
     * CoordinatorLayout fail with ClassCastException before any child is looked up.
     */
    private AddtocartActivityBinding(@NonNull View root) {
        this.root = (CoordinatorLayout) root;
        // Lookups run top to bottom and stop at the first missing id, so the error names that id
        // even if later ones are also absent.
        appBarLayout = find(root, R.id.appBarLayout);
        toolbar = find(root, R.id.toolbar);
        ivProductImage = find(root, R.id.ivProductImage);
        svProductDetails = find(root, R.id.svProductDetails);
        focusThief = find(root, R.id.focusThief);
        tvProductName = find(root, R.id.tvProductName);
        tvDescription = find(root, R.id.tvDescription);
        btnShowMore = find(root, R.id.btnShowMore);
        btnShowLess = find(root, R.id.btnShowLess);
        tvRetailPrice = find(root, R.id.tvRetailPrice);
        llActions = find(root, R.id.llActions);
        ibtnDecrement = find(root, R.id.ibtnDecrement);
        etQuantity = find(root, R.id.etQuantity);
        ibtnIncrement = find(root, R.id.ibtnIncrement);
        rvModifiers = find(root, R.id.rvModifiers);
        viewButtonBackground = find(root, R.id.viewButtonBackground);
        btnAddToCart = find(root, R.id.btnAddToCart);
        fbExpand = find(root, R.id.fbExpand);
    }

    /**
     * T is inferred from the assignment target, for example AppCompatImageView for ivProductImage.
     * The check only covers absence, so a view of the wrong class shows up as ClassCastException
     * at the caller's assignment rather than here.
     */
    static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            // getResourceName turns the numeric id into its package:type/entry name, so the
            // message ends with something like ":id/etQuantity" rather than a raw integer.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static AddtocartActivityBinding bind(@NonNull View root) {
        return new AddtocartActivityBinding(root);
    }
}
