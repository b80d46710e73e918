/*
 * Binds a layout rooted in a ConstraintLayout. bind requires a view with the title id to exist,
 * and the root is exposed through its field and getRoot.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.tornerel.hungrily.R;

public final class SimpleConstraintBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    public SimpleConstraintBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView title) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static SimpleConstraintBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the result is attached nowhere until the caller adds
        // getRoot() to a container.
        return bind(inflater.inflate(R.layout.checkout_payment_invalid, null, false));
    }

    /**
     * Views in the constructor's order; a missing id throws with its resource name.
     */
    @NonNull
    public static SimpleConstraintBinding bind(@NonNull View rootView) {
        // The lookup throws NullPointerException naming the title id when it is absent, so bind
        // also checks the shape of the layout.
        return new SimpleConstraintBinding((ConstraintLayout) rootView, find(rootView, R.id.title));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View rootView, int id) {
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
