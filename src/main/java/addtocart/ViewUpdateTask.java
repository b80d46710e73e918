/*
 * Small UI steps for the add-to-cart screen, packaged as Runnables so callers can post them to a
 * view's queue, sometimes with a delay. The mode given to the constructor selects the step in run:
 * showing or hiding the show-more and show-less links, scrolling the details to the top, or
 * updating the expand button. Hiding uses visibility 4, View.INVISIBLE, which keeps the link's
 * space in the layout; showing goes through ModelMappersKt.visible.
 */
package addtocart;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import app.network.ModelMappersKt;
import net.tornerel.module.feature.addtocart.AddToCartActivity;
import util.date.ScrollHelper;

public final class ViewUpdateTask implements Runnable {
    public final AddToCartActivity activity;
    public final int mode;

    @Override // java.lang.Runnable
    public final void run() {
        // Mode numbers are shared with callers. DescriptionLayoutListener posts 1 and 2, and
        // AddToCartClickHandler posts 3 to 7. Any value outside 0 to 6 runs showShowLess.
        switch (this.mode) {
            case 0:
                ViewUpdateTask.updateFabVisibility(this.activity);
                return;
            case 1:
                ViewUpdateTask.showShowMoreOnLayout(this.activity);
                return;
            case 2:
                ViewUpdateTask.hideShowLessOnLayout(this.activity);
                return;
            case 3:
                ViewUpdateTask.hideShowLess(this.activity);
                return;
            case 4:
                ViewUpdateTask.showShowMore(this.activity);
                return;
            case 5:
                ViewUpdateTask.scrollToTop(this.activity);
                return;
            case 6:
                ViewUpdateTask.hideShowMore(this.activity);
                return;
            default:
                ViewUpdateTask.showShowLess(this.activity);
                return;
        }
    }

    public ViewUpdateTask(AddToCartActivity addToCartActivity, int mode) {
        this.mode = mode;
        this.activity = addToCartActivity;
    }

    private static final void hideShowLessOnLayout(AddToCartActivity activity) {
        View btnShowLess = activity.getBinding().btnShowLess;
        btnShowLess.setVisibility(4);
    }

    private static final void showShowMoreOnLayout(AddToCartActivity activity) {
        AppCompatTextView btnShowMore = activity.getBinding().btnShowMore;
        ModelMappersKt.visible(btnShowMore);
    }

    private static final void hideShowLess(AddToCartActivity activity) {
        View btnShowLess = activity.getBinding().btnShowLess;
        btnShowLess.setVisibility(4);
    }

    // Hides the FAB while the action row is well inside the visible area, shows it otherwise
    private static final void updateFabVisibility(AddToCartActivity activity) {
        FrameLayout svProductDetails = activity.getBinding().svProductDetails;
        View llActions = activity.getBinding().llActions;
        Rect rectExtractRect = new Rect();
        // getDrawingRect gives the visible area shifted by the current scroll, so its top and
        // bottom move as the details scroll.
        svProductDetails.getDrawingRect(rectExtractRect);
        // E.g. with llActions at y 1000 and height 100, yPos is 1420 and yLimit is 1940. The row
        // then counts as visible only when the rect's top is below 1420 and its bottom above 1940.
        float offset = 420;
        float yPos = llActions.getY() + offset;
        float yLimit = yPos + llActions.getHeight() + offset;
        boolean actionsVisible = rectExtractRect.top < yPos && rectExtractRect.bottom > yLimit;
        // The button is hidden first and shown again only when actionsVisible is false.
        activity.getBinding().fbExpand.hide();
        if (!actionsVisible) {
            activity.getBinding().fbExpand.show();
        }
    }

    private static final void showShowMore(AddToCartActivity activity) {
        AppCompatTextView btnShowMore = activity.getBinding().btnShowMore;
        ModelMappersKt.visible(btnShowMore);
    }

    private static final void scrollToTop(AddToCartActivity activity) {
        ScrollHelper scrollHelper = ScrollHelper.INSTANCE;
        NestedScrollView svProductDetails = activity.getBinding().svProductDetails;
        scrollHelper.scrollToTop(svProductDetails);
    }

    private static final void hideShowMore(AddToCartActivity activity) {
        View btnShowMore = activity.getBinding().btnShowMore;
        btnShowMore.setVisibility(4);
    }

    private static final void showShowLess(AddToCartActivity activity) {
        AppCompatTextView btnShowLess = activity.getBinding().btnShowLess;
        ModelMappersKt.visible(btnShowLess);
    }
}
