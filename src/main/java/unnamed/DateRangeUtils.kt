package unnamed

import com.zoho.salesiq.presentation.reports.viewmodel.ReportViewModel
import java.util.Calendar

/** Time ranges (from, to in epoch milliseconds) of the reports' date filters. */
object DateRangeUtils {

    /**
     * The range a date filter names, ending now for the running periods and at the end of the
     * previous period for yesterday, last week and last month. The custom range is taken as given.
     */
    fun toRange(filter: ReportViewModel.DateFilter, customFrom: Long, customTo: Long): Pair<Long, Long> {
        val now = System.currentTimeMillis()
        val minute = 60_000L
        val hour = 60 * minute
        return when (filter) {
            ReportViewModel.DateFilter.TODAY -> startOfDay(0) to now
            ReportViewModel.DateFilter.LAST_15_MIN -> now - 15 * minute to now
            ReportViewModel.DateFilter.LAST_30_MIN -> now - 30 * minute to now
            ReportViewModel.DateFilter.LAST_1_HOUR -> now - hour to now
            ReportViewModel.DateFilter.LAST_4_HOUR -> now - 4 * hour to now
            ReportViewModel.DateFilter.LAST_6_HOUR -> now - 6 * hour to now
            ReportViewModel.DateFilter.YESTERDAY -> startOfDay(-1) to startOfDay(0) - 1
            ReportViewModel.DateFilter.THIS_WEEK -> startOfWeek(0) to now
            ReportViewModel.DateFilter.LAST_WEEK -> startOfWeek(-1) to startOfWeek(0) - 1
            ReportViewModel.DateFilter.THIS_MONTH -> startOfMonth(0) to now
            ReportViewModel.DateFilter.LAST_MONTH -> startOfMonth(-1) to startOfMonth(0) - 1
            ReportViewModel.DateFilter.CUSTOM_RANGE -> customFrom to customTo
        }
    }

    private fun midnight(): Calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    private fun startOfDay(offsetDays: Int): Long =
        midnight().apply { add(Calendar.DAY_OF_YEAR, offsetDays) }.timeInMillis

    // Weeks start on the locale's first day of the week.
    private fun startOfWeek(offsetWeeks: Int): Long = midnight().apply {
        set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
        add(Calendar.WEEK_OF_YEAR, offsetWeeks)
    }.timeInMillis

    private fun startOfMonth(offsetMonths: Int): Long = midnight().apply {
        set(Calendar.DAY_OF_MONTH, 1)
        add(Calendar.MONTH, offsetMonths)
    }.timeInMillis
}
