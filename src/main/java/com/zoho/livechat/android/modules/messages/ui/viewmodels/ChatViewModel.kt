/*
 * Holds the state and actions behind one open chat: the current chat id and acknowledgement key,
 * message lists, sync-completion data and transfer progress exposed as StateFlows, and the reply
 * and edit state of the composer. Public methods turn UI requests into repository calls, mostly
 * launched on the shared app scope or viewModelScope. Each result is reported back through
 * start-chat callbacks, toasts, or a local "receivelivechat" refresh broadcast.
 * setAndRefreshCurrentConversationData is the entry point that starts loading, syncing and
 * progress collection for a chat. When starting, leaving or messaging a conversation fails with
 * certain errors, brands and forms are refreshed and handleFormAndDepartmentStatusDiffersFallback
 * decides whether to ask the next pre-chat form field or to restart or leave the conversation
 * based on department status.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import androidx.annotation.Keep
import com.zoho.livechat.android.modules.messages.domain.entities.MessageSyncData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import unnamed.AsyncSource
import unnamed.BaseCallUseCase
import unnamed.BrandResultProvider
import unnamed.BrandUpdater
import unnamed.BrandUseCase
import unnamed.CancelMessageTransferUseCase
import unnamed.ChatFormManager
import unnamed.CloseableViewModel
import unnamed.ConversationRepositoryHolder
import unnamed.ConversationsChatLoader
import unnamed.ConversationsHolder4
import unnamed.ConversationsRepositoryHolder2
import unnamed.ConversationsStore
import unnamed.ConversationsViewModelHolder
import unnamed.DeleteFeedbackCardsIfExpiredUseCase
import unnamed.FormProvider
import unnamed.GetMessagesUseCase
import unnamed.LeaveAsMissedConversationUseCase
import unnamed.LogDebugInfoUseCase
import unnamed.MessageActionUseCases
import unnamed.MessageRepositoryHolder4
import unnamed.MessageRepositoryHolder6
import unnamed.MessageSender4
import unnamed.MessageSender7
import unnamed.MessagesRepositoryHolder
import unnamed.MessagesRepositoryHolder10
import unnamed.MessagesRepositoryHolder11
import unnamed.MessagesRepositoryHolder12
import unnamed.MessagesRepositoryHolder13
import unnamed.MessagesRepositoryHolder3
import unnamed.MessagesRepositoryHolder4
import unnamed.MessagesRepositoryHolder5
import unnamed.MessagesRepositoryHolder6
import unnamed.MessagesRepositoryHolder7
import unnamed.MessagesRepositoryHolder9
import unnamed.SendContextMessageUseCase
import unnamed.SendMessageUseCase
import unnamed.StartNewConversationUseCase
import unnamed.TriggersHolder3
import unnamed.TriggersRepositoryHolder
import unnamed.UpdateMessageTypingStatusUseCase
import android.app.Application
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import unnamed.ArticlesRepository
import unnamed.AudioTypeListFlow
import unnamed.ChatMessageProgressFlow
import unnamed.ChatRepository
import unnamed.CommonRepository
import unnamed.ConversationsRepository
import unnamed.CoroutineJob
import kotlinx.coroutines.CoroutineScope
import unnamed.CoroutineScopes
import unnamed.DeleteFeedbackCardsUseCase
import unnamed.MessageSender3
import unnamed.TriggersRepository
import unnamed.collectLatest
import unnamed.distinctUntilChanged
import kotlinx.coroutines.launch
import com.zoho.livechat.android.modules.common.result.toSalesIQResult as toValueOrFailure
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import unnamed.AppStatus
import unnamed.DepartmentUtils
import unnamed.ErrorBase
import unnamed.ErrorCodeMatcher
import unnamed.ErrorScope
import unnamed.GeneralError
import unnamed.PageTitleUtil
import unnamed.PreferenceKey
import unnamed.PreferencesStore
import unnamed.StringUtils
import unnamed.TimeUtil
import com.zoho.livechat.android.modules.common.result.SalesIQResult as ValueOrFailure
import unnamed.awaitMessages
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppContextHolder
import unnamed.CallError
import unnamed.DeviceConfig
import unnamed.OperationResult
import unnamed.RequestParams
import com.zoho.livechat.android.modules.common.result.SalesIQResult.Error as SalesIQError
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import unnamed.UnitResult
import android.content.Intent
import android.util.Log
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import unnamed.AcknowledgementSender
import unnamed.ChatErrors
import unnamed.ImageStorage
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import unnamed.MessagesRepository
import unnamed.ResultFactory
import unnamed.booleanOrFalse
import unnamed.createAppStatus
import unnamed.launchAsync
import unnamed.launchBlocking
import unnamed.withMainContext
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking
import unnamed.getBooleanPreference
import unnamed.orDefault
import com.zoho.salesiqembed.android.tracking.UTSUtil
import unnamed.ActionType
import unnamed.CallType
import unnamed.ChatDataProvider
import unnamed.ChatType
import unnamed.EmailFieldMandatoryError
import unnamed.ErrorLogger
import unnamed.ErrorTypeA
import unnamed.ErrorTypeC
import unnamed.ErrorTypeD
import unnamed.MessageAction
import unnamed.MessageFormatter
import unnamed.MessageStatusType
import unnamed.SettingsStore
import unnamed.orFalse
import unnamed.toChannelKey
import unnamed.toJsonObjectOrNull
import unnamed.toStringOrElementString
import java.util.concurrent.CancellationException
import unnamed.AppFlags
import unnamed.DebugInfoData
import unnamed.EmailSuccessErrorData
import unnamed.ErrorTypeCancelled
import unnamed.MessageSendingFailedError
import unnamed.AppUtils.showToast
import java.util.ArrayList
import unnamed.ErrorTypeChatMissing
import unnamed.ErrorTypeOffline
import unnamed.FormCompleteError
import unnamed.FormContextInvalidDataTypeError
import unnamed.MutableConnectionState2
import unnamed.PreferenceHelper
import unnamed.SendAppLogsUseCase
import android.content.Context
import unnamed.ChatStatusHelper
import unnamed.CommonUtils2
import unnamed.CoroutineFactory
import unnamed.CoroutineLauncher
import unnamed.Delays
import unnamed.DepartmentStatusChangedError
import unnamed.FormStatusChangedError
import unnamed.IoDispatcher2
import unnamed.MessageAlignment
import unnamed.NoRetryError
import unnamed.PreferenceStore
import unnamed.SuccessResult2
import unnamed.rw8
import unnamed.Dispatchers2
import unnamed.FeedbackExpiryChecker
import unnamed.MessageExtrasMapper
import unnamed.MutableValueFlow
import unnamed.ViewModel2

/**
 * Screen-level view model for one chat at a time; changing the chat goes through
 * setAndRefreshCurrentConversationData, and the send paths read and then clear currentEditMessage
 * and replyMessageUId.
 */
@Keep
internal class ChatViewModel : CloseableViewModel() {

    /**
     * Kept so loadMessages can cancel the previous collection before starting a new one, leaving
     * at most one loading job from this view model running.
     */
    private var messageLoadingJob: Job? = null
    /**
     * Replaced by collectMessageDataTransferProgress each time; the previous collector is
     * cancelled first so progress from an earlier chat is not collected alongside the new one.
     */
    private var messageDataTransferProgressJob: Job? = null
    /**
     * Repositories and the use cases below are created lazily on first access, so building the
     * view model does no provider work; each use case wraps one of these repositories or
     * callsRepository.
     */
    private val messagesRepository by lazy { MessagesRepositoryProvider.provide() }
    private val conversationsRepository by lazy { ConversationsRepositoryProvider.provide() }
    private val triggersRepository by lazy { TriggersRepositoryProvider.provide() }
    private val commonRepository by lazy { CommonRepositoryProvider.provide() }
    private val brandRepository by lazy { BrandRepositoryProvider.provide() }
    /**
     * These three brand-based use cases are used together on failure paths: brand status is
     * updated, the cached form is cleared, then the form is fetched again for the resolved
     * AppStatus.
     */
    private val syncBrandStatusUseCase by lazy { BrandUpdater(brandRepository) }
    private val syncFormUseCase by lazy { BrandUseCase(brandRepository) }
    private val clearFormUseCase by lazy { ChatFormManager(brandRepository) }
    private val getFormUseCase by lazy { FormProvider(brandRepository) }
    private val getCurrentFormMessageUseCase by lazy { BrandResultProvider(brandRepository) }
    private val startNewConversation by lazy { StartNewConversationUseCase(conversationsRepository) }
    private val getFlowMessage by lazy { ConversationsHolder4(conversationsRepository) }
    private val leaveAsMissedConversation by lazy { LeaveAsMissedConversationUseCase(conversationsRepository) }
    private val joinConversation by lazy { ConversationsViewModelHolder(conversationsRepository) }
    private val mailTranscriptUseCase by lazy { ConversationsRepositoryHolder2(conversationsRepository) }
    private val saveDraftMessage by lazy { ConversationRepositoryHolder(conversationsRepository) }
    private val addMessageUseCase by lazy { MessagesRepositoryHolder9(messagesRepository) }
    private val getMessagesUseCase by lazy { GetMessagesUseCase(messagesRepository) }
    private val getMessageDataTransferProgressUseCase by lazy { MessagesRepositoryHolder4(messagesRepository) }
    private val loadDraftMessageIntoConversationFromForms by lazy { ConversationsStore(conversationsRepository) }
    private val updateMessageExtras by lazy { MessagesRepositoryHolder10(messagesRepository) }
    private val getTopAndBottomSyncCompletionData by lazy { MessageRepositoryHolder4(messagesRepository) }
    private val getMessageUseCase by lazy { MessagesRepositoryHolder7(messagesRepository) }
    private val getLastMessage by lazy { AsyncSource(messagesRepository) }
    private val syncMessage by lazy { MessageSender7(messagesRepository) }
    private val sendMessage by lazy { SendMessageUseCase(messagesRepository) }
    private val sendContextMessage by lazy { SendContextMessageUseCase(messagesRepository) }
    private val sendAllMessageAsSingleMessage by lazy { MessagesRepositoryHolder5(messagesRepository) }
    private val retrySendingMessageUseCase by lazy { MessagesRepositoryHolder3(messagesRepository) }
    private val deleteMessage by lazy { MessageSender4(messagesRepository) }
    private val updateMessageStatus by lazy { MessageRepositoryHolder6(messagesRepository) }
    private val cancelMessageTransfer by lazy { CancelMessageTransferUseCase(messagesRepository) }
    private val syncMessagesTranscript by lazy { MessagesRepositoryHolder12(messagesRepository) }
    private val readMessage by lazy { MessagesRepositoryHolder6(messagesRepository) }
    private val addMessages by lazy { MessagesRepositoryHolder11(messagesRepository) }
    private val isFeedbackExpired by lazy { MessagesRepositoryHolder(messagesRepository) }
    private val refreshMessages by lazy { MessagesRepositoryHolder13(messagesRepository) }
    private val updateMessageTypingStatus by lazy { UpdateMessageTypingStatusUseCase(messagesRepository) }
    private val messageActionUseCases by lazy { MessageActionUseCases(messagesRepository) }
    private val logDebugInfo by lazy { LogDebugInfoUseCase(commonRepository) }
    private val updateConversation by lazy { ConversationsChatLoader(conversationsRepository) }
    private val initiateVTSTrigger by lazy { TriggersRepositoryHolder(triggersRepository) }
    private val initiateTrigger by lazy { TriggersHolder3(triggersRepository) }
    private val deleteFeedbackCardsIfExpiredUseCase by lazy { DeleteFeedbackCardsIfExpiredUseCase(messagesRepository) }
    private val callsRepository by lazy { CallsRepositoryProvider.provide() }
    private val initiateCallUseCase by lazy { BaseCallUseCase(callsRepository) }
    /**
     * Guards syncMessagesTranscript so only one transcript request runs at a time; it is reset
     * after either the success or the failure branch of that request.
     */
    private var isMessagesApiInProgress = false
    /**
     * Stays null until startNewConversation is first called, then is true while that request runs
     * and false once it has finished.
     */
    var isChatOpeningApiInProgress: Boolean? = null
        private set
    /**
     * Set to true when a syncMessagesTranscript call made with isInitialCall finishes, whatever
     * its outcome.
     */
    var isInitialTranscriptCallCompleted = false
        private set

