/*
 * Captures the arguments of one openSession call so the call can be made later. executeOn takes
 * the instance from the InstanceProvider, casts it to NativeSessionHandler and calls openSession
 * with the stored values in the order they were given. A provider that yields another type throws
 * ClassCastException.
 */
package crashlytics.session;

import com.google.firebase.crashlytics.internal.model.a0_2;

import inject.Deferred;
import inject.InstanceProvider;

public final class OpenSessionTask implements Deferred.DeferredHandler {
    public final String sessionId;
    public final String generator;
    public final long startedAtMillis;
    public final a0_2 staticSessionData;

    public OpenSessionTask(
            String sessionId, String generator, long startedAtMillis, a0_2 staticSessionData) {
        this.sessionId = sessionId;
        this.generator = generator;
        this.startedAtMillis = startedAtMillis;
        this.staticSessionData = staticSessionData;
    }

    @Override
    public final void executeOn(InstanceProvider nativeRef) {
        ((NativeSessionHandler) nativeRef
                .get())
                .openSession(sessionId, generator, startedAtMillis, staticSessionData);
    }
}
