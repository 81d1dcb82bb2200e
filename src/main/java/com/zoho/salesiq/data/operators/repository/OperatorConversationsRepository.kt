/*
 * Keeps operator-to-operator conversations and the message board in step between the remote data
 * source and local storage. Remote calls are turned into SiqResult values, and each failure passes
 * on the error carried by the response. Conversations are written as rows in the user-chats table
 * through the content resolver. Their messages go through the messages local data source. Paged
 * message sync is recorded in two places: for conversations, as from/to sync times and a page-end
 * flag on the chat row; for the message board, as the same three values in shared preferences
 * keyed by the portal's soid.
 */
package com.zoho.salesiq.data.operators.repository

import android.content.ContentResolver
import android.content.ContentValues
import android.content.SharedPreferences
import android.database.Cursor
import com.google.gson.Gson
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.data.messages.datasource.local.MessagesLocalDataSource
import com.zoho.salesiq.data.messages.mapper.toRoomEntity
import com.zoho.salesiq.data.messages.repository.UploadProgressCallBack
import com.zoho.salesiq.data.operators.datasources.remote.OperatorConversationsRemoteDataSource
import com.zoho.salesiq.data.operators.datasources.remote.responses.OperatorConversation
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.entities.MessageStatus
import com.zoho.salesiq.domain.operators.repositories.BaseOperatorConversationsRepository
import com.zoho.salesiq.provider.SalesIQContentProvider
import com.zoho.salesiq.provider.SalesIQContract
import com.zoho.salesiq.util.SalesIQCache
import com.zoho.wms.common.HttpDataWraper
import java.io.File
import java.util.Hashtable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Stateless apart from its three collaborators; the gson instance is used both to build the
 * last-message JSON and to map fetched messages into local entities.
 */
