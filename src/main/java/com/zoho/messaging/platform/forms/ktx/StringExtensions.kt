/*
 * Helpers for date strings. One splits a year-month-day string into its parts, and the other turns
 * a date with an optional 'T' time into readable text in the default locale.
 */
package com.zoho.messaging.platform.forms.ktx

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Returns the three dash-separated parts only for four digits, then one or two, then one or two;
 * any other input gives null.
 */
fun String.splitDate() = matches("([\\d]{4}[-][\\d]{1,2}[-][\\d]{1,2})".toRegex())
    .takeIf { it }
    ?.let {
        this.split("-")
    }

fun String.formatDateString(): String {
    var formattedDate = ""

    // Without a 'T', both substrings are the whole input, so the inequality check below skips time
    // parsing.
    val dateString = this.substringBefore('T')
    val timeString = this.substringAfter('T')
    if (dateString.isNotBlank()) {
        val fromFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val toFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        runCatching {
            formattedDate = toFormat.format(fromFormat.parse(dateString))
        }.onFailure {
            formattedDate = ""
        }
    }
    if (timeString.isNotBlank() && dateString != timeString) {
        val fromFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        val toFormat = SimpleDateFormat("hh:mm aa", Locale.getDefault())
        runCatching {
            // A time that fails to parse is dropped. If the date failed, the result is the time
            // alone, starting with a comma.
            formattedDate += ", ${toFormat.format(fromFormat.parse(timeString))}"
        }
    }
    return formattedDate
}
