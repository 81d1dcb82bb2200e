/*
 * Converts server message responses into Room message rows for one chat. The list extension works
 * out a numeric message type and a status for each response, looks up any stored row through the
 * supplied getMessage lambda, and decides the not-yet-synced flag. It then hands each response to
 * the single-response mapper. That mapper merges the response with the stored row and builds the
 * reply, translation, markdown and meta JSON columns. It then fills text and message by type, with
 * getFileJson building the file payload for both file messages and file replies.
 */
package com.zoho.salesiq.data.messages.mapper

import android.text.SpannableStringBuilder
import com.google.gson.Gson
import com.zoho.salesiq.constants.SSOConstants
import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageResponse
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.messages.entities.MessageInfoMode
import com.zoho.salesiq.domain.messages.entities.MessageStatus
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.ktx.fromJsonSafe
import com.zoho.salesiq.util.MarkDownUtil
import com.zoho.salesiq.util.SalesIQUtil
import java.util.Locale

/**
 * Responses whose message is null are dropped by mapIndexedNotNull. The suspending getMessage
 * lookup runs once per kept response, in list order. The index is the position in the whole list,
 * including dropped entries, and feeds the chunk rule below.
 */
internal suspend fun List<MessageResponse>.toRoomEntity(
    portal: Portal,
    chatId: String,
    getMessage: suspend (uid: String?, clientMessageId: String?, id: Long?) -> MessageEntity?,
    gson: Gson,
    isFromChunk: Boolean
): List<MessageEntity> = this.mapIndexedNotNull { index, response ->
    response.message?.run {
        // Type checks come before mode checks. A "file" response with file type "image/png" gives
        // 3 even if its mode is trigger, "application/pdf" gives 4, and "info" gives 2.
        val messageType = when {
            response.type == "info" -> 2
            response.type == "file" -> {
                if (file?.type?.contains("image") == true) 3 else 4
            }

            else -> {
                when {
                    // Mode is lowercased before comparing, so "Trigger" gives 9. A question only
                    // gives 5 when the mode is not trigger.
                    mode?.lowercase() == "trigger" -> 9
                    response.meta?.isQuestion == true -> 5
                    else -> 1
                }
            }
        }
        // Deleted wins over read: a deleted, read message is stored deleted.
        val status = when {
            response.isDeleted == true -> MessageStatus.Deleted.ordinal
            response.isRead == true -> MessageStatus.StatusRead.ordinal
            else -> MessageStatus.Success.ordinal
        }
        // The stored row is looked up by uid, client message id and time. A time that does not
        // parse as a Long is passed as null.
        val existingMessage = getMessage(
            response.uid,
            response.clientMessageId,
            response.time?.toLongOrNull()
        )

        // In a chunk only the last message may stay marked as not yet synced
        val isNonSyncMessage = if (isFromChunk)
            // For a chunk of three with no stored rows, only index 2 gets true. Indexes 0 and 1
            // get false even if their stored rows were flagged.
            index == this@toRoomEntity.size - 1 && (existingMessage == null || existingMessage.isNonSyncMessage == true)
        else
            existingMessage?.isNonSyncMessage == true
        // Status is passed as an enum ordinal and messageType as the code chosen above.
        response.toRoomEntity(
            portal = portal,
            chatId = chatId,
            existingMessage = existingMessage,
            gson = gson,
            messageStatus = status,
            messageType = messageType,
            isNonSyncMessage = isNonSyncMessage
        )
    }
}

