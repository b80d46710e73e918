package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the ConstraintLayout root; the title passed to the constructor has no field.
 */
public final class SimpleConstraintBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    public SimpleConstraintBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView title) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
