/*
 * Coroutine action that passes minus the offset's accumulated amount to accumulate, hides the
 * indicator, then runs the ready callback.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class ReadyDelayAction(
    private val state: OffsetAnimationState,
    private val onReady: Runnable,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val time = state.offset
        time.accumulate(0f - time.accumulated)
        (state.indicator.visible as MutableStatePolicyParcel).setValue(false)
        onReady.run()
    }
}
