/*
 * Static date helpers for chat labels and permission reminders. getDayWithTime sorts a timestamp
 * into today, yesterday, earlier this month, or older, then appends a 12-hour time from
 * getTimeinHHMMAA. getRequestPermissionDayDifference measures whole days between now and a request
 * time through getNoOfDaysDifference. isLeapYear feeds getDaysInYear.
 */
package unnamed

import android.content.Context
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import com.zoho.salesiq.R

class DateTimeUtils {

    companion object {

        /**
         * Returns a day label plus time, e.g. "<label>, 03:15 PM". A null timeMillis throws
         * NullPointerException.
         */
        fun getDayWithTime(timeMillis: Long?, context: Context): String {
            val calendar = Calendar.getInstance()
            calendar.setTimeInMillis(timeMillis!!)
            val today = Calendar.getInstance()
            val yesterday = Calendar.getInstance()
            // Calendar.add rolls over month and year boundaries, so on 1 March yesterday becomes
            // 28 or 29 February.
            yesterday.add(Calendar.DATE, -1)
            var day: String?
            if (calendar[Calendar.DATE] == today[Calendar.DATE]
                && calendar[Calendar.YEAR] == today[Calendar.YEAR]
                && calendar[Calendar.MONTH] == today[Calendar.MONTH]
            ) {
                // same day
                day = context.getString(R.string.chat_day_today)
            } else if ((calendar[Calendar.DATE] == yesterday[Calendar.DATE]) && (calendar[Calendar.YEAR] == yesterday[Calendar.YEAR]) && (calendar[Calendar.MONTH] == yesterday[Calendar.MONTH])) {
                // previous day
                day = context.getString(R.string.chat_day_yesterday)
            } else if (calendar[Calendar.YEAR] == today[Calendar.YEAR] && calendar[Calendar.MONTH] == today[Calendar.MONTH]) {
                // This branch covers the same month and year but neither today nor yesterday, so
                // the year is left out.
                val st = SimpleDateFormat("dd MMM")
                day = st.format(calendar.time)
            } else {
                val st = SimpleDateFormat("dd MMM yyyy")
                day = st.format(calendar.time)
            }
            day = concat3(day, ", ", getTimeinHHMMAA(calendar))
            return day
        }

        fun getTimeinHHMMAA(calender: Calendar): String {
            val formatter = SimpleDateFormat("hh:mm a", Locale.getDefault())
            return formatter.format(calender.time)
        }

        fun getNoOfDaysDifference(from: Calendar, to: Calendar): Long {
            val timeA = from.getTimeInMillis()
            val timeB = to.getTimeInMillis()
            val timeDifference = timeB - timeA
            // toDays truncates toward zero, so 47 hours gives 1 and minus 47 hours gives -1. The
            // sign is then dropped, which makes the order of from and to irrelevant.
            var numberOfDays = TimeUnit.MILLISECONDS.toDays(timeDifference)
            if (numberOfDays < 0) {
                numberOfDays = numberOfDays * -1
            }
            return numberOfDays
        }

        fun isLeapYear(year: Int): Boolean {
            // Gregorian rule: 2024 and 2000 are leap years, 1900 is not.
            return (0 == year % 4) && ((0 != year % 100) || (0 == year % 400))
        }

        /**
         * Returns days since LRT when that count is one of requestTimeIntervals greater than LPDT
         * or at least inIntervalReminder. Returns null when LRT is 0 or nothing matches.
         */
        fun getRequestPermissionDayDifference(LRT: Long, LPDT: Long, requestTimeIntervals: List<Long>, inIntervalReminder: Long? = null): Long? {
            // An LRT of 0 skips every check and gives null.
            if (LRT != 0L) {
                val list: MutableList<Long> = ArrayList()

                list.addAll(requestTimeIntervals)
                val toBeAddedList: MutableList<Long> = ArrayList()

                // Only intervals strictly above LPDT are kept. For example, intervals [1, 3, 7]
                // with LPDT 3 keep only [7].
                for (leacePermisssionTime in list) {
                    if (leacePermisssionTime > LPDT) {
                        toBeAddedList.add(leacePermisssionTime)
                    }
                }
                // With no interval left and no reminder threshold, nothing could match, so no day
                // count is computed.
                if (toBeAddedList.isEmpty() && inIntervalReminder == null)
                {
                    return null
                }

                val requestTime: Long
                requestTime = LRT

                val calA: Calendar
                val calB: Calendar

                calA = Calendar.getInstance()

                calB = Calendar.getInstance()
                calB.setTimeInMillis(requestTime)

                // The count is absolute, so an LRT in the future is measured the same way as one
                // in the past.
                val noOfDays = getNoOfDaysDifference(calA, calB)

                // Example: with kept [7] and a reminder of 30, a count of 7 or of 30 or more is
                // returned, while 10 gives null.
                if ((toBeAddedList.isNotEmpty() && toBeAddedList.contains(noOfDays)) || (inIntervalReminder != null && noOfDays >= inIntervalReminder)) {
                    return noOfDays
                }
            }
            return null
        }

        fun getDaysInYear(year: Int): Int {
            // Returns 366 for leap years such as 2024, otherwise 365.
            if (isLeapYear(year)) {
                return 366
            }
            return 365
        }
    }
}
