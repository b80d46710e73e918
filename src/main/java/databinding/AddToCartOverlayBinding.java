/*
 * Holds direct references to the views of the add-to-cart overlay so callers can reach the close
 * button, the scrolling description and the product name without searching the view tree. Every
 * field is set once from constructor arguments, and the class looks nothing up by itself.
 */
package databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for addtocart_overlay, the product's name, description and close button shown over its
 * enlarged image.
 */
public final class AddToCartOverlayBinding implements ViewBinding {
    /**
     * This field is public and getRoot also returns it, so both ways give the same view.
     */
    @NonNull public final View rootView;
    @NonNull public final AppCompatImageView btnClose;
    @NonNull public final ScrollView svDescription;
    @NonNull public final AppCompatTextView tvDescription;
    @NonNull public final AppCompatTextView productName;

    /**
     * Takes views that the caller has already found. ivClose is stored as btnClose,
     * tvProductDescription as tvDescription and tvProductName as productName. Both text arguments
     * are AppCompatTextView, so swapping them still compiles but sets each field to the other
     * view.
     */
    public AddToCartOverlayBinding(@NonNull View rootView, @NonNull View blank, @NonNull Guideline guideline5,
            @NonNull AppCompatImageView ivClose, @NonNull ScrollView svDescription,
            @NonNull AppCompatTextView tvProductDescription, @NonNull AppCompatTextView tvProductName) {
        this.rootView = rootView;
        this.btnClose = ivClose;
        this.svDescription = svDescription;
        this.tvDescription = tvProductDescription;
        this.productName = tvProductName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
