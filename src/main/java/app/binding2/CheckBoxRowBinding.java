/*
 * Binds a layout with a ConstraintLayout root and a single checkbox. inflate creates the layout
 * without a parent and passes it to bind, which fetches the checkbox through find and hands both
 * views to the constructor.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.tornerel.hungrily.R;

public final class CheckBoxRowBinding implements ViewBinding {

    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final ConstraintLayout rootLayout;

    public CheckBoxRowBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatCheckBox appCompatCheckBox) {
        this.rootLayout = constraintLayout;
        this.checkBox = appCompatCheckBox;
    }

    @NonNull
    public static CheckBoxRowBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated root itself is returned, so the
        // caller must still add getRoot() to a container.
        return bind(inflater.inflate(R.layout.checkout_payment_gcash, null, false));
    }

    /**
     * Views in the constructor's order; a missing id throws with its resource name.
     */
    @NonNull
    public static CheckBoxRowBinding bind(@NonNull View rootView) {
        return new CheckBoxRowBinding((ConstraintLayout) rootView, find(rootView, R.id.checkBox));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View rootView, int id) {
        // The search covers rootView and its whole subtree. The unchecked cast takes the type the
        // caller expects, so a view of another class fails with ClassCastException back in bind.
        View view = rootView.findViewById(id);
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
