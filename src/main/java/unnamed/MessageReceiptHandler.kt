/*
 * A callback bound to one chat id; each call forwards the message id and delay to scheduleUpdate.
 */
package unnamed

internal class MessageReceiptHandler(
    private val sender: MessageSender3,
    private val chatId: String,
) : (String, Int?) -> Unit {
    override fun invoke(
        messageId: String,
        delay: Int?,
    ) {
        sender.scheduleUpdate(delay, chatId, messageId)
    }
}
