/*
 * Indexed collection of field values: getValue, getFieldType and getField take an index alongside
 * size(), while indexOf and isSupported look up Joda DateTimeFieldTypes.
 */
package chrono;

import org.joda.time.DateTimeFieldType;

public interface ChronoPartial extends Comparable<ChronoPartial> {

    int getValue(int index);
    Chronology getChronology();
    int size();
    DateTimeFieldType getFieldType(int index);
    DateTimeField getField(int index);
    int indexOf(DateTimeFieldType type);
    boolean isSupported(DateTimeFieldType type);
}
