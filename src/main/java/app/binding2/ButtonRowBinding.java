package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Exposes only the root and one button.
 */
public final class ButtonRowBinding implements ViewBinding {

    @NonNull
    public final MaterialButton button;
    @NonNull
    public final ConstraintLayout rootLayout;

    public ButtonRowBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialButton materialButton, @NonNull MaterialButton materialButton2, @NonNull AppCompatCheckBox appCompatCheckBox, @NonNull View view, @NonNull View view2, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootLayout = constraintLayout;
        // Takes the second MaterialButton, not the first; the checkbox, both plain views and both
        // text views have no field.
        this.button = materialButton2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
