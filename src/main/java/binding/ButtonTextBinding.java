/*
 * Holds typed references to a layout's ConstraintLayout root, a MaterialButton and a text view,
 * all supplied by the caller through the constructor rather than looked up here. getRoot returns
 * the stored root, which is what the ViewBinding contract exposes as the view to attach or
 * display.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnFirst;

    @NonNull
    public final AppCompatTextView text;

    public ButtonTextBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnFirst,
            @NonNull View spaceLeft, @NonNull View spaceRight, @NonNull AppCompatTextView text,
            @NonNull AppCompatTextView tvMessage) {
        this.rootView = rootView;
        this.btnFirst = btnFirst;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