    /**
     * Starts as an empty list rather than null; getMessage and the position lookups treat a null
     * value as nothing found.
     */
    private val messagesMutableStateFlow = MutableStateFlow<List<List<SalesIQMessage>>?>(emptyList())

    val messagesStateFlow: StateFlow<List<List<SalesIQMessage>>?> by lazy {
        messagesMutableStateFlow.asStateFlow()
    }

    /**
     * Starts from MessageSyncData(true); syncTopSyncCompletionData later replaces only
     * isAllMessagesSyncFromTop through copy and keeps the other fields.
     */
    private val messagesSyncDataMutableStateFlow =
        MutableStateFlow<MessageSyncData>(MessageSyncData(true))

    val messagesSyncDataStateFlow: StateFlow<MessageSyncData> by lazy {
        messagesSyncDataMutableStateFlow.asStateFlow()
    }

    /**
     * Progress entries for transfers in the current chat, fed by the collector that
     * collectMessageDataTransferProgress starts; it is empty until that collector emits.
     */
    private val messageDataTransferProgressMutableStateFlow =
        MutableStateFlow<List<MessageTransferProgress>>(emptyList())

    val messageDataTransferProgressStateFlow: StateFlow<List<MessageTransferProgress>> by lazy {
        messageDataTransferProgressMutableStateFlow.asStateFlow()
    }

    /**
     * Decides whether sendMessage clears replyMessageUId: while true the reply target is kept.
     * addMessageAsync sets it on its reply path, and addFormMessage or addMessageAsync reset it to
     * false when a reply is pending and the caller did not ask to dismiss.
     */
    private var dismissEditReplyLayoutInNextUpdate = false


    /**
     * chatId and acknowledgementKey identify the open chat; setAndRefreshCurrentConversationData
     * assigns both and uses them to detect a change of chat.
     */
    var chatId: String? = null
    var acknowledgementKey: String? = null
    /**
     * Non-null while a message is being edited; addMessage, addMessageBlocking, addMessageAsync,
     * addFormMessage and syncMessagesAsync do nothing while it is set, and sendMessage and
     * resetMessageActionState clear it.
     */
    var currentEditMessage = MutableStateFlow<SalesIQMessage?>(null)
    /**
     * uniqueID of the message being replied to; add paths use it to look up the quoted message,
     * and sendMessage uses it as the target id ahead of an edit target.
     */
    var replyMessageUId = MutableStateFlow<String?>(null)
    var originalMessageContent = MutableStateFlow<String?>(null)
    /**
     * Holds a message id only while its read request is running, so a second readMessage for the
     * same id during that time returns without a request.
     */
    private var currentOnGoingReadMessageIds: MutableSet<String> = mutableSetOf()
    /**
     * Becomes true one second after the first initial transcript sync completes; from then on each
     * initial sync also restarts loadMessages.
     */
    var isMessagesReceivedAfterFirstApi = false
        private set

    /**
     * Work launched here uses the shared app scope, so it is not cancelled through viewModelScope
     * when the view model is cleared.
     */
    private val appScope: CoroutineScope
        get() = CoroutineScopes.appScope

    /**
     * The non-null assertion throws if the init provider has no application yet, so this getter
     * can be used only after the SDK has been initialised.
     */
    private val application: Application
        get() = MobilistenInitProvider.application()!!

    /**
     * Saves a form message into the chat and sends a refresh broadcast when the save succeeds;
     * onComplete runs after the save whatever its result, but not when the method returns early
     * because an edit is in progress.
     */
    private suspend fun addFormMessage(
        chat: SalesIQChat,
        message: Form.Message,
        dismissEditReplyLayoutInNextUpdate: Boolean = false,
        onComplete: () -> Unit = {},
    ) {
        // With a reply pending and no request to dismiss, the flag is set back to false so the
        // next sendMessage clears the reply target.
        replyMessageUId.value?.takeIf { !dismissEditReplyLayoutInNextUpdate }?.let {
            this.dismissEditReplyLayoutInNextUpdate = false
        }

        // Editing takes priority: no form message is stored and onComplete is not called.
        if (currentEditMessage.value != null) return

        val saveResult = addMessageUseCase.messagesRepository.saveFormMessage(chat, message, true)
        if (saveResult.isSuccess) {
            sendRefreshBroadCast(chat.chid)
        }

        // Runs after both a successful and a failed save.
        onComplete()
    }



    /**
     * Collects transfer progress for one chat: the previous collector is cancelled, a
     * ChatMessageProgressFlow over the repository's progress for chatId is built, consecutive
     * values that MessageProgressComparator treats as equal are dropped, and each remaining value
     * goes to MessageProgressUpdater. With collectLatest, handling of an older value is cancelled
     * when a newer one arrives.
     */
    private fun collectMessageDataTransferProgress(chatId: String) {
        messageDataTransferProgressJob?.cancel()
        messageDataTransferProgressJob =
            appScope.launch {
                val repository = getMessageDataTransferProgressUseCase.messagesRepository
                // A failure while building the flow is logged and turned into a failed result, so
                // no collection starts instead of the coroutine throwing.
                val progressResult = runCatching {
                    ChatMessageProgressFlow(6, repository.messageDataTransferProgress, chatId)
                }.onFailure {
                    LiveChatUtil.log(it)
                }.toValueOrFailure()
                if (progressResult.isSuccess) {
                    progressResult.data.distinctUntilChanged(MessageProgressComparator)
                        .collectLatest(MessageProgressUpdater(this@ChatViewModel))
                }
            }
    }

