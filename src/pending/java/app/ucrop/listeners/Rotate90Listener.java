/*
 * On click, passes 90 to k on the activity's y, then calls setImageToWrapCropBounds(true) on it
 * once the change is made.
 */
package app.ucrop.listeners;

import android.view.View;

import com.yalantis.ucrop.UCropActivity;

public class Rotate90Listener implements View.OnClickListener {

    public final UCropActivity activity;
    public Rotate90Listener(UCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.y.k(90);
        activity.y.setImageToWrapCropBounds(true);
    }
}
