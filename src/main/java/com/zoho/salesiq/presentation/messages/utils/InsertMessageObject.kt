/*
 * Stores a chat message locally from its raw fields and JSON strings. It first tries to update an
 * existing message matched by chat id and client message id. It builds and inserts a new
 * transcript message only when that update reports no affected message. The reply, body, media,
 * operation user and meta are parsed from JSON with fromJsonSafe, and any part that comes back
 * null is left out. Info message details, call recording data and file data are then derived from
 * the parsed body before MessagesUtil.insertMessage stores the result.
 */
package com.zoho.salesiq.presentation.messages.utils

import com.google.gson.GsonBuilder
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageResponse
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.messages.entities.CustomReplyToDeserializer
import com.zoho.salesiq.domain.messages.entities.MessageStatus
import com.zoho.salesiq.domain.messages.entities.MessageType
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.ktx.fromJsonSafe
import unnamed.AppUtils
import unnamed.MessageResponseMapper

suspend  internal fun insertMessageObject(chatId: String?, clientMessageId : String?, messageStatus : MessageStatus?, messageUid : String?,replyMessage : String? = null,message : String?,time : Long?,translatedMessage: String? = null,sender : String?, displayName: String?, meta: String? = null, isEdited: Boolean? = null, editedTime: Long? = null, deletedTime: Long? = null, type : MessageType?) {
    // Holds the count the update returns; it stays 0 when the update is skipped or its result is a
    // failure, which sends control to the insert path.
    var messageAction = 0
    // The update is tried only with a chat id, a non-empty client message id and a status;
    // otherwise the message always goes to the insert path.
    if(chatId != null && (!clientMessageId.isNullOrEmpty() && messageStatus != null)) {
        val updateMessage = MessagesUtil.messagesUtil.updateMessage
        val portal: Portal = AppUtils.getCurrentPortal()
        // The status is passed as its enum ordinal, so reordering MessageStatus constants changes
        // what is matched or stored, and a missing uid is sent as an empty string; a failed result
        // maps to 0 through getOrNull.
        messageAction = updateMessage(portal, chatId, clientMessageId, messageUid ?: "", messageStatus.ordinal).getOrNull() ?: 0
    }
    // Insert a new message only when no existing message was updated
    if (messageAction < 1) {
        // The reply JSON is parsed by a Gson with CustomReplyToDeserializer registered for
        // ReplyTo, while the body, media and meta below use the shared gson.
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(MessageResponse.ReplyTo::class.java, CustomReplyToDeserializer())
        val replyTo = gsonBuilder.create().fromJsonSafe(replyMessage, MessageResponse.ReplyTo::class.java)
        val replyToObj = if (replyTo != null) {
            // The reply's uid gets the same % to _ replacement as the message uid, and its file
            // data is always built with Success status rather than this message's status.
            TranscriptMessage.Message.ReplyTo(
                replyTo.clientMessageId,
                replyTo.uid?.let { Regex("%").replace(it, "_") },
                replyTo.type,
                replyTo.resourceType,
                replyTo.meta,
                replyTo.translationData,
                replyTo.translatedMessage,
                replyTo.message?.text,
                null,
                replyTo.message?.file?.let { MessageResponseMapper.buildFileData(it, MessageStatus.Success, replyTo.message?.error) },
                emptyList(),
                replyTo.sender
            )
        } else {
            null
        }
        val messageObj = MessagesUtil.messagesUtil.gson.fromJsonSafe(
            message,
            MessageResponse.Message::class.java
        )
        // Media arrives as a JSON string inside the body (unParsedMedia), and the operation user
        // as a JSON string inside media, so each is parsed in turn; a null at any step makes the
        // later ones null.
        val media = MessagesUtil.messagesUtil.gson.fromJsonSafe(
            messageObj?.unParsedMedia,
            TranscriptMessage.Message.InfoMessage.Media::class.java
        )
        val operationUser = MessagesUtil.messagesUtil.gson.fromJsonSafe(
            media?.operationUser,
            TranscriptMessage.Message.InfoMessage.OperationUser::class.java
        )
        // An info message is built only when getInfoMessageMode returns a mode, and the operation
        // user parsed from media takes priority over the body's own.
        val infoMessageMode = MessagesUtil.getInfoMessageMode(messageObj)
        val messagesVo = if (infoMessageMode != null) {
            TranscriptMessage.Message.InfoMessage(
                operationUser = operationUser ?: messageObj?.operationUser,
                userList = messageObj?.userList,
                transferDetails = messageObj?.transferDetails,
                transferTo = messageObj?.transferTo,
                type = messageObj?.type,
                ip = messageObj?.ip,
                message = messageObj?.message,
                changeset = messageObj?.changeset,
                messageSize = messageObj?.messageSize,
                visitorData = messageObj?.visitorData,
                changelist = messageObj?.changelist,
                action = messageObj?.action,
                attenderWmsId = messageObj?.attenderWmsId,
                isVisitorAccess = messageObj?.isVisitorAccess,
                callDuration = messageObj?.callDuration,
                operation = messageObj?.operation,
                media = media,
                mode = messageObj?.mode,
                infoMessageMode = infoMessageMode,
                autoReject = messageObj?.autoReject
            )
        } else {
            null
        }
        // The operation is compared ignoring case, so "CALL_END" also matches; a null operation
        // gives false.
        val isCallEnd = "call_end".equals(messageObj?.operation, ignoreCase = true)
        // takeIf turns false into null, so recording data exists only for a call end, and its flag
        // is then always true.
        val callEnded = isCallEnd.takeIf { it }
        val recordingData = if (callEnded != null) {
            TranscriptMessage.Message.RecordingData(if (AppUtils.getRtcpConfig() != null) "rtcp" else "not_rtcp", callEnded)
        } else {
            null
        }
        // Uids are stored with % replaced by _ (as InsertMessageAction does); text falls back to the
        // comment when absent.
        val messageVo = TranscriptMessage.Message(
            0,
            AppUtils.getDefaultSoid(),
            chatId,
            time,
            messageObj?.text ?: messageObj?.comment,
            infoMessage = messagesVo,
            translatedMessage = translatedMessage,
            sender = TranscriptMessage.Message.Sender(sender, displayName),
            clientMessageId = clientMessageId,
            uid = messageUid?.let { Regex("%").replace(it, "_") },
            meta = meta?.let { MessagesUtil.messagesUtil.gson.fromJsonSafe(it, TranscriptMessage.Message.Meta::class.java) },
            replyTo = replyToObj,
            fileData = messageObj?.let { messageResponse -> messageResponse.file?.let { MessageResponseMapper.buildFileData(it, messageStatus, messageResponse.error) } },
            isEdited = isEdited,
            editedTime = editedTime,
            deletedTime = deletedTime,
            recordingData = recordingData
        )
        // The insert gets the original messageStatus, which can be null here because only the
        // update path requires it.
        MessagesUtil.insertMessage(messageVo, null, chatId, messageStatus, type)
    }
}
