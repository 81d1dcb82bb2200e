/*
 * Every remote call follows the same path: it checks for a screen name and the needed ids and
 * fails early if one is missing, then builds a JSON body and sends it through makeRetrofitRestCall
 * with the app and access keys as headers. A failed response becomes a failure result, and nothing
 * is written to the store. After a successful start or leave, storeConversation rewrites the
 * conversation row found by the acknowledgement key and moves the key's messages onto the server's
 * ids. Joins share the in-memory set of joined conversation ids with ConversationsUtil, which
 * empties it. The DAO, local data source and API service are looked up again on each use, so the
 * singleton holds only the Application.
 */
package com.zoho.livechat.android.modules.conversations.data.repository

import android.app.Application
import android.content.ContentValues
import com.google.gson.JsonObject
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.data.remote.mappers.makeRetrofitRestCall
import com.zoho.livechat.android.modules.common.data.remote.responses.toResult
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.result.toSalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.data.inmemory.CommonPreferencesInMemoryDataSource
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse
import com.zoho.livechat.android.modules.conversations.domain.entities.LeaveMessageResponse
import com.zoho.livechat.android.modules.conversations.domain.usecases.GetFlowMessageUseCase
import com.zoho.livechat.android.modules.conversations.ui.ConversationsUtil
import com.zoho.livechat.android.modules.messages.data.local.dao.MessagesDao
import com.zoho.livechat.android.modules.messages.data.repository.mapper.toDomainEntity
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.provider.ZohoLDContract
import com.zoho.livechat.android.provider.ZohoLDContract.ConversationColumns
import com.zoho.livechat.android.utils.LiveChatUtil
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.RemoteConversationApi

/**
 * The visitor's conversations for the chat's use cases: opened, joined and left as missed on the
 * library's REST server (`RemoteConversationApi`), kept in the older store's SIQ_CONVERSATIONS
 * (CONVID holds the acknowledgement key the app opened the conversation with, VISITORID the
 * server's conversation id) with their messages in the Room store. The
 * request bodies' keys are inferred.
 */
internal class ConversationsRepository private constructor(private val application: Application) : BaseConversationsRepository {

    /**
     * A getter, so the database's DAO is fetched on every access instead of being held by the
     * repository.
     */
    private val messagesDao: MessagesDao
        get() = DataModule.getDatabase().getMessagesDao()

    private val conversationsLocalDataSource: ConversationsLocalDataSource
        get() = ConversationsLocalDataSource.getInstance()

    /**
     * Creates a Retrofit service for each call rather than keeping one.
     */
    private fun apiService(): RemoteConversationApi = DataModule.getRetrofitInstance().create(RemoteConversationApi::class.java)

    /**
     * Only keys that are present are sent; with an app key and no access key, the map holds just
     * x-appkey.
     */
    private val headers: Map<String, String>
        get() = listOfNotNull(
            LiveChatUtil.getAppkey()?.let { "x-appkey" to it },
            LiveChatUtil.getAccesskey()?.let { "x-accesskey" to it }
        ).toMap()

    /**
     * The body is the object's JSON text, sent as application/json.
     */
    private fun JsonObject.toRequestBody(): RequestBody = toString().toRequestBody("application/json".toMediaType())

    /**
     * A missing error, for example a failed response that carries none, is reported as "No
     * response".
     */
    private fun <T> failure(error: Throwable?): SalesIQResult<T> =
        SalesIQResult.failure(error ?: SalesIQResult.Error("No response"))

