/*
 * Handles a backend's answer to one upload batch as a task on the queue. A transient error records
 * a failure for the batch's events and schedules the same context again with the attempt count
 * raised by one. Any other status deletes the batch, and only OK also sets the next allowed call
 * time. Events still pending for the context after that trigger a follow-up scheduling.
 */
package e1;

import a1.TransportContext;

import f1.EventStore;
import g1.TaskQueue;

import com.google.android.datatransport.runtime.backends.BackendResponse;

import java.util.Objects;

public final class ResponseHandlerTask implements TaskQueue.Task {
    public final TransactionHistoryArgs uploader;

    public final int attempt;

    public final Iterable events;

    public final TransportContext transportContext;

    public final BackendResponse response;

    @Override // g1.TaskQueue.Task
    public final Object execute() {
        TransactionHistoryArgs transactionHistoryArgs = this.uploader;
        BackendResponse backendResponse = this.response;
        Iterable iterable = this.events;
        TransportContext transportContext = this.transportContext;
        int attempt = this.attempt;
        // Fails before touching the store if no uploader was given.
        Objects.requireNonNull(transactionHistoryArgs);
        if (backendResponse.getStatus() == BackendResponse.Status.TRANSIENT_ERROR) {
            transactionHistoryArgs.eventStore.recordFailure(iterable);
            transactionHistoryArgs.scheduler.schedule(transportContext, attempt + 1);
        } else {
            transactionHistoryArgs.eventStore.deleteEvents(iterable);
            if (backendResponse.getStatus() == BackendResponse.Status.OK) {
                EventStore eventStore = transactionHistoryArgs.eventStore;
                long currentTime = transactionHistoryArgs.clock.getTime();
                // For example, a clock reading of 10000 and a requested wait of 500 store 10500 as
                // the next call time.
                eventStore.setNextCallTime(transportContext, backendResponse.getNextRequestWaitMillis() + currentTime);
            }
            // Runs after the delete, so only events outside this batch count as pending.
            if (transactionHistoryArgs.eventStore.hasPendingEvents(transportContext)) {
                transactionHistoryArgs.scheduler.scheduleNext(transportContext, 1, true);
            }
        }
        return null;
    }

    public ResponseHandlerTask(TransactionHistoryArgs transactionHistoryArgs, BackendResponse backendResponse, Iterable iterable, TransportContext transportContext, int attempt) {
        this.uploader = transactionHistoryArgs;
        this.response = backendResponse;
        this.events = iterable;
        this.transportContext = transportContext;
        this.attempt = attempt;
    }
}
