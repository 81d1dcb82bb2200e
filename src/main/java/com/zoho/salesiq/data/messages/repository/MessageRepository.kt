/*
 * Keeps chat messages in the local database in step with the server and hands them to the rest of
 * the app as results and flows. Most remote operations follow one pattern: call the message,
 * operator or conversations remote source, stop on failure, and on success change local rows
 * inside a local block whose value becomes the SiqResult. Sends and the proactive start are the
 * exception, since they set the row's status whether the call succeeded or not. Most row
 * operations are scoped by portal soid and chat id, with chatIdOf filling a missing chat id from
 * the conversation id. Upload and typing jobs are tracked in memory beside the stored rows.
 */
package com.zoho.salesiq.data.messages.repository

import androidx.compose.runtime.State
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zoho.salesiq.data.conversations.datasources.local.ConversationsLocalDataSource
import com.zoho.salesiq.data.conversations.datasources.remote.ConversationsRemoteDataSource
import com.zoho.salesiq.data.messages.datasource.local.MessagesLocalDataSource
import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity
import com.zoho.salesiq.data.messages.datasource.remote.MessageRemoteDataSource
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageResponse
import com.zoho.salesiq.data.messages.mapper.toDomainEntity
import com.zoho.salesiq.data.messages.mapper.toRoomEntity
import com.zoho.salesiq.data.operators.datasources.remote.OperatorConversationsRemoteDataSource
import com.zoho.salesiq.data.conversations.repository.local
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.entities.MessageStatus
import com.zoho.salesiq.domain.messages.entities.MessageType
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil
import dagger.android.support.DaggerApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * The messages store of the app: message rows live in SiqDatabase (through [localDataSource]),
 * server calls go through [remoteDataSource]. The mappers and the loader,
 * upload and flow classes beside it read [localDataSource], [gson] and [daggerApplication].
 */