    /**
     * The question the visitor asked (the chat's Question message stored under the
     * acknowledgement key) goes to the server with the department and who the chat is for; the
     * conversation the server opens takes the chat's row and its messages (the question Sent). A
     * refusal leaves the question Failure, to be asked again.
     */
    override suspend fun startConversation(
        acknowledgementKey: String?,
        departmentId: String?,
        isTriggeredChat: Boolean,
        isBot: Boolean,
        pageTitle: String?,
        attenderEmail: String?,
        attenderId: String?
    ): SalesIQResult<Unit> {
        // The screen name is passed first to every API call here, so none can be made without it.
        val screenName = LiveChatUtil.getScreenName()
        // Returns before any request, so the stored question's status stays as it was.
        if (acknowledgementKey == null || screenName == null) {
            return failure(SalesIQResult.Error("No acknowledgement key or screen name to open a conversation"))
        }
        // A missing question does not stop the request; its content and id go into the body as
        // null.
        val question = questionOf(acknowledgementKey)
        val body = JsonObject().apply {
            addProperty("acknowledgement_key", acknowledgementKey)
            addProperty("visitor_id", LiveChatUtil.getAnnonID())
            // The app id comes from the library's preferences and is null when it was never
            // stored.
            addProperty("app_id", DataModule.getPreferences().getString("app_id", null))
            addProperty("question", question?.content)
            addProperty("question_message_id", question?.id)
            addProperty("department_id", departmentId)
            addProperty("is_triggered_chat", isTriggeredChat)
            addProperty("is_bot", isBot)
            addProperty("page_title", pageTitle)
            addProperty("attender_email", attenderEmail)
            addProperty("attender_id", attenderId)
        }
        val response = makeRetrofitRestCall { apiService().createConversation(screenName, headers, body.toRequestBody()) }
        // Statuses are matched by the message type serialized as JSON, so only messages of the
        // question's own type change; with no question found, Question messages are the ones
        // updated.
        val questionType = DataModule.gson.toJson(question?.messageType ?: Message.Type.Question)
        val conversation = response.data
        // A success without a conversation id is treated as a failure, because storeConversation
        // needs that id for the VISITORID column and the message ids.
        if (!response.isSuccess || conversation?.id == null) {
            messagesDao.updateStatusWithAcknowledgementKey(acknowledgementKey, questionType, Message.Status.Failure.ordinal)
            return failure(response.toResult().error)
        }
        // The row and messages take the server's ids before the question is marked Sent.
        storeConversation(acknowledgementKey, conversation, null)
        messagesDao.updateStatusWithAcknowledgementKey(acknowledgementKey, questionType, Message.Status.Sent.ordinal)
        return SalesIQResult.success(Unit)
    }

    /**
     * The chat's question: a question asked again (ReopenQuestion) before the first one.
     */
    private suspend fun questionOf(acknowledgementKey: String): Message? {
        // Loads every message stored under the key so that the two searches below can run over the
        // same list.
        val messages = messagesDao.getAllMessages(acknowledgementKey).map { it.toDomainEntity(application, DataModule.gson) }
        return messages.firstOrNull { it.messageType == Message.Type.ReopenQuestion }
            ?: messages.firstOrNull { it.messageType == Message.Type.Question }
    }

    /**
     * The conversation the server gave takes the chat's row (matched by the acknowledgement key)
     * and the messages stored under the key.
     */
    private suspend fun storeConversation(acknowledgementKey: String, conversation: ConversationResponse, status: Int?) {
        // VISITORID is always written; every other column is written only when the server sent it,
        // so values already in the row are kept. The server's state wins over the status argument,
        // so a missed conversation whose response has no state still gets 3.
        val values = ContentValues().apply {
            put(ConversationColumns.VISITORID, conversation.id)
            conversation.chatId?.let { put(ConversationColumns.CHATID, it) }
            conversation.wmsChatId?.let { put(ConversationColumns.RCHATID, it) }
            conversation.department?.id?.let { put(ConversationColumns.DEPTID, it) }
            conversation.department?.name?.let { put(ConversationColumns.DEPTNAME, it) }
            conversation.startTime?.let { put(ConversationColumns.LAST_INITIATED_TIME, it) }
            conversation.missedTime?.let { put(ConversationColumns.MISSED_TIME, it) }
            (conversation.chatStatus?.state ?: status)?.let { put(ConversationColumns.STATUS, it) }
        }
        // The row is found by CONVID, which holds the acknowledgement key until the server's ids
        // arrive.
        application.contentResolver.update(
            ZohoLDContract.ChatConversation.contenturi, values, "${ConversationColumns.CONVID}=?", arrayOf(acknowledgementKey)
        )
        // Without the server's chat id, the chat already stored under the key gives it; when
        // neither exists, the messages keep their ids.
        val chatId = conversation.chatId ?: LiveChatUtil.getChatFromConvID(acknowledgementKey)?.chid
        if (chatId != null) {
            // The !! holds because both callers check that the id is not null first. With no wms
            // chat id, the chat id is used in its place.
            messagesDao.updateChatIdWithAcknowledgementKey(acknowledgementKey, conversation.id!!, chatId, conversation.wmsChatId ?: chatId)
        }
    }

