/*
 * Read-only view of a partial date-time as indexed fields and values, with lookup by field type
 * and a chronology.
 */
package unnamed;

public interface PartialTime extends Comparable {
    int size();

    DateTimeFieldType getFieldType(int i);

    DateTimeField getField(int i);

    int getValue(int i);

    int get(DateTimeFieldType dateTimeFieldType);

    boolean isSupported(DateTimeFieldType dateTimeFieldType);

    Chronology getChronology();
}
