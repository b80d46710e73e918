/*
 * Inflates the personal-details edit screen and keeps references to its toolbar, profile image,
 * name fields, suffix and gender spinners, birthday, email and mobile fields, edit-mobile button
 * and save button. inflate produces the tree, and the constructor looks each child up by id in
 * field order. The root element must be a ScrollView, because the constructor casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.edwnmrtnz.awesomeforms.library.AwesomeFormNormalEditText;
import net.tornerel.design.widget.kahongguhit.KahongguhitEditText;
import net.tornerel.hungrily.R;

/**
 * Binding for editpersonaldetails_activity.xml, with just the views the screen reads.
 */
public final class EditPersonalDetailsBinding implements ViewBinding {
    /**
     * Typed as ScrollView, which is narrower than the View that getRoot returns.
     */
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatImageView ivProfileImage;

    @NonNull
    public final KahongguhitEditText ketFirstName;

    @NonNull
    public final KahongguhitEditText ketLastName;

    @NonNull
    public final Spinner spnSuffix;

    @NonNull
    public final Spinner spnGender;

    @NonNull
    public final AwesomeFormNormalEditText etBirthday;

    @NonNull
    public final KahongguhitEditText ketEmail;

    @NonNull
    public final KahongguhitEditText ketMobileNumber;

    @NonNull
    public final ImageButton ibtnEditMobileNumber;

    @NonNull
    public final Button btnSave;

    /**
     * The constructor is public and takes a plain View, so it can wrap a root inflated elsewhere
     * as long as that root is a ScrollView.
     */
    public EditPersonalDetailsBinding(@NonNull View rootView) {
        this.rootView = (ScrollView) rootView;
        // Each lookup's type comes from the field it is assigned to. etBirthday, for instance,
        // must be an AwesomeFormNormalEditText in the layout, or the assignment throws
        // ClassCastException.
        this.toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        this.ivProfileImage = ViewBindings.findChildViewById(rootView, R.id.ivProfileImage);
        this.ketFirstName = ViewBindings.findChildViewById(rootView, R.id.ketFirstName);
        this.ketLastName = ViewBindings.findChildViewById(rootView, R.id.ketLastName);
        this.spnSuffix = ViewBindings.findChildViewById(rootView, R.id.spnSuffix);
        this.spnGender = ViewBindings.findChildViewById(rootView, R.id.spnGender);
        this.etBirthday = ViewBindings.findChildViewById(rootView, R.id.etBirthday);
        this.ketEmail = ViewBindings.findChildViewById(rootView, R.id.ketEmail);
        this.ketMobileNumber = ViewBindings.findChildViewById(rootView, R.id.ketMobileNumber);
        this.ibtnEditMobileNumber = ViewBindings.findChildViewById(rootView, R.id.ibtnEditMobileNumber);
        this.btnSave = ViewBindings.findChildViewById(rootView, R.id.btnSave);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EditPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the root carries no parent layout
        // parameters until it is added somewhere.
        return new EditPersonalDetailsBinding(inflater.inflate(R.layout.editpersonaldetails_activity, null, false));
    }
}