    /**
     * Joins the conversation once per connection: a joined id is kept until the connection
     * forgets them (`clearCachedJoinedConversationIds`).
     */
    override suspend fun joinConversation(chatId: String?, conversationId: String?): SalesIQResult<Unit> {
        val screenName = LiveChatUtil.getScreenName()
        val inMemory = CommonPreferencesInMemoryDataSource.getInstance()
        if (screenName == null || conversationId == null) {
            return failure(SalesIQResult.Error("No screen name or conversation id to join"))
        }
        // A repeat join returns a failure rather than a success, and no request is sent.
        if (conversationId in inMemory.joinedConversationIds) {
            return failure(SalesIQResult.Error("Conversation already joined (ID: $conversationId)"))
        }
        val body = JsonObject().apply {
            addProperty("chat_id", chatId)
            addProperty("visitor_id", LiveChatUtil.getAnnonID())
            addProperty("sid", LiveChatUtil.getSID())
        }
        val response = makeRetrofitRestCall { apiService().joinConversation(screenName, conversationId, body.toRequestBody()) }
        if (!response.isSuccess) {
            return failure(response.toResult().error)
        }
        // The id is recorded only after the server accepted the join, so a failed join is tried
        // again on the next call.
        inMemory.joinedConversationIds = inMemory.joinedConversationIds + conversationId
        return SalesIQResult.success(Unit)
    }

    /**
     * No operator took the chat: the visitor's question (and message) are left for the
     * department, and the chat is kept as a missed conversation (STATUS 3).
     */
    override suspend fun leaveAsMissedConversation(
        chatId: String?,
        acknowledgementKey: String?,
        departmentId: String?,
        message: String?,
        pageTitle: String?
    ): SalesIQResult<LeaveMessageResponse> {
        val screenName = LiveChatUtil.getScreenName()
        // Unlike a start, leaving a missed conversation needs a stored question; without one,
        // nothing is sent.
        val question = acknowledgementKey?.let { questionOf(it) }
        if (screenName == null || acknowledgementKey == null || question == null) {
            return failure(SalesIQResult.Error("No screen name or question to leave as a missed conversation"))
        }
        val body = JsonObject().apply {
            addProperty("acknowledgement_key", acknowledgementKey)
            addProperty("visitor_id", LiveChatUtil.getAnnonID())
            addProperty("question", question.content)
            addProperty("question_message_id", question.id)
            addProperty("message", message)
            addProperty("department_id", departmentId)
            addProperty("page_title", pageTitle)
        }
        val response = makeRetrofitRestCall { apiService().postLeaveMessage(screenName, headers, body.toRequestBody()) }
        val conversation = response.data
        // On a refusal, the question's status is left as it was.
        if (!response.isSuccess) {
            return failure(response.toResult().error)
        }
        // A success without a conversation id stores nothing, yet still reports success with the
        // chat id that was passed in.
        if (conversation?.id != null) {
            storeConversation(acknowledgementKey, conversation, 3)
            messagesDao.updateStatusWithAcknowledgementKey(
                acknowledgementKey, DataModule.gson.toJson(question.messageType), Message.Status.Sent.ordinal
            )
        }
        // Every successful response reports the conversation as started.
        return SalesIQResult.success(LeaveMessageResponse(conversation?.chatId ?: chatId, true))
    }

    /**
     * The visitor ends the conversation (the operator told when notifyOperator): once the server
     * has ended it, the chat's row takes STATUS 4 (ended).
     */
    suspend fun endConversation(conversationId: String?, notifyOperator: Boolean): SalesIQResult<Unit> {
        val screenName = LiveChatUtil.getScreenName()
        if (screenName == null || conversationId == null) {
            return failure(SalesIQResult.Error("No screen name or conversation id to end"))
        }
        val body = JsonObject().apply {
            addProperty("visitor_id", LiveChatUtil.getAnnonID())
            addProperty("notify_operator", notifyOperator)
        }
        val response = makeRetrofitRestCall { apiService().endConversation(screenName, conversationId, headers, body.toRequestBody()) }
        if (!response.isSuccess) {
            return failure(response.toResult().error)
        }
        // The row is found by VISITORID, the server's conversation id that storeConversation wrote
        // there.
        application.contentResolver.update(
            ZohoLDContract.ChatConversation.contenturi, ContentValues().apply { put(ConversationColumns.STATUS, 4) },
            "${ConversationColumns.VISITORID}=?", arrayOf(conversationId)
        )
        return SalesIQResult.success(Unit)
    }

