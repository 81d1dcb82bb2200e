/*
 * Coordinates the conversation lifecycle: opening a conversation over the WMS connection, applying
 * the server's answer to the local conversation rows and message store, leaving a message on a
 * missed conversation, joining, ending, sending transcripts, and deleting stored conversations
 * along with their messages. Server calls go through WmsApi and ChatApi, while local writes go
 * through the content provider at ConversationContract.CONTENT_URI, ConversationsDatabase and
 * MessageLocalDataSource. Shared state lives in the CacheRegistry singleton, in
 * LiveChatState.addVisitRequestId (which marks an open request as in flight) and in stored
 * preferences. openConversation and updateConversation run under Mutexes.conversationAndMessage,
 * and updateMissedConversation takes that mutex itself. openConversation calls
 * onConversationStarted while holding the mutex, so onConversationStarted must never try to take
 * it.
 */
package unnamed

import android.app.Application
import android.content.ContentValues
import android.database.Cursor
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.ChatAttributes
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.ResponseError
import com.zoho.livechat.android.modules.common.data.remote.responses.ResponseMapper
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.conversations.data.local.ConversationsLocalDataSource
import com.zoho.livechat.android.modules.conversations.data.remote.entities.ConversationResponse
import com.zoho.livechat.android.modules.conversations.domain.entities.LeaveMessageResponse
import com.zoho.livechat.android.modules.messages.data.local.entities.MessageEntity
import com.zoho.livechat.android.modules.messages.data.remote.responses.MessageResponse
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.Message.Status as MessageStatus
import com.zoho.livechat.android.modules.messages.domain.entities.Message.Type as MessageType
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import java.text.DecimalFormat

/**
 * Every collaborator below is created lazily from the Application passed here, so none is built
 * until a method first needs it.
 */
class ConversationsRepository(val application: Application) : ConversationsRepositoryContract {

    companion object {
        var instance: ConversationsRepository? = null
        val lock = Object()
    }

    /**
     * Kotlin's lazy uses synchronized initialization by default, so each collaborator is created
     * at most once per repository even when coroutines first touch it at the same time.
     */
    private val wmsRepository: WmsApi by lazy {
        WmsApi()
    }
    private val remoteApi: ChatApi by lazy {
        ChatApi()
    }

    private val chatTriggerService: ChatTriggerService by lazy {
        ChatTriggerService(application)
    }

    private val conversationsLocalDataSource: ConversationsLocalDataSource by lazy {
        ConversationsLocalDataSource()
    }

    private val preferences: PreferencesManager by lazy {
        PreferencesManager(application)
    }

    private val messageDataSource: MessageLocalDataSource by lazy {
        MessageLocalDataSource()
    }

    private val chatRepository: MessageRepository by lazy {
        MessageRepository(application)
    }

    private val triggerDataSource: TriggersRepository by lazy {
        TriggersRepository(application)
    }

    /**
     * This is a getter, so every use reads CacheRegistry.instance again instead of keeping the
     * value seen when the repository was built.
     */
    private val sdkInstance: CacheRegistry
        get() = CacheRegistry.instance

    // Adds a (CHATID, VISITORID) pair to the list for every row returned by the query
    private fun getChatIds(query: String, chats: ArrayList<Pair<String?, String?>>) {
        val cursor: Cursor = ConversationsDatabase.executeRawQuery(query)
        cursor.moveToFirst()
        // The count check guards the do-while loop, which reads the current row before testing
        // moveToNext; without the check, an empty cursor would be read at an invalid position.
        if (isGreaterThan(cursor.count, 0)) {
            do {
                chats.add(
                    Pair(
                        cursor.getString(cursor.getColumnIndexOrThrow("CHATID")),
                        cursor.getString(cursor.getColumnIndexOrThrow("VISITORID"))
                    )
                )
            } while (cursor.moveToNext())
        }
        cursor.close()
    }

    // Joins the names of all variables whose value is null or empty, ending with a period
    private fun getNullVariableNames(variables: List<Pair<Any?, String>>): String {
        val builder = StringBuilder()
        // A variable counts as missing when it is null or prints as empty. For example,
        // [(null,"screenName"), ("x","visitorWmsId"), ("","sessionId")] yields "screenName,
        // sessionId." and an input with nothing missing yields just ".".
        val missing = variables.filter { it.first == null || it.first.toString().isEmpty() }
        return builder.append(missing.joinToString(", ") { it.second }).append('.').toString()
    }

    // Retries sending the pending and failed messages of an already created conversation
    private suspend fun retryPendingMessages(acknowledgementKey: String, chat: SalesIQChat?) {
        // sendMessage below needs a non-null visitor id, so a chat that has not been created on
        // the server is left untouched.
        if (chat == null || chat.visitorid == null) {
            return
        }
        // A lookup that returns no data ends the retry silently, with no messages resent.
        val entities = messageDataSource.getMessagesByStatus(
            acknowledgementKey,
            chat.chid,
            listOf(MessageStatus.Sending, MessageStatus.Failure)
        ).data ?: return
        // Question messages are excluded because openConversation sends the question itself as the
        // content of the open request.
        val messages = toMessages(entities, application, DataModule.gson)
            .filter { it.messageType != MessageType.Question }
        for (message in messages) {
            // Each message is set back to Sending before its send call, so a message that had
            // failed reenters the sending state while the retry is in progress.
            messageDataSource.updateMessageStatus(message.chatId, message.id, MessageStatus.Sending)
            chatRepository.sendMessage(
                acknowledgementKey,
                message.chatId,
                chat.visitorid!!,
                message.id,
                null,
                message.content,
                message.messageType,
                message.attachment,
                message.extras,
                message.respondedMessage,
                null,
                MessageRetryType.GeneralRetry
            )
        }
    }

    /**
     * An empty list clears every conversation outside statuses 1, 5, 6 and 7. Otherwise only rows
     * in status 2, 3 or 4 whose chat id was requested are deleted, one by one. Ids that are not
     * stored in those statuses are skipped without error.
     */
    suspend fun clearConversations(chatIds: List<String>): SalesIQResult<Boolean> {
        val chats = ArrayList<Pair<String?, String?>>()
        var isDeleted = false
        if (chatIds.isEmpty()) {
            // The resulting selection is "(STATUS != ? AND STATUS != ? AND STATUS != ? AND STATUS
            // != ?)" with the args ["1","6","5","7"]. Because includeChats keeps its default, the
            // messages of the gathered chats are deleted as well.
            isDeleted = deleteConversations(array = arrayOf(1, 6, 5, 7)) > 0
            return SalesIQResult.success(isDeleted)
        }
        getChatIds(
            "SELECT CHATID, VISITORID FROM SIQ_CONVERSATIONS WHERE (STATUS = '2' OR STATUS = '4' OR STATUS = '3')",
            chats
        )
        // This keeps only the pairs the caller asked for; a requested id absent from the query
        // result simply produces no pair.
        chats.removeAll { it.first !in chatIds }
        for ((chatId, visitorId) in chats) {
            // The chat id and visitor id go positionally into the screenName and deptId
            // parameters, which deleteConversations matches against CHATID and VISITORID.
            // isDeleted is overwritten on each pass, so the result reflects the last pair's
            // delete.
            isDeleted = deleteConversations(chatId, visitorId) > 0
        }
        return SalesIQResult.success(isDeleted)
    }