class OperatorConversationsRepository(
    private val remoteDataSource: OperatorConversationsRemoteDataSource,
    internal val localDataSource: MessagesLocalDataSource,
    private val gson: Gson,
) : BaseOperatorConversationsRepository {

    override suspend fun sendMessageToMessageBoard(
        portal: Portal,
        sessionId: String,
        clientMessageId: String,
        message: String,
    ): SiqResult<Unit> = withContext(Dispatchers.IO) {
        val response = remoteDataSource.sendMessageToMessageBoard(
            portal.screenName,
            sessionId,
            clientMessageId,
            message,
        )
        if (response.isSuccess) {
            SiqResult.success(Unit)
        } else {
            SiqResult.failure(response.errorOrNull()!!)
        }
    }

    override suspend fun createOperatorConversation(
        portal: Portal,
        operatorIds: List<Long>,
    ): SiqResult<String> = withContext(Dispatchers.IO) {
        val response = remoteDataSource.createOperatorConversation(
            portal.screenName,
            operatorIds,
        )
        // The conversation row is stored before the chat id is returned, so a caller can open the
        // chat from local data right away.
        if (response.isSuccess) {
            val operatorConversation = response.getOrNull()
            if (operatorConversation != null) {
                val contentResolver = SalesIQApplication.getAppContentResolver()
                insertOperatorConversation(contentResolver, portal.soid, operatorConversation)
                return@withContext SiqResult.success(operatorConversation.chatId)
            }
        }
        // A success without a conversation has no error of its own: it is reported as an invalid response.
        return@withContext SiqResult.failure(response.errorOrNull() ?: SiqError(SiqError.Type.InvalidResponse, null))
    }

    override suspend fun syncOperatorConversations(
        portal: Portal,
        index: Int?,
        limit: Int?,
        fromTime: Long?,
        toTime: Long?,
        operatorId: Long?,
        unreadOnly: Boolean?,
        sync: Boolean,
    ): SiqResult<Unit> = withContext(Dispatchers.IO) {
        val response = remoteDataSource.getOperatorConversations(
            portal.screenName,
            index,
            limit,
            fromTime,
            toTime,
            operatorId,
            unreadOnly,
            sync,
        )
        if (response.isSuccess) {
            val operatorConversations = response.getOrNull()

            operatorConversations?.forEach { operatorConversation ->
                val contentResolver = SalesIQApplication.getAppContentResolver()
                insertOperatorConversation(contentResolver, portal.soid, operatorConversation)
            }

            return@withContext SiqResult.success(Unit)
        } else {
            return@withContext SiqResult.failure(response.errorOrNull()!!)
        }
    }

    /**
     * Upserts one chat row keyed by SOID and CHID, built from the remote conversation.
     */
    private fun insertOperatorConversation(
        contentResolver: ContentResolver,
        soid: Long,
        operatorConversation: OperatorConversation
    ) {
        val uri = SalesIQContract.UserChatsImpl.CONTENT_URI
        val values = ContentValues()
        values.put("SOID", soid)
        values.put("CONVERSATIONID", operatorConversation.id.toLong())
        values.put("CHID", operatorConversation.chatId)
        // A chat id found in the cached unread set is marked unread with a count of 1 and then
        // removed from the set, so the unread mark is applied only once; otherwise an existing
        // row's unread columns are reset to 0.
        if (SalesIQCache.getInstance().unreadchats != null && SalesIQCache.getInstance().unreadchats.isNotEmpty() && SalesIQCache.getInstance().unreadchats.contains(
                operatorConversation.chatId
            )) {
            values.put("UNREADSTATUS", 1)
            values.put("UNREADCOUNT", 1)
            SalesIQCache.getInstance().unreadchats.remove(operatorConversation.chatId)
        } else {
            values.put("UNREADSTATUS", 0)
            values.put("UNREADCOUNT", 0)
        }
        val participantIds = operatorConversation.participants.map { it.id }
        if (participantIds.isNotEmpty()) {
            // Participant ids are serialized only when there is at least one, so an empty list
            // leaves any stored PARTICIPANTS value in place on update.
            values.put("PARTICIPANTS", HttpDataWraper.getString(participantIds))
        }
        // Title priority: a non-blank title, then "Group Chat" for more than two participants,
        // then the first participant whose id differs from the owner's. For example, participants
        // with ids 5 and 9 and owner 5 take the name of participant 9.
        val title: String? = when {
            !operatorConversation.title.isNullOrBlank() -> operatorConversation.title
            operatorConversation.participants.size > 2 -> "Group Chat"
            else -> {
                // one-to-one chat: named after the participant who isn't the owner
                val user = operatorConversation.participants.firstOrNull {
                    it.id != operatorConversation.owner.id
                }
                user?.name
            }
        }
        // A null or blank title is left out, so an update keeps whatever title the row already
        // has.
        if (!title.isNullOrBlank()) {
            values.put("TITLE", title)
        }
        if (!operatorConversation.modifiedTime.isNullOrBlank()) {
            // The modified time is a numeric string; toLong throws on any other text.
            values.put("CTIME", operatorConversation.modifiedTime.toLong())
        }
        values.put("OWNERID", operatorConversation.owner.id.toLong())
        // The sender becomes "LD_<soid>_<sender id>". For a "text" type, msg is the message's text
        // string; for any other type, msg is the whole message object. Any parsing error inside
        // runCatching yields null, and LASTMESSAGEINFO is then left unchanged.
        val messageInfo = operatorConversation.lastMessageInfo?.let {
            runCatching {
                val jsonObject = it.asJsonObject

                val infoMap = Hashtable<String, Any?>()
                infoMap["sender"] = "LD_${soid}_${jsonObject.get("sender")?.asJsonObject?.get("id")?.asString}"
                if (jsonObject.has("type") && jsonObject.get("type").asString == "text") {
                    infoMap["msg"] = jsonObject.get("message")?.asJsonObject?.get("text")?.asString
                } else {
                    infoMap["msg"] = jsonObject.get("message")?.asJsonObject
                }

                gson.toJson(infoMap)
            }.getOrNull()
        }
        if (messageInfo != null) {
            values.put("LASTMESSAGEINFO", messageInfo)
        }
        val sql = "SELECT * FROM SIQ_USER_CHATS WHERE SOID = ? AND CHID = ?"
        var cursor: Cursor? = null
        try {
            // Checks for an existing row with a direct query on the writable database, then writes
            // through the content resolver. Only the insert path calls notifyChange here.
            cursor = SalesIQContentProvider.dbHelper.writableDatabase.rawQuery(
                sql,
                arrayOf(soid.toString(), operatorConversation.chatId)
            )
            if (cursor.count > 0) {
                val selectionArgs = arrayOf(soid.toString(), operatorConversation.chatId)
                contentResolver.update(uri, values, "SOID =? AND CHID =? ", selectionArgs)
            } else {
                contentResolver.insert(uri, values)
                contentResolver.notifyChange(uri, null)
            }
        } finally {
            // The cursor is closed in finally, so it is released even when the update or insert
            // throws.
            cursor?.close()
        }
    }

    override suspend fun sendMessageToOperatorConversation(
        portal: Portal,
        chatId: String,
        time: Long,
        conversationId: Long,
        sessionId: String,
        clientMessageId: String,
        message: String?,
        file: File?,
        fileName: String?,
        contentType: String?
    ): SiqResult<Unit> {

        val result = remoteDataSource.sendMessageToOperatorConversation(
            portal.screenName,
            conversationId,
            sessionId,
            clientMessageId,
            message,
            file,
            fileName,
            contentType,
            object : UploadProgressCallBack {
                // The progress callback is not a suspend function, so runBlocking bridges into the
                // suspend progress update. It matches the local message by chat and the time
                // passed in.
                override fun uploadProgress(percentageComplete: Int) = runBlocking {
                    localDataSource.updateMessageProgress(
                        portal.soid,
                        chatId,
                        percentageComplete,
                        null,
                        time
                    )
                }
            }
        )
        // The message is marked sent or failed, matched by clientMessageId.
        if (result.isSuccess) {
            // Status is matched by clientMessageId with a null time, the reverse of the progress
            // update, which matches by time.
            localDataSource.updateMessageStatus(
                soid = portal.soid,
                chatId = chatId,
                time = null,
                clientMessageId = clientMessageId,
                status = MessageStatus.Success.ordinal
            )
        }
        if (result.isFailure) {
            val error = result.errorOrNull()!!
            localDataSource.updateMessageStatus(
                soid = portal.soid,
                chatId = chatId,
                time = null,
                clientMessageId = clientMessageId,
                status = MessageStatus.Failure.ordinal
            )
        }

        return result
    }

    /**
     * Only the remote call is made; no local participant data is changed here.
     */
    override suspend fun addParticipantToOperatorConversation(
        portal: Portal,
        conversationId: Long,
        operatorIds: List<Long>
    ): SiqResult<Unit> {
        val response = remoteDataSource.addParticipantToOperatorConversation(
            portal.screenName,
            conversationId,
            operatorIds
        )
        if (response.isFailure) {
            return SiqResult.failure(response.errorOrNull()!!)
        }
        // Success builds the result through the constructor, not SiqResult.success.
        return SiqResult(Unit)
    }

    /**
     * Mirrors the add call. It changes nothing locally, and a failure passes on the response's
     * error.
     */
    override suspend fun removeParticipantFromOperatorConversation(
        portal: Portal,
        conversationId: Long,
        operatorIds: List<Long>
    ): SiqResult<Unit> {
        val response = remoteDataSource.removeParticipantFromOperatorConversation(
            portal.screenName,
            conversationId,
            operatorIds
        )
        if (response.isFailure) {
            return SiqResult.failure(response.errorOrNull()!!)
        }
        return SiqResult(Unit)
    }

    override suspend fun syncOperatorConversationMessages(
        portal: Portal,
        conversationId: Long,
        chatId: String,
        index: Int?,
        fromTime: Long?,
        toTime: Long?,
        from: String?
    ): SiqResult<Pair<Int, Boolean>> {

        var action: String? = from
        var endTime: Long? = toTime
        var startTime: Long? = fromTime
        val limit = 50

        var resp = if (startTime == null && endTime == null && action == null) {
            action = "bottom"
            remoteDataSource.getOperatorConversationMessages(
                portal.screenName,
                conversationId,
                index,
                limit,
                null,
                null,
                "true",
                "bottom"
            )
        } else {
            remoteDataSource.getOperatorConversationMessages(
                portal.screenName,
                conversationId,
                index,
                limit,
                startTime,
                endTime,
                if (action == "bottom") "true" else null,
                action
            )
        }

        // When a start time was given and the server reports more data beyond that page, the
        // fetched page is stored with the last toRoomEntity argument set to true. The latest page
        // is then fetched without the flag.
        if (resp.isSuccess && startTime != null) {
            val operatorConversationMessages = resp.getOrNull()
            if (operatorConversationMessages != null && operatorConversationMessages.moreDataAvailable) {
                val messages = operatorConversationMessages.toRoomEntity(
                    portal,
                    chatId,
                    { messageId, clientMessageId, time ->
                        localDataSource.getMessage(portal.soid, chatId, messageId, clientMessageId, time)
                    },
                    gson,
                    true
                )
                localDataSource.insertMessages(messages)

                // more messages remain after the requested page, so load the latest page instead
                resp = remoteDataSource.getOperatorConversationMessages(
                    portal.screenName,
                    conversationId,
                    index,
                    limit,
                    null,
                    null,
                    null,
                    "bottom"
                )
                // Clearing the bounds and setting the action to "bottom" makes the sync-time
                // bookkeeping below treat the replacement page as a bottom load.
                startTime = null
                endTime = null
                action = "bottom"
            }
        }

        if (resp.isSuccess) {
            // A successful response is assumed to carry data; the non-null assertion throws if it
            // is null.
            val respData = resp.getOrNull()!!
            val messages = respData.toRoomEntity(
                portal,
                chatId,
                { messageId, clientMessageId, time ->
                    localDataSource.getMessage(portal.soid, chatId, messageId, clientMessageId, time)
                },
                gson,
                false
            )
            localDataSource.insertMessages(messages)

            val uri = SalesIQContract.UserChatsImpl.CONTENT_URI
            val values = ContentValues()
            // from_sync_time takes the last message's time whenever a start time or an action was
            // used. For example, a call with only toTime set has neither, so from_sync_time stays
            // unchanged.
            if (respData.isNotEmpty() && (startTime != null || action != null)) {
                values.put("from_sync_time", respData.last().time)
            }

            // to_sync_time and the page-end flag are written for an end-time-only request without
            // an action, or for an action with no bounds. A call with all values null becomes
            // "bottom" and writes both sync times and the flag. A call with the "top" action and a
            // start time writes neither.
            if ((action == null && endTime != null) || (action != null && endTime == null && startTime == null)) {
                if (respData.isNotEmpty()) {
                    values.put("to_sync_time", respData.first().time)
                }
                values.put("is_page_end_reached", respData.moreDataAvailable.not())
            }
            val contentResolver: ContentResolver = SalesIQApplication.getAppContentResolver()
            // The chat row is updated even if values is empty, and no insert is done. A chat
            // without an existing row therefore keeps no sync times.
            contentResolver.update(
                uri,
                values,
                "SOID =? AND CHID =? ",
                arrayOf(portal.soid.toString(), chatId)
            )

            return SiqResult(Pair(respData.size, respData.moreDataAvailable))
        }
        if (resp.isFailure) {
            return SiqResult.failure(resp.errorOrNull()!!)
        }
        // Reached only if the result is neither success nor failure.
        return SiqResult(null)
    }

    override suspend fun closeOperatorConversation(
        portal: Portal,
        conversationId: Long
    ): SiqResult<Unit> {
        // Closing only calls the server; the local chat row is not changed here.
        val response = remoteDataSource.closeOperatorConversation(
            portal.screenName,
            conversationId
        )
        if (response.isFailure) {
            return SiqResult.failure(response.errorOrNull()!!)
        }
        return SiqResult(Unit)
    }

    override suspend fun syncMessageBoardTranscript(
        portal: Portal,
        chatId: String,
        fromTime: Long?,
        toTime: Long?,
        from: String?
    ): SiqResult<Pair<Int, Boolean>> {

        var action: String? = from
        var endTime: Long? = toTime
        var startTime: Long? = fromTime
        val limit = 50

        val sharedPreferences: SharedPreferences = SalesIQApplication.getMessageBoardPreference()

        // The check reads from rather than action, which still hold the same value at this point.
        var resp = if (startTime == null && endTime == null && from == null) {
            action = "bottom"
            remoteDataSource.getMessageBoardTranscript(
                portal.screenName,
                limit,
                null,
                null,
                "true",
                "bottom"
            )
        } else {
            remoteDataSource.getMessageBoardTranscript(
                portal.screenName,
                limit,
                startTime,
                endTime,
                if (action == "bottom") "true" else null,
                action
            )
        }

        // Same handling as the conversation sync: when a start-time page reports more data, that
        // page is stored with the last toRoomEntity argument set to true. The latest bottom page
        // then replaces it, and the bounds are reset.
        if (resp.isSuccess && startTime != null) {
            val operatorConversationMessages = resp.getOrNull()
            if (operatorConversationMessages != null && operatorConversationMessages.moreDataAvailable) {
                val messages = operatorConversationMessages.toRoomEntity(
                    portal,
                    chatId,
                    { messageId, clientMessageId, time ->
                        localDataSource.getMessage(portal.soid, chatId, messageId, clientMessageId, time)
                    },
                    gson,
                    true
                )
                localDataSource.insertMessages(messages)

                // more messages remain after the requested page, so load the latest page instead
                resp = remoteDataSource.getMessageBoardTranscript(
                    portal.screenName,
                    limit,
                    null,
                    null,
                    null,
                    "bottom"
                )
                startTime = null
                endTime = null
                action = "bottom"
            }
        }

        if (resp.isSuccess) {
            val respData = resp.getOrNull()!!
            val messages = respData.toRoomEntity(
                portal,
                chatId,
                { messageId, clientMessageId, time ->
                    localDataSource.getMessage(portal.soid, chatId, messageId, clientMessageId, time)
                },
                gson,
                false
            )
            localDataSource.insertMessages(messages)

            val editor = sharedPreferences.edit()
            if (respData.isNotEmpty() && (startTime != null || action != null)) {
                // Times arrive as strings; a value that does not parse as a Long is skipped, so
                // the stored bound keeps its previous value.
                val messageFetchStartFromTime = respData.last().time?.toLongOrNull()
                if (messageFetchStartFromTime != null) {
                    editor.putLong(portal.soid.toString() + "_message_sync_from", messageFetchStartFromTime)
                }
            }

            // Uses the same condition as the conversation sync. For example, a request with no
            // bounds becomes "bottom", so the to-time and the page-end flag are written under keys
            // prefixed with the portal's soid.
            if ((action == null && endTime != null) || (action != null && endTime == null && startTime == null)) {
                if (respData.isNotEmpty()) {
                    val messageFetchStartToTime = respData.first().time?.toLongOrNull()
                    if (messageFetchStartToTime != null) {
                        editor.putLong(portal.soid.toString() + "_message_sync_to", messageFetchStartToTime)
                    }
                }
                editor.putBoolean(portal.soid.toString() + "_is_page_end_reached", respData.moreDataAvailable.not())
            }
            // apply commits the editor without blocking; when no key was set, it writes nothing.
            editor.apply()

            return SiqResult.success(Pair(respData.size, respData.moreDataAvailable))
        } else if (resp.isFailure) {
            // A failure is wrapped through the constructor with the response's error.
            return SiqResult(resp.errorOrNull()!!)
        } else {
            return SiqResult(null)
        }
    }

}
