/*
 * Connects chat screens and other callers to the injected message use cases. Many of these callers
 * are Java, reaching the companion through @JvmStatic. Most companion functions read the current
 * portal, launch the use case in the application scope and return at once with no result. Download
 * progress goes onto an unlimited channel, and a single writer coroutine, started lazily, applies
 * the updates in the order they were queued. Two lookups block the caller with runBlocking
 * instead. The remaining code is pure formatting: it sorts server messages into a MessageType or
 * an info mode, and turns an info message into text with clickable name spans.
 */
package com.zoho.salesiq.presentation.messages.utils

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageResponse
import com.zoho.salesiq.di.AppComponent
import com.zoho.salesiq.domain.conversations.usecases.GetConversationIdForChatIdUseCase
import com.zoho.salesiq.domain.conversations.usecases.UpdateUnreadCountUseCase
import com.zoho.salesiq.domain.conversations.usecases.UpdateUnreadStatusUseCase
import com.zoho.salesiq.domain.messages.usecase.DeleteMessageFromDbByTypeUseCase
import com.zoho.salesiq.domain.messages.usecase.DeleteMessageFromDbUseCase
import com.zoho.salesiq.domain.messages.usecase.GetLastMessageTimeUseCase
import com.zoho.salesiq.domain.messages.usecase.GetMessageUseCase
import com.zoho.salesiq.domain.messages.usecase.InsertAndSendMessageUseCase
import com.zoho.salesiq.domain.messages.usecase.InsertMessageUseCase
import com.zoho.salesiq.domain.messages.usecase.ReadConversationMessages
import com.zoho.salesiq.domain.messages.usecase.SendMessageUseCase
import com.zoho.salesiq.domain.messages.usecase.UpdateDeletedMessageInDbUseCase
import com.zoho.salesiq.domain.messages.usecase.UpdateEditedMessageInDbUseCase
import com.zoho.salesiq.domain.messages.usecase.UpdateMessageProgressUseCase
import com.zoho.salesiq.domain.messages.usecase.UpdateMessageStatusUseCase
import com.zoho.salesiq.domain.messages.usecase.UpdateMessageUseCase
import com.zoho.salesiq.domain.messages.usecase.UpdateReadMessagesUseCase
import com.zoho.salesiq.domain.messages.usecase.UpdateUploadingMessageStatusUseCase
import com.zoho.salesiq.domain.operators.usecases.SendMessageToMessageBoardUseCase
import com.zoho.salesiq.domain.operators.usecases.SendMessageToOperatorConversationUseCase
import javax.inject.Inject
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.messages.entities.InfoMessageSpan
import com.zoho.salesiq.domain.messages.entities.MessageInfoMode
import com.zoho.salesiq.domain.messages.entities.MessageStatus
import com.zoho.salesiq.domain.messages.entities.MessageType
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.presentation.messages.utils.infoMessages.transfer.AcceptTransferInfoModule
import com.zoho.salesiq.presentation.messages.utils.infoMessages.transfer.RejectTransferInfoModule
import com.zoho.salesiq.presentation.messages.utils.infoMessages.transfer.TransferInfoMessageModule
import java.io.File
import java.util.Hashtable
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import unnamed.AppUtils
import unnamed.ChatDbQueries
import unnamed.TemplateHeaderMediaType
import unnamed.DateTimeUtils
import unnamed.getDisplayTime
import unnamed.InfoMessageClickListener
import unnamed.PortalMessagesUseCase
import com.zoho.salesiq.R

/**
 * Holds the injected use cases, each called as a function object. The companion wraps them in
 * static entry points, mostly fire-and-forget launches in the application scope. The app's
 * component fills the fields (AppComponent.inject) when the one instance is made.
 */
class MessagesUtil {
    /**
     * Each use case below is lateinit and filled by the injection in init. Reading one on an
     * instance that skipped injection throws UninitializedPropertyAccessException. Each one is
     * invoked as a function object, usually with the current portal as its first argument.
     */
    @Inject lateinit var insertMessage: InsertMessageUseCase
    @Inject lateinit var updateMessageProgress: UpdateMessageProgressUseCase
    @Inject lateinit var getMessage: GetMessageUseCase
    @Inject lateinit var updateMessageStatus: UpdateMessageStatusUseCase
    @Inject lateinit var insertAndSendMessage: InsertAndSendMessageUseCase
    @Inject lateinit var sendMessage: SendMessageUseCase
    @Inject lateinit var sendMessageToOperatorConversation: SendMessageToOperatorConversationUseCase
    @Inject lateinit var sendMessageToMessageBoard: SendMessageToMessageBoardUseCase
    @Inject lateinit var updateDeletedMessageInDb: UpdateDeletedMessageInDbUseCase
    @Inject lateinit var updateEditedMessageInDb: UpdateEditedMessageInDbUseCase
    @Inject lateinit var updateReadMessages: UpdateReadMessagesUseCase
    @Inject lateinit var readConversationMessages: ReadConversationMessages
    @Inject lateinit var deleteMessageFromDb: DeleteMessageFromDbUseCase
    @Inject lateinit var deleteMessageFromDbByType: DeleteMessageFromDbByTypeUseCase
    @Inject lateinit var getLastMessageTime: GetLastMessageTimeUseCase
    @Inject lateinit var updateUploadingMessageStatus: UpdateUploadingMessageStatusUseCase
    @Inject lateinit var updateMessage: UpdateMessageUseCase
    @Inject lateinit var getConversationIdForChatId: GetConversationIdForChatIdUseCase
    @Inject lateinit var updateUnreadStatus: UpdateUnreadStatusUseCase
    @Inject lateinit var updateUnreadCount: UpdateUnreadCountUseCase
    @Inject lateinit var gson: Gson

    /**
     * The newer recording-state use case; the app's component has no binding for it.
     */
    lateinit var messageRecordingStatus: PortalMessagesUseCase

    /**
     * Injection runs in the constructor, so the lazy singleton is fully populated before any
     * companion function reads a field. The application's injector must be an AppComponent, or the
     * cast throws ClassCastException.
     */
    init {
        (SalesIQApplication.getAppContext().applicationInjector() as AppComponent).inject(this)
    }

