/*
 * Comparable type exposing a Chronology, a long millisecond count and a conversion to a Joda
 * Instant.
 */
package chrono;

import org.joda.time.Instant;

public interface ChronoInstant extends Comparable<ChronoInstant> {

    Chronology getChronology();

    long getMillis();

    Instant toInstant();
}
