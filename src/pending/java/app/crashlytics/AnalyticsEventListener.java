/*
 * Receives analytics messages, logs them at verbose level when that level is enabled, and forwards
 * each named event to one of two EventLoggers chosen by the event's origin.
 */
package app.crashlytics;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import app.analytics.AnalyticsConnector;
import app.events.EventLogger;

import java.util.Locale;

public class AnalyticsEventListener implements AnalyticsConnector.AnalyticsListener {

  public EventLogger primaryLogger;
  public EventLogger fallbackLogger;

  @Override
  public void onMessage(int messageId, @Nullable Bundle extras) {
      String message = String.format(Locale.US,
              "Analytics listener received message. ID: %d, Extras: %s", messageId, extras);

    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
      Log.v("FirebaseCrashlytics", message, null);
    }

    // Messages without a name are dropped, and a missing params bundle is replaced by an empty
    // one.
    final String name = extras.getString("name");
    if (name != null) {
      Bundle params = extras.getBundle("params");
      if (params == null) {
        params = new Bundle();
      }

      // Events whose origin "_o" is "clx" go to the primary logger, all others to the fallback.
      EventLogger logger =
          "clx".equals(params.getString("_o")) ? primaryLogger : fallbackLogger;

      // An unset logger drops the event silently.
      if (logger != null) {
        logger.logEvent(name, params);
      }
    }
  }
}
