/*
 * Suspends on the sender's message count, passing null for both arguments.
 */
package unnamed

suspend fun MessagesCountContinuation(
    sender: ChatMessageSender
) = sender.getMessagesCount(null, null)
