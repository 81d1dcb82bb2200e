/*
 * Emits one null value to the collector as a suspending call.
 */
package unnamed

suspend fun EmitContinuation19(collector: FlowCollector2Impl) =
    collector.emit(null)
