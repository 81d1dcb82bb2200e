/*
 * Suspends for the delayMillis of the delay config looked up for the view, then runs the view's
 * onDelayed callback if it is set.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedInvokeLambda(private val view: ComposerView) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(UnusedCharPosition.currentValueOf(view, CompositionLocals.localDelayConfig).delayMillis)
        view.onDelayed?.invoke()
    }
}
