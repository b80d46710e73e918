/*
 * Writes Crashlytics log lines under one fixed tag after a level check. INFO, WARN and ERROR
 * always pass; DEBUG and VERBOSE pass only when Log.isLoggable enables them for the tag, and by
 * default it does not. The constructor ignores its tag argument, so every instance logs under the
 * same tag.
 */
package crashlytics.session;

import android.util.Log;

public class Logger2 {

    private static final String TAG = "FirebaseCrashlytics";

    public static final Logger2 instance = new Logger2(TAG);

    public Logger2(String tag) {
    }

    public final boolean isLoggable(int level) {
        return (level >= Log.INFO) || Log.isLoggable(TAG, level);
    }

    public void debug(String msg) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(TAG, msg, (Throwable) null);
        }
    }

    public void error(String msg) {
        if (isLoggable(Log.ERROR)) {
            Log.e(TAG, msg, null);
        }
    }

    public void verbose(String msg) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v(TAG, msg, (Throwable) null);
        }
    }

    public void warn(String msg) {
        if (isLoggable(Log.WARN)) {
            Log.w(TAG, msg, (Throwable) null);
        }
    }

    public void warn(String msg, Throwable ex) {
        if (isLoggable(Log.WARN)) {
            Log.w(TAG, msg, ex);
        }
    }

}
