package com.zoho.salesiq.presentation.conversations

import android.util.Base64
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageResponse
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil
import com.zoho.salesiq.util.SalesIQUtil
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable

suspend fun updateLastMessageInfoMessageCoroutine(
    msgTable: Hashtable<String, Any?>,
    triggerTime: Long,
    conversationHelper: ConversationsJavaHelper,
    conversationId: Long,
) {
    val jsonMessage = msgTable["msg"]?.toString() ?: ""
    val editedTime = SalesIQUtil.getLong(msgTable["edited_time"])
    val deletedTime = SalesIQUtil.getLong(msgTable["deleted_time"])

    var message: MessageResponse.Message? = null
    // Only a payload starting with '{' is parsed as a structured message; an absent or empty "msg"
    // falls through as plain text.
    val messageType = if (jsonMessage.firstOrNull() == '{') {
        val result = runCatching {
            conversationHelper.gson.fromJson(
                conversationHelper.gson.toJson(mapOldKeysToNew(msgTable["msg"] as? Hashtable<Any?, Any?>)),
                MessageResponse.Message::class.java,
            )
        }
        if (result.isSuccess) {
            message = result.getOrNull()
            // Media and its operation user arrive as nested JSON strings, so they are parsed
            // separately and replace the fields on the parsed message.
            val msg = msgTable["msg"] as? Hashtable<*, *>
            if (msg != null && msg.containsKey("media")) {
                val media = conversationHelper.gson.fromJson(
                    SalesIQUtil.getString(msg["media"]),
                    TranscriptMessage.Message.InfoMessage.Media::class.java,
                )
                message = message?.copy(media = media)
                if (media.operationUser != null) {
                    val operationUser = conversationHelper.gson.fromJson(
                        SalesIQUtil.getString(media.operationUser),
                        TranscriptMessage.Message.InfoMessage.OperationUser::class.java,
                    )
                    message = message?.copy(operationUser = operationUser)
                }
            }
        }
        // A payload that looks like JSON but fails to parse is shown as plain text instead.
        if (result.isFailure) {
            "text"
        } else {
            val type = msgTable["type"]
            // Only "type" 3 or 4 marks a structured payload as a file; every other structured
            // payload becomes an info message.
            if (msgTable.containsKey("type") && type != null && (type == 3 || type == 4)) {
                "file"
            } else {
                "info"
            }
        }
    } else {
        "text"
    }

    // The message is rebuilt from the raw table whenever parsing produced no message, including
    // plain text and failed parses.
    val msg = message ?: run {
        val ou = msgTable["opruser"]
        val operationUser = ou?.let {
            conversationHelper.gson.fromJson(
                conversationHelper.gson.toJson(it),
                TranscriptMessage.Message.InfoMessage.OperationUser::class.java,
            )
        }
        val file = if (messageType == "file") {
            // Reached with "file" only when parsing succeeded but yielded null.
            val file = (HttpDataWraper.getObject(msgTable["msg"].toString()) as Hashtable<*, *>)["file"]
                    as Hashtable<*, *>?
            val dimensions = file?.get("dimensions") as? Hashtable<*, *>
            MessageResponse.Message.File(
                blurImage = file?.get("blurImage").toString(),
                attachmentId = null,
                dimensions = TranscriptMessage.Message.Dimensions(
                    height = dimensions?.get("height") as String?,
                    width = dimensions?.get("width") as String?,
                ),
                id = file?.get("id").toString(),
                name = file?.get("name").toString(),
                size = file?.get("size").toString(),
                type = file?.get("type").toString(),
                url = file?.get("url").toString(),
                content = null,
            )
        } else null
        val translatedMessage = msgTable["translated_message"]?.toString()
        MessageResponse.Message(
            text = jsonMessage,
            translated_message = translatedMessage,
            type = messageType,
            file = file,
            operationUser = operationUser,
        )
    }

    // Text maps to type 1, info to 2 and file to 4, via the when below.
    val lastMessage = TranscriptMessage.Message(
        0,
        SalesIQUtil.getCurrentSOID(),
        null,
        triggerTime,
        msg.text ?: msg.comment,
        infoMessage = MessagesUtil.getInfoMessageMode(msg)?.let {
            // The info block is attached only when MessagesUtil reports an info mode for the
            // message.
            TranscriptMessage.Message.InfoMessage(
                operationUser = msg.operationUser,
                userList = msg.userList,
                transferDetails = msg.transferDetails,
                transferTo = msg.transferTo,
                type = msg.type,
                ip = msg.ip,
                message = msg.message,
                changeset = msg.changeset,
                messageSize = msg.messageSize,
                visitorData = msg.visitorData,
                changelist = msg.changelist,
                action = msg.action,
                attenderWmsId = msg.attenderWmsId,
                visitorAccess = msg.isVisitorAccess,
                callDuration = msg.callDuration,
                operation = msg.operation,
                media = msg.media,
                mode = msg.mode,
                infomessageMode = it,
                autoReject = msg.autoReject,
            )
        },
        translatedMessage = msgTable["translated_message"]?.toString(),
        sender = TranscriptMessage.Message.Sender(
            email = msgTable["sender"]?.toString() ?: "",
            name = msgTable["dname"]?.toString() ?: "",
        ),
        meta = msgTable["meta"]?.let {
            conversationHelper.gson.fromJson(
                conversationHelper.gson.toJson(it),
                TranscriptMessage.Message.Meta::class.java,
            )
        },
        messageType = when (messageType) {
            "info" -> 2
            "file" -> 4
            "trigger" -> 9
            else -> 1
        },
        fileData = msg.file?.let {
            // The blur image arrives Base64-encoded and is stored as decoded bytes.
            TranscriptMessage.Message.FileData(
                null,
                blurImage = it.blurImage?.let { msgBlureImage ->
                    Base64.decode(msgBlureImage, Base64.DEFAULT)
                },
                attachmentId = it.attachmentId,
                dimensions = it.dimensions,
                id = it.id,
                name = it.name,
                size = it.size,
                type = it.type,
                url = it.url,
                content = it.content,
                error = msg.error,
            )
        },
        editedTime = editedTime,
        deletedTime = deletedTime,
    )
    conversationHelper.updateLastMessageInfo.invoke(
        SalesIQUtil.getCurrentPortal(),
        conversationId,
        lastMessage,
    )
}

/** Copies the table, adding the current key names next to the legacy ones (nested tables mapped recursively). */
private fun mapOldKeysToNew(hashtable: Hashtable<Any?, Any?>?): Hashtable<Any?, Any?>? {
    if (hashtable == null) return null
    // Works on a copy, so legacy keys stay and the current names are added beside them.
    val newHashtable = Hashtable<Any?, Any?>(hashtable)
    // Iterating the source rather than the copy keeps added keys from being revisited while the
    // copy grows.
    for ((key, originalValue) in hashtable) {

        var value = originalValue
        if (value is Hashtable<*, *>) {
            @Suppress("UNCHECKED_CAST")
            value = mapOldKeysToNew(value as? Hashtable<Any?, Any?>)
        }
        // Several legacy keys feed "id" and "name"; if more than one is present, Hashtable
        // iteration order decides which value is kept.
        when (key) {
            "opruser" -> newHashtable["operation_user"] = value
            "userslist", "userlist" -> newHashtable["user_list"] = value
            "transferdetails" -> newHashtable["transfer_to"] = value
            "msg" -> newHashtable["message"] = value
            "zuid", "lsuid", "transferid" -> newHashtable["id"] = value
            "dname", "transfername" -> newHashtable["name"] = value
        }
    }

    return newHashtable
}
