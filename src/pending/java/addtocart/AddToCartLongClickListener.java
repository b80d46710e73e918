/*
 * Handles long presses on the add-to-cart screen, with the constructor mode choosing the target: 0
 * for the product, 1 for the increment button, and any other value for the decrement button. A
 * long press on the product opens an image preview through the presenter's view. Long presses on
 * the stepper buttons hand the pressed state to the activity's repeat methods. Every branch
 * returns true, so the long click is consumed and no click follows it.
 */
package addtocart;

import android.view.View;

import app.hash.SelectedProduct;
import app.text.TextChecks;
import net.tornerel.module.feature.addtocart.AddToCartActivity;
import net.tornerel.module.feature.addtocart.AddToCartPresenter;

public final class AddToCartLongClickListener implements View.OnLongClickListener {
    public final AddToCartActivity activity;
    public final int mode;

    public AddToCartLongClickListener(AddToCartActivity addToCartActivity, int mode) {
        this.mode = mode;
        this.activity = addToCartActivity;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.mode) {
            case 0:
                return AddToCartLongClickListener.onProductLongClick(this.activity, view);
            case 1:
                return AddToCartLongClickListener.onIncrementLongClick(this.activity, view);
            default:
                return AddToCartLongClickListener.onDecrementLongClick(this.activity, view);
        }
    }

    private static final boolean onProductLongClick(AddToCartActivity addToCartActivity, View view) {
        AddToCartPresenter presenter = addToCartActivity.getPresenter();
        SelectedProduct selectedProduct = presenter.selectedProduct;
        // Only products with an image get a preview
        if (!TextChecks.isBlank(selectedProduct.imageUrl)) {
            AddToCartView presenterView = presenter.view;
            // If presenter.view is null, the long press does nothing but is still consumed.
            if (presenterView != null) {
                SelectedProduct product = presenter.selectedProduct;
                presenterView.showImagePreview(product.imageUrl, product.name, product.description);
            }
        }
        return true;
    }

    private static final boolean onIncrementLongClick(AddToCartActivity addToCartActivity, View view) {
        // Passes whether the button is still pressed at the moment the long press fires.
        addToCartActivity.startIncrementRepeat(view.isPressed());
        return true;
    }

    private static final boolean onDecrementLongClick(AddToCartActivity addToCartActivity, View view) {
        addToCartActivity.startDecrementRepeat(view.isPressed());
        return true;
    }
}
