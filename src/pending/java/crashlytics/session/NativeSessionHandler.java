/*
 * Declares the session operations that DeferredCrashlyticsSession answers or defers: opening a
 * session with its start time and static data, checking whether one is open, fetching its file,
 * and finalizing it.
 */
package crashlytics.session;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.internal.model.a0_2;

public interface NativeSessionHandler {
    void openSession(
            @NonNull String sessionId,
            @NonNull String previousSessionId,
            long startedAtSeconds,
            @NonNull a0_2 staticSessionData);

    boolean hasOpenSession(@NonNull String sessionId);

    @NonNull
    SessionFile getSessionFile(@NonNull String sessionId);

    void finalizeSession(@NonNull String sessionId);
}
