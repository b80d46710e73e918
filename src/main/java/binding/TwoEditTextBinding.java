/*
 * Wraps a two-field dialog layout: bind looks up nine views by id beneath a ConstraintLayout root,
 * and the constructor keeps the root, both edit texts, both buttons and the message label under
 * new field names. The positive and negative buttons arrive as btnFirst and btnSecond, and the
 * title and message labels arrive as firstText and secondText.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.tornerel.hungrily.R;
import net.tornerel.design.widget.kahongguhit.KahongguhitEditText;

public final class TwoEditTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final KahongguhitEditText firstEditText;

    @NonNull
    public final KahongguhitEditText secondEditText;

    /**
     * Filled from the constructor's secondText argument, which bind supplies from R.id.tvMessage.
     */
    @NonNull
    public final AppCompatTextView tvMessage;

    @NonNull
    public final AppCompatButton btnPositive;

    @NonNull
    public final AppCompatButton btnNegative;

    /**
     * rootView, the two edit texts, the buttons and the second label (the message) are stored.
     */
    public TwoEditTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnFirst, @NonNull AppCompatButton btnSecond,
            @NonNull KahongguhitEditText firstEditText, @NonNull KahongguhitEditText secondEditText,
            @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText,
            @NonNull View spaceLeft, @NonNull View spaceRight) {
        this.rootView = rootView;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.tvMessage = secondText;
        this.btnPositive = btnFirst;
        this.btnNegative = btnSecond;
    }

    @NonNull
    public static TwoEditTextBinding bind(@NonNull View view) {
        // findViewById results go straight into the constructor in parameter order. So
        // R.id.btnPositive arrives as btnFirst and is stored as btnPositive, while R.id.tvTitle
        // lands in firstText. The cast requires a ConstraintLayout root.
        return new TwoEditTextBinding((ConstraintLayout) view,
                view.findViewById(R.id.btnPositive), view.findViewById(R.id.btnNegative),
                view.findViewById(R.id.firstEditText), view.findViewById(R.id.secondEditText),
                view.findViewById(R.id.tvTitle), view.findViewById(R.id.tvMessage),
                view.findViewById(R.id.spaceLeft), view.findViewById(R.id.spaceRight));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
