package unnamed

import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity
import com.zoho.salesiq.domain.common.entities.Portal

// Loads the message entity of the chat through the repository's message service.
suspend fun MessageSyncRepository.MessageFetchCoroutine(
    portal: Portal,
    chatId: String?,
    messageUid: String?,
    commentId: String?,
    ids: Long?,
): MessageEntity {
    // The service takes the id before the message uid and comment id.
    return messageApiService2.getMessage(portal.soid, chatId, ids, messageUid, commentId)
}
