/*
 * Holds typed references to the views of a dialog layout whose root is a ConstraintLayout, with
 * two buttons, a checkbox and two text views. bind looks each view up by id under the given root
 * and passes them to the constructor, which keeps them in final fields, and getRoot hands back the
 * root layout.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import net.tornerel.hungrily.R;

/**
 * Binding of checkout_placeorder_dialog; button is the confirm button.
 */
public final class ButtonRowBinding implements ViewBinding {

    @NonNull
    public final MaterialButton button;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MaterialButton btnCancel;
    @NonNull
    public final MaterialButton btnConfirm;
    @NonNull
    public final AppCompatCheckBox cbCheckable;
    @NonNull
    public final AppCompatTextView tvMessage;
    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Arguments are positional: the first button goes to btnCancel, and the second goes to both
     * btnConfirm and button, so those two fields always point at the same view.
     */
    public ButtonRowBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialButton materialButton, @NonNull MaterialButton materialButton2, @NonNull AppCompatCheckBox appCompatCheckBox, @NonNull View view, @NonNull View view2, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootLayout = constraintLayout;
        this.button = materialButton2;
        this.btnCancel = materialButton;
        this.btnConfirm = materialButton2;
        this.cbCheckable = appCompatCheckBox;
        this.tvMessage = appCompatTextView;
        this.tvTitle = appCompatTextView2;
    }

    /** Binds checkout_placeorder_dialog, whose views PlaceOrderDialog reads. */
    @NonNull
    public static ButtonRowBinding bind(@NonNull View root) {
        // The cast means bind only accepts a ConstraintLayout root. Arguments are evaluated left
        // to right, so any other root type throws ClassCastException before a single lookup runs.
        return new ButtonRowBinding((ConstraintLayout) root, root.findViewById(R.id.btnCancel),
            root.findViewById(R.id.btnConfirm), root.findViewById(R.id.cbCheckable),
            root.findViewById(R.id.divider), root.findViewById(R.id.divider2),
            root.findViewById(R.id.tvMessage), root.findViewById(R.id.tvTitle));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
