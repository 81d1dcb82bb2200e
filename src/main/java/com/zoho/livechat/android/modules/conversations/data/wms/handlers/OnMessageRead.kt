package com.zoho.livechat.android.modules.conversations.data.wms.handlers

import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toRoomEntity
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.isNotNull
import kotlinx.coroutines.sync.withLock

import java.util.Hashtable

suspend fun onMessageRead(messageTable: Hashtable<String, Any>, handler: WmsConversationsEventsHandler) {
    // The read-status write and refresh run under the newMessageAndReadReceipt lock, so they are
    // serialised with every other holder of that lock.
    MobilistenCoroutine.MutexLock.newMessageAndReadReceipt.withLock {
        val messageHashTable = messageTable["msg"] as? Hashtable<*, *>
        // If "msg" or "chid" is absent, toString() on null yields the text "null", not a null
        // value.
        val chatid  = messageHashTable?.get ("chid").toString()
        val displayChatId = LiveChatUtil.getChatid(chatid)
        val messageEntity = messageTable.toRoomEntity(chatid)
        val msguid = messageHashTable?.get("msguid")
        // The update needs both ids. Any '%' in the message uid becomes '_' before matching.
        if (displayChatId.isNotNull() && msguid.isNotNull()) {
            handler.messagesLocalDataSource.updateReadStatus(displayChatId!!, null, msguid.toString().replace("%", "_"), true)
        }
        // The refresh is sent even when no read status was updated.
        handler.sendRefreshBroadCast(messageEntity.chatId)
    }
}