internal fun MessageResponse.toRoomEntity(
    portal: Portal,
    chatId: String?,
    existingMessage: MessageEntity?,
    gson: Gson,
    messageStatus: Int?,
    messageType: Int?,
    isNonSyncMessage: Boolean?,
): MessageEntity {
    // Percent signs in the reply uid become underscores, the same rewrite applied to the message
    // uid further down.
    val reply = this?.replyTo?.copy(uid = this.replyTo?.uid?.replace("%", "_"))
    val replyTo = reply?.copy(
        markDowns = if (reply.type == "text") {
            // Markdown is derived from the reply text only when the reply is text, has text, and
            // carries no markdown of its own.
            if (!(reply.message?.text == null) && (reply.markDowns == null || reply.markDowns?.isEmpty() == true)) {
                MarkDownUtil.getMarkDown(SpannableStringBuilder(reply.message?.text))
            } else {
                reply.markDowns
            }
        } else
            reply.markDowns, translatedMessage = if (reply.type == "text") {
            if (reply.translatedMessage != null) {
                reply.translatedMessage
            } else {
                // Any exception from the locale lookup leaves the reply translation null.
                kotlin.runCatching {
                    reply.translationData?.translations?.get(SalesIQUtil.getUserLocale())?.asString
                }.getOrNull()
            }
        } else
            reply.translatedMessage
    )
    // Precedence is the message's translated text, then the translation for the user locale, then
    // the stored row's translation. If translationData exists but lacks the locale, the result is
    // null and the stored translation is not used.
    val translatedMessage = if (this.message?.translatedText != null) {
        this.message?.translatedText
    } else if (this.translationData != null) {
        this.translationData?.translations?.get(SalesIQUtil.getUserLocale())?.asString
    } else {
        existingMessage?.translatedMessage
    }
    // Markdown is computed from the translation when present, else from the text, else from the
    // comment.
    val messageText =
        translatedMessage ?: this.message?.text ?: this.message?.comment

    // Each "<br>" becomes the system line separator before parsing. Any failure yields a null
    // markdown column.
    val markdownString = messageText?.let {
        kotlin.runCatching {
            val markDowns = MarkDownUtil.getMarkDown(
                SpannableStringBuilder(System.getProperty("line.separator")?.let { separator ->
                    it.replace(
                        "<br>",
                        separator
                    )
                })
            )
            // An empty markdown list is stored as null, not as "[]".
            if (markDowns.isNotEmpty()) gson.toJson(markDowns) else null
        }.getOrNull()
    }

    // Id, sender id and sender name come from the stored row when it exists, and the id is 0 when
    // none matches. Deleted responses get type "11" whatever type was passed. Status is stored as
    // the enum name looked up by ordinal. Recording data falls back to the stored value.
    var formedMessage = MessageEntity(
        existingMessage?.id ?: 0,
        portal.soid,
        chatId,
        this.time?.toLongOrNull(),
        null,
        null,
        translatedMessage,
        (if (this.isDeleted == true) 11 else messageType)?.toString(),
        this.sequenceId?.toIntOrNull(),
        // Sender ids are prefixed with the product id and portal soid unless already prefixed or special
        existingMessage?.senderId ?: this.sender?.let { it.id?.let { id ->
            if (id.startsWith("${SSOConstants.getPrdID()}_${portal.soid}"))
                // With product id P and soid 7, an id "P_7_abc" is kept unchanged.
                id
            else if(id.isBlank() || id.startsWith("\$")) {
                // Blank ids become null, and ids starting with "$" are kept as-is. Otherwise
                // "b123" becomes "P_7_123" and "42" becomes "P_7_42".
                if(id.isBlank()) null else id
            }
            else "${SSOConstants.getPrdID()}_${portal.soid}_${if (id.startsWith("b")) id.replaceFirst("b", "") else id}"
        }},
        existingMessage?.senderName ?: this.sender?.name,
        null,
        null,
        this.clientMessageId ?: existingMessage?.clientMessageId ?: "",
        this.uid?.replace("%", "_") ?: "",
        messageStatus?.let { MessageStatus.entries[it].name },
        replyTo?.let {
            // Reply JSON carries raw text with no display text. Its file data is built with status
            // 1, so the error branch in getFileJson is not taken.
            gson.toJson(
                TranscriptMessage.Message.ReplyTo(
                    it.clientMessageId,
                    it.uid,
                    it.type,
                    it.resourceType,
                    it.meta,
                    it.translationData,
                    it.translatedMessage,
                    it.message?.text,
                    textToDisplay = null,
                    fileData = it.message?.file?.let { file ->
                        getFileJson(
                            file,
                            1,
                            it.message?.error
                        )
                    },
                    markDown = it.markDowns,
                    sender = it.sender
                )
            )
        },
        this.meta?.let { gson.toJson(it) },
        this.isEdited,
        this.editedTime?.toLongOrNull(),
        this.deletedTime?.toLongOrNull(),
        progress = existingMessage?.progress,
        isNonSyncMessage = isNonSyncMessage,
        markDowns = markdownString,
        recordingData = this.recordingData?.let { gson.toJson(it) } ?: existingMessage?.recordingData
    )
    // Info messages, type 2, store an InfoMessage JSON in the message column, built only when the
    // response has a message body.
    if (messageType == 2 && this.message != null) {
        var mediaOperationUser: TranscriptMessage.Message.InfoMessage.OperationUser? = null
        var media: TranscriptMessage.Message.InfoMessage.Media? = null
        if (!message?.unParsedMedia.isNullOrEmpty() == true) {
            // Media arrives as a JSON string, and its operationUser field is itself a JSON string
            // parsed a second time.
            media = gson.fromJsonSafe<TranscriptMessage.Message.InfoMessage.Media>(
                this.message?.unParsedMedia,
                TranscriptMessage.Message.InfoMessage.Media::class.java
            )
            mediaOperationUser = gson.fromJsonSafe<TranscriptMessage.Message.InfoMessage.OperationUser>(
                media?.operationUser,
                TranscriptMessage.Message.InfoMessage.OperationUser::class.java
            )

        }
        // A user parsed from media takes precedence over the plain operationUser field.
        val baseInfoMessage = TranscriptMessage.Message.InfoMessage(
            null,
            mediaOperationUser ?: this.message?.operationUser,
            this.message?.userList,
            this.message?.transferDetails,
            this.message?.transferTo,
            this.message?.type,
            this.message?.ip,
            this.message?.message,
            this.message?.changeset,
            this.message?.messageSize,
            this.message?.visitorData,
            this.message?.changelist,
            this.message?.action,
            this.message?.attenderWmsId,
            this.message?.isVisitorAccess,
            this.message?.callDuration,
            this.message?.operation,
            media,
            null,
            null,
            this.message?.autoReject
        )

        // Mode is normalised by removing underscores and spaces, so "chat_missed" and "Chat
        // Missed" both become "chatmissed".
        val infoMessage =
            this.message?.mode?.replace("_", "")?.replace(" ", "")?.lowercase()?.let { modeStr ->
                when {
                    // Trigger messages also replace the text with its HTML-unescaped form.
                    modeStr == "trigger" && this.message?.type == "triggermsg" -> {
                        formedMessage = formedMessage.copy(
                            text = SalesIQUtil.unescapeHtml(this.message?.text)
                        )
                        baseInfoMessage.copy(
                            infoMessageMode = MessageInfoMode.Trigger.value
                        )
                    }

                    // A missed-chat mode yields MissedChatInfo only when the inner message is
                    // exactly "Missed chat". Otherwise it falls through to the enum match.
                    modeStr == "chatmissed" && this.message?.message == "Missed chat" -> {
                        baseInfoMessage.copy(
                            infoMessageMode = MessageInfoMode.MissedChatInfo.value
                        )
                    }

                    else -> {
                        val upperCaseMode = this.message?.mode?.replace("_", "")?.replace(" ", "")
                            ?.uppercase(Locale.ENGLISH)
                        // The comparison ignores case, so a mode matches any MessageInfoMode whose
                        // value equals it case-insensitively. No match gives null.
                        MessageInfoMode.values().firstOrNull { it.value.equals(upperCaseMode, true) }?.let { mode ->
                            // Member removal info without a user id is dropped
                            if ((mode == MessageInfoMode.UserDeleted ||
                                        mode == MessageInfoMode.DeleteMember) &&
                                baseInfoMessage.userList?.id.isNullOrEmpty()
                            ) {
                                null
                            } else {
                                baseInfoMessage.copy(
                                    infoMessageMode = mode.value
                                )
                            }
                        }
                    }
                }
            }
        // When no info mode was resolved, the row's message is left unchanged.
        if (infoMessage != null) {
            formedMessage = formedMessage.copy(
                message = gson.toJson(infoMessage)
            )
        }
    } else if (messageType == 1 || messageType == 5 || messageType == 9) {
        // Text, question and trigger types copy the text only when it is non-null.
        this.message?.text?.let {
            formedMessage = formedMessage.copy(
                text = this.message?.text
            )
        }
    } else if (messageType == 4 || messageType == 3) {
        // File messages keep the comment as text and the file JSON as message. Status 1 is passed, so
        // the file is never marked unavailable here.
        this.message?.file?.let {
            formedMessage = formedMessage.copy(
                text = this.message?.comment,
                message = gson.toJson(getFileJson(it, 1, this.message?.error))
            )
        }
    }
    // For types outside the handled ones, such as 11, the row keeps only the constructor fields.
    return formedMessage
}

