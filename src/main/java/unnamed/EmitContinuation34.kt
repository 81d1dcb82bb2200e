/*
 * Emits one null into the held collector on each invokeSuspend call.
 */
package unnamed

class EmitContinuation34(private val collector: ChatFlowCollector) {
    suspend fun invokeSuspend() {
        collector.emit(null)
    }
}
