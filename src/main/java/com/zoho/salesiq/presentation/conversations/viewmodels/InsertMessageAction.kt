/*
 * Builds a transcript message from raw fields and stores it through the view model. The caller
 * fills the constructor and then calls execute from a coroutine. Execute wraps the sender fields
 * and parses the meta JSON with the view model's Gson. It then assembles the entity with the
 * current SOID and passes it, with the current portal, to insertMessage.
 */
package com.zoho.salesiq.presentation.conversations.viewmodels

import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.util.SalesIQUtil

class InsertMessageAction(
    private val chatId: String,
    private val time: Long?,
    private val text: String?,
    private val translatedMessage: String?,
    private val type: Int?,
    private val sender: String?,
    private val displayName: String?,
    private val clientMessageId: String?,
    private val messageUid: String?,
    private val meta: String?,
    private val viewModel: TranscriptViewModel,
    private val replyMessageUid: String?,
    private val messageStatus: Int?
) {

    suspend fun execute() {
        val messageSender = TranscriptMessage.Message.Sender(
            sender,
            displayName
        )

        // A null meta leaves the entity's meta null. A string that Gson cannot parse as Meta
        // throws before anything is inserted.
        val messageMeta = if (meta != null) {
            viewModel.gson.fromJson(
                meta,
                TranscriptMessage.Message.Meta::class.java
            )
        } else {
            null
        }

        // Status and type go to insertMessage separately (messageStatus, type); the stored row
        // takes them from there.
        val entity = TranscriptMessage.Message(
            id = 0,
            soid = SalesIQUtil.getCurrentSOID(),
            chatId = chatId,
            time = time,
            text = text,
            translatedMessage = translatedMessage,
            sender = messageSender,
            clientMessageId = clientMessageId,
            uid = messageUid,
            meta = messageMeta
        )

        // Reply UID, status and type travel beside the entity rather than inside it.
        viewModel.insertMessage(
            SalesIQUtil.getCurrentPortal(),
            entity,
            replyMessageUid,
            chatId,
            messageStatus,
            type
        )

    }
}
