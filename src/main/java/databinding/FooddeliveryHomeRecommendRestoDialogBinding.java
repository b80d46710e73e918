/*
 * Inflates the recommend-a-restaurant dialog layout and keeps its message, two input fields, and
 * positive and negative buttons. inflate creates the tree and attaches it only when asked and
 * given a parent. The private constructor then fetches each child through
 * AddtocartActivityBinding.find and fails on the first absent id. The root must be a
 * ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.tornerel.design.widget.kahongguhit.KahongguhitEditText;
import net.tornerel.hungrily.R;

/**
 * Binding for fooddelivery_home_recommend_resto_dialog: the message, the restaurant name and
 * favourite item fields, and the two buttons.
 */
public final class FooddeliveryHomeRecommendRestoDialogBinding implements ViewBinding {
    /**
     * Typed as ConstraintLayout so getRoot returns it without a cast.
     */
    @NonNull public final ConstraintLayout root;
    @NonNull public final AppCompatTextView tvMessage;
    @NonNull public final KahongguhitEditText ketInput1;
    @NonNull public final KahongguhitEditText ketInput2;
    @NonNull public final AppCompatButton btnPositive;
    @NonNull public final AppCompatButton btnNegative;

    /**
     * The cast runs first, then the five lookups in order.
     */
    private FooddeliveryHomeRecommendRestoDialogBinding(@NonNull View root) {
        this.root = (ConstraintLayout) root;
        tvMessage = AddtocartActivityBinding.find(root, R.id.tvMessage);
        ketInput1 = AddtocartActivityBinding.find(root, R.id.ketInput1);
        ketInput2 = AddtocartActivityBinding.find(root, R.id.ketInput2);
        btnPositive = AddtocartActivityBinding.find(root, R.id.btnPositive);
        btnNegative = AddtocartActivityBinding.find(root, R.id.btnNegative);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FooddeliveryHomeRecommendRestoDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false gives the root layout parameters from the
        // parent without adding it.
        View root = inflater.inflate(R.layout.fooddelivery_home_recommend_resto_dialog, parent, false);
        // Adding is skipped when parent is null, so attachToParent set to true with no parent
        // returns an unattached view instead of throwing.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // Children are checked only after the optional attach, so a missing child throws after the
        // root has already been added whenever attachment was requested.
        return new FooddeliveryHomeRecommendRestoDialogBinding(root);
    }
}
