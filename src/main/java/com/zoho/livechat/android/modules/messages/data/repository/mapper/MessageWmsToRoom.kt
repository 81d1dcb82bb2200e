package com.zoho.livechat.android.modules.messages.data.repository.mapper

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.data.remote.responses.MessageResponse
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.toLongOrZero

/**
 * A message as it comes over `wms` (the table of an mtype 12 text, 20 attachment or 2 chat
 * event: chid, msgid, msguid, sender, dname, msg, time, meta, module, type) as the library
 * stores it (read back by MessageRoomToDomain).
 *
 * messageId: the wms chat id the message came under (callers pass the table's chid or
 * r_chat_id, or the chat's rchatid); the chat's own ids come from chat, else from the store.
 * messageClientId: the message's id when the table has no msgid.
 *
 * The type: an event with a "module" is an info message, "type" applogs the operator's request
 * for the app's logs, an mtype 20 table (or a msg that is a table) an attachment (image, video,
 * audio or file by its content type); anything else is text.
 */
fun Map<String, Any?>.toRoomEntity(
    messageId: String?,
    messageClientId: String? = null,
    chat: SalesIQChat? = null
): MessageEntity {
    val gson = DataModule.gson
    val wmsChatId = messageId ?: (this["chid"] ?: this["r_chat_id"])?.toString()
    val chatId = chat?.chid ?: LiveChatUtil.getChatid(wmsChatId) ?: wmsChatId ?: ""
    val body = this["msg"]
    val sender = this["sender"]?.toString()
    val displayName = (this["dname"] ?: this["display_name"])?.toString()
    val time = this["time"].toLongOrZero()
    val isAttachment = this["mtype"].toString() == "20" || (body is Map<*, *> && this["module"] == null)
    val type = when {
        this["module"] != null -> Message.Type.InfoMessage
        this["type"]?.toString() == Message.Type.RequestLog.stringValue -> Message.Type.RequestLog
        isAttachment -> attachmentType((body as? Map<*, *>)?.get("content")?.toString())
        else -> Message.Type.Text
    }
    val message = when {
        type == Message.Type.InfoMessage -> gson.toJson(if (body is Map<*, *>) body else this)
        isAttachment -> gson.toJson(MessageResponse.Message(comment = (body as? Map<*, *>)?.get("comment")?.toString(), displayName = displayName))
        else -> gson.toJson(MessageResponse.Message(text = body?.toString(), displayName = displayName))
    }
    return MessageEntity(
        acknowledgementKey = chat?.convID,
        conversationId = chat?.visitorid,
        chatId = chatId,
        rChatId = wmsChatId,
        messageType = gson.toJson(type),
        status = Message.Status.Sent.ordinal,
        messageId = (this["msgid"] ?: messageClientId ?: time).toString(),
        messageUID = this["msguid"]?.toString()?.replace("%", "_"),
        message = message,
        sender = sender,
        displayName = displayName,
        attachment = if (isAttachment) gson.toJson(body) else null,
        meta = this["meta"]?.let { gson.toJson(it) },
        isBot = LiveChatUtil.isBotSender(sender),
        time = MessageEntity.Time(time, time)
    )
}

private fun attachmentType(contentType: String?): Message.Type = when {
    contentType == null -> Message.Type.File
    contentType.startsWith("image/") -> Message.Type.Image
    contentType.startsWith("video/") -> Message.Type.Video
    contentType.startsWith("audio/") -> Message.Type.Audio
    else -> Message.Type.File
}
