/*
 * Wraps a banned-notice dialog view whose root is a LinearLayout holding a confirm button and a
 * message. bind looks up both children in order and builds the binding only when both exist.
 * Otherwise it names the first absent id in a NullPointerException. The constructor stores what it
 * is given without checking.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.tornerel.hungrily.R;

/**
 * Binding for banned_dialog: a LinearLayout root with the message and the confirm button.
 */
public final class BannedDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnConfirm;

    @NonNull
    public final AppCompatTextView tvMessage;

    public BannedDialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnConfirm,
            @NonNull AppCompatTextView tvMessage) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * A missing child throws NullPointerException with its resource name.
     */
    @NonNull
    public static BannedDialogBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it still holds the id that was not found.
        int id;
        // Leaving the labeled block by break skips the return and falls through to the error path
        // below.
        missingId: {
            id = R.id.btnConfirm;
            MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            id = R.id.tvMessage;
            AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }
            return new BannedDialogBinding((LinearLayout) rootView, btnConfirm, tvMessage);
        }
        // If btnConfirm exists but tvMessage does not, id is R.id.tvMessage here, so the message
        // ends with that resource's name, such as ":id/tvMessage".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
