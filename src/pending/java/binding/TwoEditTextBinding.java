package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.tornerel.design.widget.kahongguhit.KahongguhitEditText;

/**
 * Binding for a layout with two edit texts. It is built directly through the constructor.
 */
public final class TwoEditTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final KahongguhitEditText firstEditText;

    @NonNull
    public final KahongguhitEditText secondEditText;

    /**
     * Only rootView and the two edit texts are stored. The buttons, labels and spacer views passed
     * in are not kept and cannot be reached through this binding.
     */
    public TwoEditTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnFirst, @NonNull AppCompatButton btnSecond,
            @NonNull KahongguhitEditText firstEditText, @NonNull KahongguhitEditText secondEditText,
            @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText,
            @NonNull View spaceLeft, @NonNull View spaceRight) {
        this.rootView = rootView;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
