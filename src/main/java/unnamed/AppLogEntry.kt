package unnamed

/**
 * One debug-log entry LogArchiver keeps in memory: id (System.nanoTime() at recording), category,
 * message and wall-clock time in milliseconds.
 */
data class AppLogEntry(
    val id: Long,
    val category: LogLevel,
    val message: String,
    val timeInMillis: Long
)
