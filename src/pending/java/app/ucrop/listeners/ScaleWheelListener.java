/*
 * Maps the three a_2 callbacks onto the activity's y. a computes a target scale from delta and
 * applies it around the centre of y's B, b calls setImageToWrapCropBounds(true), and c calls i.
 */
package app.ucrop.listeners;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public class ScaleWheelListener implements HorizontalProgressWheelView.a_2 {

    public final UCropActivity activity;
    public ScaleWheelListener(UCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(float delta, float totalDistance) {

        GestureCropImageView gestureCropImageView;
        float targetScale;
        float centerX;
        float centerY;
        if (delta > 0) {
            gestureCropImageView = activity.y;
            // The step is (max - min) / 15000 per unit of delta: with min 1, max 10, current 2 and
            // delta 150, the target is 2 + 9 / 15000 * 150 = 2.09, passed as is to l.
            targetScale = gestureCropImageView.getCurrentScale()+ (gestureCropImageView.getMaxScale() - gestureCropImageView.getMinScale()) / 15000 * delta;
            centerX = gestureCropImageView.B.centerX();
            centerY = gestureCropImageView.B.centerY();

            gestureCropImageView.l(targetScale, centerX, centerY);
        } else {
            gestureCropImageView = activity.y;
            targetScale = gestureCropImageView.getCurrentScale()+ (gestureCropImageView.getMaxScale() - gestureCropImageView.getMinScale()) / 15000 * delta;
            centerX = gestureCropImageView.B.centerX();
            centerY = gestureCropImageView.B.centerY();

            // A zero or negative delta acts only while the target stays at or above the minimum,
            // and f receives a ratio: delta -150 from current 2 gives 1.91, so f gets 0.955.
            if (targetScale >= gestureCropImageView.getMinScale()) {
                gestureCropImageView.f(targetScale / gestureCropImageView.getCurrentScale(), centerX, centerY);
            }
        }

    }

    @Override
    public void b() {
        activity.y.setImageToWrapCropBounds(true);
    }

    @Override
    public void c() {
        activity.y.i();
    }

}
