package com.zoho.livechat.android.modules.conversations.data.wms.handlers

import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toRoomEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ZohoSalesIQ
import com.zoho.salesiqembed.ktx.isNull

import java.util.Hashtable

internal suspend fun WmsConversationsEventsHandler.onAppRequestLogs(messageTable: Hashtable<String, Any?>) {
    val visitorId = messageTable["id"]?.toString()
    messageTable["time"] = LDChatConfig.getServerTime()
    if (visitorId != null && messageTable["type"] == Message.Type.RequestLog.stringValue && ZohoSalesIQ.Logger.isEnabled()) {
        val chatid = LiveChatUtil.getChatidfromVisitorID(visitorId)
        val chat = LiveChatUtil.getChat(chatid)
        if (chat == null) return
        if (isNull(messageTable["user_id"])) {
            messageTable["sender"] = chat.attenderid
        }
        if (isNull(messageTable["dname"])) {
            messageTable["dname"] = chat.attenderName
        }
        val messageEntity = messageTable.toRoomEntity(
            messageId = chat.rchatid,
            messageClientId = LDChatConfig.getServerTime().toString(),
            chat = chat
        )
        conversationsLocalDataSource.updateConversation(
            conversationId = chatid,
            lastMessageTime = messageEntity.time.serverTime,
            unreadCount = chat.unreadCount + 1,
            lastMessage = application?.let { messageEntity.toDomainEntity(it, gson = gson) }
        )
        messagesLocalDataSource.updateMessage(messageEntity = messageEntity, insertOnlyIfMessageDoesNotExists = true)
        LiveChatUtil.updateBadgeListener(ZohoLiveChat.Notification.getBadgeCount() + 1)
        sendRefreshBroadCast(chatId = chat.chid)
    }
}
