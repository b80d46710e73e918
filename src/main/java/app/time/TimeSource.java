package app.time;

/**
 * The system clock, one shared instance.
 */
public class TimeSource {
    private static TimeSource instance;

    public static synchronized TimeSource getInstance() {
        if (instance == null) {
            instance = new TimeSource();
        }
        return instance;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
