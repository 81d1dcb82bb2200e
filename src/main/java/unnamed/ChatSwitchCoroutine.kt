/*
 * Passes the previous and new chat IDs, with nulls elsewhere, to the chat DAO's updateChat.
 */
package unnamed

suspend fun ChatSwitchCoroutine(previousChatId: String?, chatId: String?) {
    val holder = ChatMessageUtils.dependencies.value
    val messageSender = holder.instance.chatDao()
    messageSender.updateChat(previousChatId, null, null, chatId, null)
}
