package app.view

import android.app.Activity
import android.graphics.Rect

/**
 * Measures for bottom sheets.
 */
object SheetUtils {

    /**
     * The height of the activity's window without the status bar, in pixels.
     */
    fun getUsableScreenHeight(activity: Activity): Int {
        val visible = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(visible)
        return activity.resources.displayMetrics.heightPixels - visible.top
    }
}
