/*
 * Sends Unit only when it flips the shared ChannelSignal.sent flag from false, so at most once
 * overall.
 */
package unnamed

internal class OnceEmitLambda(private val channel: SignalChannel<Unit>) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if (ChannelSignal.sent.compareAndSet(false, true)) channel.trySend(Unit)
    }
}
