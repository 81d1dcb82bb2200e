/*
 * Converts a domain transcript message into the locally stored MessageEntity, serialising nested
 * parts such as markdown, reply, meta and info or file data to JSON with the given Gson. When an
 * existing stored row is passed, it supplies the id, the client message id and the translation
 * that the incoming message lacks, so an update keeps the row's identity.
 */
package com.zoho.salesiq.data.messages.mapper

import android.text.SpannableStringBuilder

import com.google.gson.Gson
import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity
import com.zoho.salesiq.domain.messages.entities.MessageStatus
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.util.MarkDownUtil
import com.zoho.salesiq.util.SalesIQUtil

/**
 * messageStatus is an index into MessageStatus.entries, and a value outside that range throws
 * IndexOutOfBoundsException. A null messageStatus leaves status null.
 */
fun TranscriptMessage.Message.toRoomEntity(
    gson: Gson,
    existingMessage: MessageEntity? = null,
    messageType: Int? = null,
    messageStatus: Int? = null,
    isNonSyncMessage: Boolean? = null
): MessageEntity {
    // markDowns ends up null when text is null, when parsing finds no markdown, or when any
    // exception is thrown while parsing.
    val markDown = text?.let { messageText ->
        try {
            // <br> tags are turned into line separators before the markdown is parsed
            val lineSeparator = System.getProperty("line.separator")
            val markDownList = MarkDownUtil.getMarkDown(
                SpannableStringBuilder(lineSeparator?.let { messageText.replace("<br>", it) })
            )
            if (markDownList.isNotEmpty()) gson.toJson(markDownList) else null
        } catch (e: Throwable) {
            null
        }
    }
    // The id is 0 when no existing row is given. A null or empty clientMessageId falls back to the
    // existing row's value, then to an empty string. A uid such as a%b is stored as a_b, and a
    // null uid is stored as an empty string.
    return MessageEntity(
        id = existingMessage?.id ?: 0,
        soid = soid,
        chatId = chatId,
        time = time,
        text = text,
        message = when {
            // messageType 2 stores infoMessage, and 3 or 4 store the file data. Any other type, a
            // null type, or a missing payload leaves message null.
            infoMessage != null && messageType == 2 -> gson.toJson(infoMessage)
            fileData != null && (messageType == 4 || messageType == 3) -> {
                // The first field of the file data is left out of the stored copy
                gson.toJson(fileData?.copy(null))
            }
            else -> null
        },
        translatedMessage = translatedMessage ?: if (meta?.translationData != null) {
            // An explicit translatedMessage wins, then the meta translation for the user's locale,
            // then the existing row's value. If meta has translation data but none for that
            // locale, the result is null and does not fall back to the existing row.
            meta?.translationData?.translations?.get(SalesIQUtil.getUserLocale())?.asString
        } else {
            existingMessage?.translatedMessage
        },
        type = messageType?.toString(),
        sequenceId = sequenceId,
        senderId = sender?.id,
        senderName = sender?.name,
        isNonSyncedMessage = isNonSyncedMessage,
        clientMessageId = clientMessageId.takeIf { !it.isNullOrEmpty() }
            ?: existingMessage?.clientMessageId ?: "",
        messageUid = uid?.replace(oldValue = "%",
            newValue = "_") ?: "",
        status = messageStatus?.let { MessageStatus.entries[it].name },
        replyTo = replyTo?.let { gson.toJson(it) },
        meta = meta?.let { gson.toJson(it) },
        isEdited = isEdited,
        editedTime = editedTime,
        deletedTime = deletedTime,
        lastMessageTime = lastMessageTime,
        progress = progress,
        isNonSyncMessage = isNonSyncMessage,
        markDowns = markDown
    )
}