class MessageRepository(
    val gson: Gson,
    private val conversationsLocalDataSource: ConversationsLocalDataSource,
    private val conversationsRemoteDataSource: ConversationsRemoteDataSource,
    val localDataSource: MessagesLocalDataSource,
    private val remoteDataSource: MessageRemoteDataSource,
    private val operatorConversationsRemoteDataSource: OperatorConversationsRemoteDataSource,
    val daggerApplication: DaggerApplication
) : BaseMessageRepository {

    /** Running uploads by client message id. */
    private val uploadJobs: MutableMap<String, Job> = ConcurrentHashMap()

    /** The typing-status job; a new one cancels the one before. */
    private var typingJob: Job? = null

    /**
     * Evaluated on each access rather than stored; the mappers receive it when turning rows into
     * domain messages.
     */
    private val context get() = daggerApplication.applicationContext


    /**
     * Keeps a failure's error and drops a success's value: a success holding 20 responses becomes
     * success(Unit), while a failure keeps its SiqError, so a failure must carry an error for the
     * !! to hold.
     */
    private fun <T> SiqResult<T>.toUnit(): SiqResult<Unit> =
        if (isFailure) SiqResult.failure(errorOrNull()!!) else SiqResult.success(Unit)

    /**
     * Stores fetched messages; a stored copy of a message (same uid, client id or time) is kept up to
     * date. The list mapper sets each row's type (text, info, file, ...) and status.
     */
    private suspend fun storeMessages(portal: Portal, chatId: String, messages: List<MessageResponse>) {
        // Rows found by the lookup are remembered by their id, so each mapped entity is inserted
        // together with the stored row of the same id; a new message finds no entry and is
        // inserted with null.
        val stored = HashMap<Int, MessageEntity>()
        // The mapper calls this lambda with a response's uid, client id and time; runCatching
        // makes a throwing lookup act like a missing row.
        messages.toRoomEntity(portal, chatId, { uid, clientMessageId, time ->
            runCatching { localDataSource.getMessage(portal.soid, chatId, uid, clientMessageId, time) }.getOrNull()
                ?.also { stored[it.id] = it }
        }, gson, false).forEach { entity ->
            localDataSource.insertMessage(entity, stored[entity.id])
        }
    }

    /**
     * Prefers the caller's chat id; otherwise it reads the id stored for the conversation, and the
     * !! throws NullPointerException when none is stored.
     */
    private suspend fun chatIdOf(portal: Portal, conversationId: Long, chatId: String?): String =
        chatId ?: conversationsLocalDataSource.getChatIdForConversationId(portal.soid, conversationId)!!

    override suspend fun deleteMessages(portal: Portal?, chatId: String?): SiqResult<Unit> = local {
        // Both the portal and the chat id are required; a null one fails at the !! before the
        // delete runs.
        localDataSource.deleteMessages(portal!!.soid, chatId!!)
    }

    /**
     * From the bottom the messages newer than the stored last one are fetched; otherwise the latest
     * page. The pair is (count fetched, whether more are available).
     */
    override suspend fun syncMessages(portal: Portal?, conversationId: Long, chatIdFromParam: String?, isFromBottom: Boolean): SiqResult<Pair<Int, Boolean>> {
        // Resolved before any network call and outside the local block, so an unknown conversation
        // fails here even when the server is reachable.
        val chatId = chatIdOf(portal!!, conversationId, chatIdFromParam)
        // A throwing lookup becomes null, and a null start time asks for the latest page; with a
        // stored last time of 12345, up to 50 messages are requested from 12345.
        val fromTime = if (isFromBottom) runCatching { localDataSource.getLastMessageTime(portal.soid, chatId) }.getOrNull() else null
        val result = remoteDataSource.getMessages(portal.screenName, conversationId, PAGE_SIZE, fromTime, null, null, null)
        // The error is rewrapped because this method's value type, a Pair, differs from the
        // fetched list.
        if (result.isFailure) return SiqResult.failure(result.errorOrNull()!!)
        val messages = result.getOrNull()
        return local {
            storeMessages(portal, chatId, messages.orEmpty())
            // A null response counts as no more data, so the chat is flagged as page end reached;
            // with 50 messages and moreDataAvailable true the result is (50, true) and the flag is
            // set to false.
            val more = messages?.moreDataAvailable == true
            conversationsLocalDataSource.updateIsPageEndReached(portal.soid, chatId, !more)
            (messages?.size ?: 0) to more
        }
    }

    /** Marks the conversation read on the server up to [messageUId], then the stored messages. */
    override suspend fun readConversationMessages(portal: Portal?, conversationId: Long, chatId: String?, messageUId: String?): SiqResult<Unit> {
        // The server is told first; stored rows change only after it succeeds, so a failed call
        // leaves local read state as it was.
        val result = remoteDataSource.readConversationMessages(portal!!.screenName, conversationId, messageUId)
        if (result.isFailure) return result
        return local {
            // The read time passed down is the device clock at the moment of the local update, not
            // a time from the server.
            localDataSource.updateReadMessages(portal.soid, chatIdOf(portal, conversationId, chatId), System.currentTimeMillis())
            Unit
        }
    }

    override suspend fun getLastMessageTime(portal: Portal?, chatId: String?): SiqResult<Long?> = local {
        localDataSource.getLastMessageTime(portal!!.soid, chatId!!)
    }

    /** Proactive chats are fetched by the visitor's uvid and stored under [chatId]. */
    override suspend fun syncProactiveMessages(portal: Portal?, uvid: String?, chatId: String?, limit: Int?, fromTime: Long?, toTime: Long?): SiqResult<Pair<Int, Boolean>> {
        // The uvid, limit and time bounds go to the server as given, with no default page size.
        val result = remoteDataSource.getProactiveMessage(portal!!.screenName, uvid, limit, fromTime, toTime)
        if (result.isFailure) return SiqResult.failure(result.errorOrNull()!!)
        val messages = result.getOrNull()
        return local {
            // Unlike syncMessages, the chat's page-end flag is left alone; the pair is (size,
            // moreDataAvailable), or (0, false) for a null response.
            storeMessages(portal, chatId!!, messages.orEmpty())
            (messages?.size ?: 0) to (messages?.moreDataAvailable == true)
        }
    }

    /** The first message's row (stored under [chatId] before the start) is marked sent or failed, as a send marks its row. */
    override suspend fun startProactiveConversation(portal: Portal?, chatId: String?, uvid: String?, departmentId: Long, clientMessageId: String?, message: String?): SiqResult<Unit> {
        val result = remoteDataSource.startProactiveConversation(portal!!.screenName, uvid, departmentId, clientMessageId, message)
        // The row is matched by clientMessageId with a null time, and this local update's own
        // result is not checked; the caller only sees the server result.
        local { localDataSource.updateMessageStatus(portal.soid, chatId!!, null, clientMessageId, if (result.isSuccess) SENT else FAILED) }
        return result
    }

    override suspend fun updateTemporaryChatId(portal: Portal?, chatId: String?, uvid: String?): SiqResult<Unit> = local {
        localDataSource.updateTemporaryChatId(portal!!.soid, chatId!!, uvid!!)
    }

    /** A deleted message keeps its row, as type 7 with status deleted. */
    override suspend fun updateDeletedMessage(portal: Portal?, chatId: String?, messageUID: String?, deletedTime: Long): SiqResult<Unit> = local {
        localDataSource.updateDeletedMessage(portal!!.soid, chatId!!, messageUID!!, DELETED, MessageStatus.Deleted.ordinal, deletedTime)
    }

    override suspend fun getMessage(
        portal: Portal?, chatId: String?, uid: String?, clientMessageId: String?, time: Long?,
        currentUserId: String?, transStatus: TranslationUtil.Status?,
    ): SiqResult<TranscriptMessage.Message?> = local {
        // A null transStatus falls back to INACTIVE; the mapper can return null for the row, which
        // is why the value type is nullable.
        localDataSource.getMessage(portal!!.soid, chatId!!, uid, clientMessageId, time)
            .toDomainEntity(currentUserId, transStatus ?: TranslationUtil.Status.INACTIVE, context, gson)
    }

    override suspend fun insertMessage(
        portal: Portal?, message: TranscriptMessage.Message?, replyMessageUid: String?,
        chatId: String?, status: Int?, type: Int?,
    ): SiqResult<Unit> = local {
        // The stored copy is looked up by uid, client id and time; any exception from the lookup,
        // including a null portal or chat id, is treated as no stored copy.
        val existing = runCatching {
            localDataSource.getMessage(portal!!.soid, chatId!!, message!!.uid, message.clientMessageId, message.time)
        }.getOrNull()
        // The mapper receives the stored copy, the requested type and status; when the mapped row
        // has no chat id, the caller's chat id is filled in so the row is stored under that chat.
        localDataSource.insertMessage(
            message!!.toRoomEntity(gson, existing, type, status).let { entity ->
                if (chatId != null && entity.chatId == null) entity.copy(chatId = chatId) else entity
            },
            existing
        )
    }

    override suspend fun updateMessageStatus(portal: Portal?, chatId: String?, time: Long, clientMessageId: String?, status: Int): SiqResult<Unit> = local {
        localDataSource.updateMessageStatus(portal!!.soid, chatId!!, time, clientMessageId, status)
    }

    override suspend fun updateMessageAndTranslatedMessage(
        portal: Portal?, chatId: String?, messageUid: String?, clientMessageId: String?, message: String?, translatedMessage: String?
    ): SiqResult<Unit> = local {
        // Null ids and texts are replaced with empty strings before the update.
        localDataSource.updateMessageAndTranslatedMessage(portal!!.soid, chatId!!, messageUid ?: "", clientMessageId ?: "", message ?: "", translatedMessage ?: "")
    }

    /** The typing message is the chat's typing-text row from the sender, replaced on each update. */
    override suspend fun insertTypingMessage(portal: Portal?, chatId: String?, messageText: String?, sender: TranscriptMessage.Message.Sender?, time: Long): SiqResult<Unit> = local {
        // Removing every typing row first leaves one typing row per chat after this call; its ids
        // are derived from the chat id, for example typing_c1 for chat c1.
        localDataSource.deleteMessageByType(portal!!.soid, chatId!!, TYPING)
        // Passes null as the stored copy, as the old typing row was just deleted.
        localDataSource.insertMessage(
            MessageEntity(
                id = 0,
                soid = portal.soid,
                chatId = chatId,
                time = time,
                text = messageText,
                message = messageText,
                type = TYPING.toString(),
                senderId = sender?.id,
                senderName = sender?.name,
                senderType = sender?.type,
                clientMessageId = "typing_$chatId",
                messageUid = "typing_$chatId",
            ),
            null
        )
    }

    override suspend fun deleteMessage(portal: Portal?, chatId: String?, id: Int): SiqResult<Unit> = local {
        localDataSource.deleteMessage(portal!!.soid, chatId!!, id)
    }

    override suspend fun updateSender(portal: Portal?, chatId: String?, sender: TranscriptMessage.Message.Sender?, senderId: String?): SiqResult<Unit> = local {
        localDataSource.updateSender(portal!!.soid, chatId!!, sender?.id ?: "", sender?.name ?: "", senderId ?: "")
    }

    /**
     * The portal, chat id and isPageEndReached must be non-null; a missing user id becomes an
     * empty string and a missing translation status INACTIVE before the stored rows are wrapped in
     * TranscriptMessagesFlow together with this repository.
     */
    override suspend fun getMessages(
        portal: Portal?, chatId: String?, conversationId: Long?, uvid: String?, currentUserId: String?,
        translationStatus: TranslationUtil.Status?, isPageEndReached: State<Boolean>?, chatType: Int?
    ): Flow<List<TranscriptMessage>> = TranscriptMessagesFlow(
        localDataSource.getMessages(portal!!.soid, chatId!!),
        chatId,
        currentUserId ?: "",
        translationStatus ?: TranslationUtil.Status.INACTIVE,
        isPageEndReached!!,
        chatType,
        this
    )

    override suspend fun updateMessages(portal: Portal?, chatId: String?, clientMessageId: String?, messageUid: String?, status: Int): SiqResult<Int> = local {
        // Returns the Int given by updateMessage; null ids are sent as empty strings.
        localDataSource.updateMessage(portal!!.soid, chatId!!, clientMessageId ?: "", messageUid ?: "", status)
    }

    override suspend fun updateTranslatedMessage(portal: Portal?, chatId: String?, clientMessageId: String?, translatedMessage: String?): SiqResult<Unit> = local {
        localDataSource.updateTranslatedMessage(portal!!.soid, chatId!!, clientMessageId ?: "", translatedMessage ?: "")
    }

    override suspend fun updateMessageProgress(portal: Portal?, chatId: String?, clientMessageId: String?, time: Long?, progress: Int?): SiqResult<Unit> = local {
        // The local call takes progress before clientMessageId and time, unlike this method's
        // parameter order.
        localDataSource.updateMessageProgress(portal!!.soid, chatId!!, progress, clientMessageId, time)
    }

    /** Fetches the messages around [messageUId] (one page before and after) and stores them. */
    override suspend fun syncMessagesAsChunk(portal: Portal?, conversationId: Long, chatId: String?, messageUId: String?): SiqResult<Unit> {
        val result = remoteDataSource.getMessagesAsChunk(portal!!.screenName, conversationId, messageUId, PAGE_SIZE, PAGE_SIZE)
        if (result.isFailure) return result.toUnit()
        // The chat id is resolved inside the local block, only after the fetch succeeded; a null
        // response stores nothing.
        return local { storeMessages(portal, chatIdOf(portal, conversationId, chatId), result.getOrNull().orEmpty()) }
    }

    /** Fetches the messages from [fromTime] on and stores them. */
    override suspend fun syncMessagesAsChunk(portal: Portal?, conversationId: Long, chatId: String?, fromTime: Long): SiqResult<Unit> {
        // The same request syncMessages makes from the bottom, but the start time comes from the
        // caller and the page-end flag is not updated.
        val result = remoteDataSource.getMessages(portal!!.screenName, conversationId, PAGE_SIZE, fromTime, null, null, null)
        if (result.isFailure) return result.toUnit()
        return local { storeMessages(portal, chatIdOf(portal, conversationId, chatId), result.getOrNull().orEmpty()) }
    }

    override suspend fun deleteUnSendMessages(portal: Portal?, chatId: String?): SiqResult<Unit> = local {
        // The same local call as deleteUnsentMessages.
        localDataSource.deleteUnSendMessages(portal!!.soid, chatId!!)
    }

    override suspend fun getMessage(portal: Portal?, chatId: String?, type: Int, currentUserId: String?, transStatus: TranslationUtil.Status?): SiqResult<List<TranscriptMessage.Message>?> = local {
        // Rows whose mapping yields null are dropped, so the list can be shorter than the stored
        // rows of that type.
        localDataSource.getMessages(portal!!.soid, chatId!!, type)
            .mapNotNull { it.toDomainEntity(currentUserId, transStatus ?: TranslationUtil.Status.INACTIVE, context, gson) }
    }

    override suspend fun getQuestion(portal: Portal?, chatId: String?, currentUserId: String?, senderId: String?, transStatus: TranslationUtil.Status?): SiqResult<TranscriptMessage.Message> = local {
        // A null senderId is matched as an empty string; the !! throws when the stored row maps to
        // null.
        localDataSource.getQuestion(portal!!.soid, chatId!!, senderId ?: "")
            .toDomainEntity(currentUserId, transStatus ?: TranslationUtil.Status.INACTIVE, context, gson)!!
    }

    override suspend fun deleteMessage(portal: Portal?, chatId: String?, clientMessageId: String?): SiqResult<Unit> = local {
        localDataSource.deleteMessage(portal!!.soid, chatId!!, clientMessageId ?: "")
    }

    /**
     * Sends a text, file, article, canned reply or FAQ message. A sent message is marked sent,
     * a failed one failed; file uploads report their progress.
     */
    override suspend fun sendMessage(
        portal: Portal?, chatId: String?, time: Long, conversationId: Long, clientMessageId: String?,
        text: String?, file: File?, fileName: String?, contentType: String?, cannedReplyId: Long?,
        translatedMessage: String?, translationJson: JsonObject?, targetLanguage: String?, faqId: Long?,
        articleId: Long?, articleTitle: String?, replyMessageUid: String?,
    ): SiqResult<Unit> {
        // The server call comes before any local change; an upload callback is built only when a
        // file is attached, and then chatId and clientMessageId must be non-null; an article id
        // travels as a pair with its title, empty when none is given.
        val result = remoteDataSource.sendMessage(
            portal!!.screenName, conversationId, clientMessageId, text, file, fileName, contentType,
            file?.let { SendMessageUploadCallback(chatId!!, clientMessageId!!, time) },
            cannedReplyId, translatedMessage, translationJson, targetLanguage,
            articleId?.let { it to (articleTitle ?: "") }, faqId, replyMessageUid
        )
        local {
            // Runs on both outcomes: the row found by chat id, time and client id is set to SENT
            // on success and FAILED otherwise, and the local result is not returned.
            localDataSource.updateMessageStatus(portal.soid, chatId!!, time, clientMessageId!!, if (result.isSuccess) SENT else FAILED)
        }
        return result
    }

    /**
     * Returns the live map, not a copy, so callers see and change the same entries.
     */
    override fun getUploadJobs(): MutableMap<String, Job> = uploadJobs

    override fun addUploadJob(clientMessageId: String?, job: Job?) {
        // ConcurrentHashMap rejects null keys and values, so nulls are ignored rather than stored;
        // a second job for the same id replaces the first without cancelling it.
        if (clientMessageId != null && job != null) uploadJobs[clientMessageId] = job
    }

    override fun removeUploadJob(clientMessageId: String?) {
        // Only forgets the job; it is not cancelled here.
        clientMessageId?.let { uploadJobs.remove(it) }
    }

    override fun addTypingJob(job: Job?) {
        // The previous job is cancelled before being replaced; passing null just cancels it and
        // leaves no typing job.
        typingJob?.cancel()
        typingJob = job
    }

    override suspend fun getMessagesCount(portal: Portal?, chatId: String?): SiqResult<Int> = local {
        localDataSource.getMessagesCount(portal!!.soid, chatId!!)
    }

    override suspend fun updateTranslatedMessageAndText(portal: Portal?, chatId: String?, time: Long, translatedMessage: String?, text: String?): SiqResult<Unit> = local {
        // A null text is stored as an empty string, while a null translation is passed through as
        // null.
        localDataSource.updateTranslatedMessageAndText(portal!!.soid, chatId!!, time, translatedMessage, text ?: "")
    }

    /** Stores the message as sending, then sends it. */
    override suspend fun insertAndSendMessage(
        portal: Portal?, conversationId: Long, message: TranscriptMessage.Message?, chatType: Int,
        cannedReplyId: Long?, faqId: Long?, replyMessageUid: String?, targetLanguage: String?, sessionId: String?,
    ): SiqResult<Unit> {
        // The row is stored with status SENDING and the message's type value before any network
        // call, so a failed insert stops the send.
        val inserted = insertMessage(portal, message, replyMessageUid, message!!.chatId, SENDING, message.type?.value)
        if (inserted.isFailure) return inserted
        // A chat between operators (type 2) sends on its own route, with the portal's session id.
        if (chatType == 2) {
            // A missing message time falls back to now; the same time is used for the upload
            // callback and the later status update.
            val time = message.time ?: System.currentTimeMillis()
            // The clientMessageId must be non-null; a missing session id is sent as an empty
            // string.
            val result = operatorConversationsRemoteDataSource.sendMessageToOperatorConversation(
                portal!!.screenName, conversationId, sessionId ?: "", message.clientMessageId!!, message.text,
                message.fileData?.file, message.fileData?.name, message.fileData?.type,
                message.fileData?.file?.let { SendMessageUploadCallback(message.chatId!!, message.clientMessageId, time) }
            )
            // As in sendMessage, the status is set on both outcomes and the server result is
            // returned.
            local { localDataSource.updateMessageStatus(portal.soid, message.chatId!!, time, message.clientMessageId, if (result.isSuccess) SENT else FAILED) }
            return result
        }
        // Any other chat type goes through sendMessage, with no translation JSON and no article.
        return sendMessage(
            portal, message.chatId, message.time ?: System.currentTimeMillis(), conversationId, message.clientMessageId,
            message.text, message.fileData?.file, message.fileData?.name, message.fileData?.type, cannedReplyId,
            message.translatedMessage, null, targetLanguage, faqId,
            null, null, replyMessageUid
        )
    }

    override suspend fun deleteUnsentMessages(portal: Portal?, chatId: String?): SiqResult<Unit> = local {
        localDataSource.deleteUnSendMessages(portal!!.soid, chatId!!)
    }

    override suspend fun updateVisitorInfo(portal: Portal?, chatId: String?, message: TranscriptMessage.VisitorInfoHeader?, uvid: String?): SiqResult<Unit> = local {
        // The header is stored as its Gson JSON text.
        localDataSource.updateVisitorInfo(portal!!.soid, chatId!!, gson.toJson(message))
    }

    /** The visitor header is the chat's row of type [VISITOR_HEADER], holding the header as JSON. */
    override suspend fun insertVisitorHeader(portal: Portal?, chatId: String?, visitorInfoHeader: TranscriptMessage.VisitorInfoHeader?, uvid: String?, time: Long?): SiqResult<Unit> = local {
        // Deleting the old header rows first leaves one header per chat; its uid uses the uvid
        // when given, so with a null uvid and chat c1 it is visitor_header_c1.
        localDataSource.deleteMessageByType(portal!!.soid, chatId!!, VISITOR_HEADER)
        localDataSource.insertMessage(
            MessageEntity(
                id = 0,
                soid = portal.soid,
                chatId = chatId,
                time = time,
                message = gson.toJson(visitorInfoHeader),
                type = VISITOR_HEADER.toString(),
                clientMessageId = "visitor_header_$chatId",
                messageUid = "visitor_header_${uvid ?: chatId}",
            ),
            null
        )
    }

    override suspend fun deleteMessage(portal: Portal?, chatId: String?, conversationId: Long, uid: String?): SiqResult<Unit> {
        // The local row is marked deleted only after the server confirms, with the device time as
        // the deleted time.
        val result = remoteDataSource.deleteMessage(portal!!.screenName, conversationId, uid)
        if (result.isFailure) return result
        return updateDeletedMessage(portal, chatIdOf(portal, conversationId, chatId), uid, System.currentTimeMillis())
    }

    override suspend fun editMessage(
        portal: Portal?, conversationId: Long, chatId: String?, messageUId: String?, type: Int, text: String?,
        cannedReplyId: Long?, translatedMessage: String?, translationJson: JsonObject?, targetLanguage: String?,
        isComment: Boolean, faqId: Long?,
    ): SiqResult<Unit> {
        // Translation data, canned reply and FAQ ids go only to the server; the local update keeps
        // just the text and translated text.
        val result = remoteDataSource.editMessage(
            portal!!.screenName, conversationId, messageUId, text, translatedMessage, translationJson, targetLanguage, cannedReplyId, isComment, faqId
        )
        if (result.isFailure) return result.toUnit()
        // The chat id is resolved only after the server edit succeeds, and the edited time is the
        // device clock.
        return updateEditedMessage(portal, chatIdOf(portal, conversationId, chatId), messageUId, type, text, translatedMessage, System.currentTimeMillis())
    }

    override suspend fun updateEditedMessage(portal: Portal?, chatId: String?, messageUId: String?, type: Int?, text: String?, translatedMessage: String?, editedTime: Long?): SiqResult<Unit> = local {
        // A null text is stored as an empty string and a null edit time becomes the current time.
        localDataSource.updateEditedMessage(portal!!.soid, chatId!!, messageUId!!, text ?: "", translatedMessage, true, editedTime ?: System.currentTimeMillis())
    }

    override suspend fun updateEditedMessageInDb(portal: Portal?, chatId: String?, uid: String?, message: String?, translatedMessage: String?, editedTime: Long): SiqResult<Unit> = local {
        // The same local update as updateEditedMessage, but the caller's edit time is used as
        // given.
        localDataSource.updateEditedMessage(portal!!.soid, chatId!!, uid!!, message ?: "", translatedMessage, true, editedTime)
    }

    override suspend fun getMessageToTranslate(portal: Portal?, chatId: String?, senderId: String?, currentUserId: String?, transStatus: TranslationUtil.Status?, type: Int): SiqResult<TranscriptMessage.Message> = local {
        // The row is picked by sender, with a null senderId matched as an empty string; the !!
        // throws when the mapping gives null.
        localDataSource.getMessageToTranslate(portal!!.soid, chatId!!, senderId ?: "")
            .toDomainEntity(currentUserId, transStatus ?: TranslationUtil.Status.INACTIVE, context, gson)!!
    }

    override suspend fun deleteMessageByType(portal: Portal?, chatId: String?, type: Int): SiqResult<Unit> = local {
        localDataSource.deleteMessageByType(portal!!.soid, chatId!!, type)
    }

    override suspend fun updateUploadingMessageStatus(portal: Portal?, status: Int): SiqResult<Unit> = local {
        // Scoped by soid alone, not by chat.
        localDataSource.updateUploadingMessageStatus(portal!!.soid, status)
    }

    /** Fetches one message; with [updateInDb] it is stored too. */
    override suspend fun syncSingleMessage(
        portal: Portal?, conversationId: Long, chatId: String?, messageUid: String?, unmask: Boolean,
        updateInDb: Boolean, currentUserId: String?,
    ): SiqResult<TranscriptMessage.Message> {
        val result = remoteDataSource.getSingleMessage(portal!!.screenName, conversationId, messageUid, unmask)
        if (result.isFailure) return SiqResult.failure(result.errorOrNull()!!)
        // A success with a null body fails at this !!.
        val response = result.getOrNull()!!
        return local {
            val chat = chatIdOf(portal, conversationId, chatId)
            // The stored copy is matched by uid and client id only, with time left null.
            val existing = runCatching { localDataSource.getMessage(portal.soid, chat, response.uid, response.clientMessageId, null) }.getOrNull()
            // The entity is built from the response and any stored copy in every case, so the
            // returned message comes from it even when nothing is written.
            val entity = response.toRoomEntity(portal, chat, existing, gson, null, null, null)
            if (updateInDb) localDataSource.insertMessage(entity, existing)
            // The returned message always uses the INACTIVE translation status.
            entity.toDomainEntity(currentUserId, TranslationUtil.Status.INACTIVE, context, gson)!!
        }
    }

    override suspend fun updateReadMessages(portal: Portal?, conversationId: Long?, chatId: String?, time: Long): SiqResult<Unit> = local {
        // Falls back to the chat id stored for conversationId; both the conversation id and that
        // stored chat id must then be non-null.
        val chat = chatId ?: conversationsLocalDataSource.getChatIdForConversationId(portal!!.soid, conversationId!!)!!
        localDataSource.updateReadMessages(portal!!.soid, chat, time)
        Unit
    }

    /** Fetches the translations of the conversation's messages and stores each one's text in the target language by its time. */
    override suspend fun translateMessages(portal: Portal?, chatId: String?, conversationId: Long, sourceLanguage: String?, targetLanguage: String?): SiqResult<Unit> {
        val result = conversationsRemoteDataSource.getTranslatedMessages(portal!!.screenName, conversationId, null, null)
        if (result.isFailure) return result.toUnit()
        return local {
            val chat = chatIdOf(portal, conversationId, chatId)
            // Each entry is matched to its row by time: a time string of 12345 updates the row at
            // 12345, while a missing or non-numeric time such as abc skips the entry.
            result.getOrNull()?.forEach { translated ->
                val time = translated.time?.toLongOrNull() ?: return@forEach
                // The translation is looked up under the target language key; a missing key gives
                // a null translation.
                val translation = translated.translationData?.translations?.get(targetLanguage)?.asString
                // A primitive message is stored as its string value, any other JSON as its JSON
                // text, and a missing message as an empty string.
                localDataSource.updateTranslatedMessageAndText(
                    portal.soid, chat, time, translation,
                    translated.message?.let { if (it.isJsonPrimitive) it.asString else it.toString() } ?: ""
                )
            }
        }
    }

    companion object {
        /**
         * Page size for message fetches; the chunk fetch uses it on both sides of the anchor
         * message.
         */
        private const val PAGE_SIZE = 50

        // Message statuses are passed on by their MessageStatus ordinal (the rows keep the name, as the
        // messages queries match it); a deleted row's type code is 7.
        private val SENT = MessageStatus.Success.ordinal
        private val FAILED = MessageStatus.Failure.ordinal
        private val SENDING = MessageStatus.Progress.ordinal
        private const val DELETED = 7

        // Row types of the chat's typing indicator and visitor header (the transcript mapper reads
        // type 10 rows as the visitor header).
        private val TYPING = MessageType.TypingText.value
        private const val VISITOR_HEADER = 10
    }
}