    /**
     * The only mutable state in the companion is the progress channel and its started flag. Every
     * other function reads its use cases off the singleton.
     */
    companion object {
        /**
         * Made on first use. Kotlin's lazy is synchronized by default, so racing first calls
         * share one instance.
         */
        @JvmStatic
        val messagesUtil: MessagesUtil by lazy { MessagesUtil() }
        /**
         * Every launch below uses this scope and ignores the returned Job, so callers cannot wait
         * for the work or cancel it.
         */
        private val appScope = SalesIQApplication.applicationScope

        // Progress updates are queued here and written to the DB by a single writer coroutine.
        internal val progressUpdates = Channel<MessageProgressUpdate>(Channel.UNLIMITED)
        /**
         * Guards the start of the writer. compareAndSet moves false to true only once, so at most
         * one loop ever consumes progressUpdates, even when the first updates race in from several
         * threads.
         */
        private val progressWriterStarted = AtomicBoolean(false)

        /**
         * Returning the lazy property forces construction and injection the first time any
         * companion function needs a use case.
         */
        internal fun getMessagesUtil(): MessagesUtil = messagesUtil

        /**
         * One queued progress write. clientMessageId may be null. updateStatus asks the writer to
         * also mark the message Success once progress is 32.
         */
        data class MessageProgressUpdate(
            val progress: Int,
            val chatId: String,
            val clientMessageId: String?,
            val time: Long,
            val updateStatus: Boolean
        )

        /**
         * Entry point for download code that does not suspend: it enqueues the update and returns
         * immediately, and the database write happens later on the writer coroutine.
         */
        @JvmStatic
        fun updateDownloadProgress(progress: Int, chatId: String, clientMessageId: String?, time: Long, updateStatus: Boolean = false) {
            enqueueProgressUpdate(
                MessageProgressUpdate(
                    progress = progress,
                    chatId = chatId,
                    clientMessageId = clientMessageId,
                    time = time,
                    updateStatus = updateStatus
                )
            )
        }

        private fun enqueueProgressUpdate(update: MessageProgressUpdate) {
            // The writer is launched before the first send. If the send happens first anyway, the
            // unlimited buffer holds the item until the loop starts. The for loop suspends on the
            // channel until it is closed, so updates are applied strictly one at a time and in
            // queue order.
            if (progressWriterStarted.compareAndSet(false, true)) {
                appScope.launch {
                    for (pendingUpdate in progressUpdates) {
                        applyProgressUpdate(pendingUpdate)
                    }
                }
            }
            // On an unlimited channel, trySend never suspends and fails only if the channel is
            // closed. Its result is ignored here.
            progressUpdates.trySend(update)
        }

        /**
         * Applies one queued update. The portal is read when the update is applied, not when it
         * was queued.
         */
        internal suspend fun applyProgressUpdate(update: MessageProgressUpdate) {
            val updateMessageProgress = getMessagesUtil().updateMessageProgress
            val portal: Portal = AppUtils.getCurrentPortal()
            // A null clientMessageId is passed on as an empty string.
            updateMessageProgress(
                portal,
                update.chatId,
                update.clientMessageId.orEmpty(),
                update.time,
                update.progress
            )
            // Only an update with updateStatus set and progress exactly 32 changes the status,
            // matched by chat and time with no client message id. For example, (32, true) marks
            // Success, while (32, false) or (31, true) only store progress.
            if (update.updateStatus && update.progress == 32) {
                updateMessageStatus(update.chatId, update.time, null, MessageStatus.Success)
            }
        }

        /**
         * Uses the first usable identifier: client message id, then uid, then time. Empty strings
         * count as missing. For example, (null, "u7", 99) gives "file_u7", ("", "", 99) gives
         * "file_99", and all three absent gives null.
         */
        @JvmStatic
        fun getFileCacheName(clientMessageId: String?, uid: String?, time: Long?): String? {
            return when {
                !clientMessageId.isNullOrEmpty() -> "file_$clientMessageId"
                !uid.isNullOrEmpty() -> "file_$uid"
                time != null -> "file_$time"
                else -> null
            }
        }

        @JvmStatic
        fun getFileCacheName(clientMessageId: String?, uid: String?, time: Long?, fileName: String?): String? {
            // File.extension is the text after the last dot of the name, so a fileName of
            // "notes.v2.pdf" contributes "pdf". A null fileName is treated as an empty name.
            val extension = File(fileName ?: "").extension
            // Same priority as the overload above. The else branch returns null from the whole
            // function, so no extension is appended when every identifier is missing. For example,
            // ("c1", null, null, "notes.v2.pdf") gives "file_c1.pdf".
            val baseName = when {
                !clientMessageId.isNullOrEmpty() -> "file_$clientMessageId"
                !uid.isNullOrEmpty() -> "file_$uid"
                time != null -> "file_$time"
                else -> return null
            }
            return "$baseName.$extension"
        }

        /**
         * Marks a conversation's messages as read in the background, passing the ids through
         * unchanged together with the current portal.
         */
        @JvmStatic
        fun readConversationMessages(conversationId: Long, chatId: String, messageUId: String) {
            appScope.launch { getMessagesUtil().readConversationMessages(AppUtils.getCurrentPortal(), conversationId, chatId, messageUId) }
        }

        /**
         * Like readConversationMessages, but bounded by a time instead of a message uid, and
         * conversationId may be null here.
         */
        @JvmStatic
        fun updateReadMessages(conversationId: Long?, chatId: String, time: Long) {
            appScope.launch { getMessagesUtil().updateReadMessages(AppUtils.getCurrentPortal(), conversationId, chatId, time) }
        }

        /**
         * Builds display text and spans for an info message by comparing infoMessageMode against
         * MessageInfoMode values in a fixed if-chain. The first matching mode returns, and an
         * unmatched mode returns null. Names inside the formatted text are wrapped as %name%,
         * while each span holds the bare name. Clickable spans call the listener with an operator
         * or user id. time is read only by the Media branch, and chatId only by the AudioVideoCall
         * branch.
         */
        fun getInfoMessage(
            context: Context,
            infoMessage: TranscriptMessage.Message.InfoMessage,
            chatId: String?,
            infoMessageMode: String?,
            time: Long?,
            mItemClickListener: InfoMessageClickListener?
        ): InfoMessageSpan? {
            // AddSupportRepresentative names two people: the operator who did the adding and the
            // user who was added.
            val isAddRep = infoMessageMode == MessageInfoMode.AddSupportRepresentative.value
            if (isAddRep) {
                val operationUser = infoMessage.operationUser
                // The operator id prefers lsUid, then id, each parsed as a Long. An unparseable
                // value falls through to the next option and can end as null.
                val operatorId = operationUser?.lsUid?.toLongOrNull() ?: operationUser?.id?.toLongOrNull()
                val userList = infoMessage.userList
                // On userList, lsUid is used as it is, and only id needs parsing.
                val userId = userList?.lsUid ?: userList?.id?.toLongOrNull()
                val isOperatorCurrentUser = operatorId == AppUtils.getLoggedInUserId()
                // Names are resolved in this order: the "you" string for the logged-in user, then
                // a display-name lookup by id, then the names carried in the message.
                val operatorName = if (isOperatorCurrentUser) {
                    context.getString(R.string.chat_you)
                } else if (operatorId != null) {
                    AppUtils.getUserDisplayName(operatorId)
                } else {
                    operationUser?.displayName ?: operationUser?.name
                }
                val isUserCurrentUser = userId == AppUtils.getLoggedInUserId()
                val userName = if (isUserCurrentUser) {
                    context.getString(R.string.chat_you)
                } else if (userId != null) {
                    AppUtils.getUserDisplayName(userId)
                } else {
                    infoMessage.userList?.name
                }
                // A separate format string is used when the current user did the adding.
                val format = if (isOperatorCurrentUser) {
                    context.resources.getString(R.string.chat_infomsg_add_sup_rep_by_you)
                } else {
                    context.resources.getString(R.string.chat_infomsg_addsuprep)
                }
                val text = String.format(format, "%$operatorName%", "%$userName%")
                val spans = ArrayList<InfoMessageSpan.Span>()
                // Spans are added only when both names are non-empty and userId is known.
                // Otherwise the text still shows, but nothing is highlighted.
                if (!operatorName.isNullOrEmpty() && !userName.isNullOrEmpty() && userId != null) {
                    // The current user's own name gets no click. The operator click does nothing
                    // when operatorId is null.
                    val operatorClick: (() -> Unit)? = if (isOperatorCurrentUser) null else {
                        { operatorId?.let { mItemClickListener?.onOperatorNameClickedInInfoMessage(it) } }
                    }
                    spans.add(InfoMessageSpan.Span(operatorName, onClick = operatorClick))
                    val userClick: (() -> Unit)? = if (!isUserCurrentUser) {
                        { mItemClickListener?.onOperatorNameClickedInInfoMessage(userId) }
                    } else null
                    spans.add(InfoMessageSpan.Span(userName, onClick = userClick))
                }
                return InfoMessageSpan(text, spans, context)
            } else if (infoMessageMode == MessageInfoMode.RejectTransfer.value) {
                val infoMessageModule = RejectTransferInfoModule(infoMessage, mItemClickListener)
                return infoMessageModule.getInfoMessageSpan()
            } else if (infoMessageMode == MessageInfoMode.AcceptTransfer.value) {
                val infoMessageModule = AcceptTransferInfoModule(infoMessage, mItemClickListener)
                return infoMessageModule.getInfoMessageSpan()
            } else if (infoMessageMode == MessageInfoMode.Transfer.value) {
                val infoMessageModule = TransferInfoMessageModule(infoMessage, mItemClickListener)
                return infoMessageModule.getInfoMessageSpan()
            }
            // BlockVisitor: the operator's name is clickable through the listener constructor, and
            // the blocked IP is a plain span.
            if (infoMessageMode == MessageInfoMode.BlockVisitor.value) {
                val operationUser = infoMessage.operationUser
                val operatorId = operationUser?.lsUid?.toLongOrNull() ?: operationUser?.id?.toLongOrNull()
                val ip = infoMessage.ip
                val operatorName = operatorId?.let { AppUtils.getUserDisplayName(it) }
                    ?: operationUser?.displayName ?: operationUser?.name
                val spans = ArrayList<InfoMessageSpan.Span>()
                if (!operatorName.isNullOrEmpty() && operatorId != null) {
                    spans.add(InfoMessageSpan.Span(operatorName, mItemClickListener, operatorId))
                }
                if (ip != null) {
                    spans.add(InfoMessageSpan.Span(ip, onClick = null))
                }
                val text = String.format(context.getString(R.string.chat_infomsg_blockip), "%$operatorName%", "%$ip%")
                return InfoMessageSpan(text, spans, context)
            }
            if (infoMessageMode == MessageInfoMode.VisitorLeft.value) {
                context.resources.getString(R.string.chat_infomsg_visitor_left)
                return null
            }
            if (infoMessageMode == MessageInfoMode.EndSupport.value) {
                val operationUser = infoMessage.operationUser
                // EndSupport tries lsUid, then the part of wmsId after the first underscore, then
                // id. substringAfter returns the whole wmsId when it has no underscore, so "x_123"
                // and "123" both give 123, while "x_y" gives null and falls through to id.
                val operatorId = operationUser?.lsUid?.toLongOrNull()
                    ?: operationUser?.wmsId?.let { wmsId -> wmsId.substringAfter("_", wmsId).toLongOrNull() }
                    ?: operationUser?.id?.toLongOrNull()
                // A resolved id equal to the logged-in user shows "you", but that name still gets
                // a clickable span below when the id is known.
                val operatorName = if (operatorId == AppUtils.getLoggedInUserId()) {
                    context.getString(R.string.chat_you)
                } else {
                    operatorId?.let { AppUtils.getUserDisplayName(it) }
                        ?: operationUser?.displayName ?: operationUser?.name
                }
                val spans = ArrayList<InfoMessageSpan.Span>()
                if (!operatorName.isNullOrEmpty() && operatorId != null) {
                    spans.add(InfoMessageSpan.Span(operatorName, mItemClickListener, operatorId))
                }
                val text = String.format(context.getString(R.string.chat_infomsg_endsupport), "%$operatorName%")
                return InfoMessageSpan(text, spans, context)
            }
            // CloseSupport resolves the operator the same way as BlockVisitor, with no IP span.
            if (infoMessageMode == MessageInfoMode.CloseSupport.value) {
                val operationUser = infoMessage.operationUser
                val operatorId = operationUser?.lsUid?.toLongOrNull() ?: operationUser?.id?.toLongOrNull()
                val operatorName = operatorId?.let { AppUtils.getUserDisplayName(it) }
                    ?: operationUser?.displayName ?: operationUser?.name
                val spans = ArrayList<InfoMessageSpan.Span>()
                if (!operatorName.isNullOrEmpty() && operatorId != null) {
                    spans.add(InfoMessageSpan.Span(operatorName, mItemClickListener, operatorId))
                }
                val text = String.format(context.getString(R.string.chat_infomsg_close_support), "%$operatorName%")
                return InfoMessageSpan(text, spans, context)
            }
            // VisitorEnded shows the server's own message text, HTML-unescaped, with no spans.
            if (infoMessageMode == MessageInfoMode.VisitorEnded.value) {
                val text: String = AppUtils.unescapeHtml(infoMessage.message.toString())!!
                return InfoMessageSpan(text, emptyList(), context)
            }
            // Visitor name changes and visitor detail changes share this branch.
            if (infoMessageMode == MessageInfoMode.VisitorNameChange.value
                || infoMessageMode == MessageInfoMode.VisitorDetailChange.value
            ) {
                val operationUser = infoMessage.operationUser
                var changeValue = infoMessage.message?.toString()
                val displayName = operationUser?.displayName ?: operationUser?.name
                val name: String? = AppUtils.unescapeHtml(displayName)
                // Any "update" text is removed from the changeset, case ignored, so "updateemail"
                // becomes "email". The later comparisons are case-sensitive.
                val changeset = infoMessage.changeset?.replace("update", "", ignoreCase = true)
                val messageSize = infoMessage.messageSize ?: 0
                // When the message carries no value, it is taken from visitorData for the six
                // known keys, or otherwise from the first changelist entry through
                // generateVisitorName. With no visitorData, the value stays blank.
                if (changeValue == null || changeValue.isBlank()) {
                    val visitorData = infoMessage.visitorData
                    if (visitorData != null) {
                        if (changeset in listOf("first_name", "name", "chats", "email", "last_attender", "last_name")) {
                            when (changeset) {
                                "first_name" -> changeValue = visitorData.firstName
                                "name" -> changeValue = visitorData.name
                                "chats" -> changeValue = visitorData.chats
                                "email" -> changeValue = visitorData.email
                                "last_attender" -> changeValue = visitorData.lastAttender
                                "last_name" -> changeValue = visitorData.lastName
                            }
                        } else {
                            val changelist = infoMessage.changelist
                            if (!changelist.isNullOrEmpty()) {
                                changeValue = generateVisitorName(infoMessage.changeset, changelist.first())
                            }
                        }
                    }
                }
                // Dedicated strings are tried only when messageSize is 1 or the changeset is
                // "clearedphoneno"; every other case throws straight into the catch. The resource
                // name is built from the changeset, so "email" looks up
                // "chat.infomsg.visitoremailchange". getIdentifier returns 0 when no such string
                // exists, and getString(0) then throws Resources.NotFoundException, which reaches
                // the same fallback.
                try {
                    // Anything without a dedicated string resource falls back to the generic text below
                    if (messageSize != 1 && changeset != "clearedphoneno") {
                        throw Exception()
                    }
                    // A name of exactly "Visitor" selects the ".vis" variant, which formats only
                    // the changed value and has no name span.
                    if (name == "Visitor") {
                        val resId = context.resources.getIdentifier(
                            "chat.infomsg.visitor${changeset}change.vis", "string", context.packageName
                        )
                        val text = String.format(context.resources.getString(resId), "%$changeValue%")
                        val spans = ArrayList<InfoMessageSpan.Span>()
                        if (changeValue != null && !changeValue.isBlank()) {
                            spans.add(InfoMessageSpan.Span(changeValue, onClick = null))
                        }
                        return InfoMessageSpan(text, spans, context)
                    }
                    val resId = context.resources.getIdentifier(
                        "chat.infomsg.visitor${changeset}change", "string", context.packageName
                    )
                    // The name span is clickable only when an operator id can be parsed from lsUid
                    // or id.
                    val operatorId = operationUser?.lsUid?.toLongOrNull() ?: operationUser?.id?.toLongOrNull()
                    val text = String.format(context.resources.getString(resId), "%$name%", "%$changeValue%")
                    val spans = ArrayList<InfoMessageSpan.Span>()
                    if (name != null && name.isNotEmpty() && operatorId != null) {
                        spans.add(InfoMessageSpan.Span(name, mItemClickListener, operatorId))
                    }
                    if (changeValue != null) {
                        spans.add(InfoMessageSpan.Span(changeValue, onClick = null))
                    }
                    return InfoMessageSpan(text, spans, context)
                } catch (e: Exception) {
                    if (name == "Visitor") {
                        return InfoMessageSpan(context.getString(R.string.chat_infomsg_visitorchange_vis), emptyList(), context)
                    }
                    val operatorId = operationUser?.lsUid?.toLongOrNull() ?: operationUser?.id?.toLongOrNull()
                    val spans = ArrayList<InfoMessageSpan.Span>()
                    if (!name.isNullOrEmpty() && operatorId != null) {
                        spans.add(InfoMessageSpan.Span(name, mItemClickListener, operatorId))
                    }
                    val text = String.format(context.getString(R.string.chat_infomsg_visitorchange), "%$name%")
                    return InfoMessageSpan(text, spans, context)
                }
            }
            // In these removal modes, zuid is the person who acted and userId is the person
            // affected.
            if (infoMessageMode == MessageInfoMode.UserDeleted.value
                || infoMessageMode == MessageInfoMode.DeleteMember.value
            ) {
                val operationUser = infoMessage.operationUser
                val zuid = operationUser?.zuid ?: operationUser?.id ?: operationUser?.lsUid
                // Returns null when the affected user cannot be identified. getInfoMessageMode
                // already returns null for these modes when there is no user id.
                val userList = infoMessage.userList ?: return null
                val userId = userList.id ?: userList.lsUid?.toString() ?: return null
                // The actor's name is resolved by wms id, then by numeric id (0 when zuid is not
                // numeric), then from the names in the message, then as an empty string.
                var operatorName: String = AppUtils.getDisplayNameByWmsId(zuid)
                if (operatorName.isEmpty()) {
                    operatorName = AppUtils.getUserDisplayName(zuid?.toLongOrNull() ?: 0L)
                }
                if (operatorName.isEmpty()) {
                    operatorName = operationUser?.displayName ?: operationUser?.name ?: ""
                }
                // The current-user check accepts either the current zuid or the logged-in id as
                // text.
                val isCurrentUser = userId == AppUtils.getCurrentUserZuid()
                    || userId == AppUtils.getLoggedInUserId().toString()
                // A non-numeric userId goes to the wms-id lookup, and a numeric one to the id
                // lookup.
                var userName: String = (if (userId.toLongOrNull() == null) {
                    AppUtils.getDisplayNameByWmsId(userId)
                } else {
                    AppUtils.getUserDisplayName(userId.toLong())
                })!!
                if (userName.isEmpty()) {
                    userName = userList.displayName ?: userList.name ?: ""
                }
                // Actor equal to affected user means the user left. The "you" string replaces the
                // name only when that person is the current user, and their span is then not
                // clickable.
                if (userId == zuid) {
                    if (zuid == AppUtils.getLoggedInUserId().toString() || zuid == AppUtils.getCurrentUserZuid()) {
                        userName = context.getString(R.string.chat_you)
                    }
                    val text = String.format(context.getString(R.string.chat_message_info_user_left), "%$userName%")
                    val onClick: (() -> Unit)? = if (isCurrentUser) null else {
                        { mItemClickListener?.onOperatorNameClickedInInfoMessage(userId.toLongOrNull() ?: 0L) }
                    }
                    return InfoMessageSpan(text, listOf(InfoMessageSpan.Span(userName, onClick = onClick)), context)
                }
                // Otherwise the removed text needs both names. Each span is added only when its id
                // string is non-empty.
                if (userName.isNotEmpty() && !operatorName.isBlank()) {
                    val spans = ArrayList<InfoMessageSpan.Span>()
                    if (!zuid.isNullOrEmpty()) {
                        spans.add(InfoMessageSpan.Span(operatorName, mItemClickListener, zuid.toLongOrNull()))
                    }
                    if (userId.isNotEmpty()) {
                        spans.add(InfoMessageSpan.Span(userName, mItemClickListener, userId.toLongOrNull()))
                    }
                    val text = String.format(context.getString(R.string.chat_message_info_user_removed), "%$operatorName%", "%$userName%")
                    return InfoMessageSpan(text, spans, context)
                }
                // Returns null when either name stays empty.
                return null
            }
            // ChatMonitorJoin resolves the operator as in CloseSupport and uses the admin-join
            // string.
            if (infoMessageMode == MessageInfoMode.ChatMonitorJoin.value) {
                val operationUser = infoMessage.operationUser
                val operatorId = operationUser?.lsUid?.toLongOrNull() ?: operationUser?.id?.toLongOrNull()
                val operatorName = operatorId?.let { AppUtils.getUserDisplayName(it) }
                    ?: operationUser?.displayName ?: operationUser?.name
                val spans = ArrayList<InfoMessageSpan.Span>()
                if (!operatorName.isNullOrEmpty() && operatorId != null) {
                    spans.add(InfoMessageSpan.Span(operatorName, mItemClickListener, operatorId))
                }
                val text = String.format(context.getString(R.string.chat_infomsg_admin_join), "%$operatorName%")
                return InfoMessageSpan(text, spans, context)
            }
            // AudioVideoCall takes names only from the message, with no lookup, and every span in
            // this branch is plain.
            if (infoMessageMode == MessageInfoMode.AudioVideoCall.value) {
                val action = AppUtils.unescapeHtml(infoMessage.action)
                val attenderWmsId = AppUtils.unescapeHtml(infoMessage.attenderWmsId)
                val isVisitorAccess = AppUtils.toBooleanOrFalse(infoMessage.isVisitorAccess)
                val operationUser = infoMessage.operationUser
                var name: String? = AppUtils.unescapeHtml(operationUser?.displayName ?: operationUser?.name)
                // For every action except "missed", an attender who is the current user without
                // visitor access becomes "you", and an empty name becomes "User".
                if (!action.equals("missed", ignoreCase = true)) {
                    if (attenderWmsId == AppUtils.getCurrentUserZuid() && !isVisitorAccess) {
                        name = context.getString(R.string.chat_you)
                    } else if (TextUtils.isEmpty(name)) {
                        name = "User"
                    }
                }
                // An action other than the four listed falls out of the when and returns null.
                when (action) {
                    "endcall" -> {
                        val duration = AppUtils.unescapeHtml(infoMessage.callDuration)
                        val text = String.format(context.getString(R.string.chat_infomsg_call_endcall), "%$name%", duration)
                        return InfoMessageSpan(text, listOf(InfoMessageSpan.Span(name!!, onClick = null)), context)
                    }
                    "terminated" -> {
                        val text = String.format(context.getString(R.string.chat_infomsg_call_terminated), "%$name%")
                        return InfoMessageSpan(text, listOf(InfoMessageSpan.Span(name!!, onClick = null)), context)
                    }
                    "missed" -> {
                        // Missed calls decide "you" on their own terms: a chat type of 2 with the
                        // current user as attender, or visitor access with someone else as
                        // attender. && binds tighter than ||, which gives exactly these two cases.
                        if (ChatDbQueries.parseChatType(chatId) == 2 && attenderWmsId == AppUtils.getCurrentUserZuid()
                            || isVisitorAccess && attenderWmsId != AppUtils.getCurrentUserZuid()
                        ) {
                            name = context.getString(R.string.chat_you)
                        } else if (TextUtils.isEmpty(name)) {
                            name = "User"
                        }
                        val text = String.format(context.getString(R.string.chat_infomsg_call_missed), "%$name%")
                        return InfoMessageSpan(text, listOf(InfoMessageSpan.Span(name!!, onClick = null)), context)
                    }
                    "rejected" -> {
                        // Visitor access picks the peer wording of the rejection.
                        val text = if (isVisitorAccess) {
                            String.format(context.getString(R.string.chat_infomsg_call_reject_peer), "%$name%")
                        } else {
                            String.format(context.getString(R.string.chat_infomsg_call_reject), "%$name%")
                        }
                        return InfoMessageSpan(text, listOf(InfoMessageSpan.Span(name!!, onClick = null)), context)
                    }
                }
                return null
            }
            // Media reads the call event from operation and from infoMessage.media.
            if (infoMessageMode == MessageInfoMode.Media.value) {
                // Only the display-time half of the pair is used, and only by convert_chat. A null
                // time is formatted as 0.
                val (_, displayTime) = DateTimeUtils.getDisplayTime(time ?: 0L, context)
                val operation = AppUtils.unescapeHtml(infoMessage.operation)
                val mediaMode = AppUtils.unescapeHtml(infoMessage.media?.mode)
                val isVisitorAccessWms = infoMessage.media?.isVisitorAccessWms ?: false
                val operationUser = infoMessage.operationUser
                val operatorId = operationUser?.lsUid?.toLongOrNull() ?: infoMessage.operationUser?.id?.toLongOrNull()
                val displayName = infoMessage.operationUser?.displayName ?: infoMessage.operationUser?.name
                val isCurrentOperator = operatorId == AppUtils.getLoggedInUserId()
                // By default, a name is clickable only for another operator outside visitor
                // access. Some branches below switch this on after resolving a name by id.
                var isClickable = !isCurrentOperator && !isVisitorAccessWms
                // The starting name is "User" unless overridden. For call_miss, or under visitor
                // access, it comes straight from the message and may be null.
                var name: String? = "User"
                if (!operation.equals("call_miss", ignoreCase = true) && !isVisitorAccessWms) {
                    if (isCurrentOperator) {
                        name = context.getString(R.string.chat_you)
                    } else if (!TextUtils.isEmpty(displayName)) {
                        name = displayName
                    }
                } else {
                    name = displayName
                }
                // call_end resolves the name again by id. When the name ends up empty, control
                // falls to the final return null.
                if (operation.equals("call_end", ignoreCase = true)) {
                    if (isCurrentOperator) {
                        name = context.getString(R.string.chat_you)
                    } else if (operatorId != null) {
                        name = AppUtils.getUserDisplayName(operatorId)
                        isClickable = true
                    }
                    val duration = AppUtils.unescapeHtml(infoMessage.media?.duration)
                    if (!name.isNullOrEmpty()) {
                        val text = String.format(context.getString(R.string.chat_infomsg_call_endcall), "%$name%", duration)
                        val onClick: (() -> Unit)? = if (isClickable && operatorId != null) {
                            { mItemClickListener?.onOperatorNameClickedInInfoMessage(operatorId) }
                        } else null
                        return InfoMessageSpan(text, listOf(InfoMessageSpan.Span(name, onClick = onClick)), context)
                    }
                } else if (operation.equals("call_reject", ignoreCase = true)) {
                    // Under visitor access, the peer rejection text is returned even with no name.
                    // Otherwise a non-empty name is required.
                    if (isVisitorAccessWms) {
                        val spans = ArrayList<InfoMessageSpan.Span>()
                        if (!name.isNullOrEmpty() && operatorId != null) {
                            val onClick: (() -> Unit)? = if (isClickable) {
                                { mItemClickListener?.onOperatorNameClickedInInfoMessage(operatorId) }
                            } else null
                            spans.add(InfoMessageSpan.Span(name, onClick = onClick))
                        }
                        val text = String.format(context.getString(R.string.chat_infomsg_call_reject_peer), "%$name%")
                        return InfoMessageSpan(text, spans, context)
                    }
                    val spans = ArrayList<InfoMessageSpan.Span>()
                    if (!name.isNullOrEmpty() && operatorId != null) {
                        val onClick: (() -> Unit)? = if (isClickable) {
                            { mItemClickListener?.onOperatorNameClickedInInfoMessage(operatorId) }
                        } else null
                        spans.add(InfoMessageSpan.Span(name, onClick = onClick))
                    }
                    if (!name.isNullOrEmpty()) {
                        val text = String.format(context.getString(R.string.chat_infomsg_call_reject), "%$name%")
                        return InfoMessageSpan(text, spans, context)
                    }
                } else if (operation.equals("call_miss", ignoreCase = true)) {
                    // For call_miss, "visitor" mode resolves the name by id only under visitor
                    // access, while "agent" or "operator" mode only swaps in "you" for the current
                    // operator.
                    if (mediaMode.equals("visitor", ignoreCase = true)) {
                        if (isVisitorAccessWms && isCurrentOperator) {
                            name = context.getString(R.string.chat_you)
                        } else if (isVisitorAccessWms && operatorId != null) {
                            name = AppUtils.getUserDisplayName(operatorId)
                            isClickable = true
                        }
                    } else if ((mediaMode.equals("agent", ignoreCase = true)
                                || mediaMode.equals("operator", ignoreCase = true)) && isCurrentOperator
                    ) {
                        name = context.getString(R.string.chat_you)
                    }
                    val spans = ArrayList<InfoMessageSpan.Span>()
                    if (!name.isNullOrEmpty() && operatorId != null) {
                        val onClick: (() -> Unit)? = if (isClickable) {
                            { mItemClickListener?.onOperatorNameClickedInInfoMessage(operatorId) }
                        } else null
                        spans.add(InfoMessageSpan.Span(name, onClick = onClick))
                    }
                    if (!name.isNullOrEmpty()) {
                        val text = String.format(context.getString(R.string.chat_infomsg_call_missed), "%$name%")
                        return InfoMessageSpan(text, spans, context)
                    }
                } else {
                    // Operations other than call_cancel and convert_chat return null. call_cancel
                    // uses the terminated string.
                    if (!operation.equals("call_cancel", ignoreCase = true)) {
                        if (operation.equals("convert_chat", ignoreCase = true)) {
                            val spans = ArrayList<InfoMessageSpan.Span>()
                            // In convert_chat, the current operator's "you" text is left unwrapped
                            // and gets no span. Any other name is wrapped and made clickable
                            // through the listener constructor.
                            val nameText = if (isCurrentOperator) name else "%$name%"
                            if (!isCurrentOperator && !name.isNullOrEmpty()) {
                                spans.add(InfoMessageSpan.Span(name, mItemClickListener, operatorId))
                            }
                            val text = context.getString(R.string.chat_infomsg_call_converted, nameText, displayTime)
                            return InfoMessageSpan(text, spans, context)
                        }
                        return null
                    }
                    val spans = ArrayList<InfoMessageSpan.Span>()
                    if (!name.isNullOrEmpty() && operatorId != null) {
                        val onClick: (() -> Unit)? = if (isClickable) {
                            { mItemClickListener?.onOperatorNameClickedInInfoMessage(operatorId) }
                        } else null
                        spans.add(InfoMessageSpan.Span(name, onClick = onClick))
                    }
                    if (!name.isNullOrEmpty()) {
                        val text = context.getString(R.string.chat_infomsg_call_terminated, "%$name%")
                        return InfoMessageSpan(text, spans, context)
                    }
                }
                return null
            }
            // AcceptForward adds a plain span for any non-null name, even an empty one.
            if (infoMessageMode == MessageInfoMode.AcceptForward.value) {
                val operationUser = infoMessage.operationUser
                val displayName = operationUser?.displayName ?: operationUser?.name
                val spans = ArrayList<InfoMessageSpan.Span>()
                if (displayName != null) {
                    spans.add(InfoMessageSpan.Span(displayName, onClick = null))
                }
                val text = String.format(context.getString(R.string.chat_infomsg_accept_forward), "%$displayName%")
                return InfoMessageSpan(text, spans, context)
            }
            // ForwardSupport adds its plain span only when the name is non-empty.
            if (infoMessageMode == MessageInfoMode.ForwardSupport.value) {
                val operationUser = infoMessage.operationUser
                val displayName = operationUser?.displayName ?: operationUser?.name
                val spans = ArrayList<InfoMessageSpan.Span>()
                if (!displayName.isNullOrEmpty()) {
                    spans.add(InfoMessageSpan.Span(displayName, onClick = null))
                }
                val text = String.format(context.getString(R.string.chat_infomsg_forward_support), "%$displayName%")
                return InfoMessageSpan(text, spans, context)
            }
            // JoinSupport uses the bot-takeover wording, with its own string when the current
            // operator took over.
            if (infoMessageMode == MessageInfoMode.JoinSupport.value) {
                val operationUser = infoMessage.operationUser
                val displayName = operationUser?.displayName ?: operationUser?.name
                var name: String? = AppUtils.unescapeHtml(displayName)
                val operatorId = operationUser?.lsUid?.toLongOrNull() ?: operationUser?.id?.toLongOrNull()
                val isCurrentOperator = operatorId == AppUtils.getLoggedInUserId()
                if (isCurrentOperator) {
                    name = context.getString(R.string.chat_you)
                } else if (TextUtils.isEmpty(name)) {
                    name = "User"
                }
                val text = if (isCurrentOperator) {
                    String.format(context.getString(R.string.chat_infomsg_bot_takeover_you), "%$name%")
                } else {
                    String.format(context.getString(R.string.chat_infomsg_bot_takeover), "%$name%")
                }
                val spanText = name!!
                val onClick: (() -> Unit)? = if (!isCurrentOperator && operatorId != null) {
                    { mItemClickListener?.onOperatorNameClickedInInfoMessage(operatorId) }
                } else null
                return InfoMessageSpan(text, listOf(InfoMessageSpan.Span(spanText, onClick = onClick)), context)
            }
            // ReOpen compares the operator id to the logged-in id as text rather than as a number.
            if (infoMessageMode == MessageInfoMode.ReOpen.value) {
                val operationUser = infoMessage.operationUser
                val displayName = operationUser?.displayName ?: operationUser?.name
                var name: String? = AppUtils.unescapeHtml(displayName)
                val operatorUserId: String? = AppUtils.unescapeHtml(operationUser?.lsUid ?: operationUser?.id)
                val isCurrentOperator = operatorUserId == AppUtils.getLoggedInUserId().toString()
                if (isCurrentOperator) {
                    name = context.getString(R.string.chat_you)
                } else if (TextUtils.isEmpty(name)) {
                    name = "User"
                }
                val text = if (isCurrentOperator) {
                    String.format(context.getString(R.string.chat_infomsg_reopened_you), "%$name%")
                } else {
                    String.format(context.getString(R.string.chat_infomsg_reopened), "%$name%")
                }
                val spanText = name!!
                // A click is offered only for another operator whose id does not start with "$".
                // An id that cannot be parsed as a Long makes the click do nothing.
                val onClick: (() -> Unit)? = if (!isCurrentOperator && operatorUserId != null && !operatorUserId.startsWith("$")) {
                    { operatorUserId.toLongOrNull()?.let { mItemClickListener?.onOperatorNameClickedInInfoMessage(it) } }
                } else null
                return InfoMessageSpan(text, listOf(InfoMessageSpan.Span(spanText, onClick = onClick)), context)
            }
            // TranslateLanguage shows who enabled translation, as a plain span.
            if (infoMessageMode == MessageInfoMode.TranslateLanguage.value) {
                val operationUser = infoMessage.operationUser
                val displayName = operationUser?.displayName ?: operationUser?.name
                val spans = ArrayList<InfoMessageSpan.Span>()
                if (!displayName.isNullOrEmpty()) {
                    spans.add(InfoMessageSpan.Span(displayName, onClick = null))
                }
                val text = String.format(context.getString(R.string.translation_enabled_by), "%$displayName%")
                return InfoMessageSpan(text, spans, context)
            }
            // ShowSummary uses fixed text, and its single span calls the summary callback instead
            // of a name click.
            if (infoMessageMode == MessageInfoMode.ShowSummary.value) {
                val text = context.getString(R.string.show_summary_info)
                val summaryText = context.getString(R.string.string_view_summary)
                val onClick: () -> Unit = { mItemClickListener?.onShowSummaryClickedInInfoMessage() }
                return InfoMessageSpan(text, listOf(InfoMessageSpan.Span(summaryText, onClick = onClick)), context)
            }
            // Reassign is delegated entirely to its module.
            if (infoMessageMode == MessageInfoMode.Reassign.value) {
                return ReassignInfoModule(infoMessage, mItemClickListener).getInfoMessageSpan()
            }
            // TransferTimeout shows the server's message text, HTML-unescaped, as VisitorEnded
            // does.
            if (infoMessageMode == MessageInfoMode.TransferTimeout.value) {
                val text: String = AppUtils.unescapeHtml(infoMessage.message.toString())!!
                return InfoMessageSpan(text, emptyList(), context)
            }
            return null
        }

        /**
         * Inserts a message only if the chat's stored last-message time allows it, following the
         * rule noted below.
         */
        @JvmStatic
        fun checkLastMessageTimeAndInsertMessage(
            chatId: String,
            messageType: MessageType?,
            lastMessageTime: Long?,
            text: String?,
            message: String?,
            displayName: String?,
            sender: String?,
            time: Long?,
            clientMessageId: String?,
            messageStatus: MessageStatus?,
            meta: String?,
            messageUid: String?,
            translatedMessage: String?,
            isEdited: Boolean?,
            editedTime: Long?,
            deletedTime: Long?,
            replyMessage: String?
        ) {
            appScope.launch {
                val messagesUtil = getMessagesUtil()
                val portal: Portal = AppUtils.getCurrentPortal()
                // A failed lookup becomes null through getOrNull and so counts as an insert.
                val storedLastMessageTime = messagesUtil.getLastMessageTime(portal, chatId).getOrNull()
                // Inserts unless the stored time for this chat is newer than
                // lastMessageTime. For stored 100: given 90, it is skipped; given 100 or 150, it
                // is inserted. A null on either side always inserts.
                if (lastMessageTime == null || storedLastMessageTime == null || storedLastMessageTime <= lastMessageTime) {
                    // text wins over message when both are set. This call launches its own
                    // coroutine, so the insert may still be pending when this coroutine finishes.
                    insertMessage(
                        text ?: message, chatId, displayName, sender, time, messageType, clientMessageId,
                        messageStatus, meta, messageUid, translatedMessage, isEdited, editedTime, deletedTime,
                        replyMessage
                    )
                }
            }
        }

        /**
         * Removes underscores and spaces from the server mode before matching, so "chat_missed"
         * and "Chat Missed" both become "chatmissed".
         */
        fun getInfoMessageMode(message: MessageResponse.Message?): String? {
            val mode = message?.mode?.replace("_", "")?.replace(" ", "")?.lowercase()
            if (mode != null && message != null) {
                // Two modes need extra fields. trigger also requires type "triggermsg", and
                // chatmissed requires the exact text "Missed chat". When those fields do not
                // match, the mode falls through to the general lookup.
                if (mode == "trigger" && message.type == "triggermsg") {
                    return MessageInfoMode.Trigger.value
                } else if (mode == "chatmissed" && message.message == "Missed chat") {
                    return MessageInfoMode.MissedChatInfo.value
                }
                val infoMode =
                    message.mode?.replace("_", "")?.replace(" ", "")?.uppercase(Locale.ENGLISH)
                // Matching against each MessageInfoMode value ignores case. No match returns null.
                val messageInfoMode =
                    MessageInfoMode.entries.find { it.value.equals(infoMode, true) }
                // The removal modes are dropped when the message has neither a user id nor an
                // lsUid.
                if (messageInfoMode == MessageInfoMode.UserDeleted || messageInfoMode == MessageInfoMode.DeleteMember) {
                    if (message.userList?.id.isNullOrEmpty() && message.userList?.lsUid == null) {
                        return null
                    }
                }
                return messageInfoMode?.value
            }
            return null
        }

        /**
         * Blocking single-message lookup; returns null when the current user id is unavailable.
         */
        @JvmStatic
        fun getMessage(chatId: String, messageUid: String?, clientMessageId: String?, time: String?): TranscriptMessage.Message? {
            // runBlocking blocks the calling thread until the package-level getMessage returns. A
            // failed result becomes null.
            val userId = AppUtils.getCurrentUserZuid() ?: return null
            val result = runBlocking(EmptyCoroutineContext) {
                com.zoho.salesiq.presentation.messages.utils.getMessage(chatId, messageUid, clientMessageId, time, userId)
            }
            return result.getOrNull()
        }

        /**
         * Checks run in order: template, info, file, trigger mode, question flag, and finally
         * Text. For example, a file of type "image/png" gives Image, and one of type
         * "application/pdf" gives File.
         */
        @JvmStatic
        fun getMessageType(message: MessageResponse?): MessageType? {
            if (message != null) {
                if (message.meta?.whatsappTemplate == null) {
                    if (message.type == "info") {
                        return MessageType.Info
                    }
                    if (message.type == "file") {
                        val fileType = message.message?.file?.type
                        if (fileType != null && fileType.contains("image")) {
                            return MessageType.Image
                        }
                        return MessageType.File
                    }
                    val mode = message.message?.mode?.lowercase()
                    if (mode == "trigger") {
                        return MessageType.Trigger
                    }
                    if (message.meta?.isQuestion == true) {
                        return MessageType.QuestionText
                    }
                    return MessageType.Text
                }
                // Template messages are typed by their header type, case ignored. A template with
                // no header type returns null, as does a null message.
                val headerType = message.meta?.whatsappTemplate?.header?.type
                if (headerType != null) {
                    if (headerType.equals("image", ignoreCase = true)) {
                        return MessageType.Image
                    }
                    if (headerType.equals("text", ignoreCase = true)) {
                        return MessageType.Text
                    }
                    return MessageType.File
                }
            }
            return null
        }

        /** Fire-and-forget file send. */
        @JvmStatic
        fun sendMessage(
            replyMessageUid: String?,
            conversationId: Long,
            message: TranscriptMessage.Message,
            chatType: Int,
            file: File?,
            captionMessage: String?,
            cannedReplyId: Long? = null,
            targetLanguage: String? = null,
            onFailure: ((SiqError) -> Unit)?,
            onComplete: (() -> Unit)?
        ) {
            // Arguments are reordered for the package-level sendMessage. onFailure and onComplete
            // are passed through and are not called here.
            appScope.launch {
                com.zoho.salesiq.presentation.messages.utils.sendMessage(
                    file, message, conversationId, chatType, cannedReplyId, targetLanguage, replyMessageUid,
                    captionMessage, onFailure, onComplete
                )
            }
        }

        /**
         * Blocking list lookup by type; returns an empty list when the current user id is unavailable.
         */
        @JvmStatic
        fun getMessages(chatId: String, type: MessageType): List<TranscriptMessage.Message> {
            // runBlocking blocks the caller. A null result is turned into an empty list.
            val userId = AppUtils.getCurrentUserZuid() ?: return emptyList()
            val messages = runBlocking(EmptyCoroutineContext) {
                com.zoho.salesiq.presentation.messages.utils.getMessages(chatId, type, userId)
            }
            return messages ?: emptyList()
        }

        /** Fire-and-forget send. */
        @JvmStatic
        @JvmOverloads
        fun sendMessage(
            conversationId: Long,
            chatId: String,
            message: String,
            clientMessageId: String,
            time: Long,
            translatedMessage: String? = null,
            translationJson: JsonObject? = null,
            targetLanguage: String? = null,
            cannedReplyId: Long? = null
        ) {
            // sendMessageAndRecord takes time before clientMessageId, unlike this signature.
            // @JvmOverloads gives Java callers overloads that leave out the trailing defaults.
            appScope.launch {
                sendMessageAndRecord(
                    conversationId, chatId, time, clientMessageId, message, translatedMessage, translationJson, targetLanguage, cannedReplyId
                )
            }
        }

        /** Fire-and-forget insert. */
        @JvmStatic
        fun insertMessage(message: TranscriptMessage.Message, replyMessageUid: String?, chatId: String?, status: MessageStatus?, type: MessageType?) {
            // A null chatId drops the insert without any signal to the caller.
            if (chatId != null) {
                appScope.launch {
                    // status is passed as its ordinal and type as its value, so reordering
                    // MessageStatus changes what gets written.
                    getMessagesUtil().insertMessage(AppUtils.getCurrentPortal(), message, replyMessageUid, chatId, status?.ordinal, type?.value)
                }
            }
        }

        @JvmStatic
        fun updateEditedMessageInDb(chatId: String?, uid: String?, message: String, translatedMessage: String?, editedTime: Long) {
            // A null chatId or uid skips the update.
            if (chatId != null && uid != null) {
                appScope.launch {
                    getMessagesUtil().updateEditedMessageInDb(AppUtils.getCurrentPortal(), chatId, uid, message, translatedMessage, editedTime)
                }
            }
        }

        @JvmStatic
        fun updateUploadingMessageStatus(status: MessageStatus) {
            // The status is passed by ordinal, and no chat or message id is given.
            appScope.launch {
                getMessagesUtil().updateUploadingMessageStatus(AppUtils.getCurrentPortal(), status.ordinal)
            }
        }

        @JvmStatic
        fun deleteMessage(chatId: String, type: MessageType) {
            appScope.launch {
                // The type is passed as its ordinal here, while insertMessage passes the type's
                // value.
                getMessagesUtil().deleteMessageFromDbByType(AppUtils.getCurrentPortal(), chatId, type.ordinal)
            }
        }

        @JvmStatic
        fun deleteMessage(chatId: String, clientMessageId: String) {
            appScope.launch {
                getMessagesUtil().deleteMessageFromDb(AppUtils.getCurrentPortal(), chatId, clientMessageId)
            }
        }

        @JvmStatic
        fun sendMessageToMessageBoard(chatId: String, message: String, msgTime: Long) {
            appScope.launch {
                // The package-level function takes the time first, then message and chatId.
                com.zoho.salesiq.presentation.messages.utils.sendMessageToMessageBoardAndRecord(msgTime, message, chatId)
            }
        }

        @JvmStatic
        fun sendMessageToOperatorConversation(chatId: String, conversationId: Long, message: String, time: Long) {
            appScope.launch {
                // Arguments are reordered, with time before conversationId.
                com.zoho.salesiq.presentation.messages.utils.sendMessageToOperatorConversation(chatId, time, conversationId, message)
            }
        }

        @JvmStatic
        fun updateDeletedMessageInDb(chatId: String, messageUID: String, deletedTime: Long) {
            appScope.launch {
                getMessagesUtil().updateDeletedMessageInDb(AppUtils.getCurrentPortal(), chatId, messageUID, deletedTime)
            }
        }

        /**
         * Resolves the conversation for the chat first. If there is none, or the lookup fails,
         * nothing is written.
         */
        suspend fun updateUnreadStatus(chatId: String, unreadStatus: Int) {
            val getConversationIdForChatId = getMessagesUtil().getConversationIdForChatId
            val portal: Portal = AppUtils.getCurrentPortal()
            val conversationId = getConversationIdForChatId(portal, chatId).getOrNull()
            conversationId?.let {
                updateUnreadStatus(it, unreadStatus)
            }
        }

        /**
         * Writes the status first, then the count. A status of 1 sets the count to 1 with true;
         * any other value, such as 0 or 2, sets it to 0 with false.
         */
        suspend fun updateUnreadStatus(conversationId: Long, unreadStatus: Int) {
            val portal = AppUtils.getCurrentPortal()
            getMessagesUtil().updateUnreadStatus(portal, conversationId, unreadStatus)

            if (unreadStatus == 1) {
                getMessagesUtil().updateUnreadCount(portal, conversationId, 1, true)
            } else {
                getMessagesUtil().updateUnreadCount(portal, conversationId, 0, false)
            }
        }

        /**
         * The status is written by ordinal. clientMessageId may be null, which is how the progress
         * writer calls it.
         */
        suspend fun updateMessageStatus(chatId: String, time: Long, clientMessageId: String?, status: MessageStatus) {
            val updateMessageStatus = getMessagesUtil().updateMessageStatus
            val portal: Portal = AppUtils.getCurrentPortal()
            updateMessageStatus(portal, chatId, clientMessageId, time, status.ordinal)
        }

        @JvmStatic
        fun handleRecordingProgressed(message: Hashtable<Any, Any>?, isRecordingInProgress: Boolean) {
            // The possibly null message and the flag are handed to RecordingProgressedAction in
            // the background.
            appScope.launch {
                RecordingProgressedAction(message, isRecordingInProgress).run()
            }
        }

        /**
         * Header text is put in front only when the header type equals the Text type and its
         * message is non-empty. A non-empty footer is appended after. For example, header "Hi",
         * body "Order shipped" and footer "Thanks" give "Hi\nOrder shipped\nThanks". Null data
         * returns textContent unchanged.
         */
        fun buildWhatsAppTemplateMessage(
            data: MessageResponse.WhatsappTemplate?, textContent: String?
        ): String? {
            return data?.let {
                var message = if (data.header?.type == TemplateHeaderMediaType.Text.type && data.header?.message.isNullOrEmpty().not()) {
                    "${data.header?.message}\n$textContent"
                } else {
                    textContent
                }
                if (data.footer?.message.isNullOrEmpty().not()) {
                    message = "$message\n${data.footer?.message}"
                }
                message
            } ?: textContent
        }

        /**
         * Fire-and-forget insert built from loose fields.
         */
        @JvmStatic
        fun insertMessage(
            text: String?,
            chatId: String?,
            displayName: String?,
            sender: String?,
            time: Long?,
            messageType: MessageType?,
            clientMessageId: String?,
            messageStatus: MessageStatus?,
            meta: String?,
            messageUid: String?,
            translatedMessage: String?,
            isEdited: Boolean?,
            editedTime: Long?,
            deletedTime: Long?,
            replyMessage: String?
        ) {
            appScope.launch {
                // InsertMessageAction takes its arguments in a different order from this
                // function's parameters (chatId, clientMessageId, status, uid, reply, type, text,
                // …). Match them by meaning when editing.
                InsertMessageAction(
                    chatId, clientMessageId, messageStatus, messageUid, replyMessage,
                    messageType, text, sender, displayName, meta, time, translatedMessage, isEdited, editedTime,
                    deletedTime
                ).run()
            }
        }

        /**
         * For a "name" changeset whose element is a JSON object, builds the name from its parts.
         * Any other element returns its JSON text.
         */
        private fun generateVisitorName(changeset: String?, changeList: JsonElement): String = try {
            if (changeset.equals("name", ignoreCase = true) && changeList.isJsonObject) {
                val json = JSONObject(changeList.toString())
                // getString throws JSONException when a key is missing, which the catch turns into
                // an empty string.
                val last = json.getString("last_name").trim()
                val first = json.getString("first_name").trim()
                val middle = json.getString("salutation").trim()
                // Keeps the salutation, then first name, then last name, and drops empty parts and
                // "None" in any case. For example, salutation "Dr.", first "Ann" and last "None"
                // give "Dr. Ann".
                listOf(middle, first, last)
                    .filter { it.isNotEmpty() && !it.equals("None", ignoreCase = true) }
                    .joinToString(" ")
            } else changeList.toString()
        } catch (e: Exception) {
            ""
        }

        @JvmStatic
        fun insertMessageObject(
            message: String? = null,
            chatId: String? = null,
            displayName: String? = null,
            sender: String? = null,
            time: Long? = null,
            type: MessageType? = null,
            clientMessageId: String? = null,
            messageStatus: MessageStatus? = null,
            meta: String? = null,
            messageUid: String? = null,
            translatedMessage: String? = null,
            isEdited: Boolean? = null,
            editedTime: Long? = null,
            deletedTime: Long? = null,
            replyMessage: String? = null
        ) {
            appScope.launch {
                // Arguments are reordered for the package-level insertMessageObject, with type
                // moved last.
                com.zoho.salesiq.presentation.messages.utils.insertMessageObject(
                    chatId, clientMessageId, messageStatus, messageUid, replyMessage,
                    message, time, translatedMessage, sender, displayName, meta, isEdited, editedTime,
                    deletedTime, type
                )
            }
        }
    }
}
