package unnamed

import com.zoho.livechat.android.modules.messages.domain.entities.Message

/**
 * Utility function to load the question message for a given conversation ID.
 *
 * @param conversationId The ID of the conversation to load the question message for.
 * @return The question message for the given ID, or null if not found.
 */
suspend fun loadQuestionMessage(conversationId: String): Message? {
    val getMessagesUseCase = ChatMessageUtils.getMessagesUseCase.value as GetMessagesUseCase
    // A failed result, a null value and an empty list all return null. Otherwise one element is
    // picked from the list.
    val questionMessages =
        getMessagesUseCase.invoke(conversationId, null, Message.f.Question).getOrNull()?.awaitValue() as List<Message>?
    return questionMessages.takeIf { !it.isNullOrEmpty() }?.pickElement() as Message?
}
