package app.util;

/**
 * Sets the default value for a ThreadLocal to zero.
 */
public final class ZeroLongThreadLocal extends ThreadLocal<Long> {
    @Override
    public final Long initialValue() {
        // Each thread starts from zero until it sets its own value.
        return 0L;
    }
}
