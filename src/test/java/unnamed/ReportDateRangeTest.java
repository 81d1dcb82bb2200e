/*
 * Checks that DateRangeUtils.toRange turns each report DateFilter into a pair of epoch
 * milliseconds giving the start and end. Calendar boundaries depend on the default zone and
 * locale, so each test fixes both first and restores them afterwards. Closed periods are checked
 * against the running ones, with each closed period ending one millisecond before the next begins.
 * Running periods end at the moment of the call, and the custom range returns its two given bounds
 * unchanged.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zoho.salesiq.presentation.reports.viewmodel.ReportViewModel.DateFilter;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import kotlin.Pair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The reports' date filters: where each range starts and ends (DateRangeUtils, as the report screen and export use it). */
public class ReportDateRangeTest {

    /**
     * These hold the JVM defaults so that restoreZone can put them back for the other tests that
     * run in the same process.
     */
    private TimeZone zone;
    private Locale locale;

    @Before
    public void fixZone() {
        zone = TimeZone.getDefault();
        locale = Locale.getDefault();
        // The fixed zone has no daylight saving, so every day is exactly 24 hours and the exact
        // day and week differences asserted below hold on any date.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        Locale.setDefault(Locale.UK); // weeks start on Monday
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    /**
     * Non-custom filters get zero custom bounds, and their results here show that those bounds do
     * not become the range.
     */
    private static Pair<Long, Long> range(DateFilter filter) {
        return DateRangeUtils.INSTANCE.toRange(filter, 0L, 0L);
    }

    private static Calendar at(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    @Test
    public void closedPeriodsEndOneMillisecondBeforeTheRunningOnesBegin() {
        long todayStart = range(DateFilter.TODAY).getFirst();
        Calendar midnight = at(todayStart);
        // A sum of these non-negative fields is zero only when each field is zero, which means the
        // start is exactly local midnight.
        assertEquals(0, midnight.get(Calendar.HOUR_OF_DAY) + midnight.get(Calendar.MINUTE) + midnight.get(Calendar.SECOND) + midnight.get(Calendar.MILLISECOND));
        assertEquals(todayStart - 1, (long) range(DateFilter.YESTERDAY).getSecond());
        // Yesterday runs from the previous 00:00:00.000 to 23:59:59.999, which ends one
        // millisecond before today's start.
        assertEquals(24L * 3600_000L, todayStart - range(DateFilter.YESTERDAY).getFirst());

        long weekStart = range(DateFilter.THIS_WEEK).getFirst();
        // The UK locale makes Monday the first day of the week, so THIS_WEEK starts on a Monday
        // within the seven days up to today.
        assertEquals(Calendar.MONDAY, at(weekStart).get(Calendar.DAY_OF_WEEK));
        assertTrue(weekStart <= todayStart && todayStart - weekStart < 7L * 24 * 3600_000L);
        assertEquals(weekStart - 1, (long) range(DateFilter.LAST_WEEK).getSecond());
        assertEquals(7L * 24 * 3600_000L, weekStart - range(DateFilter.LAST_WEEK).getFirst());

        long monthStart = range(DateFilter.THIS_MONTH).getFirst();
        assertEquals(1, at(monthStart).get(Calendar.DAY_OF_MONTH));
        assertEquals(monthStart - 1, (long) range(DateFilter.LAST_MONTH).getSecond());
        Calendar lastMonth = at(range(DateFilter.LAST_MONTH).getFirst());
        assertEquals(1, lastMonth.get(Calendar.DAY_OF_MONTH));
        // Adding 11 and taking the result modulo 12 wraps the year, so January (0) gives December
        // (11) as the previous month.
        assertEquals((at(monthStart).get(Calendar.MONTH) + 11) % 12, lastMonth.get(Calendar.MONTH));
    }

    @Test
    public void runningPeriodsEndNowAndTheCustomRangeIsTakenAsGiven() {
        // Timestamps taken before and after the call bound the running end without needing a fixed
        // clock.
        long before = System.currentTimeMillis();
        Pair<Long, Long> quarter = range(DateFilter.LAST_15_MIN);
        long after = System.currentTimeMillis();
        assertTrue(quarter.getSecond() >= before && quarter.getSecond() <= after);
        assertEquals(15L * 60_000L, quarter.getSecond() - quarter.getFirst());
        // The 1000 ms delta allows for the clock moving between the two separate calls to range.
        assertEquals(6L * 3600_000L, range(DateFilter.LAST_6_HOUR).getSecond() - range(DateFilter.LAST_6_HOUR).getFirst(), 1000L);

        // The end is 86,399,999 ms after the start, one day less one millisecond.
        Pair<Long, Long> custom = DateRangeUtils.INSTANCE.toRange(DateFilter.CUSTOM_RANGE, 1_700_000_000_000L, 1_700_086_399_999L);
        assertEquals(1_700_000_000_000L, (long) custom.getFirst());
        assertEquals(1_700_086_399_999L, (long) custom.getSecond());
    }
}
