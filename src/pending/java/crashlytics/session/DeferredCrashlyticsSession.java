/*
 * Stands in for a native session handler that a Deferred may supply later. Queries answer at once
 * from the delegate reference: while it is null, getSessionFile returns NO_OP_FILE and
 * hasOpenSession returns false. Commands are not run directly. openSession and finalizeSession
 * wrap their arguments in task objects and hand them to the dispatcher's whenAvailable.
 */
package crashlytics.session;

import android.util.Log;

import androidx.annotation.NonNull;

import callbacks.SessionDelegateHandler;

import com.google.firebase.crashlytics.internal.model.a0_2;

import component.DeferredDispatcher;

import handlers.SessionIdHandler;

import inject.Deferred;

import java.util.concurrent.atomic.AtomicReference;

public final class DeferredCrashlyticsSession implements NativeSessionHandler {
    /**
     * Returned while no delegate is set; an anonymous SessionFile that adds no members of its own.
     */
    public static final SessionFile NO_OP_FILE =
            new SessionFile() {
            };

    public final Deferred<NativeSessionHandler> deferredProvider;
    /**
     * Starts null and is never written in this class; the queries below read it through get.
     */
    public final AtomicReference<NativeSessionHandler> delegate =
            new AtomicReference<>(null);

    /**
     * The constructor here and the methods below cast the Deferred to DeferredDispatcher, so any
     * other implementation fails with ClassCastException.
     */
    public DeferredCrashlyticsSession(Deferred<NativeSessionHandler> deferred) {
        this.deferredProvider = deferred;
        ((DeferredDispatcher) deferred).whenAvailable(new SessionDelegateHandler(this));
    }

    @Override
    public void finalizeSession(@NonNull String sessionId) {
        ((DeferredDispatcher) deferredProvider).whenAvailable(new SessionIdHandler(sessionId, 1));
    }

    @NonNull
    @Override
    public SessionFile getSessionFile(@NonNull String sessionId) {
        final NativeSessionHandler nativeSessionHandler = delegate.get();
        return nativeSessionHandler == null ? NO_OP_FILE : nativeSessionHandler.getSessionFile(sessionId);
    }

    @Override
    public boolean hasOpenSession(@NonNull String sessionId) {
        final NativeSessionHandler nativeSessionHandler = delegate.get();
        return nativeSessionHandler != null && nativeSessionHandler.hasOpenSession(sessionId);
    }

    @Override
    public void openSession(
            @NonNull String sessionId,
            @NonNull String generator,
            long startedAtMillis,
            @NonNull a0_2 staticSessionData) {
        // The message is built before the level check, so it is constructed even when not logged;
        // priority 2 is Log.VERBOSE.
        String message = androidx.appcompat.view.a_2.a("Deferring native open session: ", sessionId);
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        ((DeferredDispatcher) deferredProvider).whenAvailable(
                new OpenSessionTask(sessionId, generator, startedAtMillis, staticSessionData));
    }
}
