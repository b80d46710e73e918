/*
 * Gives the changemobilenumberverification_activity layout typed references to its six required
 * views under a LinearLayout root. inflate creates the layout with no parent and hands its root to
 * bind. bind checks each view in a fixed order and returns a binding only when all six are
 * present; otherwise it throws a NullPointerException that names the first id it could not find.
 */
package net.tornerel.hungrily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.alimuzaffar.lib.pin.PinEntryEditText;
import net.tornerel.hungrily.R;

/**
 * Binding for changemobilenumberverification_activity.xml, with just the views VerifyNewMobileNumberActivity reads.
 */
public final class ChangemobilenumberverificationActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btnBack;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final PinEntryEditText pinEntry;

    @NonNull
    public final TextView tvResendCodeIn;

    @NonNull
    public final Button btnResendCode;

    @NonNull
    public final Button btnVerify;

    public ChangemobilenumberverificationActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack, @NonNull TextView tvDescription, @NonNull PinEntryEditText pinEntry, @NonNull TextView tvResendCodeIn, @NonNull Button btnResendCode, @NonNull Button btnVerify) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvDescription = tvDescription;
        this.pinEntry = pinEntry;
        this.tvResendCodeIn = tvResendCodeIn;
        this.btnResendCode = btnResendCode;
        this.btnVerify = btnVerify;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChangemobilenumberverificationActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so when a break leaves the block, id still holds
        // the view that was not found.
        missingId: {
            // The order fixes which id is reported: if both tvResendCodeIn and btnVerify are
            // absent, the lookup stops at tvResendCodeIn and the message names only that one.
            id = R.id.btnBack;
            Button btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.pinEntry;
            PinEntryEditText pinEntry = ViewBindings.findChildViewById(rootView, id);
            if (pinEntry == null) {
                break missingId;
            }
            id = R.id.tvResendCodeIn;
            TextView tvResendCodeIn = ViewBindings.findChildViewById(rootView, id);
            if (tvResendCodeIn == null) {
                break missingId;
            }
            id = R.id.btnResendCode;
            Button btnResendCode = ViewBindings.findChildViewById(rootView, id);
            if (btnResendCode == null) {
                break missingId;
            }
            id = R.id.btnVerify;
            Button btnVerify = ViewBindings.findChildViewById(rootView, id);
            if (btnVerify == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here, after all six views were found.
            return new ChangemobilenumberverificationActivityBinding((LinearLayout) rootView, btnBack, tvDescription, pinEntry, tvResendCodeIn, btnResendCode, btnVerify);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message,
        // e.g. one ending in id/pinEntry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ChangemobilenumberverificationActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated unattached with no parent, so bind receives the layout's own
        // root.
        return bind(inflater.inflate(R.layout.changemobilenumberverification_activity, null, false));
    }
}
