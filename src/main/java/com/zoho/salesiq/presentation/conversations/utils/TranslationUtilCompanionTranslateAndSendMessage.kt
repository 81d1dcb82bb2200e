/*
 * Translates an outgoing message and sends it. The conversation id is resolved from the chat when
 * zero is passed. The translations are fetched, the target-language text is stored, and the
 * original is sent with its translation. If translation fails, the message is marked failed
 * instead.
 */
package com.zoho.salesiq.presentation.conversations.utils

import com.zoho.salesiq.domain.messages.entities.MessageStatus
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil
import com.zoho.salesiq.util.SalesIQUtil

internal suspend fun runTranslateAndSendMessage(conversationId: Long, chatId: String, message: String, targetLanguage: String, clientMessageId: String, time: Long){
    // Zero means the id is unknown, so it is looked up by chat id; a null lookup result also
    // becomes zero.
    val finalConversationId = if(conversationId == 0L) {
        val conversationIdResult = TranslationUtil.translationUtil.getConversationIdForChatId(SalesIQUtil.getCurrentPortal(), chatId)
        conversationIdResult.getOrNull() ?: 0L
    } else {
        conversationId
    }

    // Without a conversation id nothing is translated, sent or marked failed.
    if(finalConversationId == 0L){
        return
    }

    val translated = TranslationUtil.translationUtil.getTranslatedMessage(SalesIQUtil.getCurrentPortal(),finalConversationId,message)

    if(translated.isSuccess) {
        translated.getOrNull()?.let { translatedObj ->
            val translatedText = translatedObj.get(targetLanguage).asString
            TranslationUtil.translationUtil.updateTranslatedMessage(SalesIQUtil.getCurrentPortal(), chatId , clientMessageId ,translatedText)

            MessagesUtil.sendMessage(finalConversationId, chatId, message, clientMessageId, time, translatedText, translatedObj, targetLanguage)

        }
    }
    if(translated.isFailure){
        translated.errorOrNull()!!
        // A failed translation marks the message failed.
        MessagesUtil.getMessagesUtil().updateMessageStatus(SalesIQUtil.getCurrentPortal(), chatId, clientMessageId, time, MessageStatus.Failure.ordinal)
    }
}
