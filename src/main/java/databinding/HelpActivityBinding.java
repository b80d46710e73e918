/*
 * Binds the help screen: the toolbar, the app version text, and the call, SMS, messenger, FAQ,
 * terms and privacy buttons. Both inflate overloads build the tree and then call bind, which looks
 * up the eight children one by one and builds the binding only if all of them exist. On the first
 * absent id, bind leaves the labeled block and throws a NullPointerException naming that id's
 * resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.tornerel.hungrily.R;

/**
 * Binding for help_activity.xml, with just the views the screen reads.
 */
public final class HelpActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvAppVersion;

    @NonNull
    public final Button btnHelpCall;

    @NonNull
    public final Button btnHelpSms;

    @NonNull
    public final Button btnHelpMessenger;

    @NonNull
    public final Button btnHelpFAQ;

    @NonNull
    public final Button btnTermsCondition;

    @NonNull
    public final Button btnPrivacyPolicy;

    /**
     * Stores the references as given with no checks; bind is the path that verifies them.
     */
    public HelpActivityBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView tvAppVersion, @NonNull Button btnHelpCall, @NonNull Button btnHelpSms, @NonNull Button btnHelpMessenger, @NonNull Button btnHelpFAQ, @NonNull Button btnTermsCondition, @NonNull Button btnPrivacyPolicy) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.tvAppVersion = tvAppVersion;
        this.btnHelpCall = btnHelpCall;
        this.btnHelpSms = btnHelpSms;
        this.btnHelpMessenger = btnHelpMessenger;
        this.btnHelpFAQ = btnHelpFAQ;
        this.btnTermsCondition = btnTermsCondition;
        this.btnPrivacyPolicy = btnPrivacyPolicy;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HelpActivityBinding bind(@NonNull View rootView) {
        // Rewritten before every lookup so that, after a break, it still holds the id that was not
        // found.
        int id;
        // Every break out of this block skips the return and reaches the error path after it.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tvAppVersion;
            TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvAppVersion == null) {
                break missingId;
            }
            id = R.id.btnHelpCall;
            Button btnHelpCall = ViewBindings.findChildViewById(rootView, id);
            if (btnHelpCall == null) {
                break missingId;
            }
            id = R.id.btnHelpSms;
            Button btnHelpSms = ViewBindings.findChildViewById(rootView, id);
            if (btnHelpSms == null) {
                break missingId;
            }
            id = R.id.btnHelpMessenger;
            Button btnHelpMessenger = ViewBindings.findChildViewById(rootView, id);
            if (btnHelpMessenger == null) {
                break missingId;
            }
            id = R.id.btnHelpFAQ;
            Button btnHelpFAQ = ViewBindings.findChildViewById(rootView, id);
            if (btnHelpFAQ == null) {
                break missingId;
            }
            id = R.id.btnTermsCondition;
            Button btnTermsCondition = ViewBindings.findChildViewById(rootView, id);
            if (btnTermsCondition == null) {
                break missingId;
            }
            id = R.id.btnPrivacyPolicy;
            Button btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (btnPrivacyPolicy == null) {
                break missingId;
            }
            // Reached only when all eight lookups returned views; the root is then cast to
            // LinearLayout.
            return new HelpActivityBinding((LinearLayout) rootView, toolbar, tvAppVersion, btnHelpCall, btnHelpSms, btnHelpMessenger, btnHelpFAQ, btnTermsCondition, btnPrivacyPolicy);
        }
        // Example: if toolbar through btnHelpFAQ exist but btnTermsCondition does not, id is
        // R.id.btnTermsCondition here, and the message ends with its name, such as
        // ":id/btnTermsCondition".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HelpActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and no attachment, so the caller places the root.
        return bind(inflater.inflate(R.layout.help_activity, null, false));
    }

    @NonNull
    public static HelpActivityBinding inflate(@NonNull LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The parent is used only to create the root's layout parameters; attaching happens just
        // below.
        View root = inflater.inflate(R.layout.help_activity, parent, false);
        // The root is added to the parent before bind runs, so when a child is missing the
        // exception is thrown after the root is already in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
