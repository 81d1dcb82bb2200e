/*
 * Turns server message responses into MessageEntity rows for local storage. mapResponses works out
 * a MessageType and MessageStatus for each response, looks up any stored row through the
 * findMessage callback, and passes all of it to toMessageEntity. toMessageEntity first prepares
 * the reply-to and search text, then builds a base entity, and then rewrites its text and message
 * columns by type. buildFileData derives the file fields from the mime type and status, for both
 * replied-to files and file messages. Nested structures are stored as Gson JSON strings, and
 * values from the stored row win for the id, sender fields and progress.
 */
package unnamed

import com.zoho.salesiq.util.MarkDownUtil
import unnamed.AppUtils.unescapeHtml
import android.text.SpannableStringBuilder
import android.util.Base64
import com.google.gson.Gson
import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageResponse
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.messages.entities.MessageInfoMode
import com.zoho.salesiq.domain.messages.entities.MessageStatus
import com.zoho.salesiq.domain.messages.entities.MessageType
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil
import com.zoho.salesiq.presentation.messages.utils.TemplateMessageUtil
import com.zoho.salesiq.ktx.fromJsonSafe
import com.zoho.salesiq.util.SalesIQUtil
import java.util.Locale

object MessageResponseMapper {


/**
 * Returns null only for a null file. The mime type is split at its first slash, so "image/png"
 * gives fileType "image" and fileExtension "png". A type with no slash, or a missing type, gives
 * "file" for both. Each step uses copy, so the data class value is rebuilt rather than changed in
 * place.
 */
fun buildFileData(file: MessageResponse.Message.File?, status: MessageStatus?, fileError: String?): TranscriptMessage.Message.FileData? {
    if (file != null) {
        var fileData = TranscriptMessage.Message.FileData(attachmentId = file.attachmentId, dimensions = file.dimensions, id = file.id, name = file.name, size = file.size, type = file.type, url = file.url, content = file.content, error = fileError)
        val mimeType = file.type
        if (!mimeType.isNullOrEmpty()) {
            fileData = fileData.copy(mimeType = mimeType)
            if (mimeType.indexOf("/") >= 0) {
                fileData = fileData.copy(
                    fileType = mimeType.substring(
                        0, mimeType.indexOf("/")
                    )
                )
                fileData = fileData.copy(
                    fileExtension = mimeType.substring(
                        mimeType.indexOf("/") + 1, mimeType.length
                    )
                )
            } else {
                fileData = fileData.copy(fileType = "file")
                fileData = fileData.copy(fileExtension = "file")
            }
        } else {
            fileData = fileData.copy(fileType = "file")
            fileData = fileData.copy(fileExtension = "file")
        }
        // Uploading or failed files never get fileSize. An upload is marked failed (generalError)
        // only when it carries an error.
        if (status == MessageStatus.StatusUploading || status == MessageStatus.Failure) {
            // A Failure status always sets generalError. StatusUploading sets it only when
            // fileError is non-empty.
            if (!fileError.isNullOrEmpty() || status == MessageStatus.Failure) {
                fileData = fileData.copy(generalError = true)
            }

        } else if (fileData.fileType == "image" || fileData.fileType == "video") {
            // For images and videos, fileSize is set when a blur preview exists. Without one, only
            // videos and gifs get it, so a plain image without a preview has none.
            if (!file.blurImage.isNullOrEmpty()) {
                // Decoded with Base64.DEFAULT, so blurImage must be standard Base64 text.
                fileData = fileData.copy(blurImage = Base64.decode(file.blurImage, Base64.DEFAULT))
                fileData.size?.let { fileData = fileData.copy(fileSize = TranscriptMessageUtils.bytesToMegabytes(it.toLong())) }
            } else if (fileData.fileType == "video" || fileData.fileExtension == "gif") {
                fileData.size?.let { fileData = fileData.copy(fileSize = TranscriptMessageUtils.bytesToMegabytes(it.toLong())) }
            }
        } else {
            // Any non-uploading, non-failed file that is neither an image nor a video gets
            // fileSize whenever size is present.
            fileData.size?.let { fileData = fileData.copy(fileSize = TranscriptMessageUtils.bytesToMegabytes(it.toLong())) }
        }
        return fileData
    }
    return null
}

/**
 * Steps run in order: prepare the reply-to, resolve the text, build the base entity, then apply
 * type-specific overrides that may replace its text and message. entityFromSourceId is the stored
 * row for this message. It supplies id, sender fields, progress and template data, but a
 * clientMessageId from the response wins over the stored one.
 */
fun MessageResponse.toMessageEntity(
        portal: Portal,
        chatId: String?,
        entityFromSourceId: MessageEntity?,
        gson: Gson,
        status: MessageStatus?,
        messageType: MessageType?,
        isNonSyncMessage: Boolean?
): MessageEntity {
    // 1. REPLY TO PROCESSING
    // Works on a copy of the response's replyTo; the response itself is left unchanged
    val replyTo = this.replyTo?.let { reply ->
        var processedReply = reply

        // 1. Clean UID
        processedReply = processedReply.copy(uid = processedReply.uid?.replace("%", "_"))

        // 2. Process Text content (Markdown & Translation)
        if (processedReply.type == "text") {
            // Markdown spans are computed only when the reply has text and none were already
            // supplied.
            processedReply.message?.text?.let {
                if (processedReply.markDowns.isNullOrEmpty()) {
                    processedReply = processedReply.copy(markDowns = MarkDownUtil.getMarkDown(SpannableStringBuilder(processedReply.message?.text)))
                }
            }

            if (processedReply.translatedMessage == null) {
                // runCatching swallows lookup failures, such as asString on a non-primitive JSON
                // element, and translatedMessage then stays null.
                runCatching {
                    val translated = processedReply.translationData?.translations?.get(SalesIQUtil.getUserLocale())?.asString
                    processedReply = processedReply.copy(translatedMessage = translated)
                }
            }
        }
        processedReply
    }

    // 2. MAIN TEXT RESOLUTION
    val translatedText = message?.translatedText ?: if (translationData != null) {
        translationData?.translations?.get(SalesIQUtil.getUserLocale())?.asString
    } else {
        entityFromSourceId?.translatedMessage
    }
    // This value feeds only searchText. The entity's translated field takes translatedText alone.
    val text = translatedText ?: (message?.text ?: message?.comment)
    val searchText = text?.let {
        runCatching {
            // "<br>" becomes the platform line separator before markdown parsing. searchText is
            // the JSON of the parsed markdowns, or null when there are none or parsing throws.
            val lineSeparator = System.getProperty("line.separator")
            val processed = lineSeparator?.let { sep -> it.replace("<br>", sep) }
            val markDowns = MarkDownUtil.getMarkDown(SpannableStringBuilder(processed))
            if (markDowns.isNotEmpty()) gson.toJson(markDowns) else null
        }.getOrNull()
    }

    // 3. BASE ENTITY CONSTRUCTION
    var messageEntity = MessageEntity(
        entityFromSourceId?.id ?: 0,
        portal.soid,
        chatId,
        time?.toLongOrNull(),
        null,
        null,
        translatedText,
        if (isDeleted == true) "DeletedText"
            else messageType?.name,
        sequenceId?.toIntOrNull(),
        entityFromSourceId?.senderId ?: sender?.id?.let { senderIdValue ->
            if (senderIdValue.startsWith("LD_${portal.soid}")) {
                // Sender ids are normalised. With soid "12", "b345" becomes "LD_12_345" and "678"
                // becomes "LD_12_678". "LD_12_9" and ids starting with "$" are kept as they are,
                // and blank ids become null.
                senderIdValue
            } else if (!senderIdValue.isBlank() && !senderIdValue.startsWith("$")) {
                "LD_${portal.soid}_${if (senderIdValue.startsWith("b")) senderIdValue.drop(1) else senderIdValue}"
            } else if (senderIdValue.isBlank()) {
                null
            } else {
                senderIdValue
            }
        },
        entityFromSourceId?.senderName ?: sender?.name,
        entityFromSourceId?.senderType ?: sender?.type,
        null,
        clientMessageId ?: entityFromSourceId?.clientMessageId ?: "",
        uid?.replace("%", "_") ?: "",
        status?.name,
        replyTo?.let {
            // The replied-to file is built with Success status, so the upload-error branch of
            // buildFileData is never taken here. The reply's error is only copied into the error
            // field.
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
                    null,
                    it.message?.file?.let { file -> buildFileData(file, MessageStatus.Success, it.message?.error) },
                    it.markDowns,
                    it.sender
                )
            )
        },
        meta?.let { gson.toJson(it) },
        isEdited,
        editedTime?.toLongOrNull(),
        deletedTime?.toLongOrNull(),
        null,
        entityFromSourceId?.progress,
        isNonSyncMessage,
        searchText,
        (recordingData ?: entityFromSourceId?.recordingData).let {
            // A RecordingData object is stored as JSON. A string is kept only if it is non-empty
            // and has no run of two or more backslashes or double quotes. Any other value,
            // including null, stores null.
            when (it) {
                is MessageResponse.RecordingData -> {
                    gson.toJson(it)
                }
                is String -> {
                    if (it.isNotEmpty() && !Regex("(\\\\{2,}|\"{2,})").containsMatchIn(it)) {
                        it
                    } else null
                }
                else -> null
            }
        },
        TemplateMessageUtil.getTemplateData(entityFromSourceId?.templateData, meta)
    )

    // 4. MESSAGE TYPE SPECIFIC LOGIC (InfoMessage, Text, File, etc.)
    if (messageType == MessageType.Info && message != null) {
        val infoMessage = message!!
        // Media is parsed from unParsedMedia, then its operationUser string is parsed in turn.
        // That parsed user, when present, wins over infoMessage.operationUser.
        val (userData, opUserData) = if (infoMessage.unParsedMedia.isNullOrEmpty()) {
            null to null
        } else {
            val media = gson.fromJsonSafe(infoMessage.unParsedMedia, TranscriptMessage.Message.InfoMessage.Media::class.java)
            media to gson.fromJsonSafe(media?.operationUser, TranscriptMessage.Message.InfoMessage.OperationUser::class.java)
        }

        val opUser = opUserData ?: infoMessage.operationUser

        // Mode is normalised by dropping underscores and spaces and lowercasing, so "Chat_Missed"
        // and "chat missed" both become "chatmissed".
        val resolvedMode = infoMessage.mode?.replace("_", "")?.replace(" ", "")?.lowercase()
        val infoData = infoMessage.run {
            TranscriptMessage.Message.InfoMessage(
                components = components, operationUser = opUser, userList = userList,
                transferDetails = transferDetails, transferTo = transferTo, type = type,
                ip = ip, message = this.message, changeset = changeset, messageSize = messageSize,
                visitorData = visitorData, changelist = changelist, action = action,
                attenderWmsId = attenderWmsId, isVisitorAccess = isVisitorAccess,
                callDuration = callDuration, operation = operation, autoReject = autoReject,
                media = userData
            )
        }

        // A null mode leaves the message column as built. A trigger mode with type "triggermsg"
        // also replaces the entity text with the unescaped info text.
        val finalInfo = when {
            resolvedMode == null -> null
            resolvedMode == "trigger" && infoMessage.type == "triggermsg" -> {
                messageEntity = messageEntity.copy(text = unescapeHtml(infoMessage.text))
                infoData.copy(mode = MessageInfoMode.Trigger.value)
            }
            // This branch takes every mode except "chatmissed" paired with the text "Missed chat",
            // which falls through to MissedChatInfo. The mode is matched case-insensitively
            // against MessageInfoMode values, and an unknown mode yields null.
            resolvedMode != "chatmissed" || infoMessage.message != "Missed chat" -> {
                val mode = MessageInfoMode.values().find { it.value.equals(infoMessage.mode?.replace("_", "")?.replace(" ", "")?.uppercase(Locale.ENGLISH), ignoreCase = true) }
                // UserDeleted and DeleteMember entries are dropped when the user list has neither
                // an id nor an lsUid.
                if ((mode == MessageInfoMode.UserDeleted || mode == MessageInfoMode.DeleteMember) && infoData.userList?.id.isNullOrEmpty() && infoData.userList?.lsUid == null) {
                    null
                } else mode?.let { if (it == MessageInfoMode.Reassign) infoData.copy(transferDetails = infoMessage.department, transferTo = infoMessage.attender, mode = it.value) else infoData.copy(mode = it.value) }
            }
            else -> infoData.copy(mode = MessageInfoMode.MissedChatInfo.value)
        }
        // Only a resolved info object is written into the message column as JSON.
        finalInfo?.let { messageEntity = messageEntity.copy(message = gson.toJson(it)) }
    } else {
        // Types other than Text, QuestionText, File and Image, such as Trigger, keep the base
        // entity unchanged.
        when (messageType) {
            MessageType.Text, MessageType.QuestionText -> {
                message?.text?.let {
                    // This applies only when message.text is non-null. A WhatsApp template then
                    // builds the text from the template, and otherwise the raw text replaces the
                    // base text.
                    messageEntity = messageEntity.copy(text = if (meta?.whatsappTemplate != null) {
                        MessagesUtil.buildWhatsAppTemplateMessage(meta?.whatsappTemplate!!, meta?.whatsappTemplate!!.message) }
                        else { message?.text
                    })
                }
            }
            MessageType.File, MessageType.Image -> {
                // Parameters after ';' are stripped from the mime type, so "image/jpeg;x" becomes
                // "image/jpeg". The extension comes from the URL's last dot, falling back to the
                // mime subtype. A missing size gives fileSize for 0 bytes. The header type decides
                // fileType, with "document" becoming "file".
                meta?.whatsappTemplate?.let {
                    // WhatsApp Template File processing
                    val fileData = TranscriptMessage.Message.FileData(
                        attachmentId = meta?.file?.attachmentId,
                        id = meta?.file?.id,
                        name = meta?.file?.name,
                        size = meta?.file?.size,
                        type = meta?.file?.type?.substringBefore(";"),
                        url = meta?.file?.url,
                        fileExtension = meta?.file?.url?.let { url ->
                            val extension = url.substringAfterLast('.', "").lowercase()
                            // For example, ".../a.PDF" gives "pdf". A URL with no dot falls back
                            // to the mime subtype, so "application/pdf;x" gives "pdf".
                            if (extension.isEmpty()) meta?.file?.type?.substringAfter("/")?.substringBefore(";") else extension
                        },
                        fileSize = TranscriptMessageUtils.bytesToMegabytes(meta?.file?.size?.toLong() ?: 0L),
                        fileType = meta?.whatsappTemplate?.header?.type?.takeIf { templateType -> templateType.isNotEmpty() }?.let { templateType ->
                            when {
                                // Checks run in order and the first substring match wins.
                                // Unmatched header types leave fileType null.
                                templateType.contains("image") -> "image"
                                templateType.contains("video") -> "video"
                                templateType.contains("document") -> "file"
                                templateType.contains("text") -> "text"
                                else -> null
                            }
                        },
                        mimeType = meta?.file?.type?.substringBefore(";")
                    )
                    // Both text and message are overwritten, and the file JSON replaces any
                    // earlier message value.
                    messageEntity = messageEntity.copy(
                        text = MessagesUtil.buildWhatsAppTemplateMessage(meta?.whatsappTemplate!!, meta?.whatsappTemplate!!.message),
                        message = gson.toJson(fileData)
                    )
                } ?: run {
                    // Standard File processing
                    if (message?.file != null) {
                        // The text becomes message.comment even when the comment is null,
                        // replacing the base text.
                        val fileJson = gson.toJson(buildFileData(
                            file = message?.file,
                            status = MessageStatus.Success,
                            fileError = message?.error))
                        messageEntity = messageEntity.copy(message = fileJson,
                            text = message?.comment)
                    }
                }
            }
            else -> {}
        }
    }
    return messageEntity
}

