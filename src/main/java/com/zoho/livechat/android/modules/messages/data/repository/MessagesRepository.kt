package com.zoho.livechat.android.modules.messages.data.repository

import android.app.Application
import com.zoho.livechat.android.constants.UrlUtil
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.result.toSalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.data.local.entities.CommonPreferencesLocalDataSource
import com.zoho.livechat.android.modules.messages.data.local.dao.MessagesDao
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.config.DeviceConfig
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The visitor's messages for the library's `wms` handlers and the chat's use cases: read receipts
 * sent to the server, stored messages changed (ids, status, typing, extras, the visitor's answer,
 * display names), the feedback card's expiry. Written from its callers; only the members they use.
 */
class MessagesRepository private constructor(private val application: Application) : BaseMessagesRepository {

    private val messagesDao: MessagesDao
        get() = DataModule.getDatabase().getMessagesDao()

    /**
     * Tells the server the visitor has read the message
     * (PUT visitor/v2/{screen}/conversations/{conversation}/messages/{uid}/read).
     */
    suspend fun readMessage(conversationId: String, messageUID: String?): SalesIQResult<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val url = UrlUtil.getServiceUrl() + "/visitor/v2/${LiveChatUtil.getScreenName()}/conversations/$conversationId/messages/$messageUID/read"
            val connection = LiveChatUtil.getCommonHeaders(URL(url).openConnection() as HttpURLConnection)
            try {
                connection.requestMethod = "PUT"
                val code = connection.responseCode
                if (code >= 400) throw SalesIQResult.Error("Read receipt not taken", code)
            } finally {
                connection.disconnect()
            }
            Unit
        }.toSalesIQResult()
    }

    /**
     * The visitor's messages in the chat take the visitor's new name.
     */
    suspend fun updateVisitorDisplayNames(wmsChatId: String, name: String): SalesIQResult<Unit> = runCatching {
        CommonPreferencesLocalDataSource.getInstance(application).getVisitorWmsId()?.let { visitorWmsId ->
            messagesDao.updateDisplayNames(wmsChatId, visitorWmsId, name)
        }
        Unit
    }.toSalesIQResult()

    /**
     * Whether a feedback card may no longer be answered: given (is it a feedback card, its chat
     * id), true once the validity the app configured (pref feedback_validity_duration, in
     * milliseconds; none means it never expires) has passed since the chat's last message; null
     * for anything but a feedback card.
     */
    fun isFeedbackCardExpired(): (Boolean?, String?) -> Boolean? = { isFeedbackCard, chatId ->
        if (isFeedbackCard != true) {
            null
        } else {
            val validity = DeviceConfig.getPreferences()?.getLong("feedback_validity_duration", -1L) ?: -1L
            val lastMessageTime = LiveChatUtil.getChat(chatId)?.lastmsgtime ?: 0L
            validity >= 0 && lastMessageTime > 0 && System.currentTimeMillis() - lastMessageTime > validity
        }
    }

    override suspend fun updateChatId(previousChatId: String, chatId: String, wmsChatId: String?): SalesIQResult<Unit> = runCatching {
        wmsChatId?.let { messagesDao.updateWmsChatId(previousChatId, it) }
        messagesDao.updateChatId(previousChatId, chatId)
        Unit
    }.toSalesIQResult()

    override suspend fun updateMessageExtras(chatId: String, messageId: String, extras: Message.Extras): SalesIQResult<Unit> = runCatching {
        messagesDao.updateExtras(chatId, messageId, DataModule.gson.toJson(extras))
        Unit
    }.toSalesIQResult()

    override suspend fun updateMessageStatus(chatId: String, messageId: String, status: Message.Status): SalesIQResult<Unit> = runCatching {
        messagesDao.updateStatusWithChatId(chatId, messageId, status.ordinal)
        Unit
    }.toSalesIQResult()

    override suspend fun updateMessageStatus(conversationId: String, messageType: Message.Type, status: Message.Status): SalesIQResult<Unit> = runCatching {
        messagesDao.updateStatus(conversationId, DataModule.gson.toJson(messageType), status.ordinal)
        Unit
    }.toSalesIQResult()

    override suspend fun updateMessageTypingStatus(chatId: String, messageId: String, status: Boolean?): SalesIQResult<Unit> = runCatching {
        messagesDao.updateMessageTypingStatus(chatId, messageId, status)
        Unit
    }.toSalesIQResult()

    override suspend fun updateRespondedMessage(chatId: String, messageId: String, respondedMessage: Message.RespondedMessage): SalesIQResult<Unit> = runCatching {
        messagesDao.updateRespondedMessage(chatId, messageId, DataModule.gson.toJson(respondedMessage))
        Unit
    }.toSalesIQResult()

    companion object {
        @Volatile
        private var instance: MessagesRepository? = null

        @JvmStatic
        fun getInstance(application: Application): MessagesRepository = instance ?: synchronized(this) {
            instance ?: MessagesRepository(application).also { instance = it }
        }
    }
}
