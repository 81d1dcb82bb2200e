package com.zoho.livechat.android.modules.conversations.data.wms.handlers

import com.zoho.livechat.android.R
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.LauncherUtil
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toRoomEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.unEscapeHtml

import java.util.Hashtable

import kotlinx.coroutines.sync.withLock

internal suspend fun WmsConversationsEventsHandler.onAttachmentMessage(messageTable: Hashtable<String, Any?>) {
    MobilistenCoroutine.MutexLock.newMessageAndReadReceipt.withLock {
        val msgtypeRecpt = (messageTable["chid"] ?: messageTable["r_chat_id"]).toString()

        val chatid = LiveChatUtil.getChatid(msgtypeRecpt)
        val chat: SalesIQChat? = LiveChatUtil.getChat(chatid)

        val messageEntity = messageTable.toRoomEntity(messageId = msgtypeRecpt, chat = chat)
        if (chat == null) {
            LauncherUtil.refreshLauncher()
            return
        }

        var unReadCount: Int? = null
        // Only messages from non-system senders count as unread
        if (messageEntity.sender?.startsWith("$") == false) {
            unReadCount = chat.unreadCount + 1
            LiveChatUtil.updateBadgeListener(ZohoLiveChat.Notification.getBadgeCount() + 1)
        }

        val lastMessage = application?.let { messageEntity.toDomainEntity(it, gson = gson) }

        if (chatid != null) {
            conversationsLocalDataSource.updateConversation(
                conversationId = chatid,
                lastMessageTime = messageEntity.time.serverTime,
                unreadCount = unReadCount,
                lastMessage = lastMessage,
                appUtilsIschatOpenedNull = 0L,
                modifiedTime = 0L
            )
        }

        val displayName = messageEntity.displayName
        if (canShowInAppNotification(
                messageEntity = messageEntity, isSystemMessage = false
            )
        ) {
            val alert = when (lastMessage?.messageType) {
                Message.Type.Image -> application?.getString(R.string.livechat_notification_messages_shared_image, unEscapeHtml(displayName))
                Message.Type.Video -> application?.getString(R.string.livechat_notification_messages_shared_video, unEscapeHtml(displayName))
                else               -> application?.getString(R.string.livechat_notification_messages_shared_file, unEscapeHtml(displayName))
            }
            handleInAppMessageNotification(messageEntity = messageEntity, alert = alert ?: "")
        }
        messagesLocalDataSource.updateMessage(messageEntity = messageEntity)
        sendRefreshBroadCast(
            chatId = chatid,
            append = true
        )
        LauncherUtil.refreshLauncher()
    }
}
