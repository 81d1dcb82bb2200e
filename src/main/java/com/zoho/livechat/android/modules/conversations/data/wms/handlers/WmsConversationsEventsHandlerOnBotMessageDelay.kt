package com.zoho.livechat.android.modules.conversations.data.wms.handlers

import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity

import kotlinx.coroutines.delay

internal suspend fun WmsConversationsEventsHandler.updateBotMessageTypingStatus(delayTimeInMillis: Long, messageEntity: MessageEntity) {
    delay(delayTimeInMillis)
    messagesLocalDataSource.updateMessageTypingStatus(
        chatId = messageEntity.chatId,
        messageId = messageEntity.messageId,
        isTyping = null
    )
}
