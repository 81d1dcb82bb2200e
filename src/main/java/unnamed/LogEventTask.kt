/*
 * Holds event arguments from construction and passes them unchanged to Utf8Processor.logEvent each
 * time run is called.
 */
package unnamed

internal class LogEventTask(
    private val timestamp: Long,
    private val action: AudioAction,
    private val status: ActionStatus?,
    private val details: EventDetails,
    private val enabled: Boolean
) {
    fun run() {
        Utf8Processor.logEvent(
            timestamp,
            action,
            status,
            details,
            enabled = enabled
        )
    }
}
