/*
 * Suspend contract for operator-to-operator conversations: creating one from operator ids, adding
 * or removing participants, closing it, syncing conversation lists, messages and message-board
 * transcripts, and sending messages. Every call takes a Portal and wraps its outcome in a
 * SiqResult, and the use cases in this package forward to it argument for argument.
 */
package com.zoho.salesiq.domain.operators.repositories

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import java.io.File

interface BaseOperatorConversationsRepository {
    suspend fun createOperatorConversation(portal: Portal, operatorIds: List<Long>) : SiqResult<String>
    suspend fun addParticipantToOperatorConversation(portal: Portal, conversationId: Long, operatorIds: List<Long>) : SiqResult<Unit>
    suspend fun removeParticipantFromOperatorConversation(portal: Portal, conversationId: Long, operatorIds: List<Long>) : SiqResult<Unit>
    suspend fun closeOperatorConversation(portal: Portal, conversationId: Long) : SiqResult<Unit>
    /**
     * The time window and from marker are nullable, so callers may leave them unset; the result
     * pairs an Int with a Boolean.
     */
    suspend fun syncMessageBoardTranscript(portal: Portal, chatId: String, fromTime: Long?, toTime: Long?, from: String?) : SiqResult<Pair<Int, Boolean>>
    /**
     * Paging and filter inputs are nullable, while sync is the only required flag.
     */
    suspend fun syncOperatorConversations(portal: Portal, index: Int?, limit: Int?, fromTime: Long?, toTime: Long?, operatorId: Long?, unreadOnly: Boolean?, sync: Boolean) : SiqResult<Unit>
    suspend fun syncOperatorConversationMessages(portal: Portal, conversationId: Long, chatId: String, index: Int?, fromTime: Long?, toTime: Long?, from: String?) : SiqResult<Pair<Int, Boolean>>
    /**
     * Message, file, fileName and contentType are all nullable, so one call can carry text, a file
     * or both; the signature enforces no combination.
     */
    suspend fun sendMessageToOperatorConversation(portal: Portal, chatId: String, time: Long, conversationId: Long, sessionId: String, clientMessageId: String, message: String?, file: File?, fileName: String?, contentType: String?) : SiqResult<Unit>
    suspend fun sendMessageToMessageBoard(portal: Portal, sessionId: String, clientMessageId: String, message: String) : SiqResult<Unit>
}