    /**
     * Only the unread count is passed on, so every other column of the row stays unchanged.
     */
    override suspend fun updateConversation(chatId: String?, unreadCount: Int?): SalesIQResult<Unit> {
        if (chatId == null) {
            return failure(SalesIQResult.Error("No chat id"))
        }
        return conversationsLocalDataSource.updateConversation(chatId, unreadCount = unreadCount)
    }

    /**
     * Removes the ended conversations (not open, 1, or waiting, 5, 6 and 7 as the store counts
     * them) and their messages, but for those listed; true when any was removed.
     */
    override suspend fun clearConversationsExcept(ids: List<String>?): SalesIQResult<Boolean> = runCatching {
        val resolver = application.contentResolver
        val uri = ZohoLDContract.ChatConversation.contenturi
        // SQL NOT IN is never true for a NULL status, so rows without a status are kept as well.
        val selection = "${ConversationColumns.STATUS} NOT IN (1, 5, 6, 7)"
        // All matching chat ids are read first and then filtered in memory; a null list keeps none
        // back. Example: A with status 2, B with status 3, C with status 1, and ids [B]: only A is
        // removed.
        val chatIds = resolver.query(uri, arrayOf(ConversationColumns.CHATID), selection, null, null)?.use { cursor ->
            generateSequence { if (cursor.moveToNext()) cursor else null }.mapNotNull { it.getString(0) }.toList()
        }.orEmpty().filter { ids == null || it !in ids }
        // Each chat's row is deleted through the provider and its messages through Room, one chat
        // at a time.
        for (chatId in chatIds) {
            resolver.delete(uri, "${ConversationColumns.CHATID}=?", arrayOf(chatId))
            messagesDao.delete(chatId)
        }
        chatIds.isNotEmpty()
    }.toSalesIQResult()

    override fun clearCachedJoinedConversationIds(): SalesIQResult<Unit> = runCatching {
        ConversationsUtil.clearJoinedConversationIdsCache()
    }.toSalesIQResult()

    /**
     * The text shown while the visitor waits for an operator: the app's `waiting_message` (chat
     * settings of the app configuration's android channel), else the library's own.
     */
    override fun getFlowMessage(chatId: String, type: GetFlowMessageUseCase.Type): SalesIQResult<String> = runCatching {
        // There is only one type, so this is the whole choice.
        when (type) {
            GetFlowMessageUseCase.Type.WaitingMessage -> {
                // Anything other than a map under "chat" counts as no settings.
                val chatSettings = LiveChatUtil.getAndroidChannel()?.get("chat") as? Map<*, *>
                // A missing or empty waiting_message falls back to the library's string resource.
                chatSettings?.get("waiting_message")?.toString()?.takeIf { it.isNotEmpty() }
                    ?: application.getString(R.string.livechat_operator_waiting_response)
            }
        }
    }.toSalesIQResult()

    /**
     * When the chat's latest conversation began (LAST_INITIATED_TIME); 0 when not known.
     */
    override fun getLatestConversationTime(chatId: String): SalesIQResult<Long> = runCatching {
        // A null cursor or a chat with no row gives 0.
        application.contentResolver.query(
            ZohoLDContract.ChatConversation.contenturi, arrayOf(ConversationColumns.LAST_INITIATED_TIME),
            "${ConversationColumns.CHATID}=?", arrayOf(chatId), null
        )?.use { if (it.moveToFirst()) it.getLong(0) else 0L } ?: 0L
    }.toSalesIQResult()

    /**
     * When no row has the chat id, nothing changes and the result is still a success.
     */
    override fun updateLatestConversationTime(chatId: String, time: Long): SalesIQResult<Unit> = runCatching {
        application.contentResolver.update(
            ZohoLDContract.ChatConversation.contenturi, ContentValues().apply { put(ConversationColumns.LAST_INITIATED_TIME, time) },
            "${ConversationColumns.CHATID}=?", arrayOf(chatId)
        )
        // The update's row count is dropped so that the result is Unit.
        Unit
    }.toSalesIQResult()

    companion object {
        @Volatile
        private var instance: ConversationsRepository? = null

        // Double-checked locking under @Volatile; the first Application passed is kept and later
        // ones are ignored.
        @JvmStatic
        fun getInstance(application: Application): ConversationsRepository = instance ?: synchronized(this) {
            instance ?: ConversationsRepository(application).also { instance = it }
        }
    }
}
