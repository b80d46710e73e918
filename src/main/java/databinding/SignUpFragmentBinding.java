/*
 * Binds the authentication_signup_fragment layout: five text inputs for name, suffix, mobile
 * number and birthday, plus the sign-up button. Both inflate overloads funnel the new root into
 * bind. bind walks the required ids in a fixed order and either returns a complete binding or
 * throws, naming the first view that is absent. The fragment can therefore use every field without
 * a null check once bind returns.
 */
package databinding;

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
 * Binding for authentication_signup_fragment.xml, with just the views the screen reads.
 */
public final class SignUpFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText etFirstName;

    @NonNull
    public final EditText etLastName;

    @NonNull
    public final EditText etSuffix;

    @NonNull
    public final EditText etMobileNumber;

    @NonNull
    public final EditText etBirthday;

    @NonNull
    public final Button btnSignUp;

    /**
     * Public and unchecked. Only bind ensures that every argument came from the same inflated
     * layout.
     */
    public SignUpFragmentBinding(@NonNull LinearLayout rootView, @NonNull EditText etFirstName, @NonNull EditText etLastName, @NonNull EditText etSuffix, @NonNull EditText etMobileNumber, @NonNull EditText etBirthday, @NonNull Button btnSignUp) {
        this.rootView = rootView;
        this.etFirstName = etFirstName;
        this.etLastName = etLastName;
        this.etSuffix = etSuffix;
        this.etMobileNumber = etMobileNumber;
        this.etBirthday = etBirthday;
        this.btnSignUp = btnSignUp;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The order of lookups decides which view is blamed. If etSuffix and btnSignUp were both
     * absent, the message would name etSuffix, because it is checked third and btnSignUp last.
     */
    @NonNull
    public static SignUpFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each null result breaks to the throw after this block. The return inside it is reached
        // only after all six lookups succeed.
        missingId: {
            id = R.id.etFirstName;
            EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
            if (etFirstName == null) {
                break missingId;
            }
            id = R.id.etLastName;
            EditText etLastName = ViewBindings.findChildViewById(rootView, id);
            if (etLastName == null) {
                break missingId;
            }
            id = R.id.etSuffix;
            EditText etSuffix = ViewBindings.findChildViewById(rootView, id);
            if (etSuffix == null) {
                break missingId;
            }
            id = R.id.etMobileNumber;
            EditText etMobileNumber = ViewBindings.findChildViewById(rootView, id);
            if (etMobileNumber == null) {
                break missingId;
            }
            id = R.id.etBirthday;
            EditText etBirthday = ViewBindings.findChildViewById(rootView, id);
            if (etBirthday == null) {
                break missingId;
            }
            id = R.id.btnSignUp;
            Button btnSignUp = ViewBindings.findChildViewById(rootView, id);
            if (btnSignUp == null) {
                break missingId;
            }
            // The root is cast to LinearLayout here, so a layout with a different top element
            // fails with ClassCastException even when every child is present.
            return new SignUpFragmentBinding((LinearLayout) rootView, etFirstName, etLastName, etSuffix, etMobileNumber, etBirthday, btnSignUp);
        }
        // id is left at the failing lookup's value. getResourceName turns it into the qualified
        // name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SignUpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate, with no parent. The caller must attach the root itself.
        return bind(inflater.inflate(R.layout.authentication_signup_fragment, null, false));
    }

    /**
     * The usual overload for a fragment's view creation, where the fragment manager adds the view,
     * so attachToParent is normally false.
     */
    @NonNull
    public static SignUpFragmentBinding inflate(@NonNull LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here so that inflation only supplies layout params. The
        // actual attach happens below only when requested, and then parent must be non-null.
        View root = inflater.inflate(R.layout.authentication_signup_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