    /**
     * Runs only when key equals the acknowledgement key stored for the ongoing-conversation
     * context. It then removes that key and four related preferences, so the next conversation
     * starts without the previous context.
     */
    fun clearOngoingContextIfAcknowledged(key: String?) {
        val acknowledgementKey = PreferenceKey.OngoingConversationContextAcknowledgementKey
        if (key == preferences.getString(acknowledgementKey.toKey()).data) {
            LiveChatUtil.log("Clearing Ongoing Context Data")
            preferences.remove(acknowledgementKey.toKey())
            preferences.remove(PreferenceKey.OngoingConversationContextRequestedMessages.toKey())
            preferences.remove(PreferenceKey.OngoingConversationContextAppStatus.toKey())
            preferences.remove(PreferenceKey.IsOngoingConversationContextAutoReplyOn.toKey())
            preferences.remove(PreferenceKey.IsCampaignSuggestionsSubscribed.toKey())
        }
    }

    /**
     * Deletes conversation rows through the content resolver and, when includeChats is true, the
     * messages of the affected chats. It returns the row count reported by the provider, which
     * does not include deleted messages. Example: screenName="c1", deptId="v1", array=[1] gives
     * the selection "(STATUS != ?) AND (CHATID =? OR VISITORID =? )" with args ["1","c1","v1"].
     */
    suspend fun deleteConversations(
        screenName: String? = null,
        deptId: String? = null,
        includeChats: Boolean = true,
        array: Array<Int> = emptyArray()
    ): Int {
        val chatsToRemove: ArrayList<Pair<String?, String?>> = ArrayList()
        // Chat ids are read before the delete runs, because once the rows are gone their ids can
        // no longer be queried. This happens only for an unfiltered delete, and it uses its own
        // fixed status exclusions rather than array.
        if (includeChats && screenName == null && deptId == null) {
            getChatIds(
                "SELECT CHATID, VISITORID FROM SIQ_CONVERSATIONS WHERE (STATUS != '1' AND STATUS != '5' AND STATUS != '6' AND STATUS != '7')",
                chatsToRemove
            )
        }
        val contentResolver = application.contentResolver
        // Each entry in array adds one "STATUS != ?" placeholder, and the placeholders are ANDed
        // inside a single pair of parentheses. An empty array adds no status condition.
        val statusClause = if (array.isEmpty()) "" else "(" + array.joinToString(" AND ") { "STATUS != ?" } + ")"
        val idClause = if (screenName != null && deptId != null) {
            "(CHATID =? OR VISITORID =? )"
        } else if (screenName != null) {
            "(CHATID =?)"
        } else if (deptId != null) {
            "(VISITORID =?)"
        } else {
            ""
        }
        // The status clause always comes before the id clause, and each branch of selectionArgs
        // follows that same order: status values first, then screenName, then deptId.
        val selectionClause = listOf(statusClause, idClause).filter { it.isNotEmpty() }.joinToString(" AND ")
        // With no array and no ids, both clauses are empty, so the provider receives an empty
        // selection and null args. With only an array, the args are the status values alone.
        val selectionArgs: Array<String>? = if (array.isEmpty() || screenName != null || deptId != null) {
            if (screenName != null && deptId != null && array.isNotEmpty()) {
                (array.map { it.toString() } + screenName + deptId).toTypedArray()
            } else if (screenName != null && deptId != null) {
                arrayOf(screenName, deptId)
            } else if (screenName != null) {
                (array.map { it.toString() } + screenName).toTypedArray()
            } else if (deptId != null) {
                (array.map { it.toString() } + deptId).toTypedArray()
            } else {
                null
            }
        } else {
            array.map { it.toString() }.toTypedArray()
        }
        val rowsDeleted = contentResolver.delete(ConversationContract.CONTENT_URI, selectionClause, selectionArgs)
        // A row-only delete leaves every message untouched.
        if (!includeChats) {
            return rowsDeleted
        }
        // With a filter, messages are removed only when screenName is given. A delete filtered by
        // deptId alone removes rows but keeps their messages.
        if (screenName != null || deptId != null) {
            if (screenName != null) {
                chatRepository.deleteMessages(screenName, deptId)
            }
            return rowsDeleted
        }
        // Pairs without a chat id are skipped, since deleteMessages is called only with a non-null
        // first argument.
        for ((chatId, visitorId) in chatsToRemove) {
            if (chatId != null) {
                chatRepository.deleteMessages(chatId, visitorId)
            }
        }
        return rowsDeleted
    }

    /**
     * Supplies the prefill value for a form input card. The visitor name is used only when
     * LiveChatUtil does not treat it as anonymous; email and phone come from shared preferences.
     * Any other card type yields null data.
     */
    fun getInputCardValue(type: Form.Message.Meta.InputCard.Type): SalesIQResult<String?> {
        var value: String? = null
        when (type) {
            Form.Message.Meta.InputCard.Type.VisitorName -> {
                val visitorName = preferences.getVisitorName()
                if (!LiveChatUtil.isAnnonVisitorbyName(visitorName)) {
                    value = visitorName
                }
            }
            Form.Message.Meta.InputCard.Type.VisitorEmail -> {
                value = DataModule.getPreferences().getString("visitor_email", null)
            }
            Form.Message.Meta.InputCard.Type.VisitorPhone -> {
                value = DataModule.getPreferences().getString("visitor_phone", null)
            }
            else -> {}
        }
        val result = runCatching { value }
        result.exceptionOrNull()?.let { LiveChatUtil.log(it) }
        return toSalesIQResult(result)
    }

    suspend fun getQuestionMessage(acknowledgementKey: String?): Message? {
        var result = messageDataSource.getMessages(acknowledgementKey, null, MessageType.Question)
        if (result.isSuccess) {
            // data is a flow, so first() suspends for its first emission and then takes the first
            // stored Question entity. A failed lookup or an empty list leaves the returned message
            // null.
            val entity = result.data!!.first()?.firstOrNull()
            result = result.withData(entity?.let { toMessage(it, application, DataModule.gson) })
        }
        return result.data
    }

