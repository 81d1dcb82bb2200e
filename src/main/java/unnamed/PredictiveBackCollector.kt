/*
 * Runs the back handler against a flow of back events, then checks that the handler collected that
 * flow to the end.
 */
package unnamed

class PredictiveBackCollector(
    private val callback: OnBackPressedCallback,
    private val onBack: suspend (Flow<BackEventCompat>) -> Unit,
    private val controller: PredictiveBackController,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // When the callback is disabled, the method returns without calling onBack.
        if (!callback.isEnabled) return

        val completionHandler = PredictiveBackCompletionHandler()
        val progressFlow = controller.channel.consumeAsFlow().onCompletion(completionHandler::invoke)
        onBack.invoke(progressFlow)
        // onCompletion sets completed whether the flow ends normally or with an error. A handler
        // that never collects the flow therefore triggers IllegalStateException.
        if (!completionHandler.completed) error("You must collect the progress flow")
    }

    private class PredictiveBackCompletionHandler {

        var completed = false

        suspend operator fun invoke(collector: FlowCollector<BackEventCompat>, throwable: Throwable?) {
            this.completed = true
        }
    }
}
