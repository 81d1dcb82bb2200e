/*
 * Suspending handler that waits for gestures on the sink and calls onClose when awaitGestures
 * reports a tap, ignoring the tap's offset.
 */
package unnamed

class CollectorSuspendLambda(
    private val onClose: Function0<Unit>
) : suspend (MapEventSink) -> Unit {

    override suspend fun invoke(sink: MapEventSink) {
        AwaitUtils.awaitGestures(sink, onTap = OnCloseLambda(onClose))
    }

    class OnCloseLambda(
        private val onClose: Function0<Unit>
    ) : Function1<Offset, Unit> {
        override fun invoke(offset: Offset) {
            this.onClose.invoke()
        }
    }
}
