/*
 * Binds a form layout rooted in a LinearLayout with a checkbox, a cash entry field, a radio group
 * with two radio buttons, and two labels. inflate creates the layout without a parent and passes
 * it to bind. bind resolves eight ids through find and stops at the first missing one, and the
 * constructor stores each view in a final field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import net.tornerel.hungrily.R;

public final class RadioFormBinding implements ViewBinding {

    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final EditText etCash;
    @NonNull
    public final LinearLayout radioContainer;
    /**
     * radioFirst and radioSecond are bound from the ids rbExactPayment and rbWithChangePayment, so
     * these field names differ from the layout ids.
     */
    @NonNull
    public final AppCompatRadioButton radioFirst;
    @NonNull
    public final AppCompatRadioButton radioSecond;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final AppCompatTextView labelFirst;
    @NonNull
    public final AppCompatTextView labelSecond;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The two radio buttons share a type, and so do the two labels, so the compiler will not catch
     * a swapped pair at a call site.
     */
    public RadioFormBinding(@NonNull LinearLayout linearLayout, @NonNull AppCompatCheckBox appCompatCheckBox, @NonNull EditText editText, @NonNull LinearLayout linearLayout2, @NonNull AppCompatRadioButton appCompatRadioButton, @NonNull AppCompatRadioButton appCompatRadioButton2, @NonNull RadioGroup radioGroup, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootLayout = linearLayout;
        this.checkBox = appCompatCheckBox;
        this.etCash = editText;
        this.radioContainer = linearLayout2;
        this.radioFirst = appCompatRadioButton;
        this.radioSecond = appCompatRadioButton2;
        this.radioGroup = radioGroup;
        this.labelFirst = appCompatTextView;
        this.labelSecond = appCompatTextView2;
    }

    @NonNull
    public static RadioFormBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.checkout_payment_cod, null, false));
    }

    /**
     * Views in the constructor's order; a missing id throws with its resource name.
     */
    @NonNull
    public static RadioFormBinding bind(@NonNull View rootView) {
        // The find calls run left to right. For example, if both etCash and radioGroup were
        // missing, the exception names etCash.
        return new RadioFormBinding((LinearLayout) rootView, find(rootView, R.id.checkBox), find(rootView, R.id.etCash), find(rootView, R.id.radioContainer), find(rootView, R.id.rbExactPayment), find(rootView, R.id.rbWithChangePayment), find(rootView, R.id.radioGroup), find(rootView, R.id.labelFirst), find(rootView, R.id.labelSecond));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View rootView, int id) {
        View view = rootView.findViewById(id);
        // The id is turned back into its resource name for the message, so a missing view is
        // reported by its package:id/name form rather than as a number.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return (T) view;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