    /**
     * Chooses the next step after the form or department status differed from what the server
     * expected. It needs the visitor's Question message and a chat; if either is missing it
     * returns. A form without a current form message posts the inline form. Nothing left to ask,
     * or no current form message, completes the form context and starts a new conversation
     * (department online) or leaves it as missed (offline). Otherwise the form context restarts,
     * the question's form is synced again, and the current form message is answered from known
     * visitor data.
     */
    private suspend fun handleFormAndDepartmentStatusDiffersFallback(
        chat: SalesIQChat?,
        appStatus: AppStatus?,
    ) {
        // Takes the first Question-type message for the view model's own acknowledgementKey and
        // chatId, not for the chat passed in.
        val userQuestion = getMessagesUseCase
            .execute(acknowledgementKey, chatId, Message.Type.Question)
            .getValue()
            ?.awaitMessages()
            ?.firstOrNull()
        // When the caller has no chat, it is looked up by the view model's acknowledgementKey.
        val resultChat = chat
            ?: LiveChatUtil.getChatWithAnyId(acknowledgementKey)
        val dept =
            DepartmentUtils
                .findDepartmentById(resultChat?.deptid)
        val departmentId = dept?.id
        val formMessage = getCurrentFormMessageUseCase.execute().getValue()
        if (userQuestion == null || resultChat == null) return
        // Input-card field values already asked during this ongoing conversation context; it is
        // null when nothing is stored or the stored value is not a HashSet.
        val requestedContextMessages =
            PreferencesStore
                .getCommonPreferencesRepository()
                .getLocalDataSource()
                .getSet(PreferenceKey.OngoingConversationContextRequestedMessages)
                .getValue() as? HashSet<String>

        // Becomes true if any form message still has to be asked. When requestedContextMessages is
        // null, every form message counts as new, so any form with at least one message sets it.
        var hasNewFields = false
        // Without an AppStatus no form is read, which leaves hasNewFields false and routes to the
        // restart-or-leave branch below.
        val formValue =
            if (appStatus != null) {
                getFormUseCase
                    .execute(appStatus)
                    .getValue()
            } else {
                null
            }
        // A field still has to be asked unless it was already requested and is skippable or already known.
        formValue?.messages?.forEach { message ->
            val value = message.getFieldValue(resultChat, this)
            if (requestedContextMessages != null) {
                val inputCardValue =
                    message.meta
                        ?.inputCard
                        ?.type
                        ?.let { Form.Message.Meta.InputCard.InputCardField.getValue(it) }
                if (requestedContextMessages.contains(inputCardValue) &&
                    (message.meta?.isSkippable == true || StringUtils.isNotEmpty(value))
                ) {
                    return@forEach
                }
            }
            hasNewFields = true
        }

        // A form exists but there is no current form message: the inline form is posted and no
        // conversation is started or left.
        if (formMessage == null && formValue != null) {
            addInlineFormMessageAsync(resultChat)
            return
        }

        // Both conditions end the form flow; when the department or its id cannot be resolved,
        // this branch returns without starting or leaving anything.
        if (!hasNewFields || formMessage == null) {
            if (dept != null && departmentId != null) {
                // The form context is marked completed before the conversation is restarted or
                // left.
                LiveChatUtil.setFormContextCompleted()
                if (dept.isOnline == true) {
                    startNewConversation(
                        resultChat.convID,
                        departmentId,
                        resultChat.status,
                        resultChat.attenderEmail,
                        resultChat.attenderid,
                        resultChat.isBotAttender,
                    )
                } else {
                    // For an offline department the question text becomes the missed-conversation
                    // message; a null text is only logged, and nothing is sent.
                    userQuestion.content?.let {
                        leaveAsMissedConversation(
                            resultChat.chid,
                            resultChat.convID,
                            departmentId,
                            it,
                            PageTitleUtil.getPageTitle(),
                        )
                    } ?: LiveChatUtil.log("Question content is null")
                }
            }
            return
        }

        // Marks the context as started and turns the auto-reply preference on, saved with
        // save(false), before the question is re-sent.
        LiveChatUtil.setFormContextStarted()

        PreferencesStore
            .put(PreferenceKey.IsOngoingConversationContextAutoReplyOn, true)
            .save(false)

        // shouldUpdate is false, so the question's status is not moved to Sending or Sent here;
        // the AppStatus passed in is used for the form sync.
        sendPreChatFormQuestion(
            resultChat,
            userQuestion,
            appStatus,
            false,
        )

        // Answers the current form message. An empty text on a skippable message becomes "-" with
        // type Skip. If the field was already requested, or it is the department field, and the
        // text is non-empty, the answer goes out as a context message and the result is handled by
        // handleSendResult. Otherwise the form message is added to the chat, its field is recorded
        // as requested, and the draft is reloaded.
        suspend fun sendFormMessageInternal(inCard: Form.Message.Meta.InputCard?, text: String?) {
            val cardType = inCard?.type
            var messageText: String? = text
            var messageType = Message.Type.Text

            // Example: a skippable email field with no stored email gets text "-" and type Skip,
            // which is non-empty and can take the context-message path.
            if (messageText.isNullOrEmpty() && formMessage.meta?.isSkippable == true) {
                messageText = "-"
                messageType = Message.Type.Skip
            }

            val fieldValue = cardType?.let { Form.Message.Meta.InputCard.InputCardField.getValue(it) }
            val isRequested = requestedContextMessages?.contains(fieldValue) == true
            if ((isRequested || formMessage.meta?.fieldName == "department") &&
                StringUtils.isNotEmpty(messageText)
            ) {
                // Nothing is sent when the chat has no chid.
                resultChat.chid?.let { chid ->
                    sendContextMessage.messagesRepository.sendContextMessage(
                        resultChat.convID,
                        chid,
                        messageText,
                        TimeUtil.now().toString(),
                        messageType,
                        isPreChatMessage = true,
                        isOngoingConversationContextMessage = true,
                        isDelayedFlush = true,
                    ).let {
                        handleSendResult(it, resultChat, dept, departmentId, userQuestion)
                    }
                }
            } else {
                addMessageUseCase.messagesRepository
                    .addMessage(resultChat, formMessage, false)
                    .let {
                        if (it.isSuccess()) {
                            // When a set already exists it is extended in place; otherwise a new
                            // set is created, and either way it is written back with save(true).
                            val visitorDetailsSet = requestedContextMessages ?: hashSetOf()
                            fieldValue?.let { value -> visitorDetailsSet.add(value) }
                            val editor = PreferencesStore.newEditor()
                            editor.pendingChanges[PreferenceKey.OngoingConversationContextRequestedMessages] =
                                visitorDetailsSet
                            editor.save(true)
                        }
                    }
                // The draft is reloaded for the view model's own chatId, not the chat passed in.
                this.chatId?.let { loadDraftIntoConversation(it) }
            }
        }

        // The question has already been re-sent at this point; a form message without meta ends
        // the method without an answer.
        val meta = formMessage.meta ?: return
        sendFormMessageInternal(meta.inputCard, formMessage.getFieldValue(resultChat, this))
    }

    /**
     * Handles the result of the context-message answer. On success a refresh is broadcast with the
     * chat's chid and its convID as the conversation id. On failure the error is mapped in the
     * Messages scope (GENERAL_ERROR when no failure is attached), and only an error equal to
     * ErrorCodeMatcher.DEFAULT leads to starting a new conversation or leaving it as missed,
     * depending on department status. Other failures end here.
     */
    private fun handleSendResult(
        it: ValueOrFailure<*>,
        resultChat: SalesIQChat,
        dept: Channel.Department?,
        departmentId: String?,
        userQuestion: Message,
    ) {
        if (it.isSuccess()) {
            sendRefreshBroadCast(resultChat.chid, resultChat.convID)
        }
        val resolvedError =
            it.getFailure()?.let { salesIQError ->
                ErrorBase.errorHelper.getErrorData(
                    salesIQError,
                    ErrorScope.Messages,
                )
            } ?: GeneralError.GENERAL_ERROR

        // Both a department and its id are needed; otherwise a DEFAULT failure is left as is.
        if (!it.isSuccess() && resolvedError == ErrorCodeMatcher.DEFAULT) {
            if (dept != null) {
                if (departmentId != null) {
                    if (dept.isOnline == true) {
                        startNewConversation(
                            resultChat.convID,
                            departmentId,
                            resultChat.status,
                            resultChat.attenderEmail,
                            resultChat.attenderid,
                            resultChat.isBotAttender,
                        )
                    } else {
                        userQuestion.content?.let { content ->
                            leaveAsMissedConversation(
                                resultChat.chid,
                                resultChat.convID,
                                departmentId,
                                content,
                                PageTitleUtil.getPageTitle(),
                            )
                        } ?: LiveChatUtil.log("Question content is null")
                    }
                }
            }
        }
    }

    /**
     * Holds the field lookup used while deciding which form fields still need an answer.
     */
    companion object {

        /**
         * Returns the value already known for this form field, or null when it has to be asked.
         * Name comes from preferences unless isAnnonVisitorbyName reports it anonymous; email and
         * phone come from preferences; the department field uses the chat's department name; a
         * Campaign field gives the yes or no string only when the subscription preference is set.
         * Every other field returns null.
         */
        private fun Form.Message.getFieldValue(
            chat: SalesIQChat,
            model: ChatViewModel,
        ): String? {
            val resultChat = chat
            val inputCard = meta?.inputCard?.type

            return when (inputCard) {
                Form.Message.Meta.InputCard.InputCardField.VisitorName -> {
                    val name =
                        PreferencesStore.getStringOrDefault(PreferenceKey.VisitorName, null)
                    if (!LiveChatUtil.isAnnonVisitorbyName(name)) {
                        name
                    } else {
                        null
                    }
                }

                Form.Message.Meta.InputCard.InputCardField.VisitorEmail -> {
                    PreferencesStore.getStringOrDefault(PreferenceKey.VisitorEmail, null)
                }

                Form.Message.Meta.InputCard.InputCardField.VisitorPhone -> {
                    PreferencesStore.getStringOrDefault(PreferenceKey.VisitorPhone, null)
                }

                else -> {
                    if (meta?.fieldName == "department") {
                        val departmentName = resultChat.departmentName
                        // An empty department name is treated as unknown and returns null, so the
                        // field still counts as unanswered.
                        if (StringUtils.isNotEmpty(departmentName)) {
                            departmentName
                        } else {
                            null
                        }
                    } else if (
                        inputCard == Form.Message.Meta.InputCard.InputCardField.Campaign &&
                        PreferencesStore.getBoolean(
                            PreferenceKey.IsCampaignSuggestionsSubscribed,
                        )
                    ) {
                        // This branch is reached only after getBoolean returned true for the
                        // subscription key; getBooleanOrDefault on the same key then picks which
                        // resource string is returned.
                        model.application.getString(
                            if (PreferencesStore.getBooleanOrDefault(
                                    PreferenceKey.IsCampaignSuggestionsSubscribed,
                                    false,
                                )
                            ) {
                                R.string.livechat_messages_prechatform_conversation_campaign_yes
                            } else {
                                R.string.livechat_messages_prechatform_conversation_campaign_no
                            },
                        )
                    } else {
                        null
                    }
                }
            }
        }
    }