    /**
     * Marks a conversation as missed: it ensures a local chat exists, inserts a MISSED_CHAT info
     * message, updates message chat ids and sets the conversation row to STATUS 3. The whole body
     * holds Mutexes.conversationAndMessage. Because that kotlinx Mutex is not reentrant, this
     * method must not be called from code that already holds it.
     */
    suspend fun updateMissedConversation(conversation: ConversationResponse) {
        Mutexes.conversationAndMessage.withLock {
            clearOngoingContextIfAcknowledged(conversation.acknowledgementKey)
            // A call conversation has no preexisting local chat for this lookup, so one is built
            // from the response and synced into the database. Any other type must already be
            // stored under its acknowledgement key.
            val chat: SalesIQChat?
            if (conversation.type == ConversationResponse.Type.Call) {
                chat = SalesIQChat(
                    conversation.acknowledgementKey,
                    conversation.chatId,
                    conversation.id,
                    orZero(conversation.lastModifiedTime),
                    1,
                    SalesIQChat.Type.Call
                )
                chat.setDeptid(conversation.department?.id)
                chat.setDepartmentName(conversation.department?.name)
                val gson = DataModule.gson
                // Media data is converted to SalesIQChat.Media by round-tripping through JSON,
                // which maps between the two types field by field via their serialized names.
                chat.setMedia(fromJsonSafely(gson, gson.toJson(conversation.mediaData), SalesIQChat.Media::class.java))
                chat.setChatLastInitiatedTime(conversation.startTime?.toLongOrNull())
                chat.setQuestion(conversation.question)
                chat.setLastmsgtime(orZero(conversation.lastModifiedTime))
                // Display attributes cached for this acknowledgement key become the chat's extras;
                // without cached attributes, the extras stay null.
                val attributes = CacheRegistry.instance.conversationAttributes[conversation.acknowledgementKey]
                val extras = if (attributes != null) {
                    SalesIQChat.Extras(
                        ChatAttributes(
                            attributes.name,
                            attributes.additionalInfo,
                            attributes.encodedDisplayPicture,
                            attributes.customSecretFields
                        )
                    )
                } else {
                    null
                }
                chat.setExtras(extras)
                ConversationsDatabase.syncConversation(chat)
            } else {
                chat = LiveChatUtil.getChatFromConvID(conversation.acknowledgementKey)
            }
            // When no local chat exists, nothing is written, and neither the info message nor the
            // row update happens.
            if (chat == null) {
                return@withLock
            }
            // This one timestamp serves as the message's time string and as both fields of its
            // Time value, set to the current server time plus 700.
            val time = ServerTime.now() + 700
            val chatId = conversation.chatId
            if (chatId != null) {
                val content = DataModule.gson.toJson(
                    MessageResponse.Message(null, null, null, null, null, "MISSED_CHAT")
                )
                val entity = MessageEntity(
                    conversation.acknowledgementKey, conversation.id, chatId, null, null,
                    MessageType.InfoMessage.stringValue, MessageStatus.Sent.ordinal, time.toString(), "", content,
                    null, null, null, null, null, null, null, false, null, null, null, null, null, null, false, null,
                    MessageEntity.Time(time, time, -1L)
                )
                // The missed-chat notice is stored only when the server returned a chat id,
                // because the entity needs one.
                messageDataSource.insertMessage(entity, true)
            }
            // Messages stored under the acknowledgement key are linked to the server's visitor id,
            // chat id and WMS chat id.
            messageDataSource.updateChatIds(
                null,
                conversation.acknowledgementKey,
                conversation.id,
                conversation.chatId,
                conversation.wmsChatId
            )
            val values = ContentValues()
            values.put("CHATID", conversation.chatId)
            values.put("RCHATID", conversation.wmsChatId)
            values.put("LMTIME", conversation.lastModifiedTime ?: ServerTime.now())
            // Missed, start and end times are written only when present, so a missing value keeps
            // whatever the row already holds.
            conversation.missedTime?.let { values.put("MISSED_TIME", it) }
            conversation.startTime?.let { values.put("LAST_INITIATED_TIME", it) }
            values.put("STATUS", 3)
            values.put("VISITORID", conversation.id)
            values.put("CHATID", conversation.chatId)
            values.put("VISITID", conversation.referenceId)
            conversation.endTime?.let { values.put("END_TIME", it) }
            // The row is found by chat.chid, the id held before this update, while the values set
            // CHATID to the server's chat id, so the row is rekeyed in place.
            application.contentResolver?.update(ConversationContract.CONTENT_URI, values, "CHATID=?", arrayOf(chat.chid))
            // The question sent earlier is marked Sent once the server has answered for this
            // conversation.
            messageDataSource.updateMessageStatusByType(conversation.id, MessageType.Question, MessageStatus.Sent)
        }
    }

    /**
     * Sends a WMS join for a conversation and records the id in joinedConversationIds on success,
     * so a second join for the same id fails immediately with "Conversation already joined".
     * Screen name, visitor WMS id and session id must all be present. When any are missing, the
     * missing names are logged with event code 8 and returned as the failure text.
     */
    suspend fun joinConversation(conversationId: String?): SalesIQResult<*> {
        val screenName = preferences.getScreenName()
        val visitorWmsId = preferences.getVisitorWmsId()
        val sessionId = DataModule.getSessionPreferences().getString("sid", null)
        val isJoined = CacheRegistry.instance.joinedConversationIds.contains(conversationId)
        if (screenName == null || visitorWmsId == null || sessionId == null || isJoined) {
            val error: String
            if (isJoined) {
                error = "Conversation already joined (ID: $conversationId)"
            } else {
                val builder = StringBuilder("The following variable(s) must not be null for /join: ")
                val names = getNullVariableNames(
                    listOf(
                        Pair(screenName, "screenName"),
                        Pair(visitorWmsId, "visitorWmsId"),
                        Pair(sessionId, "sessionId")
                    )
                )
                // Only the missing-variable case is logged; the already-joined case fails without
                // a log.
                sendLog(MessageLogEvent(names, 8))
                error = builder.append(names).toString()
            }
            return SalesIQResult.failure(Throwable(error))
        }
        val response = wmsRepository.join(screenName, conversationId, sessionId, visitorWmsId)
        if (response.isSuccess) {
            CacheRegistry.instance.joinedConversationIds.add(conversationId)
        }
        if (!response.isSuccess) {
            // When the response carries no error, a ResponseError with code -1 and the text "Error
            // is null" is used instead, so the code check below always has an object to read.
            val error = response.error ?: ResponseError(
                null,
                SalesIQResponse.Error.ErrorResponse(SalesIQResponse.Error.ErrorResponse.Error(-1, "Error is null"))
            )
            // A failed join with an error code is passed to the local data source, keyed by the
            // conversation id.
            error.code?.let { conversationsLocalDataSource.handleError(conversationId, it.toInt()) }
        }
        return ResponseMapper.toResult(response)
    }

