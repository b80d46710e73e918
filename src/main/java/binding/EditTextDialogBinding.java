/*
 * Wraps a ConstraintLayout root and the custom edit text inside it as public final fields. Both
 * are supplied by the caller, since no bind or inflate method exists here. getRoot hands back the
 * root, and the editText field gives callers direct access to that widget.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.tornerel.design.widget.kahongguhit.KahongguhitEditText;

public final class EditTextDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final KahongguhitEditText editText;

    public EditTextDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnFirst,
            @NonNull AppCompatButton btnSecond, @NonNull KahongguhitEditText editText,
            @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText,
            @NonNull View spaceLeft, @NonNull View spaceRight) {
        this.rootView = rootView;
        this.editText = editText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