/**
 * Responses with a null message are skipped, so the result can be shorter than the input, but it
 * keeps its order. findMessage is suspended on once for each kept response, with its uid,
 * clientMessageId and parsed time.
 */
suspend fun mapResponses(responses: MessageApiResponse, portal: Portal, chatId: String?, findMessage: suspend (String?, String?, Long?) -> MessageEntity?, gson: Gson, applyMobilisten: Boolean): List<MessageEntity> {
    val validResponses = mutableListOf<MessageEntity>()
    responses.forEachIndexed { index, response ->
        if (response.message != null) {
            // A WhatsApp template header decides the type first: "image" maps to Image, "text"
            // maps to Text, and any other header maps to File. Without a header, the response type
            // and mode decide, and "trigger" is matched case-insensitively.
            val messageType: MessageType? = if (response.meta?.whatsappTemplate?.header?.type != null) {
                when {
                    response.meta?.whatsappTemplate?.header?.type.equals("image", ignoreCase = true) -> MessageType.Image
                    response.meta?.whatsappTemplate?.header?.type.equals("text", ignoreCase = true) -> MessageType.Text
                    else -> MessageType.File
                }
            } else {
                if (response.type == "info") {
                    MessageType.Info
                } else if (response.type == "file") {
                    if (response.message?.file?.type?.contains("image") == true) {
                        MessageType.Image
                    } else {
                        MessageType.File
                    }
                } else if (response.message?.mode?.lowercase(Locale.ROOT) == "trigger") {
                    MessageType.Trigger
                } else {
                    if (response.meta?.isQuestion == true) MessageType.QuestionText else MessageType.Text
                }
            }
            // Deleted takes priority over read, so a deleted, read message gets Deleted.
            val status = if (response.isDeleted == true) {
                MessageStatus.Deleted
            } else if (response.isRead == true) {
                MessageStatus.StatusRead
            } else {
                MessageStatus.Success
            }
            val messageSourceID = response.uid
            val sourceId = response.clientMessageId
            val storedMessage = findMessage(messageSourceID, sourceId, response.time?.toLongOrNull())
            // The isNonSyncMessage argument parses as (applyMobilisten && last && (no stored row
            // || stored non-sync)) || (!applyMobilisten && stored non-sync). The index compares
            // against all responses, so if the final response has no message, no entity is flagged
            // under applyMobilisten. For example, with three responses and applyMobilisten set,
            // only the third is flagged, and only when it has no stored row or a non-sync stored
            // row.
            val entity = response.toMessageEntity(
                    portal,
                    chatId,
                    storedMessage,
                    gson,
                    status,
                    messageType,
                    applyMobilisten && index == responses.size - 1 && (storedMessage == null
                            || storedMessage.isNonSyncMessage == true)
                            || !applyMobilisten && storedMessage?.isNonSyncMessage == true
            )
            validResponses.add(entity)
        }
    }
    return validResponses
}
}
