/*
 * Keeps an operator's chats and chat messages in step between the remote operator conversation
 * source and local storage. Chat lists and single chats are fetched on the IO dispatcher, and each
 * chat is written into the user chats table through upsertUserChat. That method checks the
 * provider's database directly to choose between an update and an insert. The two message page
 * loaders share one paging scheme: an unanchored call loads the newest page, and an anchored call
 * loads in the given direction. If an anchored page reports more data, it is stored first and then
 * the newest page is reloaded. The loaders differ only in where they keep the sync window: the
 * message board preferences, or the chat's own user chats row.
 */
package unnamed

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import com.google.gson.Gson
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageApiResponse
import com.zoho.salesiq.data.operators.datasources.remote.responses.OperatorConversation
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.provider.SalesIQContentProvider
import com.zoho.salesiq.provider.SalesIQContract
import com.zoho.salesiq.util.SalesIQCache
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Remote calls go through operatorConversationRepository and local message rows through
 * messagesRepository. gson serialises the last-message summary and is also passed to the response
 * mapper.
 */
class ConversationRepository(
    private val operatorConversationRepository: OperatorConversationRepository,
    private val messagesRepository: MessagesRepository,
    private val gson: Gson
) : AgentStore {

    /**
     * Fetches the operator's chats on the IO dispatcher and stores them in the provider.
     */
    suspend fun refreshChats(portal: Portal, fetchAllChats: Boolean): SiqResult<Unit> =
        withContext(Dispatchers.IO) {
            // Only the screen name and the all-chats flag are given; every other argument is
            // passed as null. Whatever the result yields is filtered to OperatorConversation
            // items, so elements of any other type are skipped without notice.
            val result = operatorConversationRepository.fetchConversationList(portal.screenName, null, null, null, null, null, null, fetchAllChats)
            val resolver = SalesIQApplication.getAppContentResolver()
            (result.getOrNull() as? List<*>)?.filterIsInstance<OperatorConversation>()?.forEach { conversation ->
                upsertUserChat(resolver, portal.soid, conversation)
            }
            // A failure is rebuilt as a SiqResult carrying the same error, and the !! expects a
            // failed result to hold one.
            if (result.isFailure) SiqResult.failure(result.errorOrNull()!!) else SiqResult(Unit)
        }

    /**
     * Hands the pending messages to the remote source. The remote result is not propagated.
     */
    override suspend fun sendPendingMessages(
        portal: Portal,
        portalKey: Long,
        pendingMessages: List<String>
    ): SiqResult<Unit> {
        // The list is passed on unchanged, so an empty list still makes the call.
        operatorConversationRepository.assignOperators(
            portal.screenName,
            portalKey,
            pendingMessages
        )
        return SiqResult(Unit)
    }

    /**
     * Fetches the given chats on the IO dispatcher.
     */
    override suspend fun fetchChatsInBackground(
        portal: Portal,
        chids: List<String>?
    ): SiqResult<Unit> = withContext(Dispatchers.IO) {
        // A null list fetches nothing. Each id is fetched in turn and its own result is dropped,
        // so this method returns success whatever the individual fetches did.
        chids?.forEach { chatId ->
            fetchChatDetails(portal, chatId, null, null)
        }
        SiqResult(Unit)
    }

    /**
     * Fetches details for a single chat on the IO dispatcher and stores them in the provider.
     */
    override suspend fun fetchChatDetails(
        portal: Portal,
        chatId: String,
        title: String?,
        profileUrl: String?
    ): SiqResult<Unit> {
        return withContext(Dispatchers.IO) {
            // Only the chat id drives the fetch; title and profileUrl are not read here.
            val result = operatorConversationRepository.fetchOperatorConversation(portal.screenName, chatId)
            result.getOrNull()?.let { conversation ->
                upsertUserChat(SalesIQApplication.getAppContentResolver(), portal.soid, conversation)
            }
            if (result.isFailure) SiqResult.failure(result.errorOrNull()!!) else SiqResult(Unit)
        }
    }

    /**
     * Sends an attachment message to the backend and records the outcome as the message status.
     */
    override suspend fun syncChatMessages(
        portalSoid: Long,
        operatorId: Long,
        portal: Portal,
        chatId: String,
        fileAddress: String?,
        fileExtension: String?,
        attachmentConversationId: String?
    ): SiqResult<Unit> {
        // The callback gets the caller's portalSoid and chat id, and the three nulls fill the
        // remaining arguments.
        val result = operatorConversationRepository.sendAttachmentMessage(
            portal.screenName,
            operatorId,
            fileAddress,
            fileExtension,
            attachmentConversationId,
            null,
            null,
            null,
            SyncAttachmentCallback(portalSoid, chatId)
        )

        // The status row is looked up by portal.soid, the chat id and the file extension;
        // portalSoid reaches only the callback.
        if (result.isSuccess) {
            messagesRepository.updateMessageStatus(portal.soid, chatId, null, fileExtension, "Success")
        }
        if (result.isFailure) {
            messagesRepository.updateMessageStatus(portal.soid, chatId, null, fileExtension, "Failure")
        }

        return if (result.isFailure) SiqResult.failure(result.errorOrNull()!!) else SiqResult(Unit)
    }

    /**
     * Loads a page of messages, stores them locally and records the sync window in the
     * message board preferences.
     *
     * @return SiqResult success -> Pair(dataSize, moreDataAvailable)
     */
    suspend fun loadMessagePage(
        portalName: Portal,
        currentChid: String,
        fromMessageId: Long?,
        toMessageId: Long?,
        direction: String?
    ): SiqResult<Pair<Int, Boolean>> {

        // These start as the caller's arguments and are reset when the bottom page is reloaded, so
        // the preference step below sees the anchors of the page that was stored last.
        var effectiveFromId = fromMessageId
        var effectiveToId = toMessageId
        var effectiveDirection = direction

        val boardPref = SalesIQApplication.getMessageBoardPreference()
        // Every request in this method passes a page size of 50.
        val pageSize = 50

        // 1) Initial page (no anchors) is anchored at the bottom
        var result = if (effectiveFromId == null && effectiveToId == null && direction == null) {
            // Setting "bottom" here makes the preference step treat the first load as the newest
            // page. With no anchors and direction "bottom", both conditions below hold, so
            // sync_from, sync_to and the page end flag are all written.
            effectiveDirection = "bottom"
            operatorConversationRepository.fetchConversations(
                portalName.screenName,
                pageSize,
                null,
                null,
                "true",
                "bottom"
            )
        } else {
            // 2) Subsequent pages
            val bottomParam = if (effectiveDirection == "bottom") "true" else null
            // The bottom flag is sent as "true" only when the direction is "bottom". For example,
            // fromId 900 with direction "top" sends null for it.
            operatorConversationRepository.fetchConversations(
                portalName.screenName,
                pageSize,
                effectiveFromId,
                effectiveToId,
                bottomParam,
                effectiveDirection
            )
        }

        // 3) More data after the anchor: store this page, then reload the bottom page
        if (result.isSuccess && effectiveFromId != null && (result.getOrNull() as? MessageApiResponse)?.moreDataAvailable == true) {
            (result.getOrNull() as? MessageApiResponse)?.let { page ->
                val pageMessages = MessageResponseMapper.mapResponses(
                    page,
                    portalName,
                    currentChid,
                    { uid, clientMessageId, time -> messagesRepository.messagesDao.getMessage(portalName.soid, currentChid, clientMessageId, time, uid) },
                    gson,
                    true
                )
                // This page is mapped with the final flag true, unlike the page stored in step 4,
                // and it is inserted before result is replaced.
                messagesRepository.insertMessages(pageMessages)
            }
            // The reload sends no anchors and no bottom flag, only the direction "bottom".
            result = operatorConversationRepository.fetchConversations(
                portalName.screenName,
                pageSize,
                null,
                null,
                null,
                "bottom"
            )
            // Clearing the anchors makes step 5 record the reloaded page as the newest page rather
            // than the anchored one.
            effectiveFromId = null
            effectiveToId = null
            effectiveDirection = "bottom"
        }

        // A result that is neither a success nor a failure returns a SiqResult built from null.
        if (!result.isSuccess) {
            if (result.isFailure) {
                return SiqResult(result.errorOrNull()!!)
            }
            return SiqResult(null)
        }

        // The cast is not checked, so a success value of any other type throws here.
        val response = result.getOrNull() as MessageApiResponse

        // 4) Store in local DB
        val mappedMessages = MessageResponseMapper.mapResponses(
            response,
            portalName,
            currentChid,
            { uid, clientMessageId, time -> messagesRepository.messagesDao.getMessage(portalName.soid, currentChid, clientMessageId, time, uid) },
            gson,
            false
        )

        // Rows are inserted before any preference is edited, so an exception from the insert
        // leaves the stored sync window as it was.
        messagesRepository.insertMessages(mappedMessages)

        // 5) Update preferences
        val editor = boardPref.edit()

        // The lower bound comes from the first message's time whenever the page had a from anchor
        // or a direction. A time that does not parse as a Long is skipped.
        if (!response.isEmpty() && (effectiveFromId != null || effectiveDirection != null)) {
            val first = response.first()
            first.time?.let { t ->
                val value = t.toLongOrNull()
                if (value != null) {
                    editor.putLong("${portalName.soid}_message_sync_from", value)
                }
            }
        }

        // The upper bound and the page end flag are written for a page fetched with only a to
        // anchor and no direction, or for the newest page. For example, fromId 10 with direction
        // "top" writes neither, while the initial load writes both.
        if ((effectiveDirection == null && effectiveToId != null)
            || (effectiveDirection != null && effectiveToId == null && effectiveFromId == null)
        ) {
            if (!response.isEmpty()) {
                val last = response.last()
                last.time?.let { t ->
                    val value = t.toLongOrNull()
                    if (value != null) {
                        editor.putLong("${portalName.soid}_message_sync_to", value)
                    }
                }
            }
            // The flag is the inverse of moreDataAvailable and is written even when the page is
            // empty.
            editor.putBoolean(
                "${portalName.soid}_is_page_end_reached",
                !response.moreDataAvailable
            )
        }

        // Edits are committed asynchronously; if neither condition held, the editor applies
        // nothing.
        editor.apply()

        return SiqResult.success(Pair(response.size, response.moreDataAvailable))
    }

    /**
     * Loads a page of messages for a chat, stores them locally and records the sync window
     * in the user chats table of the provider.
     *
     * @return SiqResult success -> Pair(dataSize, moreDataAvailable)
     */
    suspend fun loadMessagePageToProvider(
        portal: Portal,
        portalKey: Long,
        currentChid: String,
        fromMessageId: Long?,
        toMessageId: Long?,
        direction: String?
    ): SiqResult<Pair<Int, Boolean>> {

        var effectiveFromId = fromMessageId
        var effectiveToId = toMessageId
        var effectiveDirection = direction

        val pageSize = 50

        // 1) Initial page (no anchors) is anchored at the bottom
        var result = if (effectiveFromId == null && effectiveToId == null && effectiveDirection == null) {
            effectiveDirection = "bottom"
            // The history call also takes portalKey, and its third argument is passed as null in
            // every request this method makes.
            operatorConversationRepository.fetchConversationHistory(
                portal.screenName,
                portalKey,
                null,
                pageSize,
                null,
                null,
                "true",
                "bottom"
            )
        } else {
            // 2) Subsequent pages
            val bottomParam = if (effectiveDirection == "bottom") "true" else null
            operatorConversationRepository.fetchConversationHistory(
                portal.screenName,
                portalKey,
                null,
                pageSize,
                effectiveFromId,
                effectiveToId,
                bottomParam,
                effectiveDirection
            )
        }

        // 3) More data after the anchor: store this page, then reload the bottom page
        if (result.isSuccess && effectiveFromId != null && (result.getOrNull() as? MessageApiResponse)?.moreDataAvailable == true) {
            (result.getOrNull() as? MessageApiResponse)?.let { page ->
                val pageMessages = MessageResponseMapper.mapResponses(
                    page,
                    portal,
                    currentChid,
                    { uid, clientMessageId, time -> messagesRepository.messagesDao.getMessage(portal.soid, currentChid, clientMessageId, time, uid) },
                    gson,
                    true
                )
                messagesRepository.insertMessages(pageMessages)
            }
            result = operatorConversationRepository.fetchConversationHistory(
                portal.screenName,
                portalKey,
                null,
                pageSize,
                null,
                null,
                null,
                "bottom"
            )
            effectiveFromId = null
            effectiveToId = null
            effectiveDirection = "bottom"
        }

        if (!result.isSuccess) {
            if (result.isFailure) {
                return SiqResult.failure(result.errorOrNull()!!)
            }
            return SiqResult(null)
        }

        val response = result.getOrNull() as MessageApiResponse

        // 4) Store in local DB
        val mappedMessages = MessageResponseMapper.mapResponses(
            response,
            portal,
            currentChid,
            { uid, clientMessageId, time -> messagesRepository.messagesDao.getMessage(portal.soid, currentChid, clientMessageId, time, uid) },
            gson,
            false
        )

        messagesRepository.insertMessages(mappedMessages)

        // 5) Update provider
        val uri = SalesIQContract.UserChatsImpl.CONTENT_URI
        // Unlike the preference path, the times are stored as the raw strings from the response,
        // and that includes null.
        val values = ContentValues()

        if (!response.isEmpty() && (effectiveFromId != null || effectiveDirection != null)) {
            val first = response.first()
            values.put("from_sync_time", first.time)
        }

        if ((effectiveDirection == null && effectiveToId != null)
            || (effectiveDirection != null && effectiveToId == null && effectiveFromId == null)
        ) {
            if (!response.isEmpty()) {
                val last = response.last()
                values.put("to_sync_time", last.time)
            }
            // As in loadMessagePage, the page end flag is the inverse of moreDataAvailable, and
            // only the newest page or a to-only page sets it.
            values.put("is_page_end_reached", !response.moreDataAvailable)
        }

        // The row is matched by soid and chat id. Nothing is inserted if the chat has no row yet.
        SalesIQApplication.getAppContentResolver().update(
            uri,
            values,
            "SOID =? AND CHID =? ",
            arrayOf(portal.soid.toString(), currentChid)
        )

        return SiqResult(Pair(response.size, response.moreDataAvailable))
    }

    /**
     * Inserts the conversation into the user chats table, or updates the existing row.
     */
    private fun upsertUserChat(resolver: ContentResolver, soid: Long, chatJson: OperatorConversation) {
        val uri = SalesIQContract.UserChatsImpl.CONTENT_URI
        val values = ContentValues()
        values.put("SOID", soid)
        values.put("CONVERSATIONID", chatJson.id.toLong())
        val chatId = chatJson.chatId
        values.put("CHID", chatId)
        // A chat found in the shared unread cache is marked unread with count 1 and is removed
        // from the cache. A later upsert of the same chat therefore writes it back as read.
        val unreadChats = SalesIQCache.getInstance().unreadchats
        if (unreadChats != null) {
            if (!unreadChats.isEmpty() && unreadChats.contains(chatId)) {
                values.put("UNREADSTATUS", 1)
                values.put("UNREADCOUNT", 1)
                unreadChats.remove(chatId)
            } else {
                values.put("UNREADSTATUS", 0)
                values.put("UNREADCOUNT", 0)
            }
        } else {
            values.put("UNREADSTATUS", 0)
            values.put("UNREADCOUNT", 0)
        }
        val participants = chatJson.participants

        // Participant ids are serialised by HttpDataWraper only when there is at least one.
        // Otherwise PARTICIPANTS is left out, and an existing value survives the update.
        val participantsList = ArrayList<String>()
        for (participant in participants) {
            participantsList.add(participant.id)
        }
        if (!participantsList.isEmpty()) {
            values.put("PARTICIPANTS", HttpDataWraper.getString(participantsList))
        }
        val title = chatJson.title
        // A blank title counts as missing. With participants A (the owner) and B, TITLE becomes
        // B's name, and three or more participants give "Group Chat". If only the owner is listed,
        // or the name found is blank, TITLE is left unset.
        if (title.isNullOrBlank()) {
            // Without a title, a one-to-one chat is named after the other participant
            val chatName: String? = if (participants.size <= 2) {
                participants.firstOrNull { it.id != chatJson.owner.id }?.name
            } else {
                "Group Chat"
            }
            if (!chatName.isNullOrBlank()) {
                values.put("TITLE", chatName)
            }
        } else values.put("TITLE", title)
        val sTime = chatJson.modifiedTime
        // CTIME is modifiedTime parsed as a number, and it is written only when modifiedTime is
        // present and not blank.
        if (!sTime.isNullOrBlank()) values.put("CTIME", sTime.toLong())
        values.put("OWNERID", chatJson.owner.id.toLong())
        val lastMsgInfo = chatJson.lastMessageInfo
        if (lastMsgInfo != null) {
            try {
                // Any exception from the Gson accessors, such as a value that is not an object, is
                // caught below; only LASTMESSAGEINFO is lost and the other columns stay.
                val lastMsg = lastMsgInfo.asJsonObject
                val map = Hashtable<String, Any?>()
                // The sender key prefixes the id with LD_ and the soid: soid 5 and sender id 7
                // give "LD_5_7", while a missing sender gives "LD_5_null".
                map["sender"] =
                    "LD_" + soid + "_" + lastMsg["sender"]?.asJsonObject?.get("id")?.asString
                // Text messages keep just their text, and other types keep the whole message
                // object, which gson nests as JSON inside the map.
                if (lastMsg.has("type") && lastMsg["type"].asString == "Text") {
                    map["msg"] = lastMsg["message"]?.asJsonObject?.get("text")?.asString
                } else {
                    map["msg"] = lastMsg["message"]?.asJsonObject
                }
                values.put("LASTMESSAGEINFO", gson.toJson(map))
            } catch (e: Throwable) {
                // The chat is stored without its last message info
            }
        }
        // The existence check reads the database directly rather than through the resolver. soid
        // is written into the query text, while the chat id is bound as an argument.
        val selectquery = "SELECT * FROM SIQ_USER_CHATS WHERE SOID = '$soid' AND CHID = ?"
        var cur: Cursor? = null
        try {
            cur = SalesIQContentProvider.dbHelper.writableDatabase.rawQuery(selectquery, arrayOf(chatId.toString()))
            // An existing row is updated in place. A new row is inserted, followed by an explicit
            // change notification for the URI.
            if (cur.count > 0) {
                resolver.update(
                    uri,
                    values,
                    "SOID =? AND CHID =? ",
                    arrayOf(soid.toString(), chatId)
                )
            } else {
                resolver.insert(uri, values)
                resolver.notifyChange(uri, null)
            }
        } finally {
            // The cursor is closed even when the query or the resolver call throws.
            if (cur != null) cur.close()
        }
    }
}
