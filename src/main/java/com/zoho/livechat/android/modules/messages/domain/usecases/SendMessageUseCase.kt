/*
 * Forwards a request to send one chat message to the messages repository and hands back the
 * repository's SalesIQResult as is.
 */
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository
import java.io.File

internal class SendMessageUseCase(private val messagesRepository: BaseMessagesRepository) {

    /**
     * Only the acknowledgement key, chat id, encrypted conversation id and client message id must
     * be supplied, and clientMessageId may be null. Every other parameter defaults to null except
     * messageType, which defaults to Text.
     */
    suspend operator fun invoke(
        acknowledgementKey: String,
        chatId: String,
        encryptedConversationId: String,
        clientMessageId: String?,
        text: String? = null,
        messageType: Message.Type = Message.Type.Text,
        attachment: Message.Attachment? = null,
        extras: Message.Extras? = null,
        respondedMessage: Message.RespondedMessage? = null,
        files: List<File>? = null
    ): SalesIQResult<Unit> {
        // Arguments are passed by position, so their order here must match the order of the
        // repository's sendMessage parameters.
        return messagesRepository.sendMessage(
            acknowledgementKey,
            chatId,
            encryptedConversationId,
            clientMessageId,
            text,
            messageType,
            attachment,
            extras,
            respondedMessage,
            files
        )
    }
}
