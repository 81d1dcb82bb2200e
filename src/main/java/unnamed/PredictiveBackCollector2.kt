/*
 * Handles one predictive back gesture. When the back stack holds more than one entry, the progress
 * is reset to 0 and transitions are prepared for the top entry and the one below it. Back events
 * are then collected through BackEventCollector. When collection ends normally, inPredictiveBack
 * is cleared and the top entry is popped. When it is cancelled, only the flag is cleared and the
 * stack is left as it is.
 */
package unnamed

import kotlinx.coroutines.flow.Flow as FlowCollector2

import java.util.concurrent.CancellationException

class PredictiveBackCollector2(
    private val composeNavigator: ComposeNavigator,
    private val currentBackStack: ActivityHolder,
    private val progress: CursorSource,
    private val inPredictiveBack: BooleanState,
) {
    suspend operator fun invoke(t: FlowCollector2<*>) {
        var currentEntry: ArticleEntry? = null

        // With a single entry there is nothing to go back to, so no transition is prepared.
        if (currentBackStack.value.size > 1) {
            progress.setFloatValue(0.0f)
            currentEntry = currentBackStack.value.lastOrNull()
            composeNavigator.navigatorState().prepareTransition(currentEntry!!)
            composeNavigator.navigatorState().prepareTransition(currentBackStack.value[currentBackStack.value.size - 2])
        }

        try {
            t.collect(BackEventCollector(currentBackStack, inPredictiveBack, progress))
        } catch (_: CancellationException) {
            if (currentBackStack.value.size > 1) {
                inPredictiveBack.value = false
            }
            // Returning here skips the pop, so a cancelled gesture keeps the current entry on the
            // stack.
            return
        }

        try {
            if (currentBackStack.value.size > 1) {
                inPredictiveBack.value = false
                composeNavigator.popBackStack(currentEntry!!, false)
            }
        } catch (_: CancellationException) {
            if (currentBackStack.value.size > 1) {
                inPredictiveBack.value = false
            }
        }
    }
}
