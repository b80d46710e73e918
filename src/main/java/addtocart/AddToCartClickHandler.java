/*
 * Turns clicks on the add-to-cart screen into actions on the activity. Quantity changes go through
 * the presenter, while scrolling and the description toggles work directly on the activity's
 * binding. One instance is built per button, with its mode fixed at construction, and onClick
 * sends each click to a static helper. The two description helpers post ViewUpdateTask runnables
 * to swap the links' visibility, and each checks the activity's isBindingSetup flag before it
 * touches app bar dragging or the scroll view's touch handling.
 */
package addtocart;

import android.text.TextUtils;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import net.tornerel.module.feature.addtocart.AddToCartActivity;
import net.tornerel.module.feature.addtocart.AddToCartPresenter;
import util.date.ScrollHelper;

/**
 * Click handler for the add-to-cart screen. The mode picks the action:
 * 0 increases the quantity, 1 decreases it, 2 scrolls to the product details,
 * 3 expands the description and any other value collapses it.
 */
public final class AddToCartClickHandler implements View.OnClickListener {
    public final AddToCartActivity activity;
    public final int mode;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AddToCartClickHandler.increaseQuantity(this.activity, view);
                return;
            case 1:
                AddToCartClickHandler.decreaseQuantity(this.activity, view);
                return;
            case 2:
                AddToCartClickHandler.scrollToDetails(this.activity, view);
                return;
            case 3:
                AddToCartClickHandler.showMoreDescription(this.activity, view);
                return;
            default:
                AddToCartClickHandler.showLessDescription(this.activity, view);
                return;
        }
    }

    public AddToCartClickHandler(AddToCartActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Reads the current quantity from the activity and asks the presenter for one more, e.g. 3
     * becomes 4. It then puts the cursor at the end of whatever text the quantity field now holds.
     */
    private static final void increaseQuantity(AddToCartActivity activity, View addToCartButton) {
        AddToCartPresenter presenter = activity.getPresenter();
        int quantity = activity.getSelectedQuantity();
        presenter.setQuantity(quantity + 1);
        activity.getBinding().etQuantity.setSelection(activity.getBinding().etQuantity.getText().length());
    }

    /**
     * Mirrors increaseQuantity with the current quantity minus one, e.g. 3 becomes 2. No bound is
     * checked in this method; the cursor again moves to the end of the field.
     */
    private static final void decreaseQuantity(AddToCartActivity activity, View removeFromCartButton) {
        AddToCartPresenter presenter = activity.getPresenter();
        int quantity = activity.getSelectedQuantity();
        presenter.setQuantity(quantity - 1);
        activity.getBinding().etQuantity.setSelection(activity.getBinding().etQuantity.getText().length());
    }

    /**
     * Collapses the app bar, then has ScrollHelper scroll the product details to their bottom.
     */
    private static final void scrollToDetails(AddToCartActivity activity, View shortDescriptionLink) {
        activity.getBinding().appBarLayout.setExpanded(false);
        ScrollHelper scrollHelper = ScrollHelper.INSTANCE;
        NestedScrollView svProductDetails = activity.getBinding().svProductDetails;
        scrollHelper.scrollToBottom(svProductDetails);
    }

    /**
     * Reverses showMoreDescription. Tasks 3 and 4 hide show-less and show show-more, and the
     * description is clamped back to three lines with a trailing ellipsis. The app bar is
     * re-expanded with animation, and the details scroll to the top after a 100 ms delay.
     */
    private static final void showLessDescription(AddToCartActivity activity, View showLessLink) {
        activity.getBinding().btnShowLess.post(new ViewUpdateTask(activity, 3));
        activity.getBinding().btnShowMore.post(new ViewUpdateTask(activity, 4));
        activity.getBinding().tvDescription.setEllipsize(TextUtils.TruncateAt.END);
        activity.getBinding().tvDescription.setMaxLines(3);
        if (activity.isBindingSetup) {
            activity.disableAppBarDrag();
        }
        activity.getBinding().appBarLayout.setExpanded(true, true);
        activity.getBinding().svProductDetails.postDelayed(new ViewUpdateTask(activity, 5), 100L);
        // Gives focus to focusThief, which takes it from whichever view held it.
        activity.getBinding().focusThief.requestFocus();
    }

    /**
     * Posts tasks 6 and 7 to hide show-more and show show-less, then lifts the line limit to
     * Integer.MAX_VALUE with no ellipsis so the whole description shows.
     */
    private static final void showMoreDescription(AddToCartActivity activity, View showMoreLink) {
        activity.getBinding().btnShowMore.post(new ViewUpdateTask(activity, 6));
        activity.getBinding().btnShowLess.post(new ViewUpdateTask(activity, 7));
        activity.getBinding().tvDescription.setEllipsize(null);
        activity.getBinding().tvDescription.setMaxLines(Integer.MAX_VALUE);
        if (activity.isBindingSetup) {
            // Drops whatever touch listener was set on the scroll view, but only once the binding
            // is set up.
            activity.getBinding().svProductDetails.setOnTouchListener(null);
        }
    }
}
