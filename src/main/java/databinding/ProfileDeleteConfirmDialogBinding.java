/*
 * Groups the views of the profile_delete_confirm_dialog layout: continue and dismiss buttons, an
 * artwork image, a header row and two texts. No lookup or check happens here. The constructor
 * stores exactly what the caller passes, so the caller alone decides which views fill each field.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for profile_delete_confirm_dialog; ProfileDeleteDialog looks the views up and hands them
 * in, the root twice.
 */
public final class ProfileDeleteConfirmDialogBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final Button btnContinue;
    @NonNull public final Button btnDismiss;
    @NonNull public final ImageView ivArtwork;
    /**
     * Kept apart from rootView even though the caller may pass the same view for both. Any change
     * made through one field then shows through the other.
     */
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final LinearLayout toolbarVerificationCode;
    @NonNull public final TextView tvDescription;
    @NonNull public final TextView tvThanks;

    /**
     * Does no null check or type check of its own. Correctness depends entirely on the caller's
     * lookups.
     */
    public ProfileDeleteConfirmDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnContinue,
            @NonNull Button btnDismiss, @NonNull ImageView ivArtwork, @NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout toolbarVerificationCode, @NonNull TextView tvDescription, @NonNull TextView tvThanks) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.btnDismiss = btnDismiss;
        this.ivArtwork = ivArtwork;
        this.rootLayout = rootLayout;
        this.toolbarVerificationCode = toolbarVerificationCode;
        this.tvDescription = tvDescription;
        this.tvThanks = tvThanks;
    }

    /**
     * Narrows the declared return type from View to ConstraintLayout, so callers can use
     * layout-specific methods without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
