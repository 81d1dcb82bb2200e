/*
 * Converts MillisDuration values. It reports the supported type and returns the millisecond
 * length. It also fills a WritablePeriod by splitting those milliseconds into field values through
 * a calendar system, using DefaultCalendarSystem when none is given.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class MillisFieldConverter extends UtilityHelpers implements DurationSource, ComponentBinder {
    public static final MillisFieldConverter INSTANCE = new MillisFieldConverter(7);

    public MillisFieldConverter(int i) {
        super(i);
    }

    @Override
    public final Class supportedType() {
        return MillisDuration.class;
    }

    @Override
    public final long durationMillis(Object timePeriod) {
        return ((MillisDuration) timePeriod).getMillis();
    }

    @Override
    public final void applyTo(WritablePeriod fieldSet, Object duration, CalendarSystem chronology) {
        MillisDuration millisDuration = (MillisDuration) duration;
        AtomicReference sharedState = TimeUtilities.SHARED_STATE;
        if (chronology == null) {
            chronology = DefaultCalendarSystem.getInstance();
        }
        // The calendar system turns the millisecond count into one value per period field.
        int[] values = chronology.get(fieldSet, millisDuration.getMillis());
        for (int i = 0; i < values.length; i++) {
            // Each value is written to the field at the same index, in array order.
            fieldSet.setValue(i, values[i]);
        }
    }
}
