/*
 * Immutable value pairing date and time strings with a numeric timestamp.
 */
package unnamed

data class DateTimeState(
    val date: String,
    val time: String,
    val timestamp: Long
)
