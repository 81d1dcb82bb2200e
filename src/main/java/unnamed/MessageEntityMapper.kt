/*
 * Maps a transcript message to a database MessageEntity, merging with an existing row when one is
 * given. Complex parts such as info, reply, meta, recording and template data are stored as Gson
 * JSON strings. The id and template data prefer the existing row. The client id, translation and
 * recording data prefer the incoming message and fall back to the row.
 */
package unnamed

import android.text.SpannableStringBuilder
import com.google.gson.Gson
import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity
import com.zoho.salesiq.domain.messages.entities.MessageStatus
import com.zoho.salesiq.domain.messages.entities.MessageType
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage

fun TranscriptMessage.Message.toMessageEntity(
    gson: Gson,
    existingEntity: MessageEntity?,
    type: MessageType?,
    status: MessageStatus?,
    isTranslationEnabled: Boolean?
): MessageEntity {
    val message = this

    // Without a line separator the builder gets no text and fails, so no rich text is stored
    val richText = message.text?.let { text ->
        try {
            // Every <br> becomes the platform line separator before spans are built; an empty span
            // list or any thrown error leaves richText null.
            SpannableStringBuilder(System.getProperty("line.separator")?.let { text.replace("<br>", it) })
                .createSpans()
                .takeIf { it.isNotEmpty() }
                ?.let { gson.toJson(it) }
        } catch (e: Throwable) {
            null
        }
    }

    // Order is the message's own translation, then the user-language entry in meta translation
    // data, then the row's value. When translation data exists but lacks that language, the result
    // is null and the row is not consulted.
    val translatedMsg =
        message.translatedMessage
            ?: if (message.meta?.translationData != null) {
                message.meta?.translationData?.translations?.get(AppUtils.getUserLanguage())?.asString
            } else {
                existingEntity?.translatedMessage
            }

    // info is infoMessage JSON only for Info type, or file data with its url cleared for File or
    // Image type, else null. uid is wrapped as % plus uid plus underscore, e.g. 42 becomes %42_.
    return MessageEntity(
        id = existingEntity?.id ?: 0,
        soid = message.soid,
        chatId = message.chatId,
        time = message.time,
        text = message.text,
        info = if (message.infoMessage != null && type == MessageType.Info) gson.toJson(
            message.infoMessage
        ) else if (message.fileData != null && (type == MessageType.File || type == MessageType.Image)) gson.toJson(
            message.fileData?.copy(
                url = null
            )
        ) else null,
        translatedMessage = translatedMsg,
        messageType = type?.name,
        sequenceId = message.sequenceId,
        senderId = message.sender?.id,
        senderName = message.sender?.name,
        senderType = message.sender?.type,
        isNonSyncedMessage = message.isNonSyncedMessage,
        clientMessageId = when {
            // A non-empty incoming client id wins; otherwise the existing row's, or an empty
            // string.
            !message.clientMessageId.isNullOrEmpty() -> message.clientMessageId!!
            existingEntity != null -> existingEntity.clientMessageId ?: ""
            else -> ""
        },
        uid = message.uid?.let { "%${it}_" } ?: "",
        messageStatus = status?.name,
        repliedTo = message.replyTo?.let { gson.toJson(message.replyTo) },
        meta = message.meta?.let { gson.toJson(message.meta) },
        isEdited = message.isEdited,
        editedTime = message.editedTime,
        deletedTime = message.deletedTime,
        lastMessageTime = message.lastMessageTime,
        progress = message.progress,
        isTranslationEnabled = isTranslationEnabled,
        richText = richText,
        recordingData = (message.recordingData ?: existingEntity?.recordingData).let {
            // An object is encoded to JSON. A string is kept only if non-empty and free of two or
            // more consecutive backslashes or quotes. Anything else gives null.
            when (it) {
                is TranscriptMessage.Message.RecordingData -> gson.toJson(it)
                is String -> it.takeIf { str -> str.isNotEmpty() && !str.contains("(\\\\{2,}|\"{2,})".toRegex()) }

                else -> null
            }
        },
        templateData = existingEntity?.templateData ?: message.templateData?.let {
            // The existing row's template data takes precedence over the incoming message's.
            gson.toJson(it)
        }
    )
}
