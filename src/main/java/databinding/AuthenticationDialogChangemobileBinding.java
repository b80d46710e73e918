/*
 * Inflates the change-mobile dialog layout and passes its message text, second input field and two
 * buttons to the constructor, which only stores them. The root is cast to LinearLayout, so the
 * layout's top element must be one. The public constructor also lets a caller build the binding
 * from views it found itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import net.tornerel.design.widget.kahongguhit.KahongguhitEditText;
import net.tornerel.hungrily.R;

/**
 * Binding for authentication_dialog_changemobile.xml, with just the views ChangeMobileNumberDialog reads.
 */
public final class AuthenticationDialogChangemobileBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvMessage;

    @NonNull
    public final KahongguhitEditText ketInput2;

    @NonNull
    public final MaterialButton btnPositive;

    @NonNull
    public final MaterialButton btnNegative;

    /**
     * Stores the five references as given, with no lookup or null check of its own.
     */
    public AuthenticationDialogChangemobileBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvMessage, @NonNull KahongguhitEditText ketInput2, @NonNull MaterialButton btnPositive, @NonNull MaterialButton btnNegative) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
        this.ketInput2 = ketInput2;
        this.btnPositive = btnPositive;
        this.btnNegative = btnNegative;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AuthenticationDialogChangemobileBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller decides where the view goes.
        View root = inflater.inflate(R.layout.authentication_dialog_changemobile, null, false);
        // The type that each findChildViewById returns is inferred from the constructor parameter
        // at that position, so reordering these arguments changes the class each view is cast to.
        // The search covers the root's children and their descendants.
        return new AuthenticationDialogChangemobileBinding((LinearLayout) root,
                ViewBindings.findChildViewById(root, R.id.tvMessage),
                ViewBindings.findChildViewById(root, R.id.ketInput2),
                ViewBindings.findChildViewById(root, R.id.btnPositive),
                ViewBindings.findChildViewById(root, R.id.btnNegative));
    }
}