    /**
     * Sends a leave-message request for a conversation that no operator picked up. On success it
     * marks the conversation missed through updateMissedConversation. It needs a screen name, a
     * visitor WMS id and the server message id of the stored question. The success result is a
     * LeaveMessageResponse carrying the server's chat id, or the given chatId when the response
     * had no body.
     */
    suspend fun leaveMessage(
        chatId: String?,
        acknowledgementKey: String?,
        content: String?,
        question: String?,
        departmentId: String?,
        type: ConversationType
    ): SalesIQResult<*> {
        val screenName = preferences.getScreenName()
        val visitorWmsId = preferences.getVisitorWmsId()
        // A ReopenQuestion message takes precedence; the original Question is used only when no
        // reopen question is stored.
        var entity: MessageEntity? = messageDataSource.getMessages(acknowledgementKey, chatId, MessageType.ReopenQuestion)
            .data?.first()?.firstOrNull()
        if (entity == null) {
            entity = messageDataSource.getMessages(acknowledgementKey, chatId, MessageType.Question)
                .data?.first()?.firstOrNull()
        }
        // isNullOrEmpty also covers a missing entity, so this guard makes the non-null assertion
        // on messageId below hold.
        if (screenName == null || visitorWmsId == null || entity?.messageId.isNullOrEmpty()) {
            // The in-flight add-visit marker is cleared on every exit from this method, whether
            // validation fails, the request succeeds or the request fails.
            LiveChatState.addVisitRequestId = null
            val builder = StringBuilder("The following variable(s) must not be null for /leavemessage: ")
            val names = getNullVariableNames(
                listOf(
                    Pair(screenName, "screenName"),
                    Pair(visitorWmsId, "visitorWmsId"),
                    Pair(entity?.messageId, "messageId")
                )
            )
            return SalesIQResult.failure(Throwable(builder.append(names).toString()))
        }
        val visitorName = preferences.getVisitorName()
        val email = DataModule.getPreferences().getString("visitor_email", null)
        val phone = DataModule.getPreferences().getString("visitor_phone", null)
        val accessKey = preferences.getAccessKey()
        val cvuid = DataModule.getPreferences().getString("cvuid", null)
        val visitorInfo = preferences.getVisitorInfo()
        val customInfo = CacheRegistry.instance.customInfo.takeIf { !it.isEmpty() }
        // The subscription flag is sent only when the preference has actually been stored;
        // otherwise null is passed instead of the default false.
        val isCampaignSuggestionsSubscribed =
            if (preferences.contains("is_campaign_suggestions_subscribed").data == true) {
                preferences.getBoolean("is_campaign_suggestions_subscribed", false).data
            } else {
                null
            }
        val response = wmsRepository.leaveMessage(
            screenName, entity?.messageId!!, visitorWmsId, visitorName, email, phone, accessKey, cvuid,
            visitorInfo, departmentId, customInfo, question, content, acknowledgementKey, type,
            isCampaignSuggestionsSubscribed
        )
        var resultChatId: String? = chatId
        if (response.isSuccess) {
            val conversation = response.data
            if (conversation != null) {
                // updateMissedConversation takes Mutexes.conversationAndMessage, which is why
                // leaveMessage itself runs without holding it.
                updateMissedConversation(conversation)
                resultChatId = conversation.chatId
            }
            LiveChatState.addVisitRequestId = null
        }
        if (!response.isSuccess) {
            if (response.error == null) {
                val errorResponse = SalesIQResponse.Error.ErrorResponse(
                    SalesIQResponse.Error.ErrorResponse.Error(-1, "Error is null")
                )
                errorResponse.error?.code
                errorResponse.error?.message
            }
            LiveChatState.addVisitRequestId = null
        }
        val leaveMessageResponse = LeaveMessageResponse(resultChatId, false, response.isSuccess)
        if (response.isSuccess) {
            return SalesIQResult.success(leaveMessageResponse)
        }
        // A server error becomes a ResultError carrying its message and code; a failure without
        // any error object gets a fixed message.
        val error = response.error
        if (error != null) {
            return SalesIQResult.failure(ResultError(error.message, error.code))
        }
        return SalesIQResult.failure(Throwable("Leave message failed and cause is null"))
    }

    /**
     * Saves the visitor's current value for the cached form's input card as a draft under the
     * acknowledgement key. It fails with "Form is null" when no form, meta, input card or type is
     * cached, and a null card value is saved as given.
     */
    suspend fun saveDraft(acknowledgementKey: String?): SalesIQResult<*> {
        val type = CacheRegistry.instance.form?.meta?.inputCard?.type
            ?: return SalesIQResult.failure(Throwable("Form is null"))
        conversationsLocalDataSource.saveDraft(acknowledgementKey, getInputCardValue(type).data)
        return SalesIQResult.success()
    }

    /**
     * Logs are sent only while a screen name is stored; otherwise the event is dropped without an
     * error.
     */
    suspend fun sendLog(logEvent: LogEvent) {
        if (preferences.getScreenName() != null) {
            remoteApi.sendLog(preferences.getScreenName()!!, logEvent)
        }
    }

    /**
     * Asks the server to email the conversation transcript to the stored visitor email, sent as a
     * one-element JSON array. Requires a stored screen name, since the non-null assertion throws
     * when it is absent. Failures with a code are reported to handleError just as in
     * joinConversation.
     */
    suspend fun sendChatTranscript(conversationId: String?): SalesIQResult<*> {
        val email = DataModule.getPreferences().getString("visitor_email", null)
        val emails = JsonArray()
        emails.add(email)
        val response = wmsRepository.sendChatTranscript(preferences.getScreenName()!!, conversationId, emails)
        if (!response.isSuccess) {
            val error = response.error ?: ResponseError(
                null,
                SalesIQResponse.Error.ErrorResponse(SalesIQResponse.Error.ErrorResponse.Error(-1, "Error is null"))
            )
            error.code?.let { conversationsLocalDataSource.handleError(conversationId, it.toInt()) }
        }
        return ResponseMapper.toResult(response)
    }

    suspend fun endConversation(conversationId: String?, notifyOperator: Boolean): SalesIQResult<*> {
        // While the request is in flight, the id is listed in LiveChatState.endingChats and then
        // removed once the call returns, whether it succeeded or failed.
        LiveChatState.endingChats.ids.addIfAbsent(conversationId)
        val response = wmsRepository.endConversation(preferences.getScreenName()!!, conversationId, notifyOperator)
        LiveChatState.endingChats.ids.remove(conversationId)
        // The response data is replaced with Unit, so callers learn only success or failure.
        return ResponseMapper.toResult(response.copy(data = Unit))
    }

