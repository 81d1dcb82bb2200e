package com.zoho.livechat.android.modules.messages.data.repository

import android.app.Application
import com.zoho.livechat.android.constants.UrlUtil
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.result.toSalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.data.local.entities.CommonPreferencesLocalDataSource
import com.zoho.livechat.android.modules.common.data.remote.mappers.makeRetrofitRestCall
import com.zoho.livechat.android.modules.common.data.remote.responses.toResult
import com.zoho.livechat.android.modules.messages.data.local.dao.MessagesDao
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.data.remote.responses.MessageResponse
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.messages.domain.repositories.BaseMessagesRepository
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.config.DeviceConfig
import androidx.sqlite.db.SimpleSQLiteQuery
import com.google.gson.JsonObject
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.VisitorMessagesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The visitor's messages for the library's `wms` handlers and the chat's use cases: read receipts
 * sent to the server, stored messages changed (ids, status, typing, extras, the visitor's answer,
 * display names), the feedback card's expiry.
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

    private fun apiService(): VisitorMessagesApi = DataModule.getRetrofitInstance().create(VisitorMessagesApi::class.java)

    /**
     * The visitor's message as stored: its text in the message body, the visitor as its sender,
     * the client's time (the server's is not known until it comes back over wms).
     */
    private fun Message.toEntity(): MessageEntity {
        val gson = DataModule.gson
        return MessageEntity(
            acknowledgementKey = acknowledgementKey,
            conversationId = conversationId,
            chatId = chatId,
            rChatId = rChatId,
            sequenceId = sequenceId,
            messageType = gson.toJson(messageType),
            status = status.ordinal,
            messageId = id,
            messageUID = uniqueID,
            message = if (messageType == Message.Type.InfoMessage && infoMessage != null) gson.toJson(infoMessage) else gson.toJson(
                MessageResponse.Message(
                    text = content,
                    comment = comment,
                    displayName = senderName,
                    messageStringResourceId = messageStringResourceId,
                    mode = mode?.let { gson.toJsonTree(it).asString }
                )
            ),
            sender = sender,
            displayName = senderName,
            attachment = attachment?.let { gson.toJson(it) },
            meta = meta?.let { gson.toJson(it) },
            respondedMessage = respondedMessage?.let { gson.toJson(it) },
            extras = extras?.let { gson.toJson(it) },
            readStatus = isRead,
            isBot = isBot,
            isTyping = isTyping,
            time = MessageEntity.Time(serverTime, clientTime, previousMessageTime)
        )
    }

    /**
     * Stored first (Sending, under the client's id), then sent
     * (POST visitor/v2/{screen}/conversations/{conversation}/messages, the body's keys inferred);
     * the stored message then reads Sent, or Failure to be sent again. Files go with it: the body is
     * then multipart, the message's JSON in its part "message" and each file in a part "file".
     */
    override suspend fun sendMessage(
        acknowledgementKey: String,
        chatId: String,
        encryptedConversationId: String,
        clientMessageId: String?,
        text: String?,
        messageType: Message.Type,
        attachment: Message.Attachment?,
        extras: Message.Extras?,
        respondedMessage: Message.RespondedMessage?,
        files: List<File>?
    ): SalesIQResult<Unit> {
        val time = System.currentTimeMillis()
        val message = Message(
            acknowledgementKey = acknowledgementKey,
            conversationId = encryptedConversationId,
            chatId = chatId,
            messageType = messageType,
            status = Message.Status.Sending,
            id = clientMessageId ?: time.toString(),
            content = text,
            serverTime = time,
            clientTime = time,
            sender = CommonPreferencesLocalDataSource.getInstance(application).getVisitorWmsId(),
            senderName = LiveChatUtil.getVisitorName(),
            attachment = attachment,
            respondedMessage = respondedMessage,
            extras = extras
        )
        val stored = syncMessage(message, true)
        if (stored.isFailure) {
            return SalesIQResult.failure(stored.error!!)
        }
        val gson = DataModule.gson
        val body = JsonObject().apply {
            addProperty("message_id", message.id)
            addProperty("chat_id", chatId)
            addProperty("message_type", messageType.stringValue)
            addProperty("text", text)
            attachment?.let { add("attachment", gson.toJsonTree(it)) }
            respondedMessage?.let { add("responded_message", gson.toJsonTree(it)) }
        }.toString().let { json ->
            if (files.isNullOrEmpty()) {
                json.toRequestBody("application/json".toMediaType())
            } else {
                MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("message", json).apply {
                    files.forEach { addFormDataPart("file", it.name, it.asRequestBody((attachment?.content ?: "application/octet-stream").toMediaType())) }
                }.build()
            }
        }
        val response = makeRetrofitRestCall {
            apiService().sendMessage(LiveChatUtil.getScreenName() ?: "", encryptedConversationId, body)
        }
        val status = if (response.isSuccess) Message.Status.Sent else Message.Status.Failure
        messagesDao.updateStatusWithChatId(chatId, message.id, status.ordinal)
        return if (response.isSuccess) SalesIQResult.success(Unit) else SalesIQResult.failure(response.toResult().error ?: SalesIQResult.Error("Message not sent"))
    }

    /**
     * A send a past run did not finish (Sending or Uploading) reads Failure, so it can be sent
     * again; a typing placeholder left behind stops typing.
     */
    override suspend fun resetRedundantMessages(): SalesIQResult<Unit> = runCatching {
        messagesDao.failPendingMessages(
            SimpleSQLiteQuery(
                "UPDATE messages SET status = ? WHERE status IN (?, ?)",
                arrayOf(Message.Status.Failure.ordinal, Message.Status.Sending.ordinal, Message.Status.Uploading.ordinal)
            )
        )
        messagesDao.stopTypingMessages(SimpleSQLiteQuery("UPDATE messages SET is_typing = 0 WHERE is_typing = 1"))
        Unit
    }.toSalesIQResult()

    /**
     * Whether the chat already has a message of that type (its feedback card).
     */
    suspend fun isFeedbackAvailable(chatId: String?, messageType: Message.Type): SalesIQResult<Boolean> = runCatching {
        messagesDao.getMessages(
            SimpleSQLiteQuery("SELECT * FROM messages WHERE chat_id = ? AND message_type = ? LIMIT 1", arrayOf(chatId, DataModule.gson.toJson(messageType)))
        ).isNotEmpty()
    }.toSalesIQResult()

    /**
     * The chat's last message (by its acknowledgement key), or its last message from an operator
     * or bot (not the visitor's, whose sender begins with "$").
     */
    suspend fun getLastMessage(acknowledgementKey: String?, chatId: String?, isOperatorMessage: Boolean): SalesIQResult<Message?> = runCatching {
        val entity = when {
            acknowledgementKey != null -> if (isOperatorMessage) messagesDao.getLastOperatorMessage(acknowledgementKey) else messagesDao.getLastMessage(acknowledgementKey)
            chatId != null -> if (isOperatorMessage) messagesDao.getLastOperatorMessageWithChatId(chatId) else messagesDao.getLastMessageWithChatId(chatId)
            else -> null
        }
        entity?.toDomainEntity(application, DataModule.gson)
    }.toSalesIQResult()

    /**
     * The feedback card as the visitor left it (the rating and its time in the attachment).
     */
    override suspend fun updateFeedbackMessage(message: Message): SalesIQResult<Unit> = runCatching {
        messagesDao.updateMessage(message.toEntity())
        Unit
    }.toSalesIQResult()

    override suspend fun syncMessage(message: Message, addPreviousMessageTime: Boolean): SalesIQResult<Unit> = runCatching {
        // The chat's last message; when that is this message (stored again), the time it follows.
        val last = if (addPreviousMessageTime) messagesDao.getLastMessageWithChatId(message.chatId) else null
        val previousMessageTime = if (last?.messageId == message.id) last.time.previousMessageTime else last?.time?.serverTime
        messagesDao.insertMessage(message.copy(previousMessageTime = previousMessageTime ?: message.previousMessageTime).toEntity())
        Unit
    }.toSalesIQResult()

    /**
     * How far an attachment's upload or download has got, by chat and message id (kept in
     * memory; null when it is done).
     */
    val messagesDataTransferProgress: MutableMap<String, Int> = ConcurrentHashMap()

    override fun updateMessageProgress(chatId: String, messageId: String, progress: Int?): SalesIQResult<Unit> = runCatching {
        val key = "${chatId}_$messageId"
        if (progress == null) messagesDataTransferProgress.remove(key) else messagesDataTransferProgress[key] = progress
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
