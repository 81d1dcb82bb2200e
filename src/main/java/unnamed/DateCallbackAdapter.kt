/*
 * Adapts a (String, Long) callback to a one-argument function whose behavior depends on mode. Mode
 * 0 formats a timestamp as a dd/MM/yyyy date, calls the callback and returns Unit. Any other mode
 * casts the value to Boolean and returns ZohoSalesIQ.Chat.a's result.
 */
package unnamed

import com.zoho.salesiqembed.ZohoSalesIQ
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class DateCallbackAdapter(
    val callback: (String, Long) -> Unit,
    val mode: Int
) : (Any) -> Any {
    override fun invoke(value: Any): Any {
        when (mode) {
            0 -> {
                val timestamp = value as Long
                // Calendar and formatter both use UTC, so the date does not shift with the device
                // zone; 0 gives "01/01/1970". A value of another type makes the cast throw.
                val calendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                calendar.timeInMillis = timestamp
                val formatter: DateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                formatter.timeZone = TimeZone.getTimeZone("UTC")
                val formattedDate = formatter.format(calendar.time)
                callback(formattedDate, timestamp)
                return Unit
            }
            else -> {
                val unreadCount = value as Boolean
                return ZohoSalesIQ.Chat.a(callback, unreadCount)
            }
        }
    }
}
