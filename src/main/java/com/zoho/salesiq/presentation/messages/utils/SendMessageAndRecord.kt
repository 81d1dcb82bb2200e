/*
 * Sends a chat message through MessagesUtil and, only when the send succeeds, stores it as a push
 * message, shows a notification and sets the chat's unread count to zero. The conversation id is
 * resolved first. The translation JSON then gets the original text. Only after both steps is the
 * request made, so the payload already carries the resolved id and the original text.
 */
package com.zoho.salesiq.presentation.messages.utils

import com.google.gson.JsonObject
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.provider.CursorUtility
import unnamed.AppUtils
import unnamed.NotificationHelper

suspend fun sendMessageAndRecord(
    conversationId: Long,
    chatId: String,
    time: Long,
    clientMessageId: String,
    message: String,
    translatedMessage: String?,
    translationJson: JsonObject?,
    targetLanguage: String?,
    cannedReplyId: Long? = null,
) {
    // Without a known conversation id, look it up from the chat id
    val conversationId = if(conversationId == 0L){
        // A failed or empty lookup falls back to 0, so the send still goes ahead with conversation
        // id 0.
        MessagesUtil.messagesUtil.getConversationIdForChatId(
            AppUtils.getCurrentPortal(),
            chatId
        ).getOrNull()?: 0
    }
    else conversationId

    val portal = AppUtils.getCurrentPortal()
    // This changes the caller's object in place, storing the untranslated text under the user's
    // language; a null object stays null.
    translationJson?.addProperty(AppUtils.getUserLanguage(), message)
    val result = MessagesUtil.messagesUtil.sendMessage(
        portal = portal,
        chatId = chatId,
        time = time,
        conversationId = conversationId,
        clientMessageId = clientMessageId,
        text = message,
        translatedMessage = translatedMessage,
        translationJson = translationJson,
        targetLanguage = targetLanguage,
        cannedReplyId = cannedReplyId
    )
    // A failed result is ignored here, so nothing is stored or notified and the unread count is
    // not changed.
    result.onSuccess {
            val visitorName = AppUtils.getDisplayNameByWmsId(AppUtils.getPortalWmsId())
            CursorUtility.insertPushMessage(
                1,
                chatId,
                AppUtils.getPortalWmsId(),
                visitorName,
                AppUtils.getDisplayNameByWmsId(AppUtils.getPortalWmsId()),
                message,
                time,
                ""
            )
            NotificationHelper.showNotification(
                SalesIQApplication.getAppContext(),
                chatId,
                AppUtils.unescapeHtml(visitorName),
                AppUtils.getPortalWmsId(),
                AppUtils.unescapeHtml(message)
            )

        // The chat's unread count is set to zero because the user has just sent a message in it.
        MessagesUtil.updateUnreadStatus(chatId, 0)
    }

}
