/*
 * Deferred action that sends a fixed, possibly null, value to a channel.
 */
package unnamed

internal class SendValueAction<T : Any>(
    private val channel: ChannelSender<T?>,
    private val targetValue: T?
) : () -> Unit {
    override fun invoke() {
        channel.sendValue(targetValue)
    }
}
