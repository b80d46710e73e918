package app.clock;

import app.time.TimeSource;

import java.util.regex.Pattern;

/**
 * The shared clock of BackoffPolicy, reading the time from a TimeSource. PATTERN is the API key
 * format that the served library keeps beside its clock.
 */
public final class Clock {
    public static final Pattern PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    public static Clock instance;

    private final TimeSource timeSource;

    public Clock(TimeSource timeSource) {
        this.timeSource = timeSource;
    }

    public long currentTimeMillis() {
        return timeSource.currentTimeMillis();
    }
}
