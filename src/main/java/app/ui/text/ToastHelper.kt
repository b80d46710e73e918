/*
 * Builds and shows custom toasts through one shared instance. The first getInstance call
 * constructs it with that call's Context, and init resolves the theme tints and dp sizes once, so
 * later contexts with other themes or densities do not change them. makeToast inflates the toast
 * layout, gives its content box a rounded background, sets the icon, tint, message and duration,
 * and attaches the view. Each show method chooses an icon and tint, then shows the result.
 */
package app.ui.text

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.viewbinding.ViewBindings
import kotlin.math.roundToInt
import net.tornerel.hungrily.R

/**
 * Provides a singleton class for creating and displaying [Toast] message(s).
 * To show a toast message like success, warning and error, use this
 * helper class `show***()`.
 */
@SuppressLint("Unused")
class ToastHelper private constructor(context: Context) {
  /**
   * Only showError uses this icon, and because it is a var, reassigning it changes every later
   * error toast.
   */
  @DrawableRes
  var iconRes = R.drawable.ic_close_24dp
  /**
   * The tints and sizes are public vars set once in init, so reassigning one affects only toasts
   * made afterwards.
   */
  var primaryTint: ColorStateList
  var errorTint: ColorStateList
  var warningTint: ColorStateList
  var cornerRadius: Float
  var bottomOffset: Float

  init {
    primaryTint = ColorStateList.valueOf(getThemeColor(context, R.attr.colorPrimary))
    errorTint = ColorStateList.valueOf(
      getThemeColor(context, androidx.appcompat.R.attr.colorError)
    )
    warningTint = ColorStateList.valueOf(
      getThemeColor(context, androidx.appcompat.R.attr.colorError)
    )
    // Converts dp to pixels with the first context's density; for example, 8dp at density 2.0
    // gives 16f.
    cornerRadius = TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP,
      8f, context.resources.displayMetrics
    )
    // A 64dp lift above the bottom edge; at density 3.0 this is 192f.
    bottomOffset = TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP,
      64f, context.resources.displayMetrics
    )
  }

  /**
   * Creates a [Toast] message with the provided icon, tinting, message
   * and duration.
   */
  @SuppressLint("InflateParams")
  fun makeToast(
    context: Context,
    iconRes: Int,
    tintList: ColorStateList,
    message: String,
    duration: Int
  ): Toast {
    val toast = Toast(context)
    // A null parent means layout params from the XML root are not applied, which is what the
    // InflateParams suppression covers.
    val root = LayoutInflater.from(context).inflate(R.layout.toast_layout, null, false)
    // Every view of the layout is required
    val ivIcon = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.ivIcon)
      ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.ivIcon))
    val llContent = ViewBindings.findChildViewById<LinearLayout>(root, R.id.llContent)
      ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.llContent))
    val tvMessage = ViewBindings.findChildViewById<AppCompatTextView>(root, R.id.tvMessage)
      ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tvMessage))
    // Throws ClassCastException if the layout's root is not a FrameLayout.
    val rootLayout = root as FrameLayout
    val bgColor = ContextCompat.getColor(context, R.color.colorOnBackgroundAlpha80)
    // Setup rounded corner and color background
    val shape = RoundRectShape(
      floatArrayOf(
        cornerRadius, cornerRadius,
        cornerRadius, cornerRadius, cornerRadius, cornerRadius,
        cornerRadius, cornerRadius
      ),
      null, null
    )
    // The eight radii form x,y pairs for the four corners, all equal here, and the null inset
    // arrays make the shape solid.
    val shapeDrawable = ShapeDrawable(shape).apply {
      paint.color = bgColor
    }
    // Only llContent gets the rounded background, not the root frame.
    llContent.background = shapeDrawable

    // Set views
    ivIcon.setImageResource(iconRes)
    ImageViewCompat.setImageTintList(ivIcon, tintList)
    tvMessage.text = message
    toast.duration = duration
    // Positioning is applied below API 30 only: bottom-centered and lifted by bottomOffset rounded
    // to whole pixels, so 192f becomes 192.
    if (Build.VERSION.SDK_INT < 30) {
      toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, bottomOffset.roundToInt())
    }
    toast.view = rootLayout // it will use the custom toast layout
    return toast
  }

  companion object {
    /**
     * Returns the singleton instance of [ToastHelper], creating it on first use.
     */
    @SuppressLint("Unused")
    fun getInstance(context: Context): ToastHelper {
      // isInitialized avoids reading the lateinit before it is assigned; later calls ignore their
      // context and return the first instance.
      if (!::instance.isInitialized) {
        instance = ToastHelper(context)
      }
      return instance
    }

    /** Holds the singleton instance. */
    private lateinit var instance: ToastHelper
  }

  /**
   * Reads one color attribute through a TypedArray, and getColor yields 0, which is fully
   * transparent, if the attribute cannot be resolved.
   */
  fun getThemeColor(context: Context, @AttrRes attributeColor: Int): Int {
    val attrs = intArrayOf(attributeColor)
    val value = TypedValue()
    val array: TypedArray = context.obtainStyledAttributes(value.data, attrs)
    // Get the result
    val color = array.getColor(0, 0)
    // Recycling must come after the read, because the array cannot be used afterwards.
    array.recycle()
    return color
  }

  /**
   * Duration goes straight to Toast.duration, so callers pass Toast.LENGTH_SHORT or
   * Toast.LENGTH_LONG.
   */
  @SuppressLint("Unused")
  fun showWarning(context: Context, message: String, duration: Int) {
    makeToast(context, R.drawable.ic_alert_warning_24dp, warningTint, message, duration).show()
  }
  @SuppressLint("Unused")
  fun showError(context: Context, message: String, duration: Int) {
    // Unlike the other show methods, this one takes its icon from the iconRes field rather than a
    // fixed drawable.
    makeToast(context, iconRes, errorTint, message, duration).show()
  }

  @SuppressLint("Unused")
  fun showSuccess(context: Context, message: String, duration: Int) {
    makeToast(context, R.drawable.ic_check_24dp, primaryTint, message, duration).show()
  }
}
