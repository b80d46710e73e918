/*
 * Picks the window animation for each activity from the application's lifecycle callbacks:
 * EventBusSubscriber activities slide up when created and slide down when paused while finishing,
 * and others enter from the right. Only creation and pause do anything.
 */
package app.navigation

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.view.EventBusSubscriber
import net.tornerel.hungrily.R

class TransitionCallbacks : Application.ActivityLifecycleCallbacks {

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    return when (activity) {
      is EventBusSubscriber -> activity.overridePendingTransition(
          R.anim.theme_slide_up,
          R.anim.theme_slide_down
      )

      else -> activity.overridePendingTransition(
        R.anim.theme_enter_from_right,
        R.anim.theme_exit_to_left
      )
    }
  }

  override fun onActivityStarted(activity: Activity) {}

  override fun onActivityResumed(activity: Activity) {}

  /**
   * The else branch also covers an EventBusSubscriber that pauses without finishing, giving it the
   * left and right slide.
   */
  override fun onActivityPaused(activity: Activity) {
    return when {
      (activity is EventBusSubscriber && activity.isFinishing) -> activity.overridePendingTransition(
          0,
          R.anim.theme_slide_down
      )
      else -> activity.overridePendingTransition(
        R.anim.theme_enter_from_left,
        R.anim.theme_exit_to_right
      )
    }
  }

  override fun onActivityStopped(activity: Activity) {}

  override fun onActivitySaveInstanceState(
      activity: Activity,
      outState: Bundle
  ) {}

  override fun onActivityDestroyed(activity: Activity) {}
}
