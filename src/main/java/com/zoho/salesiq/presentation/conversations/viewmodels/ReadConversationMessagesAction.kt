/*
 * Marks a conversation's messages as read. It uses the view model's read-receipt call when that
 * setting is on and the conversation supports receipts, and otherwise updates the local database
 * directly.
 */
package com.zoho.salesiq.presentation.conversations.viewmodels

import com.zoho.salesiq.util.SalesIQUtil

class ReadConversationMessagesAction(
    private val isReadReceiptsSupported : Boolean,
    private val viewModel: TranscriptViewModel,
    private val conversationId:Long,
    private val chatId:String?,
    private val messageUId:String
) {

    suspend fun execute() {
        val isReadReceiptsEnabled = SalesIQUtil.isReadReceiptsEnabled()
        // Both flags must be true; if either is false, the local database path runs.
        if (isReadReceiptsEnabled && isReadReceiptsSupported) {
            viewModel.readConversationMessages(
                portal = SalesIQUtil.getCurrentPortal(),
                conversationId = conversationId,
                chatId = chatId,
                messageUid = messageUId
            )
        } else {
            // The part of the UID before '_' is used as the message time
            val messageTime = messageUId.split("_")[0].toLong()
            // A UID of "123_ab" gives time 123; a non-numeric leading part makes toLong throw.
            viewModel.readConversationMessagesInDB(
                conversationId = conversationId,
                chatId = chatId,
                messageTime = messageTime
            )
        }
    }
}
