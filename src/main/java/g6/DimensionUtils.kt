package g6

import android.content.res.Resources

import app.network.dpToPx

object DimensionUtils {

    /**
     * Converts dp to whole pixels with the system display density.
     */
    @JvmStatic
    fun toPx(dp: Float): Int = Resources.getSystem().dpToPx(dp).toInt()
}
