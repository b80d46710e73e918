package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a ConstraintLayout row holding a single checkbox; both arguments are kept and the
 * root is what getRoot returns.
 */
public final class CheckBoxRowBinding implements ViewBinding {

    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final ConstraintLayout rootLayout;

    public CheckBoxRowBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatCheckBox appCompatCheckBox) {
        this.rootLayout = constraintLayout;
        this.checkBox = appCompatCheckBox;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
