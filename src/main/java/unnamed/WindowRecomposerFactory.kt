/*
 * Builds a recomposer tied to a View's window and lifecycle. The context starts empty and gains
 * the current-thread UI dispatcher when it lacks an interceptor or a frame clock. Any frame clock
 * is wrapped in a pausable clock, and a mutable duration scale is created when none is present.
 * After the recomposer is initialized, an attach listener and a lifecycle observer are registered;
 * the observer shares the scope, the clock and the scale holder. A missing lifecycle owner makes
 * the call fail before either is registered.
 */
package unnamed

import android.view.View
import androidx.compose.ui.platform.`WindowRecomposer_androidKt$createLifecycleAwareWindowRecomposer$2`
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

object WindowRecomposerFactory {
    val LifecycleAware: RecomposerFactory = LifecycleAwareRecomposerFactory()

    @JvmStatic
    fun createLifecycleAwareRecomposer(view: View): CompositionRecomposer {
        val baseContext: CoroutineContext = EmptyCoroutineContext
        // baseContext is empty, so both lookups return null and this branch is the one taken.
        val mergedContext = if (baseContext[ContinuationInterceptor] == null || baseContext[FrameClockKey] == null) {
            UiDispatcher.currentThread + baseContext
        } else {
            baseContext
        }
        val frameClock = mergedContext[FrameClockKey]
        val pausableClock = if (frameClock != null) {
            PausableFrameClock(frameClock).apply {
                // the clock starts with its frame latch closed
                synchronized(latch.lock) { latch.isOpen = false }
            }
        } else {
            null
        }
        // The ref stays empty when the context already had a scale, so the observer only receives
        // a scale that this method created.
        val durationScaleRef = Ref.ObjectRef<MutableStateDurationScale>()
        var durationScale = mergedContext[DurationScaleKey]
        if (durationScale == null) {
            durationScale = MutableStateDurationScale().apply { durationScaleRef.element = this }
        }
        val recomposerContext = mergedContext + (pausableClock ?: baseContext) + durationScale
        val recomposer = CompositionRecomposer(recomposerContext).apply { initialize() }
        val lifecycleAwareScope = FlowsKt.createCoroutineScope(recomposerContext)
        val lifecycleOwner = findViewTreeLifecycleOwner(view)
        val lifecycle = lifecycleOwner?.lifecycle ?: StateChecks.fail("ViewTreeLifecycleOwner not found from $view")
        view.addOnAttachStateChangeListener(WindowAttachListener(view, recomposer))
        val observer = `WindowRecomposer_androidKt$createLifecycleAwareWindowRecomposer$2`(lifecycleAwareScope, pausableClock, recomposer, durationScaleRef, view)
        lifecycle.addObserver(observer)
        return recomposer
    }
}
