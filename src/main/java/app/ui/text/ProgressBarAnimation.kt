package app.ui.text

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ProgressBar

/**
 * A simple animation that can be added to a [ProgressBar] to animate the progress
 * change on the UI.
 */
class ProgressBarAnimation(
  val progressBar: ProgressBar,
  var from: Float,
  var to: Float
) : Animation() {
  public override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
    super.applyTransformation(interpolatedTime, t)
    // Linear interpolation: from 0 to 100 at time 0.25 gives 25; toInt truncates, so 24.9 shows as
    // 24.
    val value = from + (to - from) * interpolatedTime
    progressBar.progress = value.toInt()
  }
}
