/*
 * Suspend task that casts the chat message sender to MessagesRepository and resends the inline
 * message for chatId.
 */
package unnamed

internal class ChatActionLambda(private val chatId: String) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        (MessagesDependencies.chatMessageUtils.value.sender as MessagesRepository).resendInlineMessage(chatId)
    }
}
