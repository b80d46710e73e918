/*
 * Gives typed access to the change-password layout's root, its two buttons and its three password
 * fields. The bind method looks up each required child by id and stops at the first one missing,
 * throwing an error that names it. If all five are found, it passes them to the constructor, which
 * only stores them. The inflate method inflates the layout without a parent and then runs the same
 * bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.tornerel.hungrily.R;

/**
 * Binding for change_password.xml, with just the views the screen reads.
 */
public final class ChangePasswordBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final EditText ketCurrentPassword;

    @NonNull
    public final EditText ketNewPassword;

    @NonNull
    public final EditText ketRetypeNewPassword;

    @NonNull
    public final Button btnChangePassword;

    public ChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose, @NonNull EditText ketCurrentPassword, @NonNull EditText ketNewPassword, @NonNull EditText ketRetypeNewPassword, @NonNull Button btnChangePassword) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.ketCurrentPassword = ketCurrentPassword;
        this.ketNewPassword = ketNewPassword;
        this.ketRetypeNewPassword = ketRetypeNewPassword;
        this.btnChangePassword = btnChangePassword;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The root must be a LinearLayout, because that is the type the constructor takes.
     */
    @NonNull
    public static ChangePasswordBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this labeled block skips the return, so the code after the block runs
        // only when a lookup fails. Because id is set before each lookup, it still holds the id of
        // the view that was missing.
        missingId: {
            id = R.id.btnClose;
            Button btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }
            id = R.id.ketCurrentPassword;
            EditText ketCurrentPassword = ViewBindings.findChildViewById(rootView, id);
            if (ketCurrentPassword == null) {
                break missingId;
            }
            id = R.id.ketNewPassword;
            EditText ketNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (ketNewPassword == null) {
                break missingId;
            }
            id = R.id.ketRetypeNewPassword;
            EditText ketRetypeNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (ketRetypeNewPassword == null) {
                break missingId;
            }
            id = R.id.btnChangePassword;
            Button btnChangePassword = ViewBindings.findChildViewById(rootView, id);
            if (btnChangePassword == null) {
                break missingId;
            }
            return new ChangePasswordBinding((LinearLayout) rootView, btnClose, ketCurrentPassword, ketNewPassword, ketRetypeNewPassword, btnChangePassword);
        }
        // The id is turned into its resource name, so the exception text names the missing view
        // rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with attachToRoot false means the root is not attached anywhere.
        // Its layout parameters are not taken from a parent either, so the caller must add the
        // view to its own container.
        return bind(inflater.inflate(R.layout.change_password, null, false));
    }
}
