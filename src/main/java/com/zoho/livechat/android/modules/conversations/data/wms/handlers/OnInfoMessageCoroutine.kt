package com.zoho.livechat.android.modules.conversations.data.wms.handlers

import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.LauncherUtil
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toRoomEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.SalesIQCache
import java.util.Hashtable
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * Handles an info message received over WMS while holding the conversation-and-message lock.
 */
@Suppress("RedundantSuspendModifier", "unused")
internal suspend fun WmsConversationsEventsHandler.onInfoMessageCoroutine(wmsChatId: String?, messageTable: Hashtable<String, Any>) = MobilistenCoroutine.MutexLock.conversationAndMessage.withLock {
    var mRemoteMessage: MessageEntity? = null
    var message: Message? = null
    var isAcceptTransfer = false
    var chat: SalesIQChat? = null
    var mChatId: String? = null
    if (wmsChatId != null) {
        mChatId = LiveChatUtil.getChatid(wmsChatId)
        chat = LiveChatUtil.getChat(mChatId)
        mRemoteMessage = messageTable.toRoomEntity(wmsChatId)
        message = application?.let { mRemoteMessage.toDomainEntity(it, gson) }
        // The "module" value is matched by its string form. A missing or unknown module gives
        // null, which runs no handler but still refreshes the launcher and sends the broadcast.
        val infoMessageModule = InfoMessageModule.values().find { it.value == messageTable["module"]?.toString() }
        // A reopen message is not stored here. It is kept in reOpenInfoMessage and handled by a
        // coroutine launched on appScope, which this handler does not wait for.
        if (infoMessageModule == InfoMessageModule.ReOpen) {
            reOpenInfoMessage = mRemoteMessage
            appScope.launch { onInfoMessageReOpenCoroutine() }
        } else {
            messagesLocalDataSource.updateMessage(mRemoteMessage)
        }
        isAcceptTransfer = infoMessageModule != null && listOf(InfoMessageModule.AcceptTransfer, InfoMessageModule.AcceptForward).contains(infoMessageModule)
        // When a transfer or forward is accepted, messages in the chat are marked read up to this
        // message's server time.
        if (isAcceptTransfer && mChatId != null) messagesLocalDataSource.updateRead(mChatId, mRemoteMessage!!.time.serverTime, true)
        // The handlers run only if the message mapped to a domain entity, which needs a non-null
        // application.
        if (message != null) {
            when (infoMessageModule) {
                InfoMessageModule.JoinSupport -> onJoinSupport(mChatId, chat, message)
                InfoMessageModule.AddSupportRepresentative -> onSupportRepresentativeAdded(mChatId, chat, message)
                InfoMessageModule.AcceptTransfer -> onChatTransferAccept(chat, message, messageTable["attenderemail"]?.toString())
                InfoMessageModule.TransferChat -> onTransferChat(mChatId, chat, message)
                InfoMessageModule.Missed -> onChatMissed(mChatId, message)
                InfoMessageModule.AcceptForward -> onChatTransferAccept(chat, message, messageTable["attenderemail"]?.toString())
                InfoMessageModule.ForwardSupport -> onForwardSupport(mChatId, messageTable, message)
                InfoMessageModule.UpdateChatParticipant -> onChatParticipantUpdate(mChatId, message, chat)
                else -> {}
            }
            // A missed chat does not clear the launcher's dismissed flag.
            if (infoMessageModule != InfoMessageModule.Missed) {
                SalesIQCache.instance.setLauncherIconDismissed(false)
                LauncherUtil.refreshLauncher()
            }
        }
        sendRefreshBroadCast(mRemoteMessage!!.chatId, mRemoteMessage, true, isAcceptTransfer)
    }
}
