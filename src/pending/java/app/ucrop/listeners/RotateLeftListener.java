/*
 * On click, passes the negated current angle to k on the activity's y, so an angle of 30 sends
 * -30, then calls setImageToWrapCropBounds(true).
 */
package app.ucrop.listeners;

import android.view.View;

import com.yalantis.ucrop.UCropActivity;

public class RotateLeftListener implements View.OnClickListener {

    public final UCropActivity activity;
    public RotateLeftListener(UCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.y.k(-activity.y.getCurrentAngle());
        activity.y.setImageToWrapCropBounds(true);
    }
}
