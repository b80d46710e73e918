/*
 * Forwards the three a_2 callbacks to the activity's y. a passes delta divided by 42 to k, so 84
 * gives 2; b calls setImageToWrapCropBounds(true); and c calls i.
 */
package app.ucrop.listeners;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public class RotationWheelListener implements HorizontalProgressWheelView.a_2 {

    public final UCropActivity activity;
    public RotationWheelListener(UCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(float delta, float totalDistance) {
        activity.y.k(delta / 42);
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
