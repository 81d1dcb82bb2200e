/*
 * Builds the localized sentence for a missed chat. If the timestamp falls on the current calendar
 * day, only the 12-hour time is shown. Otherwise the sentence gets a date made of the day number,
 * a month abbreviation taken from string resources, the year only when it differs from the current
 * year, and the time. All of it uses the default time zone and locale.
 */
@file:JvmName("ChatMessageInfoViewHolderKt")

package com.zoho.salesiq.viewholder

import android.content.Context

import com.zoho.salesiq.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal fun getMissedChatInfoMessage(time: Long, context: Context): String {

    val cal = Calendar.getInstance().apply { timeInMillis = time }
    val nowCal = Calendar.getInstance()
    val timeIn12Hr = (SimpleDateFormat("hh:mm a", Locale.getDefault())).format(time)

    // Both year and day-of-year must match. The same day number in another year fails the year
    // check and takes the date branch, which then includes the year.
    return if(cal[Calendar.YEAR] == nowCal[Calendar.YEAR] && cal[Calendar.DAY_OF_YEAR] == nowCal[Calendar.DAY_OF_YEAR]) {
        String.format(context.getString(R.string.missed_chat_info_for_time_only), timeIn12Hr)
    } else {
        String.format(context.getString(R.string.missed_chat_info_for_date), getDate(time, (cal[Calendar.YEAR] != nowCal[Calendar.YEAR]), context, timeIn12Hr))
    }

}

private fun getDate(time: Long, yearIncluded: Boolean, context: Context, timeIn12Hr: String): String {
    val cal = Calendar.getInstance().apply { timeInMillis = time }
    // Calendar.MONTH is zero-based, so 0 maps to the first month and the else branch covers 11.
    val month = when (cal[Calendar.MONTH]) {
        0 -> context.resources?.getString(R.string.jan)
        1 -> context.resources?.getString(R.string.feb)
        2 -> context.resources?.getString(R.string.mar)
        3 -> context.resources?.getString(R.string.apr)
        4 -> context.resources?.getString(R.string.may)
        5 -> context.resources?.getString(R.string.jun)
        6 -> context.resources?.getString(R.string.jul)
        7 -> context.resources?.getString(R.string.aug)
        8 -> context.resources?.getString(R.string.sep)
        9 -> context.resources?.getString(R.string.oct)
        10 -> context.resources?.getString(R.string.nov)
        else -> context.resources?.getString(R.string.dec)
    }

    // The output is the day number, month text, optional year and then the 12-hour time, all
    // separated by single spaces.
    return if(yearIncluded) "${cal[Calendar.DATE]} $month ${cal[Calendar.YEAR]} $timeIn12Hr"
    else "${cal[Calendar.DATE]} $month $timeIn12Hr"
}
