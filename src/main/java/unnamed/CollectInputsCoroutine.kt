package unnamed

import kotlin.jvm.internal.Ref

/**
 * Builds a flow from [inputs] and collects it with a ChildJobCollector that runs [block]
 * in [scope], sharing one reference holder between the collected values.
 */
suspend fun collectInputs(
    scope: ScopeHandle,
    inputs: () -> Any?,
    block: suspend (Any?) -> Unit
) {
    // Created once per call, so every value the collector handles shares this holder.
    val job = Ref.ObjectRef<Any?>()
    val flow = AppUtils2.createFlowFromSuspend(inputs)
    val collector = ChildJobCollector(job, scope, block)
    flow.collect(collector)
}
