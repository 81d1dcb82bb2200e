/*
 * Breaks an epoch time, or the current time when none is given, into GMT calendar fields and packs
 * them into a GmtDate.
 */
package unnamed

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object UtcDateTimes {
    fun toDateTime(millis: Long?): GmtDate {
        val calendar = Calendar.getInstance(gmtZone, Locale.ROOT)
        millis?.let { calendar.setTimeInMillis(it) }
        val zoneOffset = calendar[Calendar.ZONE_OFFSET] + calendar[Calendar.DST_OFFSET]
        val seconds = calendar[Calendar.SECOND]
        val minutes = calendar[Calendar.MINUTE]
        val hours = calendar[Calendar.HOUR_OF_DAY]
        // Calendar counts weekdays from Sunday = 1; this gives a Monday-first index
        val dayOfWeek = DayOfWeek.from((calendar[Calendar.DAY_OF_WEEK] + 5) % 7)
        val dayOfMonth = calendar[Calendar.DAY_OF_MONTH]
        val dayOfYear = calendar[Calendar.DAY_OF_YEAR]
        // Calendar.MONTH is zero-based, so January arrives as 0.
        val month = Month.from(calendar[Calendar.MONTH])
        val year = calendar[Calendar.YEAR]
        return GmtDate(seconds, minutes, hours, dayOfWeek, dayOfMonth, dayOfYear, month, year,
            epochMillis = calendar.timeInMillis + zoneOffset
        )
    }
    val gmtZone: TimeZone = TimeZone.getTimeZone("GMT")
}
