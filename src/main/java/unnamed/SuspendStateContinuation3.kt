/*
 * Returns the ValueHolder3 from the channel's receiveInternal, called with null and zero
 * arguments.
 */
package unnamed

class SuspendStateContinuation3(private val channel: BufferedChannel) {
    suspend operator fun invoke(): ValueHolder3 {
        return channel.receiveInternal(null, 0, 0L)
    }
}
