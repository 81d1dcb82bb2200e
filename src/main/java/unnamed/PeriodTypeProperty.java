/*
 * Property descriptor for period values. It reports PeriodValue as the value class, writes a value
 * into a mutable target through setPeriod and returns the value's period type as its wrapper;
 * PERIOD_TYPE is the shared instance built with kind 7.
 */
package unnamed;

public final class PeriodTypeProperty extends UtilityHelpers implements ComponentBinder {
    public static final PeriodTypeProperty PERIOD_TYPE = new PeriodTypeProperty(7);

    @Override
    public final void setIntoMutable(PeriodTarget periodTarget, Object value, CalendarSystem calendarSystem) {
        periodTarget.setPeriod((PeriodValue) value);
    }

    @Override
    public final PeriodTypeWrapper createWrapper(Object value) {
        return ((PeriodValue) value).getPeriodType();
    }

    @Override
    public final Class getValueClass() {
        return PeriodValue.class;
    }

    public PeriodTypeProperty(int kind) {
        super(kind);
    }
}
