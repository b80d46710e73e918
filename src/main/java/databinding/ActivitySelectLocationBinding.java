/*
 * Holds the location picker's close button and list under a LinearLayout root. inflate builds the
 * layout with no parent and passes it to bind, which finds both children or throws. The public
 * constructor takes views that were already found instead.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.tornerel.hungrily.R;

/**
 * Binding for activity_select_location: the close button and the province/city list.
 */
public final class ActivitySelectLocationBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageButton btnClose;

    @NonNull
    public final RecyclerView recyclerView;

    public ActivitySelectLocationBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageButton btnClose,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.recyclerView = recyclerView;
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
    public static ActivitySelectLocationBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the return and reaches the throw with id still set to
        // the lookup that failed.
        missingId: {
            // btnClose is looked up first, so if both views are missing the message names
            // btnClose.
            id = R.id.btnClose;
            AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The LinearLayout cast comes only after both views are found; any other root class
            // throws ClassCastException.
            return new ActivitySelectLocationBinding((LinearLayout) rootView, btnClose, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // The view is inflated detached, with no parent layout params, and returned through bind.
        View root = inflater.inflate(R.layout.activity_select_location, null, false);
        return bind(root);
    }
}