    /**
     * Applies a successful open-conversation response. It sets up or queues a call for call
     * conversations, stores or looks up the local chat, rewrites the conversation row matched by
     * CONVID, updates message chat ids and the queue state, and finally fires the CHAT_OPEN
     * listener event. It runs inside openConversation's lock and must not take
     * Mutexes.conversationAndMessage itself. When the local chat cannot be found, message ids are
     * still updated, but the row update and listener events are skipped.
     */
    suspend fun onConversationStarted(
        conversation: ConversationResponse?,
        acknowledgementKey: String,
        isProactive: Boolean,
        message: Message?,
        callListener: CallStateListener?
    ) {
        if (conversation == null) {
            return
        }
        clearOngoingContextIfAcknowledged(conversation.acknowledgementKey)
        val cache = CacheRegistry.instance
        val conversationAttributes = cache.conversationAttributes[acknowledgementKey]
        if (conversationAttributes != null) {
            // Custom secret fields are cleared from the cached attributes once the conversation
            // exists. As a result, the call chat built below from the same cache carries null
            // secret fields.
            cache.conversationAttributes.put(
                acknowledgementKey,
                conversationAttributes.copy(customSecretFields = null)
            )
        }
        if (conversation.type == ConversationResponse.Type.Call) {
            // The call starts directly only when the server put it in no queue; otherwise it joins
            // the calls queue.
            if (conversation.queueType == null &&
                conversation.mediaData?.operation != MediaResponse.Operation.Queue
            ) {
                val mediaData = conversation.mediaData
                if (mediaData != null) {
                    if (conversation.chatId != null) {
                        // The conversation is joined over WMS only when the server already
                        // assigned a chat id.
                        joinConversation(conversation.id)
                    }
                    if (callListener != null) {
                        // When the channel defines no call app name, an empty string is passed.
                        val appName = preferences.getChannel()?.callConfigurations?.appName ?: ""
                        val callInitData = CallInitData(
                            appName,
                            DeviceInfo.getDeviceId(),
                            application.packageName,
                            mediaData.rtcpCredential?.clientOtp,
                            mediaData.rtcpCredential?.conferenceKey,
                            mediaData.rtcpCredential?.userId,
                            mediaData.conversationId,
                            mediaData.mediaId,
                            "",
                            mediaData.recordingType
                        )
                        callListener.onSuccess(callInitData)
                    }
                } else {
                    // Without media data the call cannot be set up, so the listener receives the
                    // failed-call text.
                    callListener?.onFailure(application.getString(R.string.call_state_failed), null)
                }
            } else {
                CallsManager.joinQueue(conversation.id, conversation.mediaData?.mediaId)
                if (callListener != null) {
                    // DecimalFormat("00") pads the position to at least two digits, so a position
                    // of 3 shows as "03" and 12 as "12".
                    val position = DecimalFormat("00").format(toIntOrDefault(conversation.currentPosition, 1))
                    // The queue position is shown unless the preference is stored as false; an
                    // absent preference counts as true.
                    val showPosition = preferences.getBoolean(PreferenceKey.CallsQueuePosition.toKey(), true).data == true
                    callListener.updateCallWaitingState(R.string.siq_call_in_queue_title, position, showPosition)
                }
            }
        }

        val chat: SalesIQChat?
        if (conversation.type == ConversationResponse.Type.Call) {
            chat = SalesIQChat(
                acknowledgementKey,
                conversation.chatId,
                conversation.id,
                orZero(conversation.lastModifiedTime),
                1,
                SalesIQChat.Type.Call
            )
            chat.setDeptid(conversation.department?.id)
            chat.setDepartmentName(conversation.department?.name)
            val gson = DataModule.gson
            chat.setMedia(fromJsonSafely(gson, gson.toJson(conversation.mediaData), SalesIQChat.Media::class.java))
            chat.setChatLastInitiatedTime(conversation.startTime?.toLongOrNull())
            chat.setQuestion(conversation.question)
            chat.setLastmsgtime(orZero(conversation.lastModifiedTime))
            val attributes = CacheRegistry.instance.conversationAttributes[acknowledgementKey]
            val extras = if (attributes != null) {
                SalesIQChat.Extras(
                    ChatAttributes(
                        attributes.name,
                        attributes.additionalInfo,
                        attributes.encodedDisplayPicture,
                        attributes.customSecretFields
                    )
                )
            } else {
                null
            }
            chat.setExtras(extras)
            ConversationsDatabase.syncConversation(chat)
            // The opening message is stored only when a visitor WMS id is known, because the
            // entity conversion needs it.
            if (message != null && preferences.getVisitorWmsId() != null) {
                val entity = toMessageEntity(message, gson, preferences.getVisitorWmsId()!!)
                messageDataSource.insertMessage(entity, false)
            }
        } else {
            chat = LiveChatUtil.getChatFromConvID(acknowledgementKey)
        }

        // A missed conversation refreshes the availability of the enabled channels
        if (conversation.chatStatus?.state == 3) {
            val channels = ArrayList<ConversationChannel>()
            if (LiveChatUtil.isChatEnabled()) {
                channels.add(ConversationChannel.Chat)
            }
            if (CallsManager.isCallsEnabled()) {
                channels.add(ConversationChannel.Call)
            }
            chatTriggerService.refreshAvailability(channels)
        }

        // For a chat opened from a trigger, the temporary invite messages stored under
        // "trigger_temp_chid" are deleted, and message sync is launched on ApplicationScope
        // without waiting, so it may finish after this method returns.
        if (chat != null && chat.isTriggeredChat && chat.chid != null) {
            messageDataSource.getLocalDataSource()
                .deleteTriggerChatInviteMessagesIfAvailable(chat.convID, "trigger_temp_chid")
            if (conversation.chatId != null) {
                ApplicationScope.launch {
                    chatRepository.syncMessages(acknowledgementKey, conversation.chatId, chat)
                }
            }
        }
        // Messages are linked to the server ids, and the question is marked Sent, before the
        // null-chat check, so these updates happen even when no local chat is found.
        messageDataSource.updateChatIds(
            null,
            acknowledgementKey,
            conversation.id,
            conversation.chatId,
            conversation.wmsChatId
        )
        messageDataSource.updateMessageStatusByType(conversation.id, MessageType.Question, MessageStatus.Sent)

        val values = ContentValues()
        if (chat == null) {
            return
        }
        // Optional fields are written only when present, so missing values do not overwrite stored
        // ones.
        conversation.department?.id?.let { values.put("DEPTID", it) }
        conversation.referenceId?.let { values.put("VISITID", it) }
        conversation.startTime?.let { values.put("LAST_INITIATED_TIME", it) }
        conversation.endTime?.let { values.put("END_TIME", it) }
        conversation.missedTime?.let { values.put("MISSED_TIME", it) }
        values.put("LMTIME", conversation.lastModifiedTime ?: ServerTime.now())
        // Only a conversation newer than the stored one takes over the chat identifiers and status
        if (conversation.chatId != null && toLongOrZero(conversation.startTime) >
            orZero(conversationsLocalDataSource.getLatestConversationTime(conversation.chatId).data as Number?)
        ) {
            values.put("CHATID", conversation.chatId)
            values.put("RCHATID", conversation.wmsChatId)
            values.put("RCHATID", conversation.wmsChatId)
            values.put("VISITORID", conversation.id)
            // A conversation that is already missed (state 3) clears the attender, unread count,
            // timers and queue fields, and starts a background conversation sync.
            if (conversation.chatStatus?.state == 3) {
                ApplicationScope.launch {
                    conversationsLocalDataSource.syncConversations()
                }
                values.put("STATUS", 3)
                values.put("ATTENDER_ID", "")
                values.put("ATTENDER", "")
                values.put("ATTENDER_IMGKEY", "")
                values.put("ATTENDER_EMAIL", "")
                values.put("UNREAD_COUNT", 0)
                values.put("TIMER_START_TIME", 0)
                values.put("TIMER_END_TIME", 0)
                values.put("QUEUEPOSITION", -1)
                values.put("QUEUE_END_TIME", -1)
                values.put("QUEUE_START_TIME", -1)
                values.put("SHOW_QUEUE", 0)
            } else {
                // Otherwise the status is 5 for a proactive conversation and 1 for every other
                // one.
                values.put("STATUS", if (isProactive) 5 else 1)
            }
        } else {
            LiveChatUtil.log("NewConversationFallback")
        }
        // Calls take their waiting time from the channel's call configuration, and chats from
        // LiveChatUtil. The waiting timer starts only for a conversation that is not queued and
        // has a positive waiting time.
        val waitingTime: Int = if (conversation.type == ConversationResponse.Type.Call) {
            toIntOrZero(preferences.getChannel()?.callConfigurations?.sdkWaitingTime)
        } else {
            LiveChatUtil.getChatWaitingTime().toInt()
        }
        if (conversation.queueType == null && waitingTime > 0) {
            values.put("WAITING_TIMER_START_TIME", ServerTime.now())
        }
        // Secret fields are nulled on the chat's own extras before serialization, so the EXTRAS
        // column never stores them.
        val extras = chat.extras
        if (extras != null) {
            extras.attributes?.customSecretFields = null
        }
        values.put("EXTRAS", DataModule.gson.toJson(extras))
        // Unlike updateMissedConversation, this update locates the row by CONVID, the
        // acknowledgement key, because the chat id may only now be assigned.
        application.contentResolver?.update(ConversationContract.CONTENT_URI, values, "CONVID=?", arrayOf(acknowledgementKey))
        // chat.chid still holds the previous id at this point, so an opened screen showing that
        // chat is switched to the server's chat id.
        if (OpenedChatState.getInstance().isOpened && OpenedChatState.getInstance().chatId == chat.chid) {
            OpenedChatState.updateChatId(conversation.chatId, true)
        }

        val queueType = conversation.queueType
        // Queued means either a queue type together with module "chat_queue" or a queueType of
        // "chat" or "call" (case ignored), or media whose operation is Queue. For example,
        // queueType "Chat" counts as queued, while queueType "other" with no module counts only if
        // the media operation is Queue.
        val isQueued = (queueType != null && (conversation.module?.equals("chat_queue", ignoreCase = true) == true ||
            queueType.equals("chat", ignoreCase = true) ||
            queueType.equals("call", ignoreCase = true))) ||
            conversation.mediaData?.operation == MediaResponse.Operation.Queue
        if (isQueued) {
            if (conversation.chatId != null) {
                conversationsLocalDataSource.updateChatQueueDetails(
                    conversation.chatId,
                    conversation.currentPosition,
                    conversation.averageResponseTime
                )
            }
            // The queue position becomes -1 when the server position cannot be used as an int.
            chat.setQueuePosition(toIntOrDefault(conversation.currentPosition, -1))
        }
        // For chats not in status 2, the in-memory chat takes the server chat id, so the listener
        // events below carry the new id.
        if (chat.status != 2) {
            messageDataSource.updateChatIds(
                null,
                acknowledgementKey,
                conversation.id,
                conversation.chatId,
                conversation.wmsChatId
            )
            chat.setChid(conversation.chatId)
            messageDataSource.updateMessageStatusByType(conversation.id, MessageType.Question, MessageStatus.Sent)
        }
        if (LiveChatUtil.isMultipleChatsDisabled() && LiveChatUtil.isTriggerChatAvailable()) {
            LiveChatUtil.deleteTriggerChat()
        }
        // The QUEUE_POSITION event fires only for call chats with a positive queue position, which
        // can be set only by the queued branch above.
        if (chat.type == SalesIQChat.Type.Call && chat.queuePosition > 0) {
            LiveChatUtil.triggerChatListener("QUEUE_POSITION", chat)
        }
        val chatId = conversation.chatId
        // The latest stored message under the server chat id is preferred; the chat's existing
        // last message is kept when no chat id or no stored message is available.
        val lastMessage: Message? = if (chatId == null) {
            chat.lastMessage
        } else {
            val entity = messageDataSource.getLastMessage(chatId).data
            entity?.let { toMessage(it, application, DataModule.gson) } ?: chat.lastMessage
        }
        chat.setLastMessage(lastMessage)
        LiveChatUtil.triggerChatListener("CHAT_OPEN", chat)
    }

