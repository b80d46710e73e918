/*
 * Runs one upload pass for a transport context and always runs onFinished afterwards. It first
 * runs a CallbackMultiplexer task over the event store through the executor, then checks for a
 * connected network. Without one it queues a RetryScheduleTask; with one it uploads directly. A
 * SynchronizationException reschedules the next attempt, and any other throwable is rethrown after
 * onFinished runs.
 */
package e1;

import a1.TransportContext;

import app.chucker.CallbackMultiplexer;
import f1.EventStore;
import g1.TaskQueue;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.Objects;

public final class UploadRunnable implements Runnable {
    public final TransactionHistoryArgs uploader;

    public final int attempt;

    public final Runnable onFinished;

    public final TransportContext transportContext;

    @Override // java.lang.Runnable
    public final void run() {
        TransactionHistoryArgs transactionHistoryArgs = this.uploader;
        TransportContext transportContext = this.transportContext;
        int attempt = this.attempt;
        Runnable runnable = this.onFinished;
        Objects.requireNonNull(transactionHistoryArgs);
        try {
            TaskQueue taskQueue = transactionHistoryArgs.executor;
            EventStore eventStore = transactionHistoryArgs.eventStore;
            Objects.requireNonNull(eventStore);
            taskQueue.runTask(new CallbackMultiplexer(eventStore));
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) transactionHistoryArgs.context.getSystemService("connectivity")).getActiveNetworkInfo();
            // A null network info counts as offline, the same as one that is present but not
            // connected.
            if (!(activeNetworkInfo != null && activeNetworkInfo.isConnected())) {
                transactionHistoryArgs.executor.runTask(new RetryScheduleTask(transactionHistoryArgs, transportContext, attempt));
            } else {
                transactionHistoryArgs.upload(transportContext, attempt);
            }
        } catch (SynchronizationException exception) {
            // Schedules directly on the scheduler rather than through the executor, then falls
            // through to the onFinished call at the end.
            transactionHistoryArgs.scheduler.schedule(transportContext, attempt + 1);
        } catch (Throwable throwable) {
            // onFinished runs once on every path: here before the rethrow, otherwise on the
            // method's last line.
            runnable.run();
            throw throwable;
        }
        runnable.run();
    }

    public UploadRunnable(TransactionHistoryArgs transactionHistoryArgs, TransportContext transportContext, int attempt, Runnable runnable) {
        this.uploader = transactionHistoryArgs;
        this.transportContext = transportContext;
        this.attempt = attempt;
        this.onFinished = runnable;
    }
}
