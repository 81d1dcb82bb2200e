package unnamed

import kotlin.jvm.internal.Ref

class ChildJobCollector(
    private val resultRef: Ref.ObjectRef<Any?>,
    private val scope: qv3,
    private val block: kotlin.jvm.functions.Function2<*, *, *>
) : FlowCollector3 {
    override suspend fun emit(value: Any?) {
        val element = resultRef.element as CoroutineJob?
        if (element != null) {
            element.cancel(PrefetchStateValue())
            element.join()
        }

        val newJob = CoroutineLauncher.launch(
            scope,
            null,
            tv3.UNDISPATCHED,
            LatestInputsRunner(block, value, scope, null),
            1
        )

        resultRef.element = newJob
    }
}
