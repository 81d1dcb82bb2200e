/*
 * Turns a reply-to JSON object into a MessageResponse.ReplyTo for Gson. It reads the flat fields
 * by key and picks the msg payload by the type field. File and meta sub-objects are decoded
 * through the Gson context. Markdown is then parsed from the resulting text.
 */
package com.zoho.salesiq.domain.messages.entities

import android.text.SpannableStringBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageResponse
import com.zoho.salesiq.util.MarkDownUtil
import java.lang.reflect.Type

class CustomReplyToDeserializer : JsonDeserializer<MessageResponse.ReplyTo> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MessageResponse.ReplyTo {
        // A null json leaves every value null, and a non-object element makes asJsonObject throw.
        // An absent key gives null, but a key holding JSON null makes asString or asLong throw.
        val jsonObject = json?.asJsonObject
        
        val messageId = jsonObject?.get("msgid")?.asString
        val messageUid = jsonObject?.get("msguid")?.asString
        val isRead = jsonObject?.get("read")?.asBoolean
        val messageTime = jsonObject?.get("lmsgtime")?.asLong
        val messageType = jsonObject?.get("type")?.asString
        // Only type "text" reads msg as a string and only "file" decodes it as a File, so any
        // other type leaves both payloads null.
        val messageTextString = if (messageType == "text") jsonObject?.get("msg")?.asString else null
        val messageTextObject = if (messageType == "file" && context != null) {
            val fileElement = jsonObject?.get("msg")
            // Read the element through the context
            if (fileElement == null) null else context.deserialize<MessageResponse.Message.File>(fileElement, MessageResponse.Message.File::class.java)
        } else null
        val senderId = jsonObject?.get("sender")?.asString
        val senderName = jsonObject?.get("dname")?.asString
        val messageOrder = jsonObject?.get("sequenceId")?.asInt
        val localMessageTime = jsonObject?.get("time")?.asLong
        // Without a context meta stays null, which also leaves translatedText and resourceType
        // null.
        val meta = if (context != null) {
            val metaElement = jsonObject?.get("meta")
            if (metaElement == null) null else context.deserialize<TranscriptMessage.Message.Meta>(metaElement, TranscriptMessage.Message.Meta::class.java)
        } else null

        val message = MessageResponse.Message(
            text = messageTextString,
            file = messageTextObject
        )
        val sender = TranscriptMessage.Message.Sender(senderId, senderName)
        val translatedText = meta?.translationData
        val resourceType = meta?.resourceType
        // Markdown comes from the text, or from message.comment when text is null; with neither,
        // markdownItems is null.
        val comment = message.text ?: message.comment
        val markdownItems = comment?.let { MarkDownUtil.getMarkDown(
            SpannableStringBuilder(it)
        ) }
        // The arguments are positional, so their order must follow the ReplyTo constructor.
        return MessageResponse.ReplyTo(
            messageId,
            messageUid,
            isRead,
            messageTime,
            message,
            translatedText,
            null,
            null,
            sender,
            messageOrder,
            localMessageTime,
            messageType,
            resourceType,
            markdownItems,
            meta
        )
    }
}
