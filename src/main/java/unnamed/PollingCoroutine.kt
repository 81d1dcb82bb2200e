package unnamed

import kotlin.coroutines.coroutineContext

// Waits on the channel source, then keeps alternating: while a poller is set, awaits a frame and runs the poller, then waits on the source again.
class PollingCoroutine(private val owner: PollingHost){

    suspend operator fun invoke(scope: qv3){
        // The first wait happens before any poll, so nothing ticks until the source delivers.
        owner.channelSource?.receive()
        while (true) {
            if (owner.poller != null) {
                // The callback ignores the frame time; it only delays tick until a frame.
                ContextRunner.get(coroutineContext).awaitFrame(FrameTimeCallback(PollTickLambda))
                (owner.poller as FramePoller?)?.tick()
            }
            owner.channelSource?.receive()
        }
    }

    object PollTickLambda : (Long) -> Unit { override fun invoke(frameTime: Long) = Unit }
}