    /**
     * Opens a conversation and discards the chat id from a successful result, so callers receive
     * Unit on success and the failure unchanged otherwise. This signature orders metaData,
     * departmentId and triggerMessage differently from openConversation, and the call passes them
     * in openConversation's order.
     */
    suspend fun startConversation(
        acknowledgementKey: String,
        question: String?,
        chatTitle: String?,
        type: ConversationType,
        isProactive: Boolean,
        isOfflineMessage: Boolean,
        metaData: String?,
        departmentId: String?,
        triggerMessage: String?,
        message: Message?,
        callListener: CallStateListener?
    ): SalesIQResult<*> {
        var result: SalesIQResult<*> = openConversation(
            acknowledgementKey, question, chatTitle, type, isProactive, isOfflineMessage,
            triggerMessage, departmentId, metaData, message, callListener
        )
        if (result.isSuccess) {
            result = result.withData(Unit)
        }
        return result
    }

    /**
     * Sends the open-conversation request while holding Mutexes.conversationAndMessage and returns
     * the server chat id as data. It first ensures a WMS connection, then builds the request from
     * preferences, cached SDK state and the chat's trigger data, and on success applies the
     * response through onConversationStarted. A request goes out only when no other add-visit
     * request is in flight and the chat has no visitor id yet; any other case fails, and a chat
     * that already has a visitor id gets a ConversationAlreadyCreated error.
     */
    suspend fun openConversation(
        acknowledgementKey: String,
        question: String?,
        chatTitle: String?,
        type: ConversationType,
        isProactive: Boolean,
        isOfflineMessage: Boolean,
        triggerMessage: String?,
        departmentId: String?,
        metaData: String?,
        message: Message?,
        callListener: CallStateListener?
    ): SalesIQResult<*> = Mutexes.conversationAndMessage.withLock {
        // When the connection cannot be made, the stored question is marked Failure and the
        // listener is told, so neither the message nor the call is left in a pending state.
        if (!WmsConnection.isConnected()) {
            val isConnected = WmsConnector.connect()
            if (!isConnected) {
                LiveChatUtil.log("WmsConnection, onConversationStart, Wms connection failed")
                messageDataSource.updateMessagesStatus(acknowledgementKey, MessageType.Question, MessageStatus.Failure)
                callListener?.onFailure(application.getString(R.string.call_state_failed), "Wms connection failed")
                return@withLock SalesIQResult.failure(Throwable("WMS connection failed"))
            }
        }
        val screenName = preferences.getScreenName()
        val visitorWmsId = preferences.getVisitorWmsId()
        val appId = preferences.getAppId()
        // An explicitly passed message takes precedence; otherwise the stored Question message for
        // the acknowledgement key is used.
        val questionMessage = message ?: getQuestionMessage(acknowledgementKey)

        val chat = LiveChatUtil.getChatWithAnyId(acknowledgementKey)
        LiveChatUtil.log(
            StringBuilder("DuplicateChatsTest ").append(LiveChatState.addVisitRequestId).append(' ')
                .append(chat?.visitorid).toString()
        )
        // The guard requires no add-visit request in flight, a chat not yet created on the server
        // (no visitor id), screen name, visitor WMS id and app id, plus question text from either
        // the message or the question argument.
        if (LiveChatState.addVisitRequestId == null && chat?.visitorid == null && screenName != null &&
            visitorWmsId != null && appId != null && (questionMessage?.content != null || question != null)
        ) {
            // Marks this acknowledgement key as the request in flight, so a concurrent open for a
            // chat still lacking a visitor id falls to the failure branch until the marker is
            // cleared.
            LiveChatState.startAddVisitRequest(acknowledgementKey)
            // Content comes from the stored question, then the question argument, then an empty
            // string. Without a stored id, the question id becomes the current server time as a
            // string.
            val content = questionMessage?.content ?: (question ?: "")
            val questionId = questionMessage?.id ?: ServerTime.now().toString()
            val isLoggerEnabled = preferences.getBoolean(PreferenceKey.IsLoggerEnabled.toKey(), true).data ?: true
            val sessionId = DataModule.getSessionPreferences().getString("sid", null)
            val accessKey = preferences.getAccessKey()
            val cvuid = DataModule.getPreferences().getString("cvuid", null)
            val visitorName = preferences.getVisitorName()
            val email = DataModule.getPreferences().getString("visitor_email", null)
            val phone = DataModule.getPreferences().getString("visitor_phone", null)
            // An explicit department is used only for chat conversations; every other case uses
            // the department cached in CacheRegistry.
            val department = if (type == ConversationType.Chat && !departmentId.isNullOrEmpty()) {
                departmentId
            } else {
                sdkInstance.getDepartmentId()
            }
            // The trigger message is sent only for proactive chat conversations, and the waiting
            // time only for chat conversations.
            val proactiveMessage = if (type == ConversationType.Chat && isProactive) triggerMessage else null
            val language = preferences.getLanguage()
            val visitorInfo = preferences.getVisitorInfo()
            val customInfo = sdkInstance.customInfo.takeIf { !it.isEmpty() }
            val respondedMessage: JsonElement? = questionMessage?.respondedMessage?.let { DataModule.gson.toJsonTree(it) }
            val waitingTime: Long? = if (type == ConversationType.Chat) sdkInstance.getWaitingTime() else null
            val isCampaignSuggestionsSubscribed =
                preferences.getBoolean("is_campaign_suggestions_subscribed", false).data
            val triggerId = chat?.triggerData?.id
            val botInfo = chat?.triggerData?.botInfo
            // Stored bot info is sent as parsed. Otherwise the trigger message JSON is normalized
            // into the keys the request expects; when no trigger data or no valid JSON object is
            // available, no trigger info is sent.
            val triggerInfo: JsonElement? = if (botInfo != null) {
                parseJson(botInfo)
            } else if (chat != null) {
                val triggerText = chat.triggerData?.message
                if (triggerText != null) {
                    val trigger = toJsonObjectOrNull(parseJson(triggerText))
                    if (trigger != null) {
                        // msg_list is renamed to msglist only when msglist is absent and msg_list
                        // holds an array; any other value of msg_list stays as it is.
                        if (!trigger.has("msglist")) {
                            val messageList = trigger.get("msg_list")
                            if (messageList != null) {
                                val array = toJsonArrayOrNull(messageList)
                                if (array != null) {
                                    trigger.add("msglist", array)
                                    trigger.remove("msg_list")
                                }
                            }
                        }
                        // Each field of an attender object is copied to the top level of the
                        // trigger, while the attender key itself stays.
                        val attender = trigger.get("attender")
                        if (attender != null) {
                            toJsonObjectOrNull(attender)?.entrySet()?.forEach { entry ->
                                trigger.add(entry.key, entry.value)
                            }
                        }
                        // The trigger's time is added as a long number.
                        chat.triggerData?.time?.let { trigger.addProperty("time", it.toLong()) }
                        // Bot triggers get botid from the attender element when it has a value,
                        // plus mode and module BOT_MESSAGE and the session's lsid. Other triggers
                        // rename value to both message and triggername (only when message is
                        // absent), and rename sender_name to sendername.
                        if (trigger.has("isBot")) {
                            var botId = toStringOrNull(trigger.get("attender"))
                            if (!hasValue(botId)) {
                                botId = null
                            }
                            if (botId != null) {
                                trigger.addProperty("botid", botId)
                            }
                            trigger.addProperty("mode", "BOT_MESSAGE")
                            trigger.addProperty("module", "BOT_MESSAGE")
                            trigger.addProperty("lsid", DataModule.getSessionPreferences().getString("lsid", null))
                        } else {
                            if (!trigger.has("message") && trigger.has("value")) {
                                val value = trigger.get("value")
                                if (value != null) {
                                    val text = toStringOrNull(value)
                                    trigger.addProperty("message", text)
                                    trigger.addProperty("triggername", text)
                                    trigger.remove("value")
                                }
                            }
                            val senderName = trigger.get("sender_name")
                            if (senderName != null) {
                                trigger.addProperty("sendername", toStringOrNull(senderName))
                                trigger.remove("sender_name")
                            }
                        }
                        trigger
                    } else {
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }
            val attributes = chat?.convID?.let { sdkInstance.conversationAttributes[it] }
            // Secret fields are converted to a JsonObject by serializing them with Gson and
            // parsing the text back; without cached attributes for the chat, none are sent.
            val customSecretFields: JsonObject? = attributes?.customSecretFields?.let {
                toJsonObjectOrNull(parseJson(DataModule.gson.toJson(it)))
            }
            val hasActiveCall = CallsManager.activeCall != null
            val response = wmsRepository.openConversation(
                screenName, appId, visitorWmsId, content, acknowledgementKey, questionId, chatTitle, type,
                isLoggerEnabled, isProactive, isOfflineMessage, sessionId, accessKey, cvuid, visitorName, email,
                phone, department, proactiveMessage, language, visitorInfo, metaData, customInfo, respondedMessage,
                waitingTime, isCampaignSuggestionsSubscribed, triggerId, triggerInfo, customSecretFields,
                hasActiveCall
            )
            if (response.isSuccess) {
                val data = response.data
                // A trigger that started this chat is removed after success only when the trigger
                // stored for its event has the same id. Triggers for AccessedAnyPageOnApp and
                // LandedOnApp stay registered.
                if (chat != null && chat.triggerData?.event != null) {
                    val matchedTriggerId = triggerDataSource.getTrigger(chat.triggerData?.event!!).data?.second
                    if (matchedTriggerId != null && chat.triggerData?.id == matchedTriggerId) {
                        val event = chat.triggerData?.event
                        if (event != null && event != TriggerEvent.AccessedAnyPageOnApp &&
                            event != TriggerEvent.LandedOnApp
                        ) {
                            triggerDataSource.removeTrigger(chat.triggerData?.event!!)
                        }
                    }
                }
                var logEvent: LogEvent? = null
                // A missing body (log code 15) or a body without an id (log code 14) is only
                // logged. onConversationStarted still runs, and any exception it throws is logged
                // and reported, so the result still reflects the server response.
                val outcome = runCatching {
                    logEvent = if (data == null) {
                        MessageLogEvent(
                            "The response of open conversation is null screen name: $screenName acknowledgement key: $acknowledgementKey",
                            15
                        )
                    } else if (data.id == null) {
                        MessageLogEvent(
                            "The chat Id from response of open conversation is null screen name: $screenName acknowledgement key: $acknowledgementKey",
                            14
                        )
                    } else {
                        null
                    }
                    onConversationStarted(data, acknowledgementKey, isProactive, message, callListener)
                }
                val exception = outcome.exceptionOrNull()
                if (exception != null) {
                    LiveChatUtil.log(exception)
                    sendLog(ExceptionLogEvent(exception.message, exception.stackTraceToString()))
                }
                logEvent?.let { sendLog(it) }
            }
            if (!response.isSuccess) {
                val error = response.error ?: ResponseError(
                    null,
                    SalesIQResponse.Error.ErrorResponse(SalesIQResponse.Error.ErrorResponse.Error(-1, "Error is null"))
                )
                // A failed audio open reports the server message to the call listener, using an
                // empty string when there is none.
                if (type == ConversationType.Audio && callListener != null) {
                    val errorMessage = error.message
                    callListener.onFailure(errorMessage ?: "", errorMessage ?: "")
                }
                // The question is marked Failure so it is not left in the Sending state.
                messageDataSource.updateMessagesStatus(acknowledgementKey, MessageType.Question, MessageStatus.Failure)
            }
            val chatId = response.data?.chatId
            val result = ResponseMapper.toResult(response.copy(data = chatId))
            // The in-flight marker is cleared on both the success and failure paths of the request
            // branch, before the result is returned.
            LiveChatState.addVisitRequestId = null
            return@withLock result
        }

        // The error text names the in-flight request only when both the marker and the chat's
        // visitor id are set. Every other case lists the missing values; when all of them are
        // present, that list is just ".".
        val error = if (LiveChatState.addVisitRequestId != null && chat?.visitorid != null) {
            "onGoingAddVisitRequestId: " + LiveChatState.addVisitRequestId + " " + chat.visitorid
        } else {
            val builder = StringBuilder("The following variable(s) must not be null for open conversation Id ")
                .append(acknowledgementKey).append(": ")
            val names = getNullVariableNames(
                listOf(
                    Pair(screenName, "screenName"),
                    Pair(visitorWmsId, "visitorWmsId"),
                    Pair(questionMessage, "question"),
                    Pair(appId, "appId"),
                    Pair(questionMessage?.content, "questionMessage"),
                    Pair(questionMessage?.id, "questionId")
                )
            )
            builder.append(names).toString()
        }
        LiveChatState.addVisitRequestId = null
        // An already-created chat has its pending and failed messages retried, and the event is
        // logged with code 16. Otherwise the question is marked Failure and the event is logged
        // with code 9.
        if (chat?.visitorid != null) {
            retryPendingMessages(acknowledgementKey, chat)
            sendLog(MessageLogEvent(error, 16))
        } else {
            messageDataSource.updateMessagesStatus(acknowledgementKey, MessageType.Question, MessageStatus.Failure)
            sendLog(MessageLogEvent(error, 9))
        }
        // Any call listener is told the call failed whenever no request was sent.
        callListener?.onFailure("Call failed", "Call failed")
        if (chat?.visitorid != null) {
            SalesIQResult.failure(
                ResultError("Conversation already created", ConversationErrorCode.ConversationAlreadyCreated.code)
            )
        } else {
            SalesIQResult.failure(Throwable(error))
        }
    }

    /**
     * Writes status, start time, end time and extras for the conversation under the
     * acknowledgement key while holding Mutexes.conversationAndMessage. Every other field is
     * passed as null, and the local data source's result is returned as is.
     */
    suspend fun updateConversation(
        acknowledgementKey: String?,
        status: Int?,
        startTime: Long?,
        endTime: Long?,
        extras: SalesIQChat.Extras?
    ): SalesIQResult<*> = Mutexes.conversationAndMessage.withLock {
        conversationsLocalDataSource.updateConversation(
            acknowledgementKey, null, null, status, null, null, null, null, null,
            startTime, endTime, null, null, extras
        )
    }
}
