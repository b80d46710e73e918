/*
 * Queues a ViewUpdateTask of the given mode on the text view's message queue, to run later on the
 * UI thread, and returns the activity's binding without waiting for it.
 */
package addtocart;

import androidx.appcompat.widget.AppCompatTextView;

import net.tornerel.module.feature.addtocart.AddToCartActivity;
import databinding.AddtocartActivityBinding;

public final class ActivityViewUtils {
    public static final AddtocartActivityBinding postAndGetBinding(AddToCartActivity addToCartActivity, int mode, AppCompatTextView view) {
        view.post(new ViewUpdateTask(addToCartActivity, mode));
        return addToCartActivity.getBinding();
    }
}