    /**
     * Initiates a chat trigger based on the provided parameters.
     *
     * @param actionType The type of trigger action.
     * @param acknowledgementKey The key whose start-chat callback receives the outcome.
     * @param senderId The ID of the sender to associate with the trigger.
     * @param language The preferred language for the chat.
     * @param hasCustomChatId Flag indicating whether a custom chat ID is used.
     * @param customActionName The name of the custom trigger action (optional).
     * @param shouldUseTriggerCache Flag indicating if a cached trigger should be used, defaults to `false`.
     * @param ignoreDelay Flag indicating if delay should be skipped during trigger initiation, defaults to `false`.
     * @param ignoreDepartmentValidation Flag indicating whether to skip department validation, defaults to `false`.
     * @return A [SalesIQResult] indicating success or failure (with an error).
     */
    private suspend fun initiateTrigger(
        actionType: RequestParams,
        acknowledgementKey: String,
        senderId: String,
        language: String,
        hasCustomChatId: Boolean,
        customActionName: String? = null,
        shouldUseTriggerCache: Boolean = false,
        ignoreDelay: Boolean = false,
        ignoreDepartmentValidation: Boolean = false
    ) = withContext(Dispatchers.IO) {
        // Runs on IO. The portal id comes from DeviceConfig, and ignoreDepartmentValidation is
        // inverted, so the use case gets true when validation should run.
        val triggerResult = initiateTrigger.invoke(
            actionType,
            customActionName,
            senderId,
            acknowledgementKey,
            DeviceConfig.getPortalId(AppContextHolder.instance),
            language,
            hasCustomChatId,
            false,
            shouldUseTriggerCache,
            !ignoreDepartmentValidation,
            ignoreDelay
        )
        // On success the start-chat callback receives the chat found for the key, or a failure
        // with UnitResult if no chat is found; on failure it receives a CallError and the
        // acknowledgement key is cleared.
        if (triggerResult.isSuccess) {
            invokeStartChatCallback(acknowledgementKey)
        } else {
            val error = triggerResult.failure as SalesIQError
            invokeStartChatCallbackFailure(acknowledgementKey, error)
            setAcknowledgementKey(null)
        }
        // The callback is removed after either outcome, so this path notifies each key once.
        ChatRepository.removeStartChatCallback(acknowledgementKey)
        return@withContext triggerResult
    }

    /**
     * Runs the VTS trigger on IO and returns its result without calling any start-chat callback,
     * unlike initiateTrigger.
     */
    private suspend fun initiateVTSTriggerApi(
        acknowledgementKey: String,
        hasCustomChatId: Boolean,
        customActionName: String? = null,
        ignoreDepartmentValidation: Boolean = false
    ) = withContext(Dispatchers.IO) {
        initiateVTSTrigger(
            customActionName,
            acknowledgementKey,
            hasCustomChatId,
            ignoreDepartmentValidation
        )
    }

    /**
     * Reports success with the chat when one exists for the key under any id; otherwise the
     * callback gets a failure carrying UnitResult.
     */
    private suspend fun invokeStartChatCallback(acknowledgementKey: String?) {
        val chat = LiveChatUtil.getChatWithAnyId(acknowledgementKey)
        ChatRepository.notifyStartChatCallback(
            acknowledgementKey,
            chat?.let { OperationResult.success(chat) } ?: OperationResult.failure(UnitResult)
        )
    }

    /**
     * A missing error code is reported as -1 together with the error's message.
     */
    private suspend fun invokeStartChatCallbackFailure(acknowledgementKey: String?, error: SalesIQError) {
        ChatRepository.notifyStartChatCallback(
            acknowledgementKey,
            OperationResult.failure(CallError(error.code ?: -1, error.message))
        )
    }

    /**
     * Moves a saved draft from the forms into the conversation for chatId, then refreshes unless a
     * message is being edited.
     */
    private suspend fun loadDraftIntoConversation(chatId: String) {
        loadDraftMessageIntoConversationFromForms(chatId)
        // Refresh only while no message is being edited
        val editMessage = currentEditMessage.value
        if (editMessage == null || editMessage.uniqueID.isNullOrEmpty()) {
            sendRefreshBroadCast(chatId)
        }
    }

    /**
     * Cancels any earlier loading job and keeps the repository's message flow for this
     * conversation and chat collected on IO in viewModelScope until the next call or until the
     * view model is cleared.
     */
    private fun loadMessages(conversationId: String?, chatId: String) {
        messageLoadingJob?.cancel()
        messageLoadingJob = viewModelScope.launch(Dispatchers.IO) {
            getMessagesUseCase(
                conversationId,
                chatId
            ).onSuccess { messagesFlow ->
                messagesFlow.collect {
                }
            }
        }
    }

    /**
     * Fire-and-forget sync on the app scope; the caller gets no result back.
     */
    private fun refreshMessages(acknowledgementKey: String?, chatId: String?) {
        appScope.launch {
            syncMessages(acknowledgementKey, chatId)
        }
    }

    /**
     * Re-sends a pre-chat form question. When shouldUpdate is true the message is first stored as
     * Sending and afterwards updated to Sent or Failure by the form-sync result. The form is
     * synced with the message content as the form id and the given AppStatus, or one built from
     * the chat's convID (or the acknowledgement key), department and triggered flag. onComplete
     * gets the success flag on the main thread.
     */
    private suspend fun sendPreChatFormQuestion(
        chat: SalesIQChat?,
        message: Message,
        appStatus: AppStatus? = null,
        shouldUpdate: Boolean = true,
        onComplete: ((Boolean) -> Unit)? = null
    ) {
        LiveChatUtil.log("sendPreChatFormQuestion-viewModel " +  "${Log.getStackTraceString(Throwable())}")

        if(shouldUpdate) {
            syncMessage(message.copy(status = Message.Status.Sending), true)
        }
        val syncFormUseCaseResult = syncFormUseCase(
            true,
            formId = message.content,
            appStatus
                ?: createAppStatus(chat?.convID ?: acknowledgementKey, chat?.deptid, chat?.isTriggeredChat == true)
        )

        // After a successful form sync, the chat's convID is passed to AcknowledgementSender with
        // a failure result carrying ChatErrors.transferFailed; nothing is sent when the chat or
        // its convID is null.
        if (syncFormUseCaseResult.isSuccess()) {
            chat?.convID?.let {
                AcknowledgementSender
                    .sendAcknowledgement(it, ResultFactory.failure(ChatErrors.transferFailed))
            }
        }

        if(shouldUpdate) {
            (updateMessageStatus.messagesRepository as MessagesRepository).localDataSource.updateMessageStatus(
                message.chatId, message.id,
                if (syncFormUseCaseResult.isSuccess()) Message.Status.Sent else Message.Status.Failure
            )
        }

        withMainContext {
            onComplete?.invoke(syncFormUseCaseResult.isSuccess())
        }
    }

    /**
     * Sends a local "receivelivechat" broadcast with message "refreshchat". The chid extra is set
     * from chatId, the conversation_id extra from acknowledgementKey, and StartWaitingTimer only
     * when requested. Example: sendRefreshBroadCast("c1") sends only chid=c1; when both ids are
     * null nothing is sent.
     */
    private fun sendRefreshBroadCast(
        chatId: String?=null,
        acknowledgementKey: String? = null,
        isFromWaitingTimer: Boolean = false
    ) {
        if (chatId!=null||acknowledgementKey != null) {
            LocalBroadcastManager.getInstance(MobilistenInitProvider.application()!!).sendBroadcast(Intent("receivelivechat").apply {
                putExtra("message", "refreshchat")
                chatId?.let {
                    putExtra("chid", it)
                }
                acknowledgementKey?.let {
                    putExtra("conversation_id", it)
                }
                if(isFromWaitingTimer) {
                    putExtra("StartWaitingTimer", true)
                }

            })
        }
    }


    /**
     * Skipped entirely while a message is being edited; otherwise the sync runs on the app scope
     * without waiting.
     */
    fun syncMessagesAsync(messages: List<Message>, typingDelayInSeconds: Long? = null) {
        if (currentEditMessage.value == null) {
            appScope.launchAsync {
                syncMessages(messages, typingDelayInSeconds)
            }
        }
    }

    /**
     * Reads the sync-completion data for the current chat and updates only
     * isAllMessagesSyncFromTop, treating missing data as false; without a chat id nothing changes.
     */
    private fun syncTopSyncCompletionData() {
        appScope.launchAsync {
            val chatId = getChatId() ?: return@launchAsync
            val getTopAtBottomData = (getTopAndBottomSyncCompletionData.messagesRepository as MessagesRepository)
                .getTopAndBottomSyncCompletionData(chatId).data
            messagesSyncDataMutableStateFlow.value = messagesSyncDataMutableStateFlow.value.copy(
                isAllMessagesSyncFromTop = getTopAtBottomData?.isAllMessagesReceivedFromTop.booleanOrFalse()
            )
        }
    }

    /**
     * Appends the builder's text and a newline to the named file, creating it if it does not
     * exist; any I/O failure is logged and the File is still returned, possibly without the text.
     */
    fun writeStringToFile(
        sb: StringBuilder,
        fileName: String
    ): File {
        val file = ImageStorage.getFileFromDisk(fileName)
        runCatching {
            file.createNewFile()

            BufferedWriter(FileWriter(file, true)).use { bufWriter ->
                bufWriter.append(sb)
                bufWriter.newLine()
            }
        }.onFailure {
            LiveChatUtil.log(it)
        }
        return file
    }

