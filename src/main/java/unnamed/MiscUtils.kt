/*
 * Small standalone helpers: one wires up the search toolbar, and the rest turn durations, counts,
 * percentages and two-letter country codes into display text. The functions share no state. Only
 * formatCompactCount calls another helper, handing its scaled value to formatWithSuffix for the
 * suffix and trimming.
 */
@file:JvmName("MiscUtilsKt")

package unnamed

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.Gravity
import android.view.MenuItem
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import com.zoho.salesiq.customview.CustomSearchView
import com.zoho.salesiq.R
import unnamed.AppUtils.dpToPixelsInt
import java.util.Locale

/**
 * Puts the search icon on the main toolbar and wires the search toolbar's search view: the query
 * goes to queryListener, and expanding or collapsing it to actionExpandListener.
 */
fun setupSearchToolbar(
    applicationContext: Context,
    mainToolbar: Toolbar?,
    searchToolbar: Toolbar?,
    spinnerSearchLayout: RelativeLayout?,
    queryListener: SearchQueryListener?,
    actionExpandListener: MenuItem.OnActionExpandListener
) {
    try {
        val searchIcon = spinnerSearchLayout?.findViewById<ImageView>(R.id.ivSearch)
        searchIcon?.setColorFilter(
            PorterDuffColorFilter(
                AppUtils.resolveThemeColor(applicationContext, R.attr.textColorPrimary),
                PorterDuff.Mode.SRC_ATOP
            )
        )
        // The layout is added at child index 2 only while it is not yet a child of the main
        // toolbar, so running setup again does not add it a second time.
        if (spinnerSearchLayout != null && mainToolbar != null && mainToolbar.indexOfChild(spinnerSearchLayout) == -1) {
            mainToolbar.addView(spinnerSearchLayout, 2)
        }
        // If spinnerSearchLayout or searchToolbar is null, this cast or the !! below throws. The catch
        // then ends setup silently and skips every later step.
        val marginLayoutParams = spinnerSearchLayout?.layoutParams as Toolbar.LayoutParams
        marginLayoutParams.width = dpToPixelsInt(24.0)
        marginLayoutParams.gravity = Gravity.END
        marginLayoutParams.setMarginEnd(dpToPixelsInt(16.0))
        spinnerSearchLayout.layoutParams = marginLayoutParams

        // The menu is cleared before inflating, so repeated setup leaves one copy of the cancel
        // item rather than stacking duplicates.
        searchToolbar?.menu?.clear()
        searchToolbar?.inflateMenu(R.menu.menu_search_cancel)

        val cancelItem = searchToolbar?.menu!!.findItem(R.id.action_filter_search)
        val searchView = cancelItem?.actionView as CustomSearchView
        searchView.clearFocus()
        searchView.setOnQueryTextListener(queryListener)
        searchIcon?.setOnClickListener(ClickActionListener2(20, searchToolbar, cancelItem))
        cancelItem.setOnActionExpandListener(ExpandCollapseListener(applicationContext, searchToolbar, actionExpandListener))
        cancelItem.collapseActionView()
    } catch (e: Exception) {
        // Failures while setting up the search views are ignored.
    }
}

/**
 * Splits millis into years of 365 days, months of 30 days, days, hours, minutes and seconds, and
 * keeps the two largest non-zero units. For 90,061,000 ms, 90,061 s gives 1d, 1h, 1m and 1s, so
 * the result is "1d 1h". Months and minutes share the "m" suffix. Zero, negative input or anything
 * under one second gives "0s".
 */
fun formatElapsedTime(millis: Long): String {
    if (millis > 0) {
        var now = millis / 1000
        val years = now / (60 * 60 * 24 * 365)
        now %= (60 * 60 * 24 * 365)
        val months = now / (60 * 60 * 24 * 30)
        now %= (60 * 60 * 24 * 30)
        val days = now / (60 * 60 * 24)
        now %= (60 * 60 * 24)
        val hours = now / (60 * 60)
        now %= (60 * 60)
        val minutes = now / 60
        val seconds = now % 60

        val parts = mutableListOf<String>()
        if (years > 0) parts.add("${years}y")
        if (months > 0) parts.add("${months}m")
        if (days > 0) parts.add("${days}d")
        if (hours > 0) parts.add("${hours}h")
        if (minutes > 0) parts.add("${minutes}m")
        if (seconds > 0) parts.add("${seconds}s")

        // Return only the first two non-zero parts
        return parts.take(2).takeIf { it.isNotEmpty() }?.joinToString(" ") ?: "0s"
    }
    return "0s"
}

