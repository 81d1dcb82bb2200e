/*
 * Turns an elapsed time into short text of at most two consecutive calendar units, from years down
 * to seconds. The resource list fixes the unit order. The duration map gives each unit's length in
 * seconds, with a 30-day month and a 365-day year. formatElapsed divides the remaining seconds by
 * each length in turn and carries the remainder to the next unit. Callers may pass their own
 * string ids per unit.
 */
package unnamed

import android.content.Context
import com.zoho.livechat.android.R
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.MobilistenUtil
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.roundToLong

object TimeUnitFormatter {
    private val timeUnitResources = listOf(
        MobilistenUtil.DateTime.TimeUnitResource(CalendarUnit.Year, R.string.siq_time_unit_year_y),
        MobilistenUtil.DateTime.TimeUnitResource(CalendarUnit.Month, R.string.siq_time_unit_month_m),
        MobilistenUtil.DateTime.TimeUnitResource(CalendarUnit.Week, R.string.siq_time_unit_week_w),
        MobilistenUtil.DateTime.TimeUnitResource(CalendarUnit.Day, R.string.siq_time_unit_day_d),
        MobilistenUtil.DateTime.TimeUnitResource(CalendarUnit.Hour, R.string.siq_time_unit_hour_h),
        MobilistenUtil.DateTime.TimeUnitResource(CalendarUnit.Minute, R.string.siq_time_unit_minute_m),
        MobilistenUtil.DateTime.TimeUnitResource(CalendarUnit.Second, R.string.siq_time_unit_second_s)
    )

    /**
     * Every unit in timeUnitResources has an entry here, so the !! lookup below succeeds for the
     * built-in list.
     */
    private val durationsByUnit = mapOf(
        CalendarUnit.Year to 31_536_000L,
        CalendarUnit.Month to 2_592_000L,
        CalendarUnit.Week to 604_800L,
        CalendarUnit.Day to 86_400L,
        CalendarUnit.Hour to 3_600L,
        CalendarUnit.Minute to 60L,
        CalendarUnit.Second to 1L
    )

    @JvmStatic
    fun formatElapsed(
        context: Context?,
        elapsedMillis: Long,
        includeSeconds: Boolean,
        timeUnitResources: List<MobilistenUtil.DateTime.TimeUnitResource>?
    ): String {
        val ctx = context ?: MobilistenInitProvider.instance.application()
        // Yields whole seconds with the sign dropped; for example, -90500 ms becomes 90.
        var value = floor(abs(elapsedMillis / 1000).toDouble()).toLong()

        if (!includeSeconds && value < 60L) {
            // Below one minute without seconds, a fixed phrase is returned, or empty text when no
            // context is available.
            return ctx?.getString(R.string.duration_few_seconds) ?: ""
        }

        var count = 0
        val mergedText = StringBuilder()

        // Collects at most two non-zero units, stopping at the first zero unit after a non-zero one
        for (resource in this@TimeUnitFormatter.timeUnitResources) {
            val durationInSeconds = durationsByUnit[resource.unit]!!
            // A caller's id is used only for a matching unit; otherwise the built-in id applies.
            val resourceId = if (timeUnitResources.isNotNullOrEmpty()) {
                timeUnitResources?.firstOrNull { it.unit == resource.unit }?.resourceId
                    ?: resource.resourceId
            } else {
                resource.resourceId
            }

            // The skip compares the built-in id, so a caller's override for seconds does not bring
            // seconds back.
            if (!includeSeconds && resource.resourceId == R.string.siq_time_unit_second_s) continue

            // Example: 3725 s gives 0 for Year through Day, then Hour 1 with 125 left, then Minute
            // 2, and the count reaches 2, giving "1<h> 2<m>". 3605 s stops at Minute 0, giving
            // "1<h>".
            val currentValue = floor((value / durationInSeconds).toDouble()).roundToLong()
            value %= durationInSeconds

            if (currentValue > 0L) {
                mergedText.append(" $currentValue").append(ctx?.getString(resourceId) ?: "")
                count++
                if (count != 2) continue
            } else if (mergedText.length <= 0) {
                continue
            }
            break
        }

        // Each piece starts with a space, so trimming removes only the leading one.
        return mergedText.toString().trim()
    }
}
