/*
 * Abstract, comparable type with only abstract members. Because it leaves compareTo unimplemented,
 * each concrete subclass must define the ordering as well as getType's Joda DurationFieldType.
 */
package chrono;

import org.joda.time.DurationFieldType;

public abstract class DurationField implements Comparable<DurationField> {

    public abstract long e(long duration, int value);
    public abstract long f(long minuend, long subtrahend);
    public abstract DurationFieldType getType();
    public abstract long k();
    public abstract boolean m();
    public abstract boolean o();

}
