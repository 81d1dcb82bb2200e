package unnamed;

/**
 * A read-only instant in milliseconds, with a chronology for reading fields.
 */
public interface ReadableInstant extends Comparable {
    int get(DateTimeFieldType dateTimeFieldType);

    Chronology getChronology();

    long getMillis();

    boolean isBefore(ReadableInstant readableInstant);

    Instant toInstant();
}
