package unnamed

import android.content.Context
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * The day label and the clock time of [time], the two parts getDayWithTime joins with ", "
 * (for example "Today" and "03:15 PM").
 */
fun DateTimeUtils.Companion.getDisplayTime(time: Long, context: Context): Pair<String, String> {
    val clock = getTimeinHHMMAA(Calendar.getInstance().apply { timeInMillis = time })
    return Pair(getDayWithTime(time, context).removeSuffix(", $clock"), clock)
}

/**
 * Whether more than an hour has passed since [time], and the time passed as a count: whole hours
 * when more than an hour, else whole minutes. The missed-chat info row's two
 * strings take the count.
 */
fun DateTimeUtils.Companion.getElapsedDuration(time: Long, context: Context): Pair<Boolean, String> {
    val elapsed = System.currentTimeMillis() - time
    val moreThanOneHour = elapsed > TimeUnit.HOURS.toMillis(1)
    val count = if (moreThanOneHour) TimeUnit.MILLISECONDS.toHours(elapsed) else TimeUnit.MILLISECONDS.toMinutes(elapsed)
    return Pair(moreThanOneHour, count.toString())
}
