/*
 * Click handler for a wrapper view whose first child is an AspectRatioTextView. Clicking an
 * already selected wrapper swaps the child's r and s, recomputes p and calls b. Either way, p goes
 * to the activity's y as the target aspect ratio. A wrapper that was not selected becomes the only
 * selected one among the activity's G.
 */
package app.ucrop.listeners;

import android.view.View;
import android.view.ViewGroup;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;

public class AspectRatioClickListener implements View.OnClickListener {

    public final UCropActivity activity;
    public AspectRatioClickListener(UCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        l5.a_2 gestureCropImageView = activity.y;
        ViewGroup wrapperAspectRatio = (ViewGroup) v;
        AspectRatioTextView ratioTextView = (AspectRatioTextView) wrapperAspectRatio.getChildAt(0);

        if (v.isSelected()) {
            // When p is 0 the swap is skipped, leaving r, s and p unchanged.
            if (ratioTextView.p != 0) {
                // Swap both sides of the ratio and store the inverted ratio
                final float ratioX = ratioTextView.r;
                final float ratioY = ratioTextView.r = ratioTextView.s;
                ratioTextView.s = ratioX;
                // Example: r 16 and s 9 become r 9 and s 16, so p = 9 / 16 = 0.5625.
                ratioTextView.p = ratioY / ratioX;
            }

            ratioTextView.b();
        }
        gestureCropImageView.setTargetAspectRatio(ratioTextView.p);
        activity.y.setImageToWrapCropBounds(true);

        if (!v.isSelected()) {
            for (ViewGroup aspectRatioWrapper : activity.G) {
                aspectRatioWrapper.setSelected((aspectRatioWrapper == wrapperAspectRatio));
            }
        }
    }
}