/**
 * Whole seconds as HH:MM:SS with hours not capped: 90,061,000 ms gives "25:01:01". Sub-second
 * remainders are dropped, and zero or negative input gives "00:00:00".
 */
fun formatDuration(millis: Long): String {
    if (millis <= 0L) {
        return "00:00:00"
    }
    val totalSeconds = millis / 1000
    val hours = totalSeconds / 3600
    val remainder = totalSeconds % 3600
    val minutes = remainder / 60
    val seconds = remainder % 60
    return String.format("%02d:%02d:%02d", hours, minutes, seconds)
}

/**
 * The thresholds use the absolute value, so negative counts get the same suffixes. For 1,234,567
 * the value 1.234567 goes to formatWithSuffix and comes back as "1.2M". 999,999 gives "999.9K"
 * because the decimal is cut off, not rounded.
 */
fun formatCompactCount(count: Long): String {
    return when {
        Math.abs(count) < 1_000 -> count.toString()
        Math.abs(count) < 1_000_000 -> formatWithSuffix("K", count / 1_000.0)
        Math.abs(count) < 1_000_000_000 -> formatWithSuffix("M", count / 1_000_000.0)
        else -> formatWithSuffix("B", count / 1_000_000_000.0)
    }
}

fun formatWithSuffix(suffix: String, value: Double): String {
    // Multiplying by 10 and truncating through toLong keeps one decimal, cut toward zero: 2.37
    // becomes 23, then 2.3. A trailing ".0" is dropped, so 2.0 with "K" becomes "2K".
    val rounded = (value * 10).toLong() / 10.0
    val roundedText = rounded.toString()
    return if (roundedText.endsWith(".0")) {
        val trimmed = roundedText.dropLast(2)
        val withSuffix = "$trimmed$suffix"
        withSuffix
    } else {
        "$roundedText$suffix"
    }
}

/**
 * Integer division truncates, so [1, 2] averages to 1. An empty list gives 0 instead of dividing
 * by zero.
 */
fun List<Long>.averageOf(): Long {
    return if (isEmpty()) 0L else sum() / size
}

/**
 * With decimals 1, part 1 and total 3, the format is "%.1f%%" and the result is "33.3%". A zero
 * total returns "0%" without the requested decimals.
 */
fun formatPercent(decimals: Int, part: Long, total: Long): String {
    if (total == 0L) return "0%"
    val percent = (part.toDouble() / total.toDouble()) * 100.0
    val format = "%.${decimals}f%%"
    return String.format(format, percent)
}

/**
 * The upper-cased code is used as a locale region, and displayCountry names it in the default
 * locale. Each space-separated word is then lower-cased and title-cased, so a name such as "UNITED
 * KINGDOM" becomes "United Kingdom". Null or blank input gives an empty string.
 */
fun String?.countryNameFromCode(): String {
    return if (!this.isNullOrBlank()) {
        val code = this.uppercase()
        val locale = Locale("", code)
        val originalName = locale.displayCountry
        originalName.lowercase().split(" ").joinToString(" ") {
            it.replaceFirstChar { char -> char.titlecase() }
        }
    } else ""
}

/**
 * Each letter is shifted from 'A' onto the regional indicator block at 0x1F1E6. For 'U' (0x55),
 * 0x55 − 0x41 = 20, which gives 0x1F1FA. Two such symbols form the flag. Null, blank or any length
 * other than two returns the fallback string.
 */
fun String?.countryFlagEmoji(): String {
    return if (this.isNullOrBlank() || this.length != 2) "\uD83C\uDFF3\uFE0F" else {
        val code = this.uppercase()
        // Map each letter to its regional indicator symbol
        val firstLetter = code[0].code - 0x41 + 0x1F1E6
        val secondLetter = code[1].code - 0x41 + 0x1F1E6
        try {
            val flag = Character.toChars(firstLetter).concatToString() +
                    Character.toChars(secondLetter).concatToString()
            flag
        } catch (e: Exception) {
            "\uD83C\uDFF3\uFE0F"
        }
    }
}
