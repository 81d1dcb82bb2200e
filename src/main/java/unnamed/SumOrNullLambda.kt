/*
 * Returns the value ValueHolder3.unwrap gives for channelSender.j(), cast to SumResult.
 */
package unnamed

internal class SumOrNullLambda(private val channelSender: ChannelSender) : () -> SumResult {
    override fun invoke(): SumResult {
        return ValueHolder3.unwrap(channelSender.j()) as SumResult
    }
}
