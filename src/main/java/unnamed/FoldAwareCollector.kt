/*
 * Each time the lifecycle reaches the resumed stage, builds a window layout flow for the context
 * and collects it on the main dispatcher into a collector that updates foldAware.
 */
package unnamed

import android.content.Context

class FoldAwareCollector(
    private val lifecycleOwner: LifecycleHost,
    private val context: Context,
    private val foldAware: ValueHolder<Boolean>,
) {
    suspend fun start() {
        lifecycleOwner.lifecycle.repeatWhenLifecycleAtLeast(
            LifecycleStage.RESUMED
        ) {
            val tracker = WindowTracker.getOrCreate(context) as WindowTrackerImpl
            val layoutFlow = buildFlow(WindowLayoutProducer(tracker, context, null))
            flowOnDispatcher(layoutFlow, MainDispatcherHolder.dispatcher)
                .collect(FoldStateCollector(foldAware, 0))
        }
    }
}
