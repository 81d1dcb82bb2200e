/*
 * Decides how an incoming chat message is presented: as a plain notification, or through the
 * translated-message handler. A translation carried in the meta is used first. Otherwise a chat
 * with no detected language gets a notification with the original text, and a chat with one looks
 * up a stored translation by message UID.
 */
package com.zoho.salesiq.presentation.conversations.utils

import java.util.Hashtable

internal suspend fun runHandleReceivedMessage(
    chatType: Int,
    messageType: Int,
    message: Hashtable<String, Any?>,
    meta: Any?,
    chatId: String,
    messageUID: String,
    sender: String,
    displayName: String,
    textMessage: Any?,
    time: Long,
    messageId: String?,
) {
    // comment starts as the raw text and is replaced only for types 3 and 4 when the nested "msg"
    // table holds a "comment" entry.
    var comment: Any? = textMessage
    var hasComment = false
    // Only chat type 1 goes through translation; message type 11 is never translated
    if (chatType != 1 || messageType == 11) {
        // Message will be displayed in notification
        TranslationUtil.showMessageNotification(
            chatId, sender, displayName, comment.toString(), time, messageUID, messageType
        )
        return
    } else if (messageType == 4 || messageType == 3) {
        if (message.containsKey("msg")) {
            // A "msg" value that is not a Hashtable is ignored, leaving hasComment false and
            // comment as textMessage.
            val msgHashtable = message["msg"] as? Hashtable<*, *>
            if (msgHashtable != null) {
                if (msgHashtable.containsKey("comment")) {
                    comment = msgHashtable["comment"].toString()
                    hasComment = true
                } else {
                    hasComment = false
                }
            }
        }
    }
    val translatedMessage = TranslationUtil.getTranslatedMessage(meta)
    // Types 3 and 4 without a comment skip the language check and go straight to the
    // translated-message handler, even when the translation is null.
    val considerHandleTranslation = if ((messageType == 4 || messageType == 3) && !hasComment){
        false
    }else{
        true
    }
    if (translatedMessage != null || !considerHandleTranslation) {
        TranslationUtil.handleReceivedTranslatedMessage(
            message,
            translatedMessage,
            chatId,
            displayName,
            time,
            messageUID,
            messageId,
            sender,
            messageType
        )
    } else if (TranslationUtil.getDetectedLanguage(chatId).isEmpty()) {
        TranslationUtil.showMessageNotification(
            chatId,
            sender,
            displayName,
            comment.toString(),
            time,
            messageUID,
            messageType
        )
    } else {
        // If no stored translation exists for this UID, nothing further happens here, so neither a
        // notification nor a translated message is produced.
        TranslationUtil.getTranslatedMessage(chatId, messageUID)?.let { translatedMessage ->
            TranslationUtil.handleReceivedTranslatedMessage(
                message, translatedMessage, chatId, displayName, time, messageUID, messageId, sender, messageType
            )
        }
    }
}
