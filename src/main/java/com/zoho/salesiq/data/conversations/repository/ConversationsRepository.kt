/*
 * Serves conversation data from two places: rows in SiqDatabase reached through the local data
 * source, and server calls through the remote one, with nearly every answer wrapped in a
 * SiqResult. Local reads and writes run inside local, which moves them to Dispatchers.IO and turns
 * any thrown exception into an UnknownError failure, including a failed !! on a missing row or a
 * null portal. Several server actions hand the returned conversation to storeConversation, so the
 * stored row takes the server's state. Sync methods fetch first and write mapped rows only on
 * success. Portal-wide JSON such as supported languages and configurations lives in SIQ_PORTALS,
 * reached through readPortalColumn and writePortalColumn.
 */
package com.zoho.salesiq.data.conversations.repository

import android.content.ContentValues
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.data.conversations.datasources.local.ConversationsLocalDataSource
import com.zoho.salesiq.data.conversations.datasources.remote.ConversationsRemoteDataSource
import com.zoho.salesiq.data.conversations.repository.mapper.toDomainEntity
import com.zoho.salesiq.data.conversations.repository.mapper.toRoomEntity
import com.zoho.salesiq.data.messages.mapper.toRoomEntity
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.Configurations
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.entities.ConversationThread
import com.zoho.salesiq.domain.conversations.entities.ConversationVisitorInfo
import com.zoho.salesiq.domain.conversations.entities.ConversationsCounts
import com.zoho.salesiq.domain.conversations.entities.Summary
import com.zoho.salesiq.domain.conversations.entities.SupportedLanguages
import com.zoho.salesiq.domain.conversations.entities.TranslationDetection
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.provider.SalesIQContract
import dagger.android.support.DaggerApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import java.util.Hashtable
import com.zoho.salesiq.data.conversations.datasources.remote.responses.Conversation as RemoteConversation

/**
 * The conversations store of the app: conversation rows live in SiqDatabase (through
 * [localDataSource]), server calls go through [remoteDataSource]. The
 * mappers and flow classes beside it read [gson] and [daggerApplication].
 */