/**
 * Returns null when the file is null, otherwise a FileData built from the file fields plus the
 * error passed in.
 */
fun getFileJson(
    messageFile: MessageResponse.Message.File?,
    messageStatus: Int?,
    error: String?
) = messageFile?.let { file ->
    var fileData = TranscriptMessage.Message.FileData()
    file.apply {
        fileData = fileData.copy(
            attachmentId = attachmentId,
            dimensions = dimensions,
            id = id,
            name = name,
            size = size,
            type = type,
            url = url,
            content = content,
            error = error
        )
        // A MIME type "image/png" gives file type "image" and extension "png". A type without a
        // slash, or an empty or missing type, gives "file" for both.
        if(!type.isNullOrEmpty()){
            fileData = fileData.copy(
                mimeType = type
            )
            if(type.indexOf("/") >= 0){
                fileData = fileData.copy(
                    fileType = type.substring(0, type.indexOf("/"))
                )
                fileData = fileData.copy(
                    fileExtension = type.substring(type.indexOf("/")+1, type.length)
                )
            }else{
                fileData = fileData.copy(fileType = "file")
                fileData = fileData.copy(fileExtension = "file")
            }
        }else{
            fileData = fileData.copy(fileType = "file")
            fileData = fileData.copy(fileExtension = "file")
        }
        // Status 2 always sets generalError, while status 5 sets it only when an error string is
        // present. Either status skips blur and size handling.
        if (messageStatus == 5 || messageStatus == 2) {
            if (error.isNullOrEmpty().not() || messageStatus == 2) {
                fileData = fileData.copy(
                    generalError = true
                )
            }
        } else if (fileData.fileType == "image" || fileData.fileType == "video") {
            // Images and videos with a blur image get the decoded blur and a size in megabytes.
            // The size is skipped when size is null.
            if (!blurImage.isNullOrEmpty()) {
                fileData = fileData.copy(
                    blurImage = getBlurImageBitmap(blurImage),
                )
                fileData = fileData.size?.let {
                    fileData.copy(
                        fileSize = getFileSizeInMb(it.toLong())
                    )
                } ?: kotlin.run { fileData }
            } else {
                // Without a blur image, only videos and gifs get a size in megabytes, so a plain
                // png gets none.
                if (fileData.fileType == "video" || fileData.fileExtension == "gif") {
                    fileData = fileData.size?.let {
                        fileData.copy(
                            fileSize = getFileSizeInMb(it.toLong())
                        )
                    } ?: kotlin.run { fileData }
                }
            }
        } else {
            // Every other file type gets a megabyte size whenever size is known.
            fileData = fileData.size?.let {
                fileData.copy(
                    fileSize = getFileSizeInMb(it.toLong())
                )
            } ?: kotlin.run { fileData }
        }
    }
    fileData
}
