/*
 * Finds the maintenance screen's four child views under a LinearLayout root and holds them as
 * typed fields. inflate creates the layout with no parent and hands it to bind, which does the
 * lookups. The public constructor lets a caller that already has the views build the binding
 * directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.tornerel.hungrily.R;

/**
 * Binding for activity_maintenance: header image, title, message and the OK button.
 */
public final class ActivityMaintenanceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnOk;

    @NonNull
    public final AppCompatImageView ivHeader;

    @NonNull
    public final AppCompatTextView tvMessage;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * The public constructor stores its arguments as given and runs no lookup.
     */
    public ActivityMaintenanceBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnOk,
            @NonNull AppCompatImageView ivHeader, @NonNull AppCompatTextView tvMessage,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.ivHeader = ivHeader;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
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
    public static ActivityMaintenanceBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block to the throw below, with id left at the id
        // that failed.
        missingId: {
            // The order is btnOk, ivHeader, tvMessage, tvTitle. If ivHeader is missing, the search
            // stops there and the views already found are discarded.
            id = R.id.btnOk;
            MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }
            id = R.id.ivHeader;
            AppCompatImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivHeader == null) {
                break missingId;
            }
            id = R.id.tvMessage;
            AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The cast to LinearLayout happens only after all four lookups succeed, so a different
            // root class throws ClassCastException here.
            return new ActivityMaintenanceBinding((LinearLayout) rootView, btnOk, ivHeader, tvMessage,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false the view comes back detached; getRoot() hands
        // it to the caller to place.
        View root = inflater.inflate(R.layout.activity_maintenance, null, false);
        return bind(root);
    }
}
