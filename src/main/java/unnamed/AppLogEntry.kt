package unnamed

/**
 * A single application log entry.
 *
 * @param id Identifier of this log entry.
 * @param category The [LogLevel] of this log entry.
 * @param message The log message text.
 * @param timestamp The timestamp of this log entry.
 */
data class AppLogEntry(
    val id: Long,
    val category: LogLevel,
    val message: String,
    val timestamp: Long
)
