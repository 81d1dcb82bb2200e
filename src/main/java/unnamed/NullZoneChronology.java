package unnamed;

/**
 * Chronology with a null time zone.
 */
public class NullZoneChronology extends ChronologyWrapper {

    /**
     * Changing this value stops previously serialized instances from deserializing.
     */
    private static final long serialVersionUID = -3128740902654445468L;

    /**
     * Always returns null.
     */
    @Override
    public TimeZoneRules getZone() {
        return null;
    }

    /**
     * A suitable debugging string, indicating the null time zone.
     */
    @Override
    public String toString() {
        return getClass().getName();
    }

    /**
     * Both conversions return this, so the zone stays null whatever is asked for.
     */
    @Override
    public Chronology withUTC() {
        return this;
    }

    @Override
    public Chronology withZone(TimeZoneRules zone) {
        return this;
    }

}
