/*
 * Inflates the verification bottom sheet and binds it in one step. inflate builds the view tree
 * from its layout without a parent, then looks up thirteen children by id in a fixed order and
 * passes them with the LinearLayout root to the constructor. The first missing child ends the
 * lookups and raises a NullPointerException carrying that id's resource name. The constructor
 * keeps the root and nine of the children as public final fields, renaming the two groups and
 * three of the text views.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.google.android.material.button.MaterialButton;

import net.tornerel.hungrily.R;

public final class VerificationSheetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView btnClose;

    @NonNull
    public final MaterialButton btnResendCode;

    @NonNull
    public final MaterialButton btnRetry;

    /**
     * Holds the ConstraintLayout found under R.id.group1.
     */
    @NonNull
    public final ConstraintLayout contentGroup;

    /**
     * Holds the FrameLayout found under R.id.group2.
     */
    @NonNull
    public final FrameLayout frameGroup;

    @NonNull
    public final PinEntryEditText pinEntry;

    /**
     * Set from the view under R.id.tvChangeMobile, not from tvChangeMobileDescription.
     */
    @NonNull
    public final AppCompatTextView changeMobileText;

    /**
     * Set from the view under R.id.tvResendCodeIn.
     */
    @NonNull
    public final AppCompatTextView resendCodeText;

    @NonNull
    public final AppCompatTextView verificationDetailsText;

    /**
     * Arguments map by position, so swapping two of the same type compiles but wires the wrong
     * widgets. This applies, for example, to btnResendCode and btnRetry, or to any two of the text
     * views.
     */
    public VerificationSheetBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView btnClose, @NonNull MaterialButton btnResendCode,
            @NonNull MaterialButton btnRetry, @NonNull ConstraintLayout group1,
            @NonNull FrameLayout group2, @NonNull Guideline guideline2,
            @NonNull PinEntryEditText pinEntry, @NonNull ProgressBar progressBar,
            @NonNull AppCompatTextView textView, @NonNull AppCompatTextView tvChangeMobile,
            @NonNull AppCompatTextView tvChangeMobileDescription,
            @NonNull AppCompatTextView tvResendCodeIn,
            @NonNull AppCompatTextView tvVerificationDetails) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnResendCode = btnResendCode;
        this.btnRetry = btnRetry;
        this.contentGroup = group1;
        this.frameGroup = group2;
        this.pinEntry = pinEntry;
        this.changeMobileText = tvChangeMobile;
        this.resendCodeText = tvResendCodeIn;
        this.verificationDetailsText = tvVerificationDetails;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static VerificationSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's XML layout parameters are not resolved and the view is not
        // attached; the binding holds a free-standing tree that the caller must place.
        View root = inflater.inflate(R.layout.dialogsandsheet_bottomsheet_verification, null, false);
        // id is assigned before each search so that, after a break, it still holds the id of the
        // child that was absent.
        int id;
        missingId: {
            id = R.id.btnClose;
            AppCompatImageView btnClose = ViewBindings.findChildViewById(root, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnResendCode;
            MaterialButton btnResendCode = ViewBindings.findChildViewById(root, id);
            if (btnResendCode == null) {
                break missingId;
            }

            id = R.id.btnRetry;
            MaterialButton btnRetry = ViewBindings.findChildViewById(root, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.group1;
            ConstraintLayout group1 = ViewBindings.findChildViewById(root, id);
            if (group1 == null) {
                break missingId;
            }

            id = R.id.group2;
            FrameLayout group2 = ViewBindings.findChildViewById(root, id);
            if (group2 == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(root, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.pinEntry;
            PinEntryEditText pinEntry = ViewBindings.findChildViewById(root, id);
            if (pinEntry == null) {
                break missingId;
            }

            // Example: if the layout lacks progress_bar, the seven earlier lookups succeed and id
            // holds R.id.progress_bar. The break then skips textView through
            // tvVerificationDetails, and the exception message ends with that id's resource name.
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.textView;
            AppCompatTextView textView = ViewBindings.findChildViewById(root, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.tvChangeMobile;
            AppCompatTextView tvChangeMobile = ViewBindings.findChildViewById(root, id);
            if (tvChangeMobile == null) {
                break missingId;
            }

            id = R.id.tvChangeMobileDescription;
            AppCompatTextView tvChangeMobileDescription = ViewBindings.findChildViewById(root, id);
            if (tvChangeMobileDescription == null) {
                break missingId;
            }

            id = R.id.tvResendCodeIn;
            AppCompatTextView tvResendCodeIn = ViewBindings.findChildViewById(root, id);
            if (tvResendCodeIn == null) {
                break missingId;
            }

            id = R.id.tvVerificationDetails;
            AppCompatTextView tvVerificationDetails = ViewBindings.findChildViewById(root, id);
            if (tvVerificationDetails == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top-level view is not a
            // LinearLayout, even though every child was found.
            return new VerificationSheetBinding((LinearLayout) root, btnClose, btnResendCode,
                    btnRetry, group1, group2, guideline2, pinEntry, progressBar, textView,
                    tvChangeMobile, tvChangeMobileDescription, tvResendCodeIn,
                    tvVerificationDetails);
        }
        // Reached only via a break from the labeled block.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
