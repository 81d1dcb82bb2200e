package unnamed

import com.zoho.salesiq.data.conversations.datasources.remote.responses.Conversation
import com.zoho.salesiq.data.conversations.datasources.remote.responses.ConversationResponse
import com.zoho.salesiq.data.conversations.repository.ConversationsRepository
import com.zoho.salesiq.data.conversations.repository.mapper.toRoomEntity
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult

/*
 * The two conversation actions that answer a call: the server's reply to each carries the
 * conversation with its media data (the call's RTCP credentials), which the accept handlers start
 * the call from. The conversation is stored as the repository stores any acted-on conversation.
 */

/**
 * A direct call accepted by a portal agent: the conversation is picked up for operatorId, stored,
 * and returned.
 */
suspend fun ConversationsRepository.syncAndReturnConversation(
    portal: Portal?,
    conversationId: Long,
    operatorId: Long
): SiqResult<Conversation> {
    val result = remoteDataSource.pickupChat(portal!!.screenName, conversationId, operatorId)
    result.getOrNull()?.let { localDataSource.addConversations(listOf(it.toRoomEntity(portal, gson))) }
    return result
}

/**
 * A transferred call accepted: the transfer is accepted for operatorId, the conversation stored,
 * and its media data returned.
 */
suspend fun ConversationsRepository.fetchConversationMedia(
    portal: Portal?,
    conversationId: Long,
    operatorId: Long
): SiqResult<ConversationResponse.MediaData?> {
    val result = remoteDataSource.acceptTransfer(portal!!.screenName, conversationId, operatorId)
    if (result.isFailure) return SiqResult.failure(result.errorOrNull()!!)
    val conversation = result.getOrNull()
    conversation?.let { localDataSource.addConversations(listOf(it.toRoomEntity(portal, gson))) }
    return SiqResult.success(conversation?.mediaData)
}
