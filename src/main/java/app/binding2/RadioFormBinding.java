package app.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a form rooted at a LinearLayout; every constructor argument is kept.
 */
public final class RadioFormBinding implements ViewBinding {

    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final EditText input;
    @NonNull
    public final LinearLayout radioContainer;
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
     * Both LinearLayouts, both radio buttons and both text views share a type, so swapping them at
     * the call site swaps the fields with no error. The first LinearLayout is the root, the second
     * radioContainer.
     */
    public RadioFormBinding(@NonNull LinearLayout linearLayout, @NonNull AppCompatCheckBox appCompatCheckBox, @NonNull EditText editText, @NonNull LinearLayout linearLayout2, @NonNull AppCompatRadioButton appCompatRadioButton, @NonNull AppCompatRadioButton appCompatRadioButton2, @NonNull RadioGroup radioGroup, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootLayout = linearLayout;
        this.checkBox = appCompatCheckBox;
        this.input = editText;
        this.radioContainer = linearLayout2;
        this.radioFirst = appCompatRadioButton;
        this.radioSecond = appCompatRadioButton2;
        this.radioGroup = radioGroup;
        this.labelFirst = appCompatTextView;
        this.labelSecond = appCompatTextView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