class ConversationsRepository(
    val localDataSource: ConversationsLocalDataSource,
    val remoteDataSource: ConversationsRemoteDataSource,
    val gson: Gson,
    val daggerApplication: DaggerApplication
) : BaseConversationsRepository {

    /**
     * This is a getter, so the application context is read from daggerApplication on each use
     * rather than captured at construction.
     */
    private val context get() = daggerApplication.applicationContext


    /** Stores a conversation the server returned after an action on it. */
    private suspend fun <T : RemoteConversation?> SiqResult<T>.storeConversation(portal: Portal?): SiqResult<Unit> {
        // A failure keeps its original error, and nothing is stored.
        if (isFailure) return SiqResult.failure(errorOrNull()!!)
        // A successful null body stores nothing but still reports success. A non-null body is
        // mapped with the portal and added through addConversations as a one-item list.
        getOrNull()?.let { localDataSource.addConversations(listOf(it.toRoomEntity(portal!!, gson))) }
        return SiqResult.success(Unit)
    }

    /**
     * Keeps only the outcome: a failure passes its error on and a success drops its value, which
     * gives the SiqResult<Unit> the interface expects.
     */
    private fun <T> SiqResult<T>.toUnit(): SiqResult<Unit> =
        if (isFailure) SiqResult.failure(errorOrNull()!!) else SiqResult.success(Unit)

    /**
     * If the row is missing, the !! throws inside local, so the caller gets an UnknownError
     * failure rather than an exception.
     */
    override suspend fun getConversation(portal: Portal?, conversationId: Long): SiqResult<Conversation> = local {
        localDataSource.getConversation(portal!!.soid, conversationId)!!.toDomainEntity(gson, context = context)
    }

    /**
     * Inside local's block, this still refers to the repository, because the block has no
     * receiver; each flow class receives the repository along with the DAO flow.
     */
    override suspend fun getMonitoredConversations(portal: Portal?, supervisorId: Long, searchKey: String?): SiqResult<Flow<List<Conversation>>> = local {
        ConversationsRepositoryFlow1(localDataSource.getMonitoredConversations(portal!!.soid, supervisorId, searchKey), this)
    }

    override suspend fun getReopenedConversations(portal: Portal?, searchKey: String?): SiqResult<Flow<List<Conversation>>> = local {
        // Uses the same flow class, ConversationsRepositoryFlow10, as getRecentConversations.
        ConversationsRepositoryFlow10(localDataSource.getReopenedConversations(portal!!.soid, searchKey), this)
    }

    override suspend fun getClosedConversations(portal: Portal?, searchKey: String?): SiqResult<Flow<List<Conversation>>> = local {
        // ConversationsRepositoryFlow11 is used only here among the list reads.
        ConversationsRepositoryFlow11(localDataSource.getClosedConversations(portal!!.soid, searchKey), this)
    }

    override suspend fun getMissedConversations(portal: Portal?, searchKey: String?): SiqResult<Flow<List<Conversation>>> = local {
        // The missed list goes through ConversationsFlow6, a class outside the
        // ConversationsRepositoryFlow naming used by the other list reads.
        ConversationsFlow6(localDataSource.getMissedConversations(portal!!.soid, searchKey), this)
    }

    override suspend fun getOpenConversations(portal: Portal?, userId: Long, searchKey: String?): SiqResult<Flow<List<Conversation>>> = local {
        // Open chats share ConversationsRepositoryFlow14 with getConversationsConnectedToBot.
        ConversationsRepositoryFlow14(localDataSource.getOpenConversations(portal!!.soid, userId, searchKey), this)
    }

    override suspend fun getConversationsInQueue(portal: Portal?, searchKey: String?): SiqResult<Flow<List<Conversation>>> = local {
        // Shares ConversationsRepositoryFlow1 with getMonitoredConversations, so queued and
        // monitored lists pass through the same flow class.
        ConversationsRepositoryFlow1(localDataSource.getConversationsInQueue(portal!!.soid, searchKey), this)
    }

    /**
     * This is neither suspend nor wrapped in local: the flow is built on the calling thread and
     * success is returned directly.
     */
    override fun getWaitingConversations(portal: Portal?): SiqResult<Flow<List<Conversation>>> =
        SiqResult.success(OpenConversationsFlow3(localDataSource.getWaitingConversations(portal!!.soid), this))

    override suspend fun getConversationsConnectedToUser(portal: Portal?, userId: Long): SiqResult<Flow<List<Conversation>>> = local {
        // The connected-to-user and connected-to-other-users lists use two different flow classes
        // (OpenConversationsFlow4 and OpenConversationsFlow5) over their own DAO queries.
        OpenConversationsFlow4(localDataSource.getConversationsConnectedToUser(portal!!.soid, userId), this)
    }

    override suspend fun getConversationsConnectedToOtherUsers(portal: Portal?, userId: Long): SiqResult<Flow<List<Conversation>>> = local {
        OpenConversationsFlow5(localDataSource.getConversationsConnectedToOtherUsers(portal!!.soid, userId), this)
    }

    override suspend fun getConversationsConnectedToBot(portal: Portal?): SiqResult<Flow<List<Conversation>>> = local {
        ConversationsRepositoryFlow14(localDataSource.getConversationsConnectedToBot(portal!!.soid), this)
    }

    /**
     * With a visitor's uvid the history is looked up by uvid, email, phone and uuid; without one,
     * by conversation and visitor id.
     */
    override suspend fun getRecentConversations(
        portal: Portal?, conversationId: Long, visitorId: Long?, uvid: String?,
        email: String?, phone: String?, uuid: String?, searchKey: String?
    ): SiqResult<Flow<List<Conversation>>> = local {
        val soid = portal!!.soid
        // Example: uvid "u1" with no email calls getRecentConversations(soid, "u1", "", "", uuid
        // or "", searchKey). With uvid null, the conversation id and the possibly null visitorId
        // are used instead.
        val flow = if (uvid != null) {
            localDataSource.getRecentConversations(soid, uvid, email ?: "", phone ?: "", uuid ?: "", searchKey)
        } else {
            localDataSource.getRecentConversations(soid, conversationId, visitorId, searchKey)
        }
        ConversationsRepositoryFlow10(flow, this)
    }

    /**
     * Goes straight to the server; nothing is stored locally.
     */
    override suspend fun updateMessageTypingStatus(portal: Portal?, conversationId: Long, status: String?): SiqResult<Unit> =
        remoteDataSource.updateMessageTypingStatus(portal!!.screenName, conversationId, status!!)

    override suspend fun updateEmailDraft(portal: Portal?, conversationId: Long, emailDraft: String?): SiqResult<Unit> = local {
        // A null draft is stored as an empty string.
        localDataSource.updateEmailDraft(portal!!.soid, conversationId, emailDraft ?: "")
    }

    override suspend fun getEmailDraft(portal: Portal?, conversationId: Long): SiqResult<String> = local {
        // Unlike getMessageDraft, a missing draft comes back here as an empty string, not null.
        localDataSource.getEmailDraft(portal!!.soid, conversationId) ?: ""
    }

    override suspend fun updateMessageDraft(portal: Portal?, conversationId: Long, messageDraft: String?): SiqResult<Unit> = local {
        localDataSource.updateMessageDraft(portal!!.soid, conversationId, messageDraft ?: "")
    }

    override suspend fun getMessageDraft(portal: Portal?, conversationId: Long): SiqResult<String?> = local {
        localDataSource.getMessageDraft(portal!!.soid, conversationId)
    }

    /** The last message is stored as a serialized message entity, as the response mapper does. */
    override suspend fun updateLastMessageInfo(portal: Portal?, conversationId: Long, lastMessageInfo: TranscriptMessage.Message?): SiqResult<Unit> = local {
        // With no message, an empty string and a null time are passed.
        localDataSource.updateLastMessageInfo(
            portal!!.soid,
            conversationId,
            lastMessageInfo?.let { gson.toJson(it.toRoomEntity(gson)) } ?: "",
            lastMessageInfo?.time
        )
    }

    override suspend fun updateUnreadCount(portal: Portal?, conversationId: Long, unreadCount: Int, increment: Boolean): SiqResult<Unit> = local {
        // readLastMessage calls this with 0 and increment false; the data source decides how
        // increment combines unreadCount with the stored value.
        localDataSource.updateUnreadCount(portal!!.soid, conversationId, unreadCount, increment)
    }

    override suspend fun getUnreadCount(portal: Portal?, conversationId: Long): SiqResult<Int> = local {
        // A missing stored count reads as 0.
        localDataSource.getUnreadCount(portal!!.soid, conversationId) ?: 0
    }

    /**
     * Returns the server's JSON as it is; the local unread state is left alone here, and
     * readLastMessage is the caller that also clears it.
     */
    override suspend fun markConversationAsRead(portal: Portal?, conversationId: Long): SiqResult<JsonObject> =
        remoteDataSource.markConversationAsRead(portal!!.screenName, conversationId)

    override suspend fun updateTranscriptVisibility(portal: Portal?, conversationId: Long, isShowOriginal: Boolean): SiqResult<Unit> = local {
        localDataSource.updateTranscriptVisibility(portal!!.soid, conversationId, isShowOriginal)
    }

    override suspend fun updateTranslationStatus(portal: Portal?, conversationId: Long, chatId: String?, translationStatus: Int): SiqResult<Unit> = local {
        localDataSource.updateTranslationStatus(portal!!.soid, conversationId, chatId ?: "", translationStatus)
    }

    override suspend fun getTranslationStatus(portal: Portal?, conversationId: Long): SiqResult<Int> = local {
        localDataSource.getTranslationStatus(portal!!.soid, conversationId) ?: 0
    }

    override suspend fun deleteDetectedLanguage(portal: Portal?, conversationId: Long): SiqResult<Unit> {
        // The local language is cleared only after the server accepts the change. On failure, the
        // remote result, with its error, is returned unchanged.
        val result = remoteDataSource.deleteDetectedLanguage(portal!!.screenName, conversationId)
        if (result.isSuccess) {
            localDataSource.updateTranslationLanguage(portal.soid, conversationId, "")
        }
        return result
    }

    /** Sets the conversation's language on the server and keeps it locally; returns the code set. */
    override suspend fun setDetectedLanguage(portal: Portal?, conversationId: Long, languageCode: String?): SiqResult<String?> {
        // The server is updated first, and a failure leaves the stored language as it was.
        val result = remoteDataSource.updateConversationLanguage(portal!!.screenName, conversationId, languageCode!!)
        if (result.isFailure) return SiqResult.failure(result.errorOrNull()!!)
        localDataSource.updateTranslationLanguage(portal.soid, conversationId, languageCode)
        return SiqResult.success(languageCode)
    }

    /** Returns the translated text of one message. */
    override suspend fun translateUsersMessage(portal: Portal?, conversationId: Long, messageId: String?, sourceLanguage: String?): SiqResult<String> {
        val result = remoteDataSource.getMessageTranslations(portal!!.screenName, conversationId, messageId!!)
        if (result.isFailure) return SiqResult.failure(result.errorOrNull()!!)
        // Example: a JSON string translation gives its plain text, an object such as {"text":"x"}
        // gives that JSON text, and a missing or JSON-null translation gives an empty string.
        val translation = result.getOrNull()?.translation
        return SiqResult.success(
            when {
                translation == null || translation.isJsonNull -> ""
                translation.isJsonPrimitive -> translation.asString
                else -> translation.toString()
            }
        )
    }

    /** Reads the stored language, or the one the server holds when [fromRemote] is set. */
    override suspend fun getTranslationLanguage(portal: Portal?, chatId: String?, fromRemote: Boolean): SiqResult<String?> {
        val soid = portal!!.soid
        // A null chatId, or one with no stored conversation, gives a null id, which skips the
        // server fetch even when fromRemote is set.
        val conversationId = chatId?.let { localDataSource.getConversationIdForChatId(soid, it) }
        if (fromRemote && conversationId != null) {
            // The refreshed conversation is stored before the read below, so the language returned
            // is the one the server sent.
            val result = remoteDataSource.getSingleConversation(portal.screenName, conversationId)
            if (result.isFailure) return SiqResult.failure(result.errorOrNull()!!)
            result.getOrNull()?.let { localDataSource.addConversations(listOf(it.toRoomEntity(portal, gson))) }
        }
        // The read uses chatId directly, so it still runs when no conversation id was found.
        return local { localDataSource.getTranslationLanguage(soid, chatId) }
    }

    override suspend fun getTranslatedMessage(portal: Portal?, conversationId: Long, message: String?): SiqResult<JsonObject> {
        val result = remoteDataSource.translateMessage(portal!!.screenName, conversationId, message!!)
        if (result.isFailure) return SiqResult.failure(result.errorOrNull()!!)
        // Only the first item is used. It is turned into a JSON tree; a null first item (from an
        // empty or null list) or a non-object becomes an empty JsonObject.
        return SiqResult.success(gson.toJsonTree(result.getOrNull()?.firstOrNull()).let {
            if (it.isJsonObject) it.asJsonObject else JsonObject()
        })
    }

    override suspend fun detectLanguage(portal: Portal?, message: String?): SiqResult<TranslationDetection?> {
        val result = remoteDataSource.detectLanguage(portal!!.screenName, message!!)
        if (result.isFailure) return SiqResult.failure(result.errorOrNull()!!)
        // A null body gives success(null). A null detected language becomes UNDEFINED_LANGUAGE,
        // while translationSupport is passed through as it is.
        return SiqResult.success(result.getOrNull()?.let {
            TranslationDetection(it.detectedLanguage ?: TranslationDetection.UNDEFINED_LANGUAGE, it.translationSupport)
        })
    }

    /** The languages are kept in SIQ_PORTALS.SUPPORTED_LANGUAGES by [syncSupportedLanguages]. */
    override suspend fun getSupportedLanguages(portal: Portal?): SiqResult<SupportedLanguages> = local {
        // A missing portal row or a null column fails the !! inside local and gives a failure. In
        // the same case, getConfigurations returns null instead.
        readPortalColumn(portal!!.soid, SalesIQContract.Portals.SUPPORTED_LANGUAGES)
            ?.let { gson.fromJson(it, SupportedLanguages::class.java) }!!
    }

    override suspend fun syncSupportedLanguages(portal: Portal?): SiqResult<Unit> {
        val result = remoteDataSource.getSupportedLanguages(portal!!.screenName)
        if (result.isFailure) return SiqResult.failure(result.errorOrNull()!!)
        return local {
            // A successful but empty body fails the !! inside local, so nothing is written and a
            // failure is returned.
            writePortalColumn(portal.soid, SalesIQContract.Portals.SUPPORTED_LANGUAGES, gson.toJson(result.getOrNull()!!.toDomainEntity()))
        }
    }

    /**
     * The actions below that end in storeConversation write the conversation the server sends
     * back, so the stored row takes the new state without a separate sync.
     */
    override suspend fun assignOperator(portal: Portal?, conversationId: Long, operatorId: Long): SiqResult<Unit> =
        remoteDataSource.assignOperator(portal?.screenName, conversationId, operatorId).storeConversation(portal)

    override suspend fun rejectTransfer(portal: Portal?, conversationId: Long, operatorId: Long): SiqResult<Unit> =
        remoteDataSource.rejectTransfer(portal!!.screenName, conversationId, operatorId).storeConversation(portal)

    override suspend fun addNote(portal: Portal?, conversationId: Long, messageId: String?, note: String?): SiqResult<Unit> =
        remoteDataSource.addNote(portal!!.screenName, conversationId, messageId!!, note!!).toUnit()

    override suspend fun pickupChat(portal: Portal?, conversationId: Long, operatorId: Long): SiqResult<Unit> =
        remoteDataSource.pickupChat(portal!!.screenName, conversationId, operatorId).storeConversation(portal)

    override suspend fun joinConversation(portal: Portal?, conversationId: Long, operatorId: Long): SiqResult<Unit> =
        remoteDataSource.joinConversation(portal?.screenName, conversationId, operatorId).storeConversation(portal)

    override suspend fun acceptTransfer(portal: Portal?, conversationId: Long, operatorId: Long): SiqResult<Unit> =
        remoteDataSource.acceptTransfer(portal!!.screenName, conversationId, operatorId).storeConversation(portal)

    override suspend fun inviteOperator(portal: Portal?, conversationId: Long, operatorId: Long, note: String?): SiqResult<Unit> =
        remoteDataSource.inviteOperator(portal?.screenName, conversationId, operatorId, note).storeConversation(portal)

    /**
     * Returns the server result unchanged, and nothing is stored locally.
     */
    override suspend fun transferChat(portal: Portal?, conversationId: Long, departmentId: Long, operatorId: Long?, note: String?): SiqResult<Unit> =
        remoteDataSource.transferChat(portal!!.screenName, conversationId, departmentId, operatorId, note)

    /**
     * Only success or failure matters here; no local row is updated.
     */
    override suspend fun initScheduledClose(portal: Portal?, conversationId: Long, timer: Int): SiqResult<Unit> =
        remoteDataSource.initScheduledClose(portal!!.screenName, conversationId, timer).toUnit()

    override suspend fun closeConversation(portal: Portal?, conversationId: Long, operatorId: Long): SiqResult<Unit> =
        remoteDataSource.closeConversation(portal!!.screenName, conversationId, operatorId).storeConversation(portal)

    override suspend fun closeMissedConversation(portal: Portal?, conversationId: Long): SiqResult<Unit> =
        remoteDataSource.closeMissedConversation(portal!!.screenName, conversationId).storeConversation(portal)

    /**
     * Example: [5, null, 7] sends [5, 7], and a null list sends an empty list.
     */
    override suspend fun closeMultipleMissedConversation(portal: Portal?, conversationIds: List<Long?>?): SiqResult<Unit> =
        remoteDataSource.closeMultipleMissedConversation(portal!!.screenName, conversationIds.orEmpty().filterNotNull()).toUnit()

    override suspend fun stopScheduledClose(portal: Portal?, conversationId: Long): SiqResult<Unit> =
        remoteDataSource.stopScheduledClose(portal!!.screenName, conversationId).toUnit()

    override suspend fun getConversationIdForChatId(portal: Portal?, chatId: String?): SiqResult<Long> = local {
        // A chat id with no stored conversation fails the !! inside local and comes back as a
        // failure.
        localDataSource.getConversationIdForChatId(portal!!.soid, chatId!!)!!
    }

    /** Marks the chat read on the server, then clears the local unread state. */
    override suspend fun readLastMessage(portal: Portal?, chatId: String?): SiqResult<Unit> {
        // Each step depends on the one before it: the id is looked up locally, then the server is
        // told, and only after the server succeeds are the unread count and status set to 0. Any
        // failure stops the chain and returns its error.
        val conversationId = getConversationIdForChatId(portal, chatId)
        if (conversationId.isFailure) return SiqResult.failure(conversationId.errorOrNull()!!)
        val id = conversationId.getOrNull()!!
        val result = remoteDataSource.markConversationAsRead(portal!!.screenName, id)
        if (result.isFailure) return SiqResult.failure(result.errorOrNull()!!)
        return local {
            localDataSource.updateUnreadCount(portal.soid, id, 0, false)
            localDataSource.updateUnreadStatus(portal.soid, id, 0)
        }
    }

    override suspend fun getVisitorFootPrint(portal: Portal?, uuid: String?, moreDataKey: String?): SiqResult<JsonElement?> =
        remoteDataSource.getVisitorFootPrint(portal?.screenName, uuid, moreDataKey)

    /** Emits null while the conversation is not stored (its callers sync it, or report it missing). */
    override suspend fun getSingleConversation(portal: Portal?, conversationId: Long): SiqResult<Flow<Conversation>> = local {
        // The cast only changes the static type; null items from the flow still reach collectors.
        @Suppress("UNCHECKED_CAST")
        (ConversationsRepositoryFlow12(localDataSource.getSingleConversation(portal!!.soid, conversationId), this) as Flow<Conversation>)
    }

    override suspend fun getSingleConversationByUvid(portal: Portal?, uvid: String?): SiqResult<Flow<Conversation>> = local {
        // Unlike getSingleConversation, filterNotNull holds back null items, so collectors wait
        // until a row for the uvid exists.
        ConversationsRepositoryFlow13(localDataSource.getSingleConversationByUvid(portal!!.soid, uvid!!), this).filterNotNull()
    }

    /** Stores the visitor info; ClearBit details are fetched when the response names them. */
    override suspend fun syncConversationVisitorInfo(portal: Portal?, conversationId: Long): SiqResult<Unit> {
        val result = remoteDataSource.getVisitorInfo(portal?.screenName, conversationId)
        if (result.isFailure) return SiqResult.failure(result.errorOrNull()!!)
        val response = result.getOrNull()!!
        // A failed ClearBit call is not reported: getOrNull gives null, as does a first item that
        // is not a JSON object, and the visitor info is still stored with null details.
        val clearBitDetails = if (response.integrationDetails?.clearBit != null) {
            remoteDataSource.getIntegrationDetails(portal!!.screenName, conversationId, "clearbit")
                .getOrNull()?.firstOrNull()?.takeIf { it.isJsonObject }?.asJsonObject
        } else null
        return local {
            localDataSource.insertConversationVisitorInfo(response.toRoomEntity(conversationId, portal!!.soid, clearBitDetails, gson))
        }
    }

    override suspend fun getConversationVisitor(portal: Portal?, conversationId: Long): SiqResult<Conversation.Visitor?> = local {
        // Gson returns null for null JSON, so a visitor with nothing stored gives success(null).
        gson.fromJson(localDataSource.getConversationVisitor(portal!!.soid, conversationId), Conversation.Visitor::class.java)
    }

    /**
     * This is neither suspend nor wrapped in local; the flow class also receives portal and
     * conversationId.
     */
    override fun getConversationVisitorInfo(portal: Portal?, conversationId: Long): SiqResult<Flow<ConversationVisitorInfo?>> =
        SiqResult.success(
            ConversationVisitorInfoFlow(localDataSource.getConversationVisitorInfo(portal!!.soid, conversationId), portal, conversationId, this)
        )

    /** The conversation's threads, each summary read back from its stored JSON. */
    fun getConversationThreads(portal: Portal?, conversationId: Long): SiqResult<Flow<List<ConversationThread>>> =
        SiqResult.success(
            localDataSource.getConversationThreads(portal!!.soid, conversationId).map { threads ->
                threads.map {
                    // A null stored summary stays null; every other field is copied across as it
                    // is.
                    ConversationThread(
                        it.id, it.threadId, it.soid, it.conversationId, it.status, it.attender,
                        it.summary?.let { summary -> gson.fromJson(summary, Summary::class.java) }, it.fromTime, it.toTime
                    )
                }
            }
        )

    /** Stores [summary] as JSON on the thread [threadIndex] of the conversation. */
    suspend fun updateConversationThreadSummary(portal: Portal?, threadIndex: Int, conversationId: Long, summary: Summary): SiqResult<Unit> = local {
        // The JSON written here is what getConversationThreads parses back into a Summary.
        localDataSource.updateConversationThreadSummary(portal!!.soid, threadIndex, conversationId, gson.toJson(summary))
    }

    override suspend fun updateVisitorInfo(portal: Portal?, conversationId: Long, firstName: String?, lastName: String?, email: String?, phone: String?): SiqResult<JsonObject> =
        remoteDataSource.updateVisitorInfo(portal!!.screenName, conversationId, firstName, lastName, email, phone)

    override suspend fun blockVisitorIp(portal: Portal?, conversationId: Long): SiqResult<JsonObject> =
        remoteDataSource.blockVisitorIp(portal!!.screenName, conversationId)

    /** The configurations are kept in SIQ_PORTALS.CONFIGURATIONS, where [getConfigurations] reads them. */
    override suspend fun syncConfigurations(portal: Portal?): SiqResult<Configurations?> {
        val result = remoteDataSource.getConfigurations(portal!!.screenName)
        if (result.isFailure) return SiqResult.failure(result.errorOrNull()!!)
        // A null body gives null configurations, which writes null into the column and returns
        // success(null).
        val configurations = result.getOrNull()?.toDomainEntity()
        return local {
            writePortalColumn(portal.soid, SalesIQContract.Portals.CONFIGURATIONS, configurations?.let { gson.toJson(it) })
            configurations
        }
    }

    override suspend fun getConfigurations(portal: Portal?): SiqResult<Configurations?> = local {
        readPortalColumn(portal!!.soid, SalesIQContract.Portals.CONFIGURATIONS)
            ?.let { gson.fromJson(it, Configurations::class.java) }
    }

    override suspend fun updateMessageLastModifiedTime(portal: Portal?, conversationId: Long, time: Long): SiqResult<Unit> = local {
        localDataSource.updateMessageLastModifiedTime(portal!!.soid, conversationId, time)
    }

    override suspend fun updateConversationPageEndReached(portal: Portal?, conversationId: Long, isPageEndReached: Boolean) {
        // Returns no SiqResult and does not go through local, so it runs on the caller's
        // dispatcher.
        localDataSource.updateIsPageEndReached(portal!!.soid, conversationId, isPageEndReached)
    }

    /** Stores the visitor's earlier chats (hidden from the lists) and returns how many came. */
    override suspend fun syncRecentConversations(portal: Portal?, conversationId: Long, limit: Int?): SiqResult<Int> {
        val result = remoteDataSource.getRecentChats(portal!!.screenName, conversationId, limit)
        if (result.isFailure) return SiqResult.failure(result.errorOrNull()!!)
        // A null body counts as no conversations: nothing new is stored and 0 is returned.
        val conversations = result.getOrNull().orEmpty()
        return local {
            localDataSource.addRecentConversations(conversations.toRoomEntity(portal, gson, showInList = false))
            conversations.size
        }
    }

    /** Paged by uvid; the pair is (count fetched, whether a full page came, so more may follow). */
    override suspend fun syncRecentConversations(
        portal: Portal?, limit: Int?, index: Int?, fromTime: Long?, toTime: Long?, uvid: String?
    ): SiqResult<Pair<Int, Boolean>?> {
        val result = remoteDataSource.getRecentChatsByUvid(portal!!.screenName, uvid!!, limit, fromTime, toTime, index)
        if (result.isFailure) return SiqResult.failure(result.errorOrNull()!!)
        val conversations = result.getOrNull().orEmpty()
        return local {
            localDataSource.addRecentConversations(conversations.toRoomEntity(portal, gson, showInList = false, uvid = uvid))
            // Example: with limit 20, 20 rows gives (20, true) and 7 rows gives (7, false). With
            // no limit, the flag is always false.
            conversations.size to (limit != null && conversations.size >= limit)
        }
    }

    /**
     * A first full sync (no status or all chats, no index or times) replaces the portal's stored
     * conversations; other syncs add to them. The pair is (count fetched, whether a full page came,
     * so more may follow).
     */
    override suspend fun syncConversations(
        portal: Portal?, limit: Int?, index: Int?, fromTime: Long?, toTime: Long?, status: String?,
        userWmsId: String?, userId: Long?, includeTransferDetails: Boolean?
    ): SiqResult<Pair<Int, Boolean>?> {
        // The status string is sent to the server as given; userWmsId takes no part in the
        // request.
        val result = remoteDataSource.getConversations(portal!!.screenName, limit, index, fromTime, toTime, status, userId, includeTransferDetails)
        if (result.isFailure) return SiqResult.failure(result.errorOrNull()!!)
        val conversations = result.getOrNull().orEmpty()
        return local {
            val entities = conversations.toRoomEntity(portal, gson)
            // Example: index, fromTime and toTime all null with status null replaces the portal's
            // ALL_CHATS rows for userId. With index 20, the rows are added to the stored ones
            // instead.
            if (index == null && fromTime == null && toTime == null &&
                (status == null || status == ConversationsFragment.ChatStatus.ALL_CHATS.value)
            ) {
                // ALL_CHATS is passed whatever status was sent, because this branch runs only for
                // a null or all-chats status.
                localDataSource.clearAndAddConversations(ConversationsFragment.ChatStatus.ALL_CHATS, portal.soid, userId, entities)
            } else {
                localDataSource.addConversations(entities)
            }
            conversations.size to (limit != null && conversations.size >= limit)
        }
    }

    suspend fun checkIfChatIdExists(portal: Portal?, chatId: String): SiqResult<Boolean> = local {
        localDataSource.checkIfChatIdExists(portal!!.soid, chatId)
    }

    suspend fun deleteConversationByChatId(portal: Portal?, chatId: String): SiqResult<Unit> = local {
        localDataSource.deleteConversationByChatId(portal!!.soid, chatId)
    }

    /** Fetches the conversation again and stores the transfer details it carries now. */
    suspend fun updateTransferDetails(portal: Portal?, conversationId: Long): SiqResult<Unit> {
        val result = remoteDataSource.getSingleConversation(portal?.screenName, conversationId)
        if (result.isFailure) return SiqResult.failure(result.errorOrNull()!!)
        val transferDetails = result.getOrNull()!!.transferDetails
        return local {
            // Null transfer details are written as the JSON text null, since Gson serializes null
            // that way.
            localDataSource.updateConversationTransferDetails(portal!!.soid, conversationId, gson.toJson(transferDetails))
        }
    }

    /** Fetches and stores one conversation; returns its chat id. */
    override suspend fun syncSingleConversation(portal: Portal?, conversationId: Long): SiqResult<String> {
        val result = remoteDataSource.getSingleConversation(portal?.screenName, conversationId)
        if (result.isFailure) return SiqResult.failure(result.errorOrNull()!!)
        val conversation = result.getOrNull()!!
        return local {
            // The row is stored before the chat id is read. A conversation without a chat id is
            // therefore still saved, but the !! then turns the call into a failure.
            localDataSource.addConversations(listOf(conversation.toRoomEntity(portal!!, gson)))
            conversation.chatId!!
        }
    }

    override suspend fun updateConversation(
        portal: Portal?, conversationId: Long, chatStatus: Conversation.ChatStatus?, attender: Conversation.Participant?,
        department: Conversation.Department?, supervisors: List<Conversation.Participant>?, participants: List<Conversation.Participant>?,
        uvid: String?, visitorName: String?, visitorPhone: String?, visitorEmail: String?, visitorWmsId: String?, lastModifiedTime: Long?
    ): SiqResult<Unit> = local {
        // Null arguments are passed on as null. Each object given is stored as its JSON, and
        // chatStatus supplies both its JSON and its label.
        localDataSource.updateConversation(
            portal!!.soid,
            conversationId,
            chatStatus?.let { gson.toJson(it) },
            chatStatus?.label,
            attender?.let { gson.toJson(it) },
            department?.let { gson.toJson(it) },
            supervisors?.let { gson.toJson(it) },
            participants?.let { gson.toJson(it) },
            uvid,
            visitorName,
            visitorPhone,
            visitorEmail,
            visitorWmsId,
            lastModifiedTime
        )
    }

    /** Notes are kept in SIQ_NOTES, keyed by the conversation id. */
    override suspend fun syncNotes(portal: Portal?, conversationId: Long): SiqResult<Unit> {
        val result = remoteDataSource.getNotes(portal!!.screenName, conversationId)
        if (result.isFailure) return SiqResult.failure(result.errorOrNull()!!)
        return local {
            @Suppress("UNCHECKED_CAST")
            result.getOrNull()?.forEach { CursorUtility.syncNotes(conversationId, it as Hashtable<String, Any?>) }
            // The explicit Unit is needed because the safe call above yields Unit?, not the Unit
            // the method returns.
            Unit
        }
    }

    override suspend fun updateTranslationLanguage(portal: Portal?, conversationId: Long, translationLanguage: String?): SiqResult<Unit> = local {
        // A null language is stored as an empty string, the same value deleteDetectedLanguage
        // writes.
        localDataSource.updateTranslationLanguage(portal!!.soid, conversationId, translationLanguage ?: "")
    }

    /** State counts come from the plain call; the monitored count is the open chats [userId] supervises. */
    override suspend fun getConversationsCounts(portal: Portal?, userId: Long): SiqResult<ConversationsCounts> {
        val result = remoteDataSource.getConversationsCounts(portal?.screenName, null, null)
        if (result.isFailure) return SiqResult.failure(result.errorOrNull()!!)
        val counts = result.getOrNull()!!
        // A failure of this second call is not reported; its open count falls back to 0. Example:
        // waiting 3, connected 5, missed 1 and end 9 from the first call, with open 2 from the
        // second, gives counts (3, 5, 1, 9, 2).
        val monitored = remoteDataSource.getConversationsCounts(portal?.screenName, null, userId).getOrNull()?.status?.open ?: 0
        return SiqResult.success(
            ConversationsCounts(counts.state.waiting, counts.state.connected, counts.state.missed, counts.state.end, monitored)
        )
    }

    override suspend fun getParticipants(portal: Portal?, conversationId: Long): SiqResult<List<Conversation.Participant>> = local {
        // A null stored list parses to null with Gson and then becomes an empty list.
        localDataSource.getParticipants(portal!!.soid, conversationId).let { json ->
            gson.fromJson<List<Conversation.Participant>>(json, object : TypeToken<List<Conversation.Participant>>() {}.type)
        } ?: emptyList()
    }

    override suspend fun addConversation(portal: Portal?, conversation: Conversation?): SiqResult<Unit> = local {
        // Uses the domain-entity mapper that takes the soid, not the response mapper the sync
        // methods use.
        localDataSource.addConversations(listOf(conversation!!.toRoomEntity(portal!!.soid, gson)))
    }

    override suspend fun deleteConversation(portal: Portal?, conversationId: Long): SiqResult<Unit> = local {
        localDataSource.deleteConversation(portal!!.soid, conversationId)
    }

    override suspend fun updateUnreadStatus(portal: Portal?, conversationId: Long, unreadStatus: Int): SiqResult<Unit> = local {
        localDataSource.updateUnreadStatus(portal!!.soid, conversationId, unreadStatus)
    }

    override suspend fun getUnreadStatus(portal: Portal?, conversationId: Long): SiqResult<Int> = local {
        localDataSource.getUnreadStatus(portal!!.soid, conversationId) ?: 0
    }

    /** Drops one participant (by id) from the stored participant list. */
    override suspend fun deleteParticipant(portal: Portal?, conversationId: Long, userId: String?): SiqResult<Unit> {
        val participants = getParticipants(portal, conversationId)
        if (participants.isFailure) return SiqResult.failure(participants.errorOrNull()!!)
        // Example: participants with ids 11 and 12 and userId "12" leave only 11. A null userId
        // matches no id, so the full list is written back. Every other field is passed as null.
        return updateConversation(
            portal, conversationId, null, null, null, null,
            participants.getOrNull()!!.filterNot { it.id.toString() == userId },
            null, null, null, null, null, null
        )
    }

    override suspend fun updateConversationInfo(portal: Portal?, conversationId: Long, name: String?, phone: String?, email: String?): SiqResult<Unit> = local {
        localDataSource.updateConversationVisitorInfo(portal!!.soid, conversationId, name ?: "", phone ?: "", email ?: "")
    }

    override suspend fun getReopenedChatsLastModifiedTime(portal: Portal?): SiqResult<Long> = local {
        // A null time, meaning nothing was found, reads as 0.
        localDataSource.getReopenedChatsLastModifiedTime(portal!!.soid) ?: 0L
    }

    override suspend fun getClosedChatsLastModifiedTime(portal: Portal?): SiqResult<Long> = local {
        localDataSource.getClosedChatsLastModifiedTime(portal!!.soid) ?: 0L
    }

    private fun readPortalColumn(soid: Long, column: String): String? {
        // The column name is placed into the SQL text, while the soid is bound as an argument;
        // callers here pass only SalesIQContract.Portals constants.
        val cursor = CursorUtility.executeRawQuery("SELECT $column FROM SIQ_PORTALS WHERE SOID = ?", arrayOf(soid.toString()))
        // use closes the cursor on return. A null cursor or no matching row gives null; otherwise
        // the result is the first column of the first row.
        cursor.use {
            return if (it != null && it.moveToFirst()) it.getString(0) else null
        }
    }

    private fun writePortalColumn(soid: Long, column: String, value: String?) {
        // A null value is put as null, which clears the column. The update goes through the
        // content resolver for the portals URI and is limited to rows with this SOID.
        val values = ContentValues().apply { put(column, value) }
        CursorUtility.update(
            SalesIQApplication.getAppContentResolver(),
            SalesIQContract.PortalsImpl.CONTENT_URI,
            values,
            "SOID = ?",
            arrayOf(soid.toString())
        )
    }
}

/** Runs a local (database) step; a thrown error comes back as a failure. */
internal suspend fun <T> local(block: suspend () -> T): SiqResult<T> = withContext(Dispatchers.IO) {
    try {
        SiqResult.success(block())
    } catch (e: Exception) {
        // Any Exception from the block, such as a NullPointerException from a failed !!, is
        // returned with the UnknownError type instead of being thrown.
        SiqResult.failure(SiqError.Type.UnknownError, e)
    }
}