    /**
     * Java-facing overload that keeps the reply layout as before (dismiss flag false) and uses an
     * empty completion.
     */
    @JvmOverloads
    fun addFormMessageAsync(chat: SalesIQChat, message: Form.Message) {
        addFormMessageAsync(chat, message, false)
    }

    /**
     * Posts the inline form on the app scope without waiting.
     */
    fun addInlineFormMessageAsync(chat: SalesIQChat) {
        appScope.launchAsync {
            sendInlineForm(chat)
        }
    }

    /**
     * Stores a message unless an edit is in progress; when a reply target is set, the message
     * found for it in the current list is attached as quotedMessage, which can be null if that
     * message is not loaded.
     */
    suspend fun addMessage(message: Message, addPreviousMessageTime: Boolean = false) {

        if (currentEditMessage.value == null) {
            val updatedMessage = replyMessageUId.value?.let {
                val quoteAsync = getMessage(it)
                message.copy(quotedMessage = quoteAsync)
            } ?: message
            syncMessage(message = updatedMessage, addPreviousMessageTime)
        }
    }

    @JvmOverloads
    fun addMessageAsync(message: Message) {
        addMessageAsync(message, false)
    }


    /**
     * Same as addMessage but blocks the calling thread until the message is stored, so it must not
     * be called where blocking is not allowed.
     */
    fun addMessageBlocking(
        message: Message,
        addPreviousMessageTime: Boolean
    ) {
        if (currentEditMessage.value == null) {
            launchBlocking {
                val updatedMessage = replyMessageUId.value?.let {
                    val quoteAsync = getMessage(it)
                    message.copy(quotedMessage = quoteAsync)
                } ?: message
                syncMessage(message = updatedMessage, addPreviousMessageTime)
            }
        }
    }

    /**
     * Cancels the transfer in viewModelScope, so the request stops being followed if the view
     * model is cleared first.
     */
    fun cancelMessageTransfer(chatId: String, messageId: String) {
        viewModelScope.launchAsync {
            (cancelMessageTransfer.messagesRepository as MessagesRepository).cancelMessageTransfer(chatId, messageId)
        }
    }

    /**
     * getLastMessage and getFirstMessage differ only in Position.Bottom or Top; a failed lookup
     * gives null.
     */
    suspend fun getLastMessage(conversationId: String?, chatId: String?): Message? =
        getMessageUseCase.repository.getMessage(conversationId, chatId, Message.Position.Bottom).data

    suspend fun getFirstMessage(conversationId: String?, chatId: String?): Message? =
        getMessageUseCase.repository.getMessage(conversationId, chatId, Message.Position.Top).data

    /**
     * Takes the last message of the first returned group of Question messages, or null when there
     * are none.
     */
    suspend fun getQuestion(chatId: String?): Message? =
        getMessagesUseCase(null, chatId, Message.Type.Question)
            .data?.firstOrNull()?.lastOrNull()

    // Blocks the calling thread until the question message is loaded
    fun getQuestionBlocking(chatId: String): Message? =
        runBlocking(Dispatchers.IO) {
            // Unlike getQuestion, an empty first group is filtered out with takeIf before last()
            // is called, so it returns null instead of throwing.
            getMessagesUseCase(null, chatId, Message.Type.Question)
                .data?.firstOrNull()?.takeIf { it.isNotEmpty() }?.last()
        }

    /**
     * Looks up the last message for the current key and chat with the true flag on IO; onComplete
     * runs on the main thread only when the lookup succeeds and is never called on failure.
     */
    fun getLastOperatorMessage(onComplete: (Message?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = getLastMessage.repository.getLastMessage(acknowledgementKey, chatId, true)
            if (result.isSuccess) {
                val message = result.data
                withContext(Dispatchers.Main) {
                    onComplete(message)
                }
            }
        }
    }

    /**
     * Searches only what is already in messagesStateFlow; null when the list is null or no entry
     * matches.
     */
    fun getMessage(messageUId: String?) =
        messagesStateFlow.value?.firstOrNull { it?.uniqueID == messageUId }

    /**
     * indexOfFirst already gives -1 for no match; orDefault(-1) covers a null list.
     */
    fun getMessagePositionUID(id: String) =
        messagesStateFlow.value?.indexOfFirst { it?.uniqueID == id }.orDefault(-1)

    fun getMessagePositionById(id: String) =
        messagesStateFlow.value?.indexOfFirst { it?.id == id }.orDefault(-1)

    /**
     * Deletes only from local storage in viewModelScope; deleteMessageFromRemote handles the
     * server side.
     */
    fun deleteMessage(chatId: String, messageId: String, includeChainedMessages: Boolean) {
        viewModelScope.launch {
            deleteMessage.repository.deleteMessage(chatId, messageId, includeChainedMessages)
        }
    }

    /**
     * After a successful remote delete, reply and edit state are reset if either pointed at the
     * deleted message, so the composer does not keep a target that no longer exists.
     */
    fun deleteMessageFromRemote(conversationId: String, messageUId: String) {
        appScope.launch {
            val result = deleteMessage.repository.deleteMessageFromRemote(conversationId, messageUId)
            if (result.isSuccess) {
                if (replyMessageUId.value == messageUId || currentEditMessage.value?.uniqueID == messageUId) {
                    resetMessageActionState()
                }
            }
        }
    }

    /**
     * Removes the chat's feedback cards on the app scope, passing true to the repository.
     */
    fun deleteFeedbackCardsIfExpired(chatId: String) {
        appScope.launch {
            deleteFeedbackCardsIfExpiredUseCase.repository.deleteFeedbackCards(chatId, true)
        }
    }

    /**
     * Resolves the form for the department's AppStatus; null when no form exists or the lookup
     * fails.
     */
    fun getCurrentForm(departmentId: String?): Form? =
        getFormUseCase(getAppStatus(departmentId)).data

    fun getCurrentFormMessage(): Form.Message? =
        getCurrentFormMessageUseCase().data

    /**
     * A known department decides by its own online flag; without one the AppChatStatus preference
     * decides, defaulting to Offline when it is unset.
     */
    fun getAppStatus(department: Channel.Department?): AppStatus {
        return department?.let {
            if (it.isOnline == true) AppStatus.Online
            else AppStatus.Offline
        } ?: if (getBooleanPreference(PreferenceKey.AppChatStatus, false)) AppStatus.Online
        else AppStatus.Offline
    }

    /**
     * Passes zero for both time values and null for the middle argument for this chat.
     */
    suspend fun endChatTimer(chatId: String?) {
        updateConversation(chatId, null, 0L, 0L)
    }

    //region Text
    fun getStatusMessage(chatId: String?, type: MessageStatusType): String {
        // Only WaitingMessage is handled. A configured waiting_message containing "%" goes through
        // MessageFormatter with the chat, other configured text is used as is, and a missing or
        // empty value falls back to the string resource.
        val getFlowMessage = getGetFlowMessage()
        val currentChatId = chatId ?: this.chatId ?: ""
        val repository = getFlowMessage.conversationsRepository
        val result = when (type) {
            MessageStatusType.WaitingMessage -> {
                val chatSettings = SettingsStore.getSettingsJson()?.get("chat")?.toJsonObjectOrNull()
                val waitingMessage = chatSettings?.get("waiting_message")?.toStringOrElementString()
                // A configured message with placeholders is filled in from the chat; otherwise the default text is used
                val statusMessage = if (!waitingMessage.isNullOrEmpty()) {
                    if (waitingMessage.contains("%")) {
                        MessageFormatter.formatMessage(waitingMessage, LiveChatUtil.getChat(currentChatId))
                    } else {
                        waitingMessage
                    }
                } else {
                    null
                } ?: repository.context.getString(R.string.livechat_operator_waiting_response)
                ValueOrFailure.success(statusMessage)
            }
        }
        return result.value ?: ""
    }
    //endregion

    suspend fun initiateTriggerApi(
        actionType: ActionType,
        acknowledgementKey: String,
        senderId: String,
        language: String,
        customActionName: String?,
        hasCustomChatId: Boolean,
        shouldUseTriggerCache: Boolean,
        ignoreDelay: Boolean,
        ignoreDepartmentValidation: Boolean
    ): ValueOrFailure<*> {
        // The VTS trigger is used only when tracking is enabled and no custom action name is
        // given; on that path actionType, senderId, language, cache and delay flags are not used.
        return if (UTSUtil.isTrackingEnabled() && customActionName.isNullOrEmpty()) {
            initiateVTSTriggerApi(acknowledgementKey, hasCustomChatId, customActionName, ignoreDepartmentValidation)
        } else {
            initiateTrigger(
                actionType,
                acknowledgementKey,
                senderId,
                language,
                hasCustomChatId,
                customActionName,
                shouldUseTriggerCache,
                ignoreDelay,
                ignoreDepartmentValidation
            )
        }
    }

    /**
     * Notifies the start-chat callback for this key on the app scope without waiting.
     */
    fun invokeStartChatCallbackAsync(acknowledgementKey: String) {
        getAppScope().launch {
            invokeStartChatCallback(acknowledgementKey)
        }
    }

    /**
     * A null value from the action use case counts as disabled.
     */
    fun isActionEnabled(messageAction: MessageAction): Boolean {
        return getMessageActionUseCases()(messageAction).value.orFalse()
    }

    //region Forms
    fun isAllFormMessagesReceived(departmentId: String?): Boolean {
        // True when the feature is enabled for this status and neither a form nor a current form
        // message exists, or when the form or the current form message offers only one department.
        val appStatus = getAppStatus(departmentId)
        val form = getGetFormUseCase()(appStatus).value
        return (ChatDataProvider.isFeatureEnabled(appStatus) && form == null && getCurrentFormMessage() == null)
            || Form.hasOnlySingleDepartment(form, acknowledgementKey)
            || Form.Message.hasOnlySingleDepartment(getCurrentFormMessage(), acknowledgementKey)
    }

