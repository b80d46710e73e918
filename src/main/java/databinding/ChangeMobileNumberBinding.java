/*
 * Wraps an already inflated change-mobile-number screen, keeping its number field and its confirm
 * and back buttons. bind casts the root to LinearLayout and passes the looked-up children straight
 * to the constructor, which only stores them.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.tornerel.design.widget.kahongguhit.KahongguhitEditText;
import net.tornerel.hungrily.R;

/**
 * Binding for changemobilenumber_activity.xml, with just the views the screen reads.
 */
public final class ChangeMobileNumberBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final KahongguhitEditText ketMobileNumber;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final Button btnBack;

    /**
     * The constructor is public, so a caller that already holds the views can build the binding
     * without bind.
     */
    public ChangeMobileNumberBinding(@NonNull LinearLayout rootView, @NonNull KahongguhitEditText ketMobileNumber, @NonNull Button btnConfirm, @NonNull Button btnBack) {
        this.rootView = rootView;
        this.ketMobileNumber = ketMobileNumber;
        this.btnConfirm = btnConfirm;
        this.btnBack = btnBack;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChangeMobileNumberBinding bind(@NonNull View rootView) {
        // Each lookup is typed by its constructor position. Swapping btnConfirm and btnBack still
        // compiles, since both are Button, but sets each field to the other view.
        return new ChangeMobileNumberBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.ketMobileNumber),
                ViewBindings.findChildViewById(rootView, R.id.btnConfirm),
                ViewBindings.findChildViewById(rootView, R.id.btnBack));
    }
}
