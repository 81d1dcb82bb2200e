/*
 * Turns stored message rows into domain Message objects by decoding their JSON string columns with
 * Gson. The full single-entity function does all the decoding. The three shorter overloads call it
 * with fixed flags and no callback. The list version calls it for each row, works out first and
 * last flags from the row's position, and then filters out some info messages. The optional
 * callback is used only to set expiry on feedback attachments.
 */
package com.zoho.livechat.android.modules.messages.data.repository.mapper

import android.app.Application
import com.google.gson.Gson
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.data.remote.responses.MessageResponse
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.ui.MessagesUtil
import com.zoho.salesiqembed.ktx.fromJsonSafe
import com.zoho.salesiqembed.ktx.formattedTime
import com.zoho.salesiqembed.ktx.isNotNull

/**
 * Each JSON column is decoded only when it is non-null, so a null column gives a null field
 * instead of a Gson call. The two position flags are copied unchanged into the result.
 */
fun MessageEntity.toDomainEntity(
    application: Application,
    gson: Gson,
    isFirstMessage: Boolean = false,
    isLastMessage: Boolean = false,
    isFeedbackCardExpired: ((Boolean?, String?) -> Boolean?)? = null
): Message {
    val meta = if (this.meta != null) gson.fromJsonSafe(this.meta, Message.Meta::class.java) else null
    val message = if (this.message != null) gson.fromJsonSafe(this.message, MessageResponse.Message::class.java) else null
    // If the type column is null, or fromJsonSafe returns null for it, the type becomes Text. That
    // fallback affects the Feedback and InfoMessage checks further down.
    val type = (if (this.messageType != null) gson.fromJsonSafe(this.messageType, Message.Type::class.java) else null)
        ?: Message.Type.Text
    // The mode is written back to JSON from the parsed payload and then decoded as Message.Mode.
    // This lets Gson's enum mapping turn the raw mode string into the enum.
    val mode =
        if (this.message != null && message?.mode.isNotNull()) gson.fromJsonSafe(gson.toJson(message?.mode), Message.Mode::class.java)
        else null
    var displayName = this.displayName
    // For trigger messages only, a displayName inside the payload replaces the stored one. If the
    // payload has none, the stored name is kept.
    if (mode == Message.Mode.Trigger) {
        message?.let {
            it.displayName?.let { name ->
                displayName = name
            }
        }
    }

    // Content uses the payload text first. When there is no text and the raw mode is "trigger", it
    // uses the payload's message field. For any of the three content-moderation meta types,
    // senderName becomes a localized profanity-alert string in place of the display name.
    return Message(
        acknowledgementKey = this.acknowledgementKey,
        conversationId = this.conversationId,
        chatId = this.chatId,
        messageType = type,
        status = if (this.status != null) Message.Status.values()[this.status] else Message.Status.Sent,
        id = this.messageId,
        uniqueID = this.messageUID ?: this.messageId,
        messageStringResourceId = message?.messageStringResourceId,
        content = message?.text ?: if (message?.mode == "trigger" && message != null) message.message else null,
        comment = message?.comment,
        serverTime = this.time.serverTime,
        clientTime = this.time.clientTime,
        sender = this.sender,
        senderName = if (meta?.metaType == Message.Meta.MetaType.ContentModerationWaring || meta?.metaType == Message.Meta.MetaType.ContentModerationClose || meta?.metaType == Message.Meta.MetaType.ContentModerationBlock
        ) application.getString(R.string.livechat_chat_sender_profanity_alert) else displayName,
        sequenceId = this.sequenceId,
        rChatId = this.rChatId,
        attachment = (if (this.attachment != null) gson.fromJsonSafe(
            this.attachment, Message.Attachment::class.java
        ) else null)?.let {
            // The callback runs only for Feedback messages, with true and the chatId. If no
            // callback is given, isFeedbackCardExpired becomes null.
            if (type == Message.Type.Feedback) it.copy(isFeedbackCardExpired = isFeedbackCardExpired?.invoke(true, this.chatId)) else it
        },
        meta = meta,
        respondedMessage = if (this.respondedMessage != null) gson.fromJsonSafe(this.respondedMessage, Message.RespondedMessage::class.java) else null,
        isBot = this.isBot,
        isRead = this.readStatus,
        isTyping = this.isTyping,
        mode = mode,
        infoMessage = if (this.message != null && type == Message.Type.InfoMessage) gson.fromJsonSafe(
            this.message, Message.InfoMessage::class.java
        ) else null,
        extras = if (this.extras != null) gson.fromJsonSafe(this.extras, Message.Extras::class.java) else null,
        previousMessageTime = this.time.previousMessageTime,
        isFirstMessage = isFirstMessage,
        isLastMessage = isLastMessage
    ).apply {
        // formattedClientTime is not a constructor parameter, so it is filled in from clientTime
        // after the object is built.
        formattedClientTime = formattedTime(this.clientTime)
    }
}

/**
 * Calls the full conversion with both position flags false and no feedback-expiry callback.
 */
fun MessageEntity.toDomainEntity(application: Application, gson: Gson) = toDomainEntity(
    application,
    gson,
    false,
    false,
    null
)

/**
 * Calls the full conversion with the given first flag, a false last flag and no callback.
 */
fun MessageEntity.toDomainEntity(application: Application, gson: Gson, isFirstMessage: Boolean) = toDomainEntity(
    application,
    gson,
    isFirstMessage,
    false,
    null
)

/**
 * Calls the full conversion with both given flags and no callback.
 */
fun MessageEntity.toDomainEntity(
    application: Application,
    gson: Gson,
    isFirstMessage: Boolean,
    isLastMessage: Boolean
) = toDomainEntity(
    application,
    gson,
    isFirstMessage,
    isLastMessage,
    null
)

// Info messages are kept only when their mode matches a known InfoMessage.Mode
fun List<MessageEntity>.toDomainEntity(
    application: Application,
    gson: Gson,
    isReversedList: Boolean = true,
    isFeedbackCardExpired: ((Boolean?, String?) -> Boolean?)? = null
) = this.mapIndexedNotNull() { index, it ->
    val message = it.toDomainEntity(
        application,
        gson,
        if (isReversedList) index == this.size - 1 else index == 0,
        if (isReversedList) index == 0 else index == this.size - 1,
        isFeedbackCardExpired
    )
    // The flags passed above depend on isReversedList. With it true and three rows, index 2 is
    // marked first and index 0 last. With it false, the two swap. Non-info messages are always
    // kept. An info message with no parsed infoMessage or no mode is dropped.
    if (message.messageType == Message.Type.InfoMessage) message.infoMessage?.mode?.let { mode ->
        if (Message.InfoMessage.Mode.values().any { (
                MessagesUtil.InfoMessage.isSameModule(
                    it.value,
                    mode
                )
                ) }
        )
            // A mode is kept when MessagesUtil.InfoMessage.isSameModule matches it against the
            // value of any InfoMessage.Mode entry.
            return@mapIndexedNotNull message else return@mapIndexedNotNull null
    } ?: return@mapIndexedNotNull null else return@mapIndexedNotNull message
}