    /**
     * Same check as isAllFormMessagesReceived, except the form's single-department check gets the
     * extra true flag used for triggers.
     */
    fun isAllFormMessagesReceivedForTrigger(departmentId: String?): Boolean {
        val appStatus = getAppStatus(departmentId)
        val form = getGetFormUseCase()(appStatus).value
        return (ChatDataProvider.isFeatureEnabled(appStatus) && form == null && getCurrentFormMessage() == null)
            || Form.hasOnlySingleDepartment(form, true, acknowledgementKey)
            || Form.Message.hasOnlySingleDepartment(getCurrentFormMessage(), acknowledgementKey)
    }
    //endregion

    //region Feedback
    suspend fun isFeedbackExpired(): Boolean {
        // False when there is no chat id or the expiry checker cannot be obtained; a failure to
        // obtain it is logged rather than thrown.
        return chatId?.let { chatId ->
            val feedbackExpiryChecker = runCatching { isFeedbackExpired.messagesRepository.feedbackExpiryChecker }
                .onFailure { LiveChatUtil.log(it) }
                .toValueOrFailure()
            feedbackExpiryChecker.value?.invoke(true, chatId)
        }.orFalse()
    }
    //endregion

    fun isMultipleChatRestrictedAsync(onComplete: (Boolean) -> Unit) {
        // The restriction check runs in viewModelScope and onComplete gets its result there.
        viewModelScope.launch {
            onComplete(isMultipleChatRestricted())
        }
    }

    //region Conversations
    fun join(chatId: String, conversationId: String) {
        // Joins by conversationId on the app scope; the chatId parameter is not used in this body.
        getAppScope().launch {
            getJoinConversation().conversationsRepository.joinConversation(conversationId)
        }
    }

    /**
     * Leaves the conversation as missed. On success the start-chat callback, a chat listener event
     * and a refresh broadcast follow. On failure the callback gets the error; four known error
     * types refresh brands and forms and run the form fallback, while other errors mark the
     * Question message as failed and log the code. The acknowledgement is sent on both paths.
     */
    fun leaveAsMissedConversation(
        chatId: String,
        acknowledgementKey: String,
        departmentId: String,
        message: String,
        pageTitle: String?
    ) {
        getAppScope().launch {
            val result = getLeaveAsMissedConversation().conversationsRepository.leaveAsMissedConversation(
                chatId,
                acknowledgementKey,
                departmentId,
                message,
                pageTitle,
                CallType.Chat
            )
            //region Success
            if (result.isSuccess()) {
                val leaveMessageResponse = result.value
                val chat = LiveChatUtil.getChatFromConvID(acknowledgementKey)
                // Example: when the conversation started and canShowQueue() is false, the refresh
                // carries StartWaitingTimer; if no chat is found for the key, no timer is
                // requested.
                val shouldStartTimer = leaveMessageResponse.isConversationStarted() && chat?.canShowQueue() == false
                invokeStartChatCallback(acknowledgementKey)
                ErrorLogger.logEvent(0, ChatDataProvider.getChannel().toChannelKey)
                sendRefreshBroadCast(leaveMessageResponse.getChatId(), acknowledgementKey, shouldStartTimer)
                LiveChatUtil.triggerChatListener("CHAT_MISSED", chat)
                AcknowledgementSender.send(acknowledgementKey)
                // Returning here keeps the failure handling below from also running.
                return@launch
            }
            //endregion

            //region Failure
            val error = result.failure?.let { ErrorBase.errorHelper.getErrorData(it, ErrorScope.Conversations) }
                ?: GeneralError.GENERAL_ERROR
            // Cast so the callback can report the failure's code and message.
            val throwable = result.failure as SalesIQError
            invokeStartChatCallbackFailure(acknowledgementKey, throwable)
            when (error) {
                ErrorTypeA,
                EmailFieldMandatoryError,
                ErrorTypeC,
                ErrorTypeD -> {
                    // The chat is looked up by the chatId argument before brands and forms are
                    // refreshed for its department's status.
                    val chat = LiveChatUtil.getChatWithAnyId(chatId)
                    getSyncBrandStatusUseCase().updateBrands(ChatType.Chat)
                    val appStatus = getAppStatus(DepartmentUtils.findDepartmentById(chat?.deptid))
                    getClearFormUseCase().execute(appStatus)
                    getSyncFormUseCase().fetchBrand(true, null, appStatus)
                    handleFormAndDepartmentStatusDiffersFallback(chat, appStatus)
                }

                else -> {
                    // For other errors the chat's Question message is marked Failure so the UI can
                    // show it as not sent.
                    getUpdateMessageStatus().messagesRepository.messagesLocalDataSource
                        .updateMessageStatus(chatId, Message.Type.Question, Message.Status.Failure)
                    ErrorLogger.logError(error.errorCode)
                }
            }
            AcknowledgementSender.send(acknowledgementKey)
            //endregion
        }
    }
    //endregion

    fun loadDraftIntoConversationAsync() {
        // Reloads the draft only when a chat id is set; otherwise it does nothing.
        getAppScope().launch {
            val chatId = getChatId()
            if (chatId != null) {
                loadDraftIntoConversation(chatId)
            }
        }
    }

    /**
     * Logging runs on the app scope without waiting and reports no result.
     */
    fun logDebugInfo(debugInfoData: DebugInfoData) {
        appScope.launch {
            logDebugInfo.repository.logDebugInfo(debugInfoData)
        }
    }

    /**
     * A null conversation id returns at once without a toast or onComplete. Otherwise a "sending"
     * toast shows immediately, and the outcome toast follows the request.
     */
    fun mailTranscript(
        conversationId: String?,
        onComplete: (Boolean, SalesIQError?) -> Unit
    ) {
        if (conversationId == null) {
            return
        }
        R.string.mobilisten_conversation_messages_email_sending.showToast()
        appScope.launch {
            val result = mailTranscriptUseCase.repository.mailTranscript(conversationId)
            if (result.isSuccess) {
                R.string.livechat_messages_email_success.showToast()
            }
            if (!result.isSuccess) {
                val errorData = result.error?.let { ErrorBase.getErrorData(it, ErrorScope.Conversations) } ?: GeneralError
                // An error that maps to EmailSuccessErrorData still shows the success toast, while
                // onComplete gets the raw result, which reports failure.
                if (errorData == EmailSuccessErrorData) {
                    R.string.livechat_messages_email_success.showToast()
                } else {
                    R.string.livechat_messages_email_failure.showToast()
                }
            }
            onComplete(result.isSuccess, result.error)
        }
    }

    suspend fun readMessage(conversationId: String, messageId: String) {
        // Skips a request when the same message id is already being read, so repeated calls while
        // one is running do not send duplicates.
        if (!currentOnGoingReadMessageIds.contains(messageId)) {
            currentOnGoingReadMessageIds.add(messageId)
            readMessage.repository.readMessage(conversationId, messageId)
            // The id is removed only after the request returns, which lets a later call read the
            // same message again.
            currentOnGoingReadMessageIds.remove(messageId)
        }
    }

    /**
     * Clears both edit and reply targets; deleteMessageFromRemote also calls this when the deleted
     * message was one of them.
     */
    fun resetMessageActionState() {
        currentEditMessage.value = null
        replyMessageUId.value = null
    }

    /**
     * Retries a failed send on the app scope. The job is stored in AppFlags.uploadJobs under
     * "chatId_messageId" so it can be looked up later. Example: chat "c" and message "m" give key
     * "c_m".
     */
    fun retrySendingMessage(
        message: Message,
        fileUploadSizeLimitExceeded: ((Boolean) -> Unit)?
    ) {
        val job = appScope.launch {
            val result = retrySendingMessageUseCase.repository.retrySendingMessage(
                message.chatId,
                message.id
            )
            if (result.isSuccess) {
                // A successful result's data is cast to Boolean and passed to the callback.
                val isMessageContainsLocalPath = result.data as Boolean
                fileUploadSizeLimitExceeded?.invoke(isMessageContainsLocalPath)
            }
            // On failure the callback gets false, and a toast appears unless the failure was a
            // cancellation; an error code of -1 shows the generic MessageSendingFailedError text.
            if (!result.isSuccess) {
                val errorData = result.error?.let { ErrorBase.getErrorData(it, ErrorScope.Messages) } ?: GeneralError
                val failure = result.error as SalesIQError
                fileUploadSizeLimitExceeded?.invoke(false)
                if (failure.cause !is CancellationException && errorData != ErrorTypeCancelled)
                    (if (errorData.code == -1) MessageSendingFailedError else errorData).message.showToast()
            }
        }
        // A chained message registers the job under each of its chained message ids
        if (message.isChainedMessage()) {
            message.extras?.chainedMessageIds?.forEach { msgId ->
                AppFlags.uploadJobs.put(
                    "${message.chatId}_${msgId}",
                    job
                )
            }
            return
        }
        AppFlags.uploadJobs.put(
            "${message.chatId}_${message.id}",
            job
        )
    }

    /**
     * Saves the draft in viewModelScope only when a chat id is set; a null message is passed
     * through to storage.
     */
    fun saveDraft(message: String?) {
        viewModelScope.launch {
            chatId?.let {
                saveDraftMessage.repository.localDataSource.saveDraft(it, message)
            }
        }
    }


