/*
 * Sets Crashlytics custom keys and the user id by writing to the core's controller and its user
 * metadata, then handing a task object to the controller's field e.
 */
package app.crashlytics;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.google.firebase.crashlytics.internal.common.CrashlyticsController;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.common.UserMetadata;
import com.google.firebase.crashlytics.internal.common.t_2;
import com.google.firebase.crashlytics.internal.common.u_2;

import java.util.Map;
import java.util.Objects;

/**
 * Sets custom keys and the user id on the Crashlytics core.
 */
public class CrashlyticsFacade {
    @VisibleForTesting
    public final CrashlyticsCore core;

    public CrashlyticsFacade(@NonNull CrashlyticsCore core) {
        this.core = core;
    }

    public void setCustomKey(@NonNull String key, @NonNull String value) {
        // requireNonNull makes a missing controller fail here with NullPointerException.
        CrashlyticsController controller = core.f;
        Objects.requireNonNull(controller);
        // Debuggable apps rethrow an invalid key; other builds only log it.
        try {
            controller.d.a(key, value);
        } catch (IllegalArgumentException e) {
            // A null context counts as non-debuggable, so the exception is logged and dropped.
            Context context = controller.a;
            if (context != null) {
                if ((context.getApplicationInfo().flags
                        & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    throw e;
                }
            }
            Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null);
            return;
        }

        // Runs only after a successful write; the map read back from the metadata goes into a u_2
        // together with the controller and false.
        final Map<String, String> keys = controller.d.b.a();
        controller.e.b(new u_2(controller, keys, false));
    }

    /**
     * Replaces the metadata's field a with the value derived from userId, then passes the
     * controller and the metadata in a t_2.
     */
    public void setUserId(@NonNull String userId) {
        CrashlyticsController controller = core.f;
        controller.d.a = controller.d.b.b(userId);
        UserMetadata metaData = controller.d;
        controller.e.b(new t_2(controller, metaData));
    }
}
