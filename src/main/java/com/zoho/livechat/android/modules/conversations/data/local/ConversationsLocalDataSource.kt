package com.zoho.livechat.android.modules.conversations.data.local

import android.content.ContentValues
import com.google.gson.Gson
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.result.toSalesIQResult
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.provider.ZohoLDContract
import com.zoho.livechat.android.provider.ZohoLDContract.ConversationColumns

/**
 * The visitor's conversations as the library keeps them (SIQ_CONVERSATIONS of its older store,
 * ZohoLDProvider), changed by its `wms` handlers.
 */
class ConversationsLocalDataSource private constructor(private val gson: Gson) {

    /**
     * Changes the conversation's row; only the values given are written. chatTime is the time of
     * its last message, entity that message (kept as JSON). The average response time has no
     * column in the store, so it is not kept. Nothing is written before the library holds the
     * Application.
     */
    suspend fun updateConversation(
        chatId: String,
        chatTime: Long? = null,
        unreadCount: Int? = null,
        entity: Message? = null,
        queuePosition: Long? = null,
        averageResponseTime: Long? = null,
        isBot: Boolean? = null,
        attenderName: String? = null,
        attenderId: String? = null,
        attenderImage: String? = null,
        attenderEmail: String? = null,
        status: Int? = null
    ): SalesIQResult<Unit> = runCatching {
        val values = ContentValues().apply {
            chatTime?.let { put(ConversationColumns.LMTIME, it) }
            unreadCount?.let { put(ConversationColumns.UNREAD_COUNT, it) }
            entity?.let { put(ConversationColumns.LASTMSG, gson.toJson(it)) }
            queuePosition?.let { put(ConversationColumns.QUEUEPOSITION, it) }
            isBot?.let { put(ConversationColumns.ISBOTATTENDER, if (it) 1 else 0) }
            attenderName?.let { put(ConversationColumns.ATTENDER, it) }
            attenderId?.let { put(ConversationColumns.ATTENDER_ID, it) }
            attenderImage?.let { put(ConversationColumns.ATTENDER_IMGKEY, it) }
            attenderEmail?.let { put(ConversationColumns.ATTENDER_EMAIL, it) }
            status?.let { put(ConversationColumns.STATUS, it) }
        }
        update(chatId, values)
    }.toSalesIQResult()

    /**
     * The conversation's place in the queue and the queue's average response time (not kept, as
     * above); a position above 0 shows the queue.
     */
    suspend fun updateChatQueueDetails(chatId: String, currentPosition: Long, averageResponseTime: Long): SalesIQResult<Unit> =
        runCatching {
            update(chatId, ContentValues().apply {
                put(ConversationColumns.QUEUEPOSITION, currentPosition)
                put(ConversationColumns.SHOW_QUEUE, if (currentPosition > 0) 1 else 0)
            })
        }.toSalesIQResult()

    private fun update(chatId: String, values: ContentValues) {
        if (values.size() == 0) return
        MobilistenInitProvider.application()?.contentResolver?.update(
            ZohoLDContract.ChatConversation.contenturi, values, "${ConversationColumns.CHATID}=?", arrayOf(chatId)
        )
    }

    companion object {
        @Volatile
        private var instance: ConversationsLocalDataSource? = null

        @JvmStatic
        fun getInstance(): ConversationsLocalDataSource = instance ?: synchronized(this) {
            instance ?: ConversationsLocalDataSource(DataModule.gson).also { instance = it }
        }
    }
}