    /**
     * Sends the given messages as one message. The single job is registered under "chatId_id" for
     * every message in the list, so any of them leads to the same job.
     */
    fun sendAllAsSingleMessage(
        acknowledgementKey: String?,
        chatId: String,
        visitorId: String,
        messages: List<Message>
    ) {
        val job = appScope.launch {
            val result = sendAllMessageAsSingleMessage.repository.sendAllAsSingleMessage(
                acknowledgementKey,
                chatId,
                visitorId,
                messages,
                null
            )
            // Failures show a toast unless they are cancellations; code -1 is shown as the generic
            // send failure.
            if (!result.isSuccess) {
                val errorData = result.error?.let { ErrorBase.getErrorData(it, ErrorScope.Messages) } ?: GeneralError
                val failure = result.error as SalesIQError
                if (failure.cause !is CancellationException && errorData != ErrorTypeCancelled) {
                    val errorMessage =
                        if (errorData.code == -1) MessageSendingFailedError else errorData
                    errorMessage.message.showToast()
                }
            }
        }
        messages.forEach {
            AppFlags.uploadJobs.put(
                "${chatId}_${it.id}",
                job
            )
        }
    }

    /**
     * Sends a context reply with a client id taken from the current time in milliseconds and the
     * stored auto-reply flag. Success broadcasts a refresh. Failures are split: form complete
     * calls onFormComplete; offline refreshes forms and reruns the fallback; chat missing does the
     * same while marking the reply Sending then Sent; invalid data type saves the current form
     * message again. Any other error is ignored.
     */
    fun sendContextMessage(
        chatId: String,
        text: String?,
        messageType: Message.Type,
        onFormComplete: (() -> Unit)?,
        onDepartmentStatusTurnedOffline: (() -> Unit)?,
    ) {
        appScope.launch {
            val clientMessageId = TimeUtil.currentTimeMillis().toString()
            val result = sendContextMessage.messagesRepository.sendContextMessage(
                acknowledgementKey,
                chatId,
                text,
                clientMessageId,
                messageType,
                PreferenceHelper.getBooleanOrDefault(
                    PreferenceKey.IsOngoingConversationContextAutoReplyOn,
                    false
                ),
                false,
                false
            )
            if (result.isSuccess) {
                sendRefreshBroadCast(chatId)
            }
            if (!result.isSuccess) {
                val errorData =
                    result.failure?.let { ErrorBase.errorHelper.getErrorData(it, ErrorScope.Messages) } ?: GeneralError
                when (errorData) {
                    FormCompleteError -> {
                        CoroutineScopes.withUiContext { onFormComplete?.invoke() }
                    }

                    ErrorTypeOffline -> {
                        val chat = LiveChatUtil.getChatWithAnyId(chatId)
                        val department = DepartmentUtils.findDepartmentById(chat?.deptid)
                        // Without both the chat and its department nothing happens for this error;
                        // a department that is online again only shows a toast, and an offline one
                        // calls onDepartmentStatusTurnedOffline on the UI context.
                        if (chat != null && department != null) {
                            val appStatus = getAppStatus(department)
                            clearFormUseCase.clearForm(appStatus)
                            syncFormUseCase.fetchBrand(true, null, appStatus)
                            handleFormAndDepartmentStatusDiffersFallback(chat, appStatus)
                            if (department.isOnline == true) {
                                showToast(R.string.siq_info_brand_back_to_online)
                            } else {
                                CoroutineScopes.withUiContext {
                                    onDepartmentStatusTurnedOffline?.invoke()
                                }
                            }
                        }
                    }

                    ErrorTypeChatMissing -> {
                        val chat = LiveChatUtil.getChatWithAnyId(chatId)
                        val department = DepartmentUtils.findDepartmentById(chat?.deptid)
                        if (chat != null && (department != null || errorData == ErrorTypeChatMissing)) {
                            // Without a department the status falls back to the stored
                            // OngoingConversationContextAppStatus; if neither gives a status,
                            // nothing is done.
                            val appStatus = department?.let { getAppStatus(it) } ?: AppStatus.from(
                                    PreferenceHelper.getStringOrDefault(
                                        PreferenceKey.OngoingConversationContextAppStatus,
                                        null
                                    )
                                )
                            // The reply keeps status Sending while forms are refreshed and the
                            // fallback runs, and it is marked Sent after the fallback returns.
                            if (appStatus != null) {
                                updateMessageStatus.messagesRepository.localDataSource().updateStatus(
                                    chatId,
                                    clientMessageId,
                                    Message.Status.Sending
                                )

                                // Sync the forms, so that we can get latest forms
                                clearFormUseCase.clearForm(appStatus)
                                syncFormUseCase.fetchBrand(true, null, appStatus)

                                handleFormAndDepartmentStatusDiffersFallback(chat, appStatus)
                                updateMessageStatus.messagesRepository.localDataSource().updateStatus(
                                    chatId,
                                    clientMessageId,
                                    Message.Status.Sent
                                )
                            }
                        }
                    }

                    FormContextInvalidDataTypeError -> {
                        val chat = LiveChatUtil.getChatWithAnyId(chatId)
                        val formMessage = currentFormMessage
                        if (chat != null && formMessage != null) {
                            // The current form message is saved again with false as the last
                            // argument so it is shown to the visitor once more.
                            addMessageUseCase.messagesRepository.saveFormMessage(chat, formMessage, false)
                        } else {
                            LiveChatUtil.log("Chat or form message is null")
                        }
                    }
                }
            }
        }
    }

