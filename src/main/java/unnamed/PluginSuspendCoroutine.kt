/*
 * Passes a sink's subject and context to a TimeoutPlugin and emits any log it returns.
 */
package unnamed

class PluginSuspendCoroutine(private val processPlugin: TimeoutPlugin) : suspend (LogSink2, Any?) -> Unit {
    override suspend operator fun invoke(sink: LogSink2, kotlinArgs: Any?) {
        // Throws ClassCastException when the subject is not an Event.
        val event = sink.subject as Event
        val contextObj = sink.context()
        // A null result ends the call with nothing emitted.
        val log = processPlugin.process(event, contextObj) ?: return
        sink.emit(log)
    }
}
