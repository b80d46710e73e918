/*
 * Implements h5.a_2 and keeps the UCropActivity given at construction in a final field.
 */
package app.ucrop.listeners;

import com.yalantis.ucrop.UCropActivity;

public class ActivityRef implements h5.a_2 {

    public final UCropActivity activity;
    public ActivityRef(UCropActivity activity) {
        this.activity = activity;
    }
}