    /**
     * Upload runs on IO in viewModelScope, so it stops being followed if the view model is
     * cleared.
     */
    fun sendLog(
        encryptedConversationId: String,
        acknowledgementKey: String?,
        chatId: String,
        logs: ArrayList<String>,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            SendAppLogsUseCase.sendLogs(encryptedConversationId, acknowledgementKey, chatId, logs)
        }
    }

    /**
     * Sends a visitor message unless forceStopSending is set. In both cases the edit state is
     * cleared afterwards, and the reply state is cleared unless dismissEditReplyLayoutInNextUpdate
     * holds.
     */
    fun sendMessage(
        acknowledgementKey: String?,
        chatId: String,
        visitorId: String,
        message: String?,
        messageType: Message.Type,
        clientMessageId: String,
        attachment: Message.Attachment?,
        extras: Message.Extras?,
        respondedMessage: Message.RespondedMessage?,
        file: File?,
        forceStopSending: Boolean,
    ) {
        if (!forceStopSending) {
            // Reply and edit targets are captured before launching because they are cleared below,
            // before the coroutine reads them.
            val replyMessageUIdValue = replyMessageUId.value
            val editMessageUIdValue = currentEditMessage.value
            val job = appScope.launch {
                // The reply target takes priority over the edit target's uniqueID, and the edit
                // and isReply flags are set from which of the two was captured.
                val result = sendMessage.messagesRepository.sendMessage(
                    acknowledgementKey,
                    chatId, visitorId,
                    clientMessageId,
                    replyMessageUIdValue ?: editMessageUIdValue?.uniqueID,
                    message,
                    messageType,
                    attachment,
                    extras,
                    respondedMessage,
                    file?.let { listOf(it) },
                    edit = editMessageUIdValue != null,
                    isReply = replyMessageUIdValue != null
                )

                if (!result.isSuccess) {
                    val errorData = result.failure?.let { ErrorBase.errorHelper.getErrorData(it, ErrorScope.Messages) }
                        ?: GeneralError

                    val failure = result.failure!!
                    // A failure caused by CancellationException, or one mapped to
                    // ErrorTypeCancelled, shows no toast.
                    val isCancelled = failure.cause is CancellationException || errorData == ErrorTypeCancelled

                    if (!isCancelled) {
                        // Example: an error whose code is -1 shows the generic
                        // MessageSendingFailedError text instead of its own.
                        val errorType = if (errorData.errorCode == -1) MessageSendingFailedError else errorData
                        showToast(errorType.messageRes)
                    }
                }
            }
            // Track sends that carry a file or an attachment
            if (file != null || attachment != null) {
                AppFlags.pendingSends[chatId + "_" + clientMessageId] = job
            }
        }
        // The reply target survives this send only when dismissEditReplyLayoutInNextUpdate was
        // set.
        if (replyMessageUId.value != null && !dismissEditReplyLayoutInNextUpdate) {
            replyMessageUId.value = null
        }
        // The edit target is always cleared, even when sending was forced to stop.
        currentEditMessage.value = null
    }

    /**
     * Re-sends the question on the app scope with shouldUpdate true, so its stored status follows
     * the form-sync result.
     */
    fun sendPreChatFormQuestionAsync(
        salesIQChat: SalesIQChat?,
        message: Message,
        onComplete: ((Boolean) -> Unit)?,
    ) {
        appScope.launch {
            sendPreChatFormQuestion(salesIQChat, message, null, true, onComplete)
        }
    }

    /**
     * Switches the view model to a chat and restarts loading only when something changed. Example:
     * the first call with key null and chat "c" marks both as changed; an identical call later
     * still counts the key as changed, because a null old key and an empty new key always do, so
     * the data reloads again.
     */
    fun setAndRefreshCurrentConversationData(acknowledgementKey: String?, chatId: String) {
        var isChatIdChanged = false
        var isAckKeyChanged = false
        if ((this.acknowledgementKey == null && StringUtils.isNullOrEmpty(acknowledgementKey)) || acknowledgementKey != this.acknowledgementKey) {
            this.acknowledgementKey = acknowledgementKey
            isAckKeyChanged = true
        }
        // For the same non-null chat id, the reload depends only on whether the key changed; a
        // different or first chat id always triggers it.
        if (this.chatId != null && chatId == this.chatId) {
            isChatIdChanged = isAckKeyChanged
        } else {
            this.chatId = chatId
            isChatIdChanged = true
        }
        // On a change, sync-completion data, a message sync, the message flow and the progress
        // collector are all started again for the new chat.
        if (isChatIdChanged) {
            syncTopSyncCompletionData()
            refreshMessages(acknowledgementKey, chatId)
            loadMessages(acknowledgementKey, chatId)
            collectMessageDataTransferProgress(chatId)
        }
    }

    fun startCall(context: Context, chat: SalesIQChat) {
        // The call flow is launched on the app scope with the chat, context and this view model.
        CoroutineLauncher.launch(getAppScope(), InitiateCallFlow(chat, context, this));
    }

    /**
     * Starts a new conversation on the app scope; isChatOpeningApiInProgress stays true until the
     * request and its follow-up work end.
     */
    fun startNewConversation(acknowledgementKey: String, departmentId: String, chatStatus: Int, attenderEmail: String?, attenderId: String?, isBotAttender: Boolean) {
        isChatOpeningApiInProgress = true
        CoroutineLauncher.launch(getAppScope()) {

            // The boolean argument is true only when chatStatus is 5 or 6.
            val result = getStartNewConversation().invoke(acknowledgementKey, null, departmentId, CallType.Chat, chatStatus == 5 || chatStatus == 6 , isBotAttender, attenderEmail, attenderId, PreferenceStore.getSessionId())
            if (result.isSuccess()) {
                val chat = LiveChatUtil.getChatFromConvID(acknowledgementKey)
                // The ErrorLogger timer starts only when the chat found for the key has status 3.
                if (chat?.status == 3) {
                    val provider = ChatDataProvider.create()
                    val scope = CoroutineFactory.create(provider)
                    ErrorLogger.startTimer(0, scope)
                }
                val context = MobilistenInitProvider.application()!!
                val broadcastManager = rw8.a(context)
                val intent = CommonUtils2.createIntent("receivelivechat", "message", "refreshchat")
                // The refresh broadcast asks for the waiting timer only when the chat cannot show
                // the queue; chid and conversation_id are always put, even if no chat was found.
                chat?.let { if (!it.canShowQueue()) intent.putExtra("StartWaitingTimer", true) }
                intent.putExtra("chid", chat?.getChid())
                intent.putExtra("conversation_id", acknowledgementKey)
                broadcastManager.c(intent)
                invokeStartChatCallback(acknowledgementKey)
            } else {
                val error = result.getFailure()
                val errorData = error?.let {
                    ErrorBase.Companion.errorHelper.getErrorData(it, ErrorScope.Conversations)
                } ?: GeneralError
                invokeStartChatCallbackFailure(acknowledgementKey, result.getFailure() as SalesIQError)
                // These four error types lead to refreshing brand status and forms and rerunning
                // the form fallback; any other error is only logged.
                if(errorData == NoRetryError || errorData == EmailFieldMandatoryError || errorData == FormStatusChangedError || errorData == DepartmentStatusChangedError){
                    // This lookup uses the view model's chatId property.
                    val chat = LiveChatUtil.getChatWithAnyId(chatId)
                    getSyncBrandStatusUseCase().invoke(arrayOf(ChatType.Chat))
                    val appStatus = getAppStatus(DepartmentUtils.toDepartmentId(chat?.deptid))
                    getClearFormUseCase().invoke(appStatus)
                    getSyncFormUseCase().invoke(force = true, chid = null, status = appStatus)
                    handleFormAndDepartmentStatusDiffersFallback(chat, appStatus)
                } else {
                    ErrorLogger.log(errorData.message)
                }
            }
            // Runs after success and failure alike, followed by clearing the in-progress flag.
            AcknowledgementSender.complete(acknowledgementKey)
            isChatOpeningApiInProgress = false
        }
    }

    /**
     * Syncs a page of transcript messages. The call is ignored, and onComplete is never invoked,
     * when the preference store is not initialised or another sync is running. Success hands the
     * result to SyncDataUpdater, and failure re-reads the top sync data and calls
     * SyncFailureCallback.
     */
    fun syncMessagesTranscript(acknowledgementKey: String?, conversationId: String?, chatId: String, rChatId: String?, fromTime: Long?, toTime: Long?, messageUId: String?, isProactiveChat: Boolean, isInitialCall: Boolean, syncType: MessageAlignment, onComplete: ((Boolean) -> Unit)?) {
        if (PreferenceStore.isInitialized() && !isMessagesApiInProgress) {
            isMessagesApiInProgress = true
            CoroutineLauncher.launch(getAppScope()) {
                val appFailure = ChatStatusHelper.syncMessages(
                    getSyncMessagesTranscript().repository,
                    acknowledgementKey,
                    conversationId,
                    chatId,
                    rChatId,
                    messageUId,
                    fromTime,
                    toTime,
                    isProactiveChat,
                    syncType
                )
                if (appFailure.isSuccess()) {
                    val value = appFailure.getValue()
                    CoroutineLauncher.withContext(IoDispatcher2.dispatcher, SyncDataUpdater(onComplete, value, this@ChatViewModel))

                } else {
                    val error = appFailure.getFailure()
                    val appError = error?.let { ErrorBase.errorHelper.getErrorData(it, ErrorScope.Messages) } ?: GeneralError
                    appFailure.getFailure() as SalesIQError
                    syncTopSyncCompletionData()
                    CoroutineLauncher.withContext(IoDispatcher2.dispatcher, SyncFailureCallback(onComplete))
                    // Errors equal to SuccessResult2 are not logged.
                    if(appError != SuccessResult2) {
                        ErrorLogger.log(appError.message)
                    }
                }
                isMessagesApiInProgress = false
                // Example: on the first initial sync the received flag is false, so no reload
                // happens and the flag turns true after 1000 ms; a later initial sync then
                // restarts loadMessages.
                if (isInitialCall) {
                    isInitialTranscriptCallCompleted = true
                    if (isMessagesReceivedAfterFirstApi) loadMessages(conversationId, chatId)
                    Delays.delay(1000L)
                    isMessagesReceivedAfterFirstApi = true
                }
            }
        }
    }

    /**
     * Extras are serialised to JSON before being stored, and null extras are stored as null;
     * nothing happens without a chat id.
     */
    fun updateMessageExtras(messageId: String, extras: Message.Extras?) {
        CoroutineLauncher.launch(ViewModel2.getViewModelScope(this)) {
            chatId?.let { chatId ->
                (updateMessageExtras.repository as MessagesRepositoryHolder).repository.updateExtras(chatId, messageId, extras?.let { MessageExtrasMapper.jsonSerializer.serialize(it) })
            }
        }
    }

    /**
     * Status is written on the app scope, so the update continues after the view model is cleared.
     */
    fun updateMessageStatus(chatId: String, messageId: String, status: Message.Status) {
        CoroutineLauncher.launch(appScope) {
            (updateMessageStatus.repository as MessagesRepositoryHolder).repository.updateStatus(chatId, messageId, status)
        }
    }

    /**
     * Broadcasts a refresh only when the conversation's unread count was updated successfully.
     */
    suspend fun updateUnreadCount(chatId: String?, unreadCount: Int?) {
        val result = updateConversation.chatsWithDefaults(chatId, unreadCount)
        if (result.isSuccess()) {
            sendRefreshBroadCast(chatId)
        }
    }

    @JvmOverloads
    fun addFormMessageAsync(chat: SalesIQChat, message: Form.Message, dismissEditReplyLayoutInNextUpdate: Boolean, onComplete: () -> Unit = {}) {
        // Runs in viewModelScope, so the save is cancelled if the view model is cleared first.
        CoroutineLauncher.launch(ViewModel2.getViewModelScope(this)) {
            addFormMessage(chat, message, dismissEditReplyLayoutInNextUpdate, onComplete)
        }
    }

    @JvmOverloads
    fun addMessageAsync(message: Message, dismissEditReplyLayoutInNextUpdate: Boolean, onComplete: () -> Unit = {}) {
        // The reply target is read once here so the launched coroutine uses the value as it was at
        // call time.
        val replyMessageUId = replyMessageUId.value
        if (replyMessageUId != null && !dismissEditReplyLayoutInNextUpdate) {
            this.dismissEditReplyLayoutInNextUpdate = false
        }
        // Nothing is sent while a message is being edited
        if (currentEditMessage.value == null) {
            // Runs on IO in viewModelScope; when a reply target is set, its message from the
            // current list is attached as repliedMessage and the dismiss flag from the caller is
            // stored.
            CoroutineLauncher.launch(ViewModel2.getViewModelScope(this), IoDispatcher2.instance) {
                val messageToSend = if (replyMessageUId != null) message.copy(repliedMessage = getMessage(replyMessageUId)).apply {
                    this@ChatViewModel.dismissEditReplyLayoutInNextUpdate = dismissEditReplyLayoutInNextUpdate
                } else message
                // A successful send broadcasts a refresh for the message's chat; onComplete then
                // runs on the main dispatcher whatever the result.
                val result = syncMessage.sendMessage(messageToSend, true)
                if (result.isSuccess()) {
                    sendRefreshBroadCast(message.chatId)
                }
                CoroutineLauncher.withContext(Dispatchers2.main) { onComplete() }
            }
        }
    }

    /**
     * Deletes the chat's messages of the given type in viewModelScope.
     */
    fun deleteMessage(chatId: String, messageType: Message.Type) {
        CoroutineLauncher.launch(ViewModel2.getViewModelScope(this)) {
            deleteMessage.sendMessage(chatId, messageType)
        }
    }

    /**
     * Resolves the department by id and delegates; an unknown id falls back to the AppChatStatus
     * preference.
     */
    fun getAppStatus(departmentId: String?): AppStatus {
        return getAppStatus(DepartmentUtils.findDepartmentById(departmentId))
    }
}
