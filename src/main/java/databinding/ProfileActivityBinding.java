/*
 * Binds the views of the profile_activity layout that the profile screen uses: a toolbar, the
 * profile picture, three text fields and seven action buttons. Callers either inflate the layout
 * through one of the two inflate overloads or pass an already inflated root to bind. Every path
 * ends in bind, which looks up each required child in a fixed order. bind either returns a fully
 * filled binding or throws before any binding exists, so a returned instance never has a missing
 * view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.tornerel.hungrily.R;

/**
 * Binding for profile_activity.xml, with just the views the screen reads.
 */
public final class ProfileActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView ivProfileImage;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvMobileNumber;

    @NonNull
    public final TextView tvGender;

    @NonNull
    public final Button btnVerifyNumber;

    @NonNull
    public final Button btnEditPersonalDetails;

    @NonNull
    public final Button btnChangeMobileNumber;

    @NonNull
    public final Button btnChangePassword;

    @NonNull
    public final Button btnHelp;

    @NonNull
    public final Button btnDeleteAccount;

    @NonNull
    public final Button btnLogout;

    /**
     * Stores the views as given and checks nothing. bind is the path that guarantees they come
     * from one layout and are all present.
     */
    public ProfileActivityBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ImageView ivProfileImage, @NonNull TextView tvName, @NonNull TextView tvMobileNumber, @NonNull TextView tvGender, @NonNull Button btnVerifyNumber, @NonNull Button btnEditPersonalDetails, @NonNull Button btnChangeMobileNumber, @NonNull Button btnChangePassword, @NonNull Button btnHelp, @NonNull Button btnDeleteAccount, @NonNull Button btnLogout) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.ivProfileImage = ivProfileImage;
        this.tvName = tvName;
        this.tvMobileNumber = tvMobileNumber;
        this.tvGender = tvGender;
        this.btnVerifyNumber = btnVerifyNumber;
        this.btnEditPersonalDetails = btnEditPersonalDetails;
        this.btnChangeMobileNumber = btnChangeMobileNumber;
        this.btnChangePassword = btnChangePassword;
        this.btnHelp = btnHelp;
        this.btnDeleteAccount = btnDeleteAccount;
        this.btnLogout = btnLogout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Each child is searched for among the root's descendants, not on the root itself, through
     * ViewBindings.findChildViewById. A null result for any id stops the search at once. Later ids
     * are not tried, so only the first missing view, in field order, is reported.
     */
    @NonNull
    public static ProfileActivityBinding bind(@NonNull View rootView) {
        // Always holds the id of the view being looked up. When a break leaves the block, it names
        // exactly the view that was not found.
        int id;
        // The labelled block lets every null check share one error path. Leaving it by break skips
        // the return and falls through to the throw below.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.ivProfileImage;
            ImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
            if (ivProfileImage == null) {
                break missingId;
            }
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tvMobileNumber;
            TextView tvMobileNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvMobileNumber == null) {
                break missingId;
            }
            id = R.id.tvGender;
            TextView tvGender = ViewBindings.findChildViewById(rootView, id);
            if (tvGender == null) {
                break missingId;
            }
            id = R.id.btnVerifyNumber;
            Button btnVerifyNumber = ViewBindings.findChildViewById(rootView, id);
            if (btnVerifyNumber == null) {
                break missingId;
            }
            id = R.id.btnEditPersonalDetails;
            Button btnEditPersonalDetails = ViewBindings.findChildViewById(rootView, id);
            if (btnEditPersonalDetails == null) {
                break missingId;
            }
            id = R.id.btnChangeMobileNumber;
            Button btnChangeMobileNumber = ViewBindings.findChildViewById(rootView, id);
            if (btnChangeMobileNumber == null) {
                break missingId;
            }
            id = R.id.btnChangePassword;
            Button btnChangePassword = ViewBindings.findChildViewById(rootView, id);
            if (btnChangePassword == null) {
                break missingId;
            }
            id = R.id.btnHelp;
            Button btnHelp = ViewBindings.findChildViewById(rootView, id);
            if (btnHelp == null) {
                break missingId;
            }
            id = R.id.btnDeleteAccount;
            Button btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (btnDeleteAccount == null) {
                break missingId;
            }
            id = R.id.btnLogout;
            Button btnLogout = ViewBindings.findChildViewById(rootView, id);
            if (btnLogout == null) {
                break missingId;
            }
            // Runs only after all twelve lookups succeeded. The root itself is cast, so a layout
            // whose top element is not a LinearLayout fails here with ClassCastException.
            return new ProfileActivityBinding((LinearLayout) rootView, toolbar, ivProfileImage, tvName, tvMobileNumber, tvGender, btnVerifyNumber, btnEditPersonalDetails, btnChangeMobileNumber, btnChangePassword, btnHelp, btnDeleteAccount, btnLogout);
        }
        // Example: if tvName is absent, id still holds R.id.tvName. The message then carries that
        // id's full resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent, and then binds. The caller must attach the root
        // itself, for example with setContentView.
        return bind(inflater.inflate(R.layout.profile_activity, null, false));
    }

    @NonNull
    public static ProfileActivityBinding inflate(@NonNull LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates against parent so the root gets layout params suited to that parent, but never
        // attaches it here. Attaching is a separate step so the same code serves both cases.
        View root = inflater.inflate(R.layout.profile_activity, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }
}
