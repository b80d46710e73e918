/*
 * Decides once, after the description has been laid out, whether the show-more and show-less links
 * are needed. The activity's isReady flag turns every later layout change into a no-op for this
 * setup. If the last line is ellipsized, it posts visibility tasks and wires AddToCartClickHandler
 * modes 3 and 4 to the links. Otherwise it hides both links.
 */
package addtocart;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import net.tornerel.module.feature.addtocart.AddToCartActivity;
import app.network.ModelMappersKt;

public final class DescriptionLayoutListener implements View.OnLayoutChangeListener {
    public final AddToCartActivity activity;

    public DescriptionLayoutListener(AddToCartActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        DescriptionLayoutListener.handleLayoutChange(this.activity, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }

    private static final void handleLayoutChange(final AddToCartActivity activity, View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        TextView tvDescription = activity.getBinding().tvDescription;
        // The description is cut off when its last line has ellipsized characters
        boolean isEllipsized = tvDescription.getLayout().getEllipsisCount(tvDescription.getLineCount() - 1) > 0;
        if (!activity.isReady) {
            if (isEllipsized) {
                // Task 1 shows show-more and task 2 hides show-less, so the text starts collapsed
                // with only the expand link visible.
                activity.getBinding().btnShowMore.post(new ViewUpdateTask(activity, 1));
                activity.getBinding().btnShowLess.post(new ViewUpdateTask(activity, 2));
                activity.getBinding().btnShowMore.setOnClickListener(new AddToCartClickHandler(activity, 3));
                activity.getBinding().btnShowLess.setOnClickListener(new AddToCartClickHandler(activity, 4));
            } else {
                AppCompatTextView btnShowMore = activity.getBinding().btnShowMore;
                ModelMappersKt.invisible(btnShowMore);
                AppCompatTextView btnShowLess = activity.getBinding().btnShowLess;
                ModelMappersKt.invisible(btnShowLess);
            }
            // isReady is set before forceLayout, so any later call, including one caused by this
            // forced layout, skips the setup.
            activity.isReady = true;
            activity.getBinding().root.forceLayout();
        }
    }
}
