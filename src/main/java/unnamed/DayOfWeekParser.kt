/*
 * Resolves a DayOfWeek by ordinal index or by its value string; bad input throws.
 */
package unnamed

object DayOfWeekParser {

    fun from(int: Int): DayOfWeek = DayOfWeek.values()[int]

    fun from(value: String): DayOfWeek {
        return DayOfWeek.values().find { day ->
            day.value == value
        } ?: error("Invalid day of week: $value")
    }
}
