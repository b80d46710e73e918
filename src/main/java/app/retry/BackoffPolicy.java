package app.retry;

import androidx.annotation.GuardedBy;

import app.clock.Clock;
import app.time.TimeSource;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * Captures the exponential backoff behavior of repeated failed requests to the same server.
 * Note that this object is thread-safe, sychronized on itself.
 */
public class BackoffPolicy {
    /**
     * 24 hours is 86,400,000 ms; used for any failure other than 429 or 5xx.
     */
    public static final long DEFAULT_BACKOFF_MILLIS =
            TimeUnit.HOURS.toMillis(24);  // Set to 24 hours for default retry.
    public static final long MAX_BACKOFF_MILLIS =
            TimeUnit.MINUTES.toMillis(30);  // Upper bound of 30 minutes for server-error retries.
    @GuardedBy("this")
    public int failedAttempts;

    @GuardedBy("this")
    public long nextRequestTimeMillis;

    public final Clock clock;

    public BackoffPolicy() {
        // Reading the pattern runs Clock's static initialisation before the instance is set up.
        Pattern pattern = Clock.PATTERN;
        TimeSource timeSource = TimeSource.getInstance();
        // Every instance shares one Clock, created only when none is set yet.
        if (Clock.instance == null) {
            Clock.instance = new Clock(timeSource);
        }
        clock = Clock.instance;
    }

    /**
     * Checks if there is currently a backoff in progress.
     *
     * @return True if another request is allowed, false otherwise.
     */
    public synchronized boolean isRequestAllowed() {
        // Always allowed while the failure count is zero; otherwise only once the clock is
        // strictly past the stored time.
        return failedAttempts == 0 || clock.currentTimeMillis() > nextRequestTimeMillis;
    }

    /**
     * Updates the backoff behavior based on the response to a recent request.
     *
     * @param responseCode The response code.
     */
    public synchronized void updateAfterResponse(int responseCode) {
        // 2xx, 401 and 404 reset the count; the stored time stays but is ignored while the count
        // is zero.
        if (
                (responseCode >= 200 && responseCode < 300)
                        || responseCode == 401
                        || responseCode == 404
        ) {
            synchronized (this) {
                failedAttempts = 0;
            }
            return;
        }
        // Every other code counts as a failure, including 1xx and 3xx.
        failedAttempts++;

        // Rate limiting and server errors back off exponentially with jitter; other errors wait a day.
        final long backoffMillis;
        synchronized (this) {
            if (responseCode == 429 || (responseCode >= 500 && responseCode < 600)) {
                // The power is taken as milliseconds: after 3 failures, 8 ms plus 0 to 999 ms of
                // jitter.
                final double deltaMillis = Math.pow(2, failedAttempts);
                Objects.requireNonNull(clock);
                final long jitterMillis = (long) (Math.random() * 1000.0);
                // Capped at 30 minutes (1,800,000 ms); a very large count makes the power exceed
                // the cap, so the delay stays at the cap.
                backoffMillis = (long) Math.min(deltaMillis + jitterMillis, MAX_BACKOFF_MILLIS);
            } else {
                backoffMillis = DEFAULT_BACKOFF_MILLIS;
            }
        }
        // Measured from now, so each failure moves the next allowed time forward.
        nextRequestTimeMillis = clock.currentTimeMillis() + backoffMillis;
    }
}
