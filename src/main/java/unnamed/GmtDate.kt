/*
 * Holds the broken-down GMT fields of one instant together with its timestamp.
 */
package unnamed

data class GmtDate(
    val seconds: Int,
    val minutes: Int,
    val hours: Int,
    val dayOfWeek: DayOfWeek,
    val dayOfMonth: Int,
    val dayOfYear: Int,
    val month: Month,
    val year: Int,
    val timestamp: Long
) : Comparable<GmtDate> {
    companion object {
        val UNIX_EPOCH: GmtDate = 0L.toDateTime()
    }

    /**
     * Orders by timestamp only, so two dates with the same timestamp compare as 0 even if other
     * fields differ. The data-class equals still checks every field.
     */
    override fun compareTo(other: GmtDate): Int =
        when {
            timestamp < other.timestamp -> -1
            timestamp == other.timestamp -> 0
            else -> 1
        }

    override fun toString(): String =
        "GMTDate(seconds=$seconds, minutes=$minutes, hours=$hours, dayOfWeek=$dayOfWeek, dayOfMonth=$dayOfMonth" +
            ", dayOfYear=$dayOfYear, month=$month, year=$year, timestamp=$timestamp)"
}
