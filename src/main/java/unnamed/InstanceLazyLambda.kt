/*
 * Each invocation asks MessageSender3.getInstance for a sender, using the context of the held
 * CallNotificationManager.
 */
package unnamed

internal class InstanceLazyLambda(
    private val callNotificationManager: CallNotificationManager,
) : () -> MessageSender3 {
    override fun invoke(): MessageSender3 {
        return MessageSender3.getInstance(callNotificationManager.getContext())
    }
}
