/*
 * Stores one chat message locally from loose fields, first trying a status-only update on an
 * already stored copy and falling back to building and inserting a full transcript message. The
 * update counts only when it changes at least one row; a successful update ends the work unless
 * the meta string yields template data. On the insert path, the reply JSON, the WhatsApp template
 * header and the meta JSON are turned into the nested TranscriptMessage parts, and then
 * MessagesUtil.insertMessage takes the result. Every uid has each "%" swapped for "_" before it is
 * stored.
 */
package com.zoho.salesiq.presentation.messages.utils

import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageResponse
import com.zoho.salesiq.domain.messages.entities.CustomReplyToDeserializer
import com.zoho.salesiq.domain.messages.entities.MessageStatus
import com.zoho.salesiq.domain.messages.entities.MessageType
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import unnamed.AppUtils
import com.google.gson.GsonBuilder
import com.zoho.salesiq.ktx.fromJsonSafe
import unnamed.MessageResponseMapper

class InsertMessageAction(
    private val chatId: String?,
    private val clientMessageId: String?,
    private val messageStatus: MessageStatus?,
    private val messageUid: String?,
    private val replyMessage: String?,
    private val messageType: MessageType?,
    private val text: String?,
    private val sender: String?,
    private val displayName: String?,
    private val meta: String?,
    private val time: Long?,
    private val translatedMessage: String?,
    private val isEdited: Boolean?,
    private val editedTime: Long?,
    private val deletedTime: Long?,
) {
    suspend fun run() {
        // An already stored message only gets its status updated
        val hasUpdatedExistingMessage = chatId?.let { currentChatId ->
            val currentClientMessageId = clientMessageId
            // A null chatId, an empty or null client message id, or a null status skips the update
            // and goes straight to building an insert.
            if (currentClientMessageId.isNullOrEmpty() || messageStatus == null) {
                false
            } else {
                // A failed Result is read as zero rows, so errors here also fall through to the
                // insert path.
                val updateMessageResult = MessagesUtil.messagesUtil.updateMessage(
                    AppUtils.getCurrentPortal(),
                    currentChatId,
                    currentClientMessageId,
                    messageUid ?: "",
                    messageStatus.ordinal
                )
                (updateMessageResult.getOrNull() ?: 0) > 0
            }
        } ?: false

        // Any exception thrown while reading template data from meta is swallowed, and the message
        // is then handled as a plain message.
        val templateData = runCatching {
            TemplateMessageUtil.getTemplateData(meta)
        }.getOrNull()

        // Template messages go on to the insert even after their status was updated, so their
        // resolved type and file data are still written.
        if (hasUpdatedExistingMessage && templateData == null) return

        // A null parse result leaves replyTo null; otherwise the reply's uid gets the same "%" to
        // "_" rewrite as the message uid.
        val replyToMessage = GsonBuilder().apply {
                registerTypeAdapter(
                    MessageResponse.ReplyTo::class.java,
                    CustomReplyToDeserializer()
                )
            }.create().fromJsonSafe(
            replyMessage,
            MessageResponse.ReplyTo::class.java
        )?.let { baseReplyTo ->
            TranscriptMessage.Message.ReplyTo(
                baseReplyTo.clientMessageId,
                baseReplyTo.uid?.let { Regex("%").replace(it, "_") },
                baseReplyTo.type,
                baseReplyTo.resourceType,
                baseReplyTo.meta,
                baseReplyTo.translationData,
                baseReplyTo.translatedMessage,
                baseReplyTo.message?.text,
                null,
                baseReplyTo.message?.file?.let { file ->
                    MessageResponseMapper.buildFileData(
                        file,
                        messageStatus,
                        baseReplyTo.message?.error
                    )
                },
                emptyList(),
                baseReplyTo.sender,
            )
        }

        var resolvedMessageType = messageType
        var isWhatsapp = false
        val whatsappTemplate = templateData?.whatsappTemplate
        val header = whatsappTemplate?.header
        var fileData: TranscriptMessage.Message.FileData? = null

        // isWhatsapp decides later whether the text is rebuilt from the template.
        if (templateData?.whatsappTemplate != null) {
            isWhatsapp = true
        }

        val headerType = header?.type
        // The header only exists under a WhatsApp template. The header type picks the stored type:
        // "IMAGE" or "image" gives Image, "text" gives Text, "video" gives File, and any other
        // value gives File with "file" passed for the file data. Without a header, the caller's
        // messageType is kept.
        if (templateData != null && headerType != null) {
            when {
                headerType.equals("image", ignoreCase = true) -> {
                    resolvedMessageType = MessageType.Image
                    fileData = getFileDataFromTemplate(templateData, headerType)
                }

                headerType.equals("text", ignoreCase = true) -> {
                    resolvedMessageType = MessageType.Text
                    fileData = getFileDataFromTemplate(templateData, headerType)
                }

                headerType.equals("video", ignoreCase = true) -> {
                    resolvedMessageType = MessageType.File
                    fileData = getFileDataFromTemplate(templateData, headerType)
                }

                else -> {
                    resolvedMessageType = MessageType.File
                    fileData = getFileDataFromTemplate(templateData, "file")
                }
            }
        }

        // A WhatsApp template id must be numeric for toLong; an empty id gives null templateData.
        val transcriptMessage = TranscriptMessage.Message(
            0,
            soid = AppUtils.getDefaultSoid(),
            chatId = chatId,
            time = time,
            text = if (isWhatsapp) MessagesUtil.buildWhatsAppTemplateMessage(
                whatsappTemplate,
                text
            ) else text,
            translatedMessage = translatedMessage,
            sender = TranscriptMessage.Message.Sender(id = sender, name = displayName),
            clientMessageId = clientMessageId,
            uid = messageUid?.let { Regex("%").replace(it, "_") },
            meta = meta?.let {
                // Meta is parsed with the shared gson of MessagesUtil and is null when the meta
                // string is null.
                MessagesUtil.messagesUtil.gson.fromJsonSafe(
                    meta,
                    TranscriptMessage.Message.Meta::class.java
                )
            },
            replyTo = replyToMessage,
            fileData = fileData,
            isEdited = isEdited,
            editedTime = editedTime,
            deletedTime = deletedTime,
            templateData = templateData?.whatsappTemplate?.id?.takeIf { it.isNotEmpty() }
                ?.let { WhatsappTemplate(it.toLong()) }
        )
        // Status and the resolved type are passed beside the message; replyMessageUid stays null
        // because the reply is already embedded in replyTo.
        MessagesUtil.insertMessage(
            message = transcriptMessage,
            replyMessageUid = null,
            chatId = chatId,
            status = messageStatus,
            type = resolvedMessageType,
        )
    }
}
