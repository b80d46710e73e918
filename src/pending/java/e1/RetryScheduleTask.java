/*
 * Queue task that asks the scheduler for another try of a transport context, one attempt later
 * than the current one, for example attempt 2 schedules attempt 3.
 */
package e1;

import a1.TransportContext;

import g1.TaskQueue;

/**
 * UploadRunnable queues this through the executor when no network is connected.
 */
public final class RetryScheduleTask implements TaskQueue.Task {
    public final TransactionHistoryArgs uploader;

    public final int attempt;

    public final TransportContext transportContext;

    @Override // g1.TaskQueue.Task
    public final Object execute() {
        TransactionHistoryArgs transactionHistoryArgs = this.uploader;
        TransportContext transportContext = this.transportContext;
        int attempt = this.attempt;
        transactionHistoryArgs.scheduler.schedule(transportContext, attempt + 1);
        return null;
    }

    public RetryScheduleTask(TransactionHistoryArgs transactionHistoryArgs, TransportContext transportContext, int attempt) {
        this.uploader = transactionHistoryArgs;
        this.transportContext = transportContext;
        this.attempt = attempt;
    }
}
