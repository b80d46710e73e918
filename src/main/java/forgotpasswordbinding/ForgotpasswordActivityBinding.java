/*
 * Gives the forgotpassword_activity layout typed references to its mobile number field and its
 * confirm and back buttons under a LinearLayout root. inflate is the only factory: it inflates the
 * layout with no parent, then fills each field by a plain findViewById on the new root.
 */
package forgotpasswordbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import net.tornerel.hungrily.R;

/**
 * Binding for forgotpassword_activity.xml, with just the views ForgotPasswordActivity reads.
 */
public final class ForgotpasswordActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText etMobileNumber;

    @NonNull
    public final MaterialButton btnConfirm;

    @NonNull
    public final MaterialButton btnBack;

    public ForgotpasswordActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText etMobileNumber, @NonNull MaterialButton btnConfirm, @NonNull MaterialButton btnBack) {
        this.rootView = rootView;
        this.etMobileNumber = etMobileNumber;
        this.btnConfirm = btnConfirm;
        this.btnBack = btnBack;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ForgotpasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.forgotpassword_activity, null, false);
        // findViewById returns null for an id the layout lacks, and nothing here checks each
        // result; a root that isn't a LinearLayout throws ClassCastException at the cast.
        return new ForgotpasswordActivityBinding((LinearLayout) root, root.findViewById(R.id.etMobileNumber),
                root.findViewById(R.id.btnConfirm), root.findViewById(R.id.btnBack));
    }
}
