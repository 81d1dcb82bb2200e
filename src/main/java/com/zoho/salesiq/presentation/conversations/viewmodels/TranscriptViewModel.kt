/*
 * Backs the transcript screen of one conversation: it keeps the message list, the current
 * conversation and the translation UI state, and it passes user actions such as sending, editing,
 * deleting, closing, joining, drafts and read marks to injected use cases for the current portal.
 * Reads arrive as Flows, which are collected into LiveData or Compose state on viewModelScope.
 * Most writes and syncs launch on appScope instead, so clearing this view model does not cancel
 * them. The three transcript sync paths share the isSyncing flag, so while one is running a new
 * call to any of them does no work. Each successful sync updates the page-end state, may insert
 * the chat's opening question and may start translation or language detection, and all of these
 * read conversation.value. Translation state is one TranscriptUiState whose Translation part is
 * replaced as a copy through applyUiState.
 */
package com.zoho.salesiq.presentation.conversations.viewmodels

import android.content.ContentResolver
import android.content.Intent
import android.database.Cursor
import android.database.DatabaseUtils
import android.graphics.Color
import android.icu.util.ULocale
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.SpannableStringBuilder
import android.webkit.MimeTypeMap
import android.widget.EditText
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.di.AppComponent
import com.zoho.salesiq.domain.common.result.SiqError
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.common.result.getError
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.entities.ConversationVisitorInfo
import com.zoho.salesiq.domain.conversations.entities.TranslationDetection
import com.zoho.salesiq.domain.conversations.usecases.BlockVisitorIpUseCase
import com.zoho.salesiq.domain.conversations.usecases.CloseConversationUseCase
import com.zoho.salesiq.domain.conversations.usecases.CloseMissedConversationUseCase
import com.zoho.salesiq.domain.conversations.usecases.DeleteDetectedLanguageUseCase
import com.zoho.salesiq.domain.conversations.usecases.DetectTranslationLanguageUseCase
import com.zoho.salesiq.domain.conversations.usecases.GetConversationVisitorInfoUseCase
import com.zoho.salesiq.domain.conversations.usecases.GetConversationVisitorUseCase
import com.zoho.salesiq.domain.conversations.usecases.GetMessageDraftUseCase
import com.zoho.salesiq.domain.conversations.usecases.GetSingleConversationUseCase
import com.zoho.salesiq.domain.conversations.usecases.GetSupportedLanguagesUseCase
import com.zoho.salesiq.domain.conversations.usecases.GetTranslatedMessageUseCase
import com.zoho.salesiq.domain.conversations.usecases.InitScheduledCloseUseCase
import com.zoho.salesiq.domain.conversations.usecases.JoinConversationUseCase
import com.zoho.salesiq.domain.conversations.usecases.MarkConversationAsReadUseCase
import com.zoho.salesiq.domain.conversations.usecases.PickupChatUseCase
import com.zoho.salesiq.domain.conversations.usecases.StopScheduledCloseUseCase
import com.zoho.salesiq.domain.conversations.usecases.SyncConversationVisitorInfoUseCase
import com.zoho.salesiq.domain.conversations.usecases.SyncNotesUseCase
import com.zoho.salesiq.domain.conversations.usecases.SyncRecentConversationsUseCase
import com.zoho.salesiq.domain.conversations.usecases.SyncSingleConversationUseCase
import com.zoho.salesiq.domain.conversations.usecases.UpdateConversationPageEndReachedUseCase
import com.zoho.salesiq.domain.conversations.usecases.UpdateDetectedTranslationLanguageUseCase
import com.zoho.salesiq.domain.conversations.usecases.UpdateMessageDraftUseCase
import com.zoho.salesiq.domain.conversations.usecases.UpdateMessageTypingStatusUseCase
import com.zoho.salesiq.domain.conversations.usecases.UpdateTranslationStatusUseCase
import com.zoho.salesiq.domain.conversations.usecases.UpdateVisitorDataUseCase
import com.zoho.salesiq.domain.integrations.usecases.GetIntegrationUseCase
import com.zoho.salesiq.domain.integrations.usecases.SyncIntegrationUseCase
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitor
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorUseCase
import com.zoho.salesiq.domain.messages.entities.MessageSide
import com.zoho.salesiq.domain.messages.entities.MessageStatus
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.domain.messages.usecase.AddMessageJobUseCase
import com.zoho.salesiq.domain.messages.usecase.DeleteMessageFromDbByTypeUseCase
import com.zoho.salesiq.domain.messages.usecase.DeleteMessageFromDbUseCase
import com.zoho.salesiq.domain.messages.usecase.DeleteMessageUseCase
import com.zoho.salesiq.domain.messages.usecase.DeleteMessagesFromDbUseCase
import com.zoho.salesiq.domain.messages.usecase.EditMessageUseCase
import com.zoho.salesiq.domain.messages.usecase.GetLastVisitorMessageUseCase
import com.zoho.salesiq.domain.messages.usecase.GetMessagesAsChunkUseCase
import com.zoho.salesiq.domain.messages.usecase.GetMessagesCountUseCase
import com.zoho.salesiq.domain.messages.usecase.GetMessagesUseCase
import com.zoho.salesiq.domain.messages.usecase.GetQuestionUseCase
import com.zoho.salesiq.domain.messages.usecase.GetUploadJobUseCase
import com.zoho.salesiq.domain.messages.usecase.InsertAndSendMessageUseCase
import com.zoho.salesiq.domain.messages.usecase.InsertMessageUseCase
import com.zoho.salesiq.domain.messages.usecase.InsertVisitorHeaderUseCase
import com.zoho.salesiq.domain.messages.usecase.ReadConversationMessages
import com.zoho.salesiq.domain.messages.usecase.RemoveUploadJobUseCase
import com.zoho.salesiq.domain.messages.usecase.SendMessageUseCase
import com.zoho.salesiq.domain.messages.usecase.StartProactiveConversationUseCase
import com.zoho.salesiq.domain.messages.usecase.SyncMessagesUseCase
import com.zoho.salesiq.domain.messages.usecase.SyncProactiveMessagesUseCase
import com.zoho.salesiq.domain.messages.usecase.SyncSingleMessageUseCase
import com.zoho.salesiq.domain.messages.usecase.TranslateMessagesUseCase
import com.zoho.salesiq.domain.messages.usecase.UpdateChatHeaderInfoUseCase
import com.zoho.salesiq.domain.messages.usecase.UpdateMessageProgressUseCase
import com.zoho.salesiq.domain.messages.usecase.UpdateMessageStatusUseCase
import com.zoho.salesiq.domain.messages.usecase.UpdateReadMessagesUseCase
import com.zoho.salesiq.domain.messages.usecase.UpdateTranslatedMessageAndTextUseCase
import com.zoho.salesiq.domain.operators.usecases.SyncMessageBoardTranscriptUseCase
import com.zoho.salesiq.domain.operators.usecases.SyncOperatorConversationMessagesUseCase
import com.zoho.salesiq.domain.portal.entities.PortalConfigurations
import com.zoho.salesiq.domain.resources.entities.CannedReply
import com.zoho.salesiq.domain.resources.usecases.GetCannedRepliesUseCase
import com.zoho.salesiq.ktx.vibrate
import com.zoho.salesiq.model.ChatLoadInfo
import com.zoho.salesiq.notification.NotificationUtil
import com.zoho.salesiq.presentation.articlesandfaqs.composables.ArticlesAndFaqsFeatureDiscoveryState
import unnamed.VisitorInfoCollector
import unnamed.ChatAction
import com.zoho.salesiq.presentation.common.composables.SalesIQTheme
import com.zoho.salesiq.presentation.conversations.states.TranscriptUiState
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil.Status
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.util.AppearancesUtil
import com.zoho.salesiq.util.ChatDetails
import com.zoho.salesiq.util.ChatUtil
import com.zoho.salesiq.util.MarkDownUtil
import com.zoho.salesiq.util.SalesIQCache
import com.zoho.salesiq.util.SalesIQUtil
import com.zoho.salesiq.viewholder.MaskedMessageListener
import java.io.File
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every collaborator comes in through constructor injection. gson, syncSingleConversation,
 * readConversationMessages and insertMessage are internal, so other code in the same module can
 * reach them; the rest stay private.
 */
class TranscriptViewModel @Inject constructor(
    internal val gson: Gson,
    internal val syncSingleConversation: SyncSingleConversationUseCase,
    private val getSingleConversation: GetSingleConversationUseCase,
    private val syncMessageBoardTranscript: SyncMessageBoardTranscriptUseCase,
    private val updateMessageTypingStatus: UpdateMessageTypingStatusUseCase,
    private val insertAndSendMessageUseCase: InsertAndSendMessageUseCase,
    private val sendMessageUseCase: SendMessageUseCase,
    private val startProactiveConversation: StartProactiveConversationUseCase,
    private val syncProactiveMessages: SyncProactiveMessagesUseCase,
    private val closeConversation: CloseConversationUseCase,
    private val closeMissedConversation: CloseMissedConversationUseCase,
    private val initScheduledClose: InitScheduledCloseUseCase,
    private val stopScheduledClose: StopScheduledCloseUseCase,
    private val markConversationAsRead: MarkConversationAsReadUseCase,
    private val syncNotes: SyncNotesUseCase,
    private val syncConversationVisitorInfo: SyncConversationVisitorInfoUseCase,
    private val getConversationVisitorInfoUseCase: GetConversationVisitorInfoUseCase,
    private val updateVisitorData: UpdateVisitorDataUseCase,
    private val blockVisitorIp: BlockVisitorIpUseCase,
    private val pickupChat: PickupChatUseCase,
    private val joinConversation: JoinConversationUseCase,
    private val getMessageDraft: GetMessageDraftUseCase,
    private val updateMessageDraft: UpdateMessageDraftUseCase,
    private val syncRecentConversations: SyncRecentConversationsUseCase,
    private val syncSingleMessage: SyncSingleMessageUseCase,
    private val syncOperatorConversationMessages: SyncOperatorConversationMessagesUseCase,
    private val getCannedRepliesUseCase: GetCannedRepliesUseCase,
    private val updateDetectedTranslationLanguage: UpdateDetectedTranslationLanguageUseCase,
    private val getTranslatedMessage: GetTranslatedMessageUseCase,
    private val translateMessages: TranslateMessagesUseCase,
    private val deleteDetectedLanguage: DeleteDetectedLanguageUseCase,
    private val updateStatus: UpdateTranslationStatusUseCase,
    internal val readConversationMessages: ReadConversationMessages,
    private val updateReadMessages: UpdateReadMessagesUseCase,
    private val editMessage: EditMessageUseCase,
    private val deleteMessage: DeleteMessageUseCase,
    private val detectLanguage: DetectTranslationLanguageUseCase,
    private val getIntegration: GetIntegrationUseCase,
    private val getSupportedLanguages: GetSupportedLanguagesUseCase,
    private val getLiveVisitor: GetLiveVisitorUseCase,
    private val updateConversationPageEndReached: UpdateConversationPageEndReachedUseCase,
    private val syncMessages: SyncMessagesUseCase,
    internal val insertMessage: InsertMessageUseCase,
    private val deleteMessageFromDataBase: DeleteMessageFromDbUseCase,
    private val deleteMessagesFromDataBase: DeleteMessagesFromDbUseCase,
    private val getMessages: GetMessagesUseCase,
    private val getQuestionUseCase: GetQuestionUseCase,
    private val insertVisitorHeader: InsertVisitorHeaderUseCase,
    private val updateMessageStatus: UpdateMessageStatusUseCase,
    private val updateMessage: UpdateMessageProgressUseCase,
    private val getLastMessage: GetLastVisitorMessageUseCase,
    private val getMessagesAsChunk: GetMessagesAsChunkUseCase,
    private val updateTranslatedMessageAndText: UpdateTranslatedMessageAndTextUseCase,
    private val updateChatHeader: UpdateChatHeaderInfoUseCase,
    private val addUploadJob: AddMessageJobUseCase,
    private val removeUploadJob: RemoveUploadJobUseCase,
    private val getUploadJob: GetUploadJobUseCase,
    private val getMessagesCount: GetMessagesCountUseCase,
    private val getConversationVisitor: GetConversationVisitorUseCase,
    private val deleteMessageFromDbByType: DeleteMessageFromDbByTypeUseCase
) : ViewModel() {
    // Holds the chat's opening question once checkAndInsertQuestion finds it in the database.
    // While it is null, every successful sync that has question text in ChatDetails tries to find
    // it or insert it again, and a non-null value stops those attempts.
    var question: TranscriptMessage.Message? = null

    var customerInfo: JsonObject? = null

    // JSON object keyed by language code, whose string values getLanguageName returns. It is
    // filled on the first isLanguageSupported call; a failed load leaves it null, so a later check
    // tries again.
    private var supportedLanguages: JsonObject? = null

    // Set by detectLanguage only when the band is open after a successful detection. While it is
    // null or empty, the sync paths call checkAndDetectLanguage. Once it is set, later non-initial
    // detections show the result toast.
    var detectedLanguageCode: String? = null
        private set

    // Recomputed from ChatUtil after every notes sync, whether that sync succeeded or failed.
    private var isNotesAvailable = false

    // Becomes true when the last successful recent-conversations sync returned a count above zero.
    // A failed sync keeps the previous value. Read through isRecentChatsAvailable.
    private var recentChatsAvailable: Boolean = false

    internal var syncConversationCompleted:Boolean = true

    // Job of the conversation collector that getConversationDetails starts. A new collector starts
    // only when this is null or completed, so calls made while one is still collecting do nothing.
    private var getConversationJob: Job? = null

    // The single collector of the transcript message Flow. getMessages cancels it before starting
    // another, so only the latest query writes to the list.
    private var messageJob: Job? = null

    // Last mode that checkAndDetectLanguage chose: OFF when the portal feature check fails,
    // otherwise the result of getTranslationMode. It is null until the first check.
    var translationMode: PortalConfigurations.Mode? = null

    // Guard shared by syncMessages, syncMessageBoardTranscript and
    // syncOperatorConversationTranscript. It is set before the launch and cleared at the end of
    // the coroutine, so a second call made during a running sync is dropped, not queued.
    private var isSyncing: Boolean = false

    // Scope for sends, edits, closes and syncs. It is separate from viewModelScope, so clearing
    // this view model does not cancel work launched here.
    private val appScope: CoroutineScope = SalesIQApplication.applicationScope

    internal val mutableDataMessages = MutableLiveData<List<TranscriptMessage>>()

    // Same object as mutableDataMessages. getMessages writes to it by casting it back to
    // MutableLiveData.
    private val messages: LiveData<List<TranscriptMessage>> = mutableDataMessages

    // Current conversation, null until a collector writes it. Many decisions read it: typing
    // status needs statusCode 3, question insertion needs a visitor userId, and detectLanguage
    // reads the visitor, translationStatus, translationLanguage and participants.
    internal val mutableConversation = MutableLiveData<Conversation?>(null)

    val conversation: LiveData<Conversation?> = mutableConversation

    val conversationVisitorInfo = MutableLiveData<ConversationVisitorInfo?>(null)

    // Full canned reply list from getCannedReplies. getFilteredCannedReplies searches this list
    // instead of querying again.
    var cannedReplies = listOf<CannedReply>()

    var getCannedRepliesCompleted = MutableLiveData(false)

    // View ids in the order addCustomerInfoViewId added them. Duplicates are kept because add does
    // not check for them.
    var customerInfoViewIds = arrayListOf<Int>()

    // Compose state. applyUiState replaces it with a copy instead of changing fields in place, so
    // readers of transcriptUiState see each change as a new value.
    private var _transcriptUiState = mutableStateOf(TranscriptUiState())

    val transcriptUiState: State<TranscriptUiState> = _transcriptUiState

    // Passed to the message query as a State object, not a Boolean, so whoever holds it sees later
    // writes. The sync paths write it after every successful page.
    private val mutableIsPageEndReached = mutableStateOf(false)

    // Starts INACTIVE and changes only through setTranslationStatus. The sync paths pass its
    // current value to checkAndInsertQuestion.
    private val mutableTranslationStatus = mutableStateOf(TranslationUtil.Status.INACTIVE)

    private val translationStatus: State<TranslationUtil.Status> = mutableTranslationStatus

    private val isPageEndReached: State<Boolean> = mutableIsPageEndReached

    // Compose-backed list that setMessageActions replaces as a whole. The private setter keeps
    // writes inside this class.
    var chatActions: List<ChatAction> by mutableStateOf(emptyList())
        private set

    // Declared lateinit but assigned in init, so it is set before any method can run. It starts as
    // Visible.
    internal lateinit var articlesAndFaqsFeatureDiscoveryMutableState: MutableState<ArticlesAndFaqsFeatureDiscoveryState>

    private lateinit var liveVisitorMutableData: MutableLiveData<LiveVisitor?>

    private lateinit var liveVisitor:LiveData<LiveVisitor?>

    // Runs after the property initializers above it, so the three lateinit properties are set
    // before the constructor returns. liveVisitor is the same object as liveVisitorMutableData.
    init {
        articlesAndFaqsFeatureDiscoveryMutableState = mutableStateOf(ArticlesAndFaqsFeatureDiscoveryState.Visible)
        liveVisitorMutableData = MutableLiveData()
        liveVisitor = liveVisitorMutableData
    }

    // Returns a snapshot. The applyUiState calls below each build their copy from a fresh
    // snapshot; applying a copy of an older snapshot would drop the updates made in between.
    fun getTranscriptUiStateValue(): TranscriptUiState = transcriptUiState.value

    // Writes the state object that the message query holds. The three sync paths call it after
    // every successful page.
    fun setIsPageEndReached(isPageEndReached: Boolean) {
        this.mutableIsPageEndReached.value = isPageEndReached
    }

    // Changes only the local state. The server-side status is set separately through
    // updateTranslationStatus.
    fun setTranslationStatus(status: TranslationUtil.Status) {
        this.mutableTranslationStatus.value = status
    }

    fun isRecentChatsAvailable(): Boolean = recentChatsAvailable

    fun changeArticlesAndFaqsFeatureDiscoveryState(state: ArticlesAndFaqsFeatureDiscoveryState) {
        articlesAndFaqsFeatureDiscoveryMutableState.value = state
    }

    // Restarts the transcript query. The previous collector is cancelled first, then the use
    // case's Flow is collected on viewModelScope, and each emitted list replaces messages. A null
    // translationStatus is read as INACTIVE. The portal and the user wms id are read when this is
    // called, so a portal switch needs a new call.
    fun getMessages(
        chatId: String?,
        conversationId: Long?,
        uvid: String?,
        chatType: Int?,
        translationStatus: TranslationUtil.Status?
    ) {
        messageJob?.cancel()
        messageJob = viewModelScope.launch {
            getMessages.invoke(
                SalesIQUtil.getCurrentPortal(),
                chatId,
                conversationId,
                uvid,
                SalesIQUtil.getCurrentPortalUserWmsID(),
                translationStatus ?: TranslationUtil.Status.INACTIVE,
                isPageEndReached,
                chatType
            ).collect { transcriptMessages ->
                (messages as MutableLiveData<List<TranscriptMessage>>).value = transcriptMessages
            }
        }
    }

    // Starts one collector of the stored conversation. On success, equal consecutive values are
    // dropped before ConversationFlowCollector gets them. On failure, onFailure runs on the main
    // thread only while the network is available, so offline failures stay silent.
    fun getConversationDetails(
        conversationId: Long,
        onFailure: (() -> Unit)?
    ) {
        // A job that is still collecting counts as running. A second call, even with another
        // conversationId, is ignored until the first Flow completes.
        if (getConversationJob == null || getConversationJob!!.isCompleted) {
            getConversationJob = viewModelScope.launch {
                getSingleConversation(
                    portal = SalesIQUtil.getCurrentPortal(),
                    conversationId = conversationId
                ).run {
                    if (isSuccess) {
                        getOrNull()
                            ?.distinctUntilChanged { old, new -> old == new }
                            ?.collect(ConversationFlowCollector(this@TranscriptViewModel, conversationId, onFailure))
                    }
                    if (isFailure) {
                        val siqError = errorOrNull()!!
                        if (SalesIQUtil.isNetworkAvailable()) {
                            withContext(Dispatchers.Main) {
                                onFailure?.invoke()
                            }
                        }
                    }
                }
            }
        }
    }

    // Conversation id 0 is skipped; any other id goes to getConversationDetails with the same
    // callback.
    fun syncConversationDetails(
        conversationId: Long,
        onFailure: (() -> Unit)?
    ) {
        if (conversationId != 0L) {
            getConversationDetails(conversationId, onFailure)
        }
    }

    // Fetches one page of a chat's messages on appScope. Nothing happens while another sync runs,
    // or when chatId is null or empty. The result pair gives the count of new messages and a flag.
    // New messages may lead to question insertion and translation; no new messages lead to a count
    // check before the question is inserted. onSuccess runs only on success, and it is not moved
    // to the main thread here.
    fun syncMessages(
        conversationId: Long,
        chatId: String?,
        isFromBottom: Boolean,
        chatDetails: ChatDetails,
        onSuccess: (() -> Unit)? = null,
    ) {
        if (!isSyncing) {
            if (!chatId.isNullOrEmpty()) {
                isSyncing = true
                appScope.launch {
                    syncMessages(
                        portal = SalesIQUtil.getCurrentPortal(),
                        conversationId,
                        chatId,
                        isFromBottom
                    ).run {
                        if(isSuccess) {
                            getOrNull()?.let { (newmessages, isFromDB) ->
                                // The pair's second value is the server's more_data_available: with none left, the page
                                // end is reached and the transcript drops its loading row.
                                setIsPageEndReached(!isFromDB)
                                if (newmessages> 0){
                                    // The question is inserted only while question is still null
                                    // and the conversation already has a visitor userId. Otherwise
                                    // nothing is done in this round.
                                    if (!chatDetails.question.isNullOrEmpty() && question == null) {
                                        if (conversation.value?.visitor?.userId != null) {
                                            checkAndInsertQuestion(chatDetails, translationStatus.value)
                                        }
                                    }
                                    // A page is translated only for a real conversation (cuid is
                                    // not 0) with translation enabled in the UI and ACTIVE for
                                    // this chat, and then only when chatstatus is 3 or the chat is
                                    // history.
                                    if (chatDetails.cuid != 0L && getTranscriptUiStateValue().translation.isTranslationEnabled && chatDetails.translationStatus == TranslationUtil.Status.ACTIVE) {
                                        if(chatDetails.chatstatus == 3 || chatDetails.isHistory){
                                            translateMessages(chatId, chatDetails.detectedLanguage, chatDetails.cuid)
                                        }
                                    }
                                } else {
                                    // With no new messages, a non-empty question goes through
                                    // checkMessageCountAndInsertQuestion, which first checks how
                                    // many messages the chat holds.
                                    if(chatDetails.question?.isNotEmpty() == true){
                                        checkMessageCountAndInsertQuestion(chatId,chatDetails)
                                    }
                                }
                                // When the flag is false, the chat is marked synced in the cache.
                                // Language detection starts only while no language code has been
                                // detected yet and cuid is not 0.
                                if (!isFromDB) {
                                    SalesIQCache.getInstance().chatSyncStatusList[chatId] = true
                                    if (chatDetails.cuid != 0L && detectedLanguageCode.isNullOrEmpty()) {
                                        checkAndDetectLanguage(
                                            chatDetails.cuid,
                                            chatId,
                                            chatDetails.translationStatus
                                        )
                                    }
                                }
                            }
                            // The load info is marked loaded only if an entry for this chatId
                            // already exists; no entry is created.
                            if (SalesIQCache.getInstance().chatModulesLoadInfo.containsKey(chatId)) SalesIQCache.getInstance().chatModulesLoadInfo[chatId]?.isChatLoaded = true
                            onSuccess?.invoke()
                        }
                    }
                    // Cleared outside the success branch, so a failed sync releases the guard as
                    // well.
                    isSyncing = false
                }
            }
        }
    }

    // Same flow as syncMessages but for message board chats. The time window comes from stored
    // preferences, and the page-end flag is read back from a preference after the sync instead of
    // from the result. chatId is not checked for emptiness here.
    fun syncMessageBoardTranscript(chatId: String, isFromBottom: Boolean, chatDetails: ChatDetails, onSuccess: (() -> Unit)? = null) {
        if (!isSyncing) {
            isSyncing = true
            appScope.launch {
                val preference = SalesIQApplication.getMessageBoardPreference()
                val portal = SalesIQUtil.getCurrentPortal()
                // Both bounds are stored under keys built from the portal soid. A value of 0 means
                // no bound has been saved yet.
                val syncFrom = preference.getLong("${portal.soid}_message_sync_from", 0)
                val syncTo = preference.getLong("${portal.soid}_message_sync_to", 0)

                // When isFromBottom is true, it sends fromTime=syncFrom and no toTime, or
                // from="bottom" when syncFrom is 0. When isFromBottom is false, it sends
                // toTime=syncTo and no from. Example: isFromBottom false with syncTo 0 sends
                // fromTime, toTime and from all as null.
                val result = syncMessageBoardTranscript(
                    portal = portal,
                    chatId = chatId,
                    fromTime = if (isFromBottom && syncFrom != 0L) syncFrom else null,
                    toTime = if (isFromBottom) null else {
                        if (syncTo != 0L) syncTo else null
                    },
                    from = if (isFromBottom && syncFrom == 0L) "bottom" else null
                )

                if (result.isSuccess) {
                    result.getOrNull()?.let { syncResult ->
                        // Check for page end (lazy loading)
                        val isPageEndReached =
                            SalesIQApplication.getMessageBoardPreference().getBoolean(
                                "${SalesIQUtil.getCurrentSOID()}_is_page_end_reached", false
                            )
                        setIsPageEndReached(isPageEndReached)
                        if (syncResult.first > 0) {
                            // The same question rule as syncMessages: there must be question text,
                            // no question found yet, and a conversation with a visitor userId.
                            if (chatDetails!!.question.orEmpty()
                                    .isNotEmpty() && question == null
                            ) {
                                val customerId = conversation.value?.visitor?.userId
                                customerId?.let {
                                    checkAndInsertQuestion(
                                        chatDetails,
                                        translationStatus.value
                                    )
                                }
                            }

                            // Check for translation
                            if (chatDetails.cuid != 0L && transcriptUiState.value.translation.isTranslationEnabled && chatDetails.translationStatus == TranslationUtil.Status.ACTIVE
                                && (chatDetails.chatstatus == 3 || chatDetails.isHistory)
                            ) {
                                translateMessages(
                                    chatId = chatId,
                                    languageCode = chatDetails.detectedLanguage,
                                    conversationId = chatDetails.cuid
                                )
                            }
                        } else if (chatDetails!!.question != null && chatDetails.question.length > 0) {
                            checkMessageCountAndInsertQuestion(chatId, chatDetails)
                        }

                        // A false second value marks the chat synced and may start detection, as
                        // in syncMessages.
                        if (!syncResult.second) {
                            SalesIQCache.getInstance().chatSyncStatusList[chatId] = true
                            if (chatDetails!!.cuid != 0L) {
                                if (detectedLanguageCode.isNullOrEmpty()) {
                                    checkAndDetectLanguage(
                                        chatDetails.cuid,
                                        chatId,
                                        chatDetails.translationStatus
                                    )
                                }
                            }
                        }

                        if (SalesIQCache.getInstance().chatModulesLoadInfo.containsKey(chatId)) {
                            SalesIQCache.getInstance().chatModulesLoadInfo[chatId]?.setChatLoaded(true)
                        }
                    }

                    // onSuccess runs after any success, even when the result value is null.
                    onSuccess?.invoke()
                }

                isSyncing = false
            }
        }
    }

    // Variant for operator conversations. The time window comes from the from_sync_time and
    // to_sync_time columns of the local SIQ_USER_CHATS row, and the page-end flag comes from that
    // row's is_page_end_reached column. index is passed as null.
    fun syncOperatorConversationTranscript(conversationId: Long, chatId: String,
                                           isFromBottom: Boolean, chatDetails: ChatDetails,
                                           onSuccess: (() -> Unit)? = null) {
        if (!isSyncing) {
            isSyncing = true
            appScope.launch {
                val conversationDetails = getOperatorConversationDetails(chatId)
                // Example: a row holding 100 and 500 gives fromTime 100 and no toTime when
                // isFromBottom is true, and toTime 500 and no fromTime when it is false. A missing
                // row or a read error gives two nulls; with isFromBottom true that sends
                // from="bottom".
                val oldestMessageId = if (isFromBottom) conversationDetails.first else null
                val newestMessageId = if (isFromBottom) null else conversationDetails.second

                val result = syncOperatorConversationMessages(
                    portal = SalesIQUtil.getCurrentPortal(),
                    conversationId = conversationId,
                    chatId = chatId,
                    index = null,
                    fromTime = oldestMessageId,
                    toTime = newestMessageId,
                    from = if (isFromBottom && oldestMessageId == null) "bottom" else null
                )
                if (result.isSuccess) {
                    result.getOrNull()?.let { syncResult ->
                        val isPageEndReached = getIsOperatorMessagesPageEndReached(chatId)
                        // A null from the lookup counts as not reached.
                        setIsPageEndReached(isPageEndReached == true)
                        if (syncResult.first > 0) {
                            if (chatDetails!!.question.orEmpty()
                                    .isNotEmpty() && question == null
                            ) {
                                val customerId = conversation.value?.visitor?.userId
                                customerId?.let {
                                    checkAndInsertQuestion(
                                        chatDetails,
                                        translationStatus.value
                                    )
                                }
                            }

                            // Check for translation
                            if (chatDetails.cuid != 0L && transcriptUiState.value.translation.isTranslationEnabled && chatDetails.translationStatus == TranslationUtil.Status.ACTIVE
                                && (chatDetails.chatstatus == 3 || chatDetails.isHistory)
                            ) {
                                translateMessages(
                                    chatId = chatId,
                                    languageCode = chatDetails.detectedLanguage,
                                    conversationId = chatDetails.cuid
                                )
                            }
                        } else if (chatDetails!!.question != null && chatDetails.question.length > 0) {
                            checkMessageCountAndInsertQuestion(chatId, chatDetails)
                        }

                        // As in the other two paths, a false second value marks the chat synced
                        // and may start language detection once.
                        if (!syncResult.second) {
                            SalesIQCache.getInstance().chatSyncStatusList[chatId] = true
                            if (chatDetails!!.cuid != 0L) {
                                if (detectedLanguageCode.isNullOrEmpty()) {
                                    checkAndDetectLanguage(
                                        chatDetails.cuid,
                                        chatId,
                                        chatDetails.translationStatus
                                    )
                                }
                            }
                        }

                        if (SalesIQCache.getInstance().chatModulesLoadInfo.containsKey(chatId)) {
                            SalesIQCache.getInstance().chatModulesLoadInfo[chatId]?.setChatLoaded(true)
                        }
                    }

                    onSuccess?.invoke()
                }

                isSyncing = false
            }
        }
    }

    // Translates the text first, then either edits an existing message or updates the local row
    // and sends it. The use case returns a JSON object that is read by language code: the entry
    // for targetLanguage becomes translatedText, which is null when that key is absent. For an
    // edit, the whole object goes to editMessage and the send path is skipped.
    fun translateAndSendMessage(
        conversationId: Long,
        chatId: String,
        message: String,
        clientMessageId: String,
        time: Long,
        type: Int,
        messageUId: String,
        cannedReplyId: Long?,
        targetLanguage: String,
        isEdit: Boolean,
        replyMessageUid: String?,
        isComment: Boolean,
        faqId: Long?,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        appScope.launch {
            val result = getTranslatedMessage(SalesIQUtil.getCurrentPortal(), conversationId, message)
            if (result.isSuccess) {
                val translated = result.getOrNull()
                val translatedText = translated?.get(targetLanguage)?.asString
                // Keep the original text under the user's own locale next to the translations
                translated?.addProperty(SalesIQUtil.getUserLocale(), message)

                // Only the edit path uses the callbacks. On the send path neither onSuccess nor
                // onFailure is invoked.
                if (isEdit) {
                    editMessage(
                        conversationId = conversationId,
                        chatId = chatId,
                        messageUId = messageUId,
                        type = type,
                        text = message,
                        cannedReplyId = cannedReplyId,
                        translatedMessage = translatedText,
                        translationJson = translated,
                        targetLanguage = targetLanguage,
                        isComment = isComment,
                        faqId = faqId,
                        onSuccess = onSuccess,
                        onFailure = onFailure
                    )
                    return@launch
                }

                // The local row gets the translation only when one exists for targetLanguage. The
                // send still happens without it, with translatedText null.
                translatedText?.let {
                    updateTranslatedMessageAndText(
                        SalesIQUtil.getCurrentPortal(),
                        chatId,
                        time,
                        message,
                        it
                    )
                }
                // The null arguments are in the positions that sendMessage below uses for file,
                // file name, article id, article title and content type. Here the caller's
                // clientMessageId is sent, while sendMessage uses the time as text.
                sendMessageUseCase(
                    SalesIQUtil.getCurrentPortal(),
                    chatId,
                    time,
                    conversationId,
                    clientMessageId,
                    message,
                    null,
                    null,
                    null,
                    translatedText,
                    translated,
                    targetLanguage,
                    null,
                    null,
                    null,
                    null,
                    replyMessageUid
                )
            } else if (result.isFailure) {
                // A failed translation marks the local message failed and sends nothing;
                // onFailure is not called on this path.
                updateMessageStatus(chatId = chatId, time = time, clientMessageId = clientMessageId, status = MessageStatus.Failure.ordinal)
            }
        }
    }

    // Sends a file or an article message. The client message id is time as text. A failure reaches
    // onFailure on the main thread with its SiqError; nothing is reported on success.
    fun sendMessage(
        replyMessageUid: String?,
        conversationId: Long,
        chatId: String,
        time: Long,
        file: File? = null,
        fileName: String? = null,
        contentType: String? = null,
        articleId: Long? = null,
        articleTitle: String? = null,
        onFailure: (SiqError) -> Unit
    ) {
        val job : Job  = appScope.launch {
            val result = sendMessageUseCase(
                SalesIQUtil.getCurrentPortal(),
                chatId,
                time,
                conversationId,
                time.toString(),
                null,
                file,
                fileName,
                null,
                null,
                null,
                null,
                null,
                articleId,
                articleTitle,
                contentType,
                replyMessageUid,
            )
            if(result.isFailure) {
                val error = result.errorOrNull()!!
                withContext(Dispatchers.Main) {
                    onFailure.invoke(error)
                }
            }
        }
        // Only sends with a file register their job, under the same time string that serves as the
        // client message id, so removeMessageUploadJob must be given that string.
        file?.let {
            addMessageUploadJob(time.toString(), job)
        }
    }

    // Inserts the message locally and sends it in one use case call, which also receives the
    // current SID. A failure reaches onFailure on the main thread when a callback was given.
    fun insertAndSendMessage(
        conversationId: Long,
        message: TranscriptMessage.Message,
        chatType: Int,
        replyMessageUid : String? = null,
        onFailure: ((SiqError) -> Unit)? = null,
        targetLanguage: String? = null,
        cannedReplyId : Long? = null,
        faqId : Long? = null
    ) {
        // This local messageJob is separate from the messageJob field that getMessages uses; the
        // field is not touched.
        val messageJob = appScope.launch {

            val result = insertAndSendMessageUseCase(
                SalesIQUtil.getCurrentPortal(),
                conversationId,
                message,
                chatType,
                cannedReplyId,
                targetLanguage,
                faqId,
                replyMessageUid,
                SalesIQUtil.getCurrentSID()
            )
            if (result.isFailure) {
                val error = result.errorOrNull()!!
                withContext(Dispatchers.Main) {
                    onFailure?.invoke(error)
                }
            }
        }
        // Only attachments, meaning a non-null fileData, register the job, keyed by message.time
        // as text.
        if(message.fileData != null){
            addMessageUploadJob(message.time.toString(), messageJob)
        }
    }

    // Writes the progress of one message row. removeMessageUploadJob passes a null progress when
    // it drops an upload.
    fun updateDownloadProgress(progress: Int?, chatId: String, clientMessageId: String) {
        appScope.launch {
            val portalId = SalesIQUtil.getCurrentPortal()
            updateMessage.invoke(portalId, chatId, clientMessageId, null, progress)
        }
    }

    // msgTime is passed as a string. The result is ignored.
    fun startProactiveConversation(chatId: String, uvid: String, departmentId: Long, message: String, msgTime: Long) {
        appScope.launch {
            val portalId = SalesIQUtil.getCurrentPortal()
            startProactiveConversation.invoke(portalId, chatId, uvid, departmentId, msgTime.toString(), message)
        }
    }

    // Fire and forget: the sync result is ignored.
    fun syncProactiveTranscript(uvid: String, chatId: String) {
        appScope.launch {
            val portalId = SalesIQUtil.getCurrentPortal()
            syncProactiveMessages.invoke(portalId, uvid, chatId)
        }
    }

    // After a successful close, a local SALESIQRECEIVER broadcast with operation endsupport and
    // the cuid goes out. On failure nothing is sent or reported.
    fun closeConversation(conversationId: Long) {
        appScope.launch(Dispatchers.IO) {
            val portalId = SalesIQUtil.getCurrentPortal()
            val userId = SalesIQUtil.getCurrentPortalUserID()
            val result = closeConversation.invoke(portalId, conversationId, userId)
            if (result.isSuccess) {
                val closeIntent = Intent("SALESIQRECEIVER")
                closeIntent.putExtra("module", "113")
                closeIntent.putExtra("type", 1)
                closeIntent.putExtra("operation", "endsupport")
                closeIntent.putExtra("cuid", conversationId)
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(closeIntent)
            }

        }
    }

    // The result is ignored, so a failed schedule is not reported to the caller.
    fun initScheduledClose(conversationId: Long, time: Int) {
        appScope.launch(Dispatchers.IO) {
            val portalId = SalesIQUtil.getCurrentPortal()
            initScheduledClose.invoke(portalId, conversationId, time)
        }
    }

    // The result is ignored.
    fun stopScheduledClose(conversationId: Long) {
        appScope.launch(Dispatchers.IO) {
            val portalId = SalesIQUtil.getCurrentPortal()
            stopScheduledClose.invoke(portalId, conversationId)
        }
    }

    // On success, the cached missed-chat count drops by one but never below zero, and the back
    // stack is popped on the main thread. Example: a count of 2 becomes 1; a count of 0 stays 0.
    // On failure the screen stays.
    fun closeMissedConversation(conversationId: Long, navController: NavController ) {
        appScope.launch(Dispatchers.IO) {
            val portalId = SalesIQUtil.getCurrentPortal()
            val result = closeMissedConversation.invoke(portalId, conversationId)
            if (result.isSuccess) {
                if (SalesIQCache.getInstance().missedChatCount > 0) {
                    SalesIQCache.getInstance().missedChatCount--
                }
                withContext(Dispatchers.Main) {
                    navController.popBackStack()
                }
            }
        }
    }

    // Only failure has a side effect here. The chat's load info, keyed by the conversation id as
    // text, still has its header marked as loaded. Example: id 42 looks up key "42". Id 0 is
    // skipped.
    fun syncConversationVisitorInfo(conversationId: Long) {
        viewModelScope.launch {
            val result = syncConversationVisitorInfo(
                SalesIQUtil.getCurrentPortal(),
                conversationId
            )
            if (result.isFailure) {
                result.errorOrNull()!!
                if (conversationId != 0L && SalesIQCache.getInstance()
                        .chatModulesLoadInfo
                        .containsKey(
                            conversationId.toString()
                        )
                ) {
                    val chatLoadInfo: ChatLoadInfo? =
                        SalesIQCache.getInstance().chatModulesLoadInfo
                            .get(conversationId.toString())
                    if (chatLoadInfo != null) {
                        chatLoadInfo.setChatHeaderLoadedSuccessfully()
                    }
                }
            }
        }
    }

    // Collects the stored visitor info Flow for as long as viewModelScope lives and hands each
    // value to VisitorInfoCollector with chatId and uvid. A failed lookup starts no collector.
    fun getConversationVisitorInfo(conversationId: Long, chatId: String, uvid: String?) {
        viewModelScope.launch {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            val result = getConversationVisitorInfoUseCase.invoke(currentPortal, conversationId)
            if (result.isSuccess) {
                result.getOrNull()!!
                    .collect(VisitorInfoCollector(chatId, this@TranscriptViewModel, uvid))
            }
        }
    }

    // On success, a broadcast with operation invalidateoptionsmenu and the cuid goes out.
    // isNotesAvailable is recomputed after either outcome.
    fun syncNotes(conversationId: Long) {
        appScope.launch(Dispatchers.IO) {
            val result = syncNotes(SalesIQUtil.getCurrentPortal(), conversationId)
            if (result.isSuccess) {
                val sendReceiver = Intent("SALESIQRECEIVER")
                sendReceiver.putExtra(
                    "module",
                    "113"
                )
                sendReceiver.putExtra("type", 1)
                sendReceiver.putExtra(
                    "operation",
                    "invalidateoptionsmenu"
                )
                sendReceiver.putExtra("cuid", conversationId)
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext())
                    .sendBroadcast(sendReceiver)
            }
            isNotesAvailable = ChatUtil.isNotesAvailable(conversationId)
        }
    }

    // Only the conversation id goes to the use case. On failure, a fixed alert string is shown on
    // the main thread.
    fun blockVisitorIp(conversationId: Long, name: String, ip: String) {
        appScope.launch(Dispatchers.IO) {
            val result = blockVisitorIp(
                SalesIQUtil.getCurrentPortal(),
                conversationId
            )
            if (result.isSuccess) {
                // The toast is shown on the main thread. It carries the ip and name passed in by
                // the caller, not values from the result.
                withContext(Dispatchers.Main) {
                    showBlockVisitorIpSuccessToast(name, ip)
                }
            }
            if (result.isFailure) {
                result.errorOrNull()!!
                withContext(Dispatchers.Main) {
                    ZohoLiveChat.Notification.alert(R.string.res_0x7f140ea0_livechat_chatwindow_blockip_failure)
                }
            }
        }
    }

    // The fourth argument is passed as null between name and email. The result is ignored.
    fun updateVisitorData(conversationId: Long, name: String, email: String?, phone: String?) {
        appScope.launch(Dispatchers.IO) {
            updateVisitorData(
                SalesIQUtil.getCurrentPortal(),
                conversationId,
                name,
                null,
                email,
                phone
            )
        }
    }

    // Uses the current portal user id. The result is ignored.
    fun pickupChat(conversationId: Long) {
        appScope.launch(Dispatchers.IO) {
            val portal = SalesIQUtil.getCurrentPortal()
            pickupChat(portal, conversationId, SalesIQUtil.getCurrentPortalUserID())
        }
    }

    // Each constant carries the string that updateMessageTypingStatus passes to its use case.
    enum class TypingStatus(val value: String) {
        Typing("typing"),

        Entered("entered"),

        Idle("idle")
    }

    // On success, three local broadcasts go out in this order: memberadded with the chat id under
    // key chid, then one with module 100 and one with module 109, both with no other extras. A
    // failure sends nothing.
    fun joinConversation(conversationId: Long, chatId: String) {
        appScope.launch(Dispatchers.IO) {
            val portal = SalesIQUtil.getCurrentPortal()
            val portalUserId = SalesIQUtil.getCurrentPortalUserID()
            joinConversation.invoke(portal, conversationId, portalUserId)
                .onSuccess {
                    val intent = Intent("SALESIQRECEIVER")
                    intent.putExtra("module", "113")
                    intent.putExtra("type", 1)
                    intent.putExtra("operation", "memberadded")
                    intent.putExtra("chid", chatId)  //No i18n
                    LocalBroadcastManager
                        .getInstance(SalesIQApplication.getAppContext())
                        .sendBroadcast(intent)

                    val operatorsIntent = Intent("SALESIQRECEIVER")
                    operatorsIntent.putExtra("module", "100")
                    LocalBroadcastManager
                        .getInstance(SalesIQApplication.getAppContext())
                        .sendBroadcast(operatorsIntent)

                    val participantsIntent = Intent("SALESIQRECEIVER")
                    participantsIntent.putExtra("module", "109")
                    LocalBroadcastManager
                        .getInstance(SalesIQApplication.getAppContext())
                        .sendBroadcast(participantsIntent)
                }
        }
    }

    // Sends only while the loaded conversation has statusCode 3 and the portal configuration
    // enables showTypingStatus; a missing configuration counts as disabled. The statusCode is read
    // on the calling thread, the configuration inside the coroutine.
    fun updateMessageTypingStatus(conversationId: Long, status: TypingStatus) {
        if (conversation.value?.statusCode == 3) {
            appScope.launch(Dispatchers.IO) {
                val showTyping = SalesIQUtil.getPortalConfiguration()?.chatWindow?.showTypingStatus == true
                if (showTyping) {
                    val portal = SalesIQUtil.getCurrentPortal()
                    updateMessageTypingStatus.invoke(portal, conversationId, status.value)
                }
            }
        }
    }

    // On success, the unread count kept by the conversations helper is set to 0. The chat's
    // message notification is cleared only if the chat is still marked unread. The injector is
    // cast to AppComponent, so any other type throws here.
    fun markConversationAsRead(conversationId: Long, chid: String) {
        appScope.launch(Dispatchers.IO) {
            val portal = SalesIQUtil.getCurrentPortal()
            markConversationAsRead.invoke(
                portal,
                conversationId).onSuccess {
                val appComponent =
                    SalesIQApplication.getAppContext().applicationInjector() as AppComponent
                appComponent.getConversationsJavaHelper().updateUnreadStatus(conversationId, 0)
                if (NotificationUtil.isUnreadChat(chid)) {
                    NotificationUtil.clearMessageNotification(SalesIQApplication.getAppContext(), chid)
                }
            }
        }
    }

    // A null draft leaves the field untouched. Otherwise the draft replaces the text and the
    // cursor moves to its end; for example, a 5-character draft puts the selection at 5.
    fun getMessageDraft(conversationId: Long, editText: EditText) {
        viewModelScope.launch {
            val portal = SalesIQUtil.getCurrentPortal()
            getMessageDraft.invoke(portal, conversationId).onSuccess { messageDraft ->
                messageDraft?.let {
                    // The draft is put into the view on the main thread
                    withContext(Dispatchers.Main) {
                        editText.setText(messageDraft)
                        editText.setSelection(it.length)
                    }
                }
            }
        }
    }

    // Overwrites the stored draft. The result is ignored.
    fun updateMessageDraft(conversationId: Long, messageDraft: String) {
        appScope.launch(Dispatchers.IO){
            val portal = SalesIQUtil.getCurrentPortal()
            updateMessageDraft.invoke(portal, conversationId, messageDraft)
        }
    }

    // recentChatsAvailable changes only on success, to whether the count is above zero. The
    // options-menu broadcast with the cuid goes out after success or failure.
    fun syncRecentChats(conversationId: Long) {
        appScope.launch(Dispatchers.IO) {
            val portal = SalesIQUtil.getCurrentPortal()
            syncRecentConversations.invoke(portal, conversationId).onSuccess {
                recentChatsAvailable = it > 0
            }
            val intent = Intent("SALESIQRECEIVER")
            intent.putExtra("module", "113")
            intent.putExtra("type", 1)
            intent.putExtra("operation", "invalidateoptionsmenu")
            intent.putExtra("cuid", conversationId)
            LocalBroadcastManager
                .getInstance(SalesIQApplication.getAppContext())
                .sendBroadcast(intent)
        }

    }

    // Fetches one masked message, caches a markdown-styled copy of its text under its uid, and
    // reports back through the listener. Once fetched, the listener is called with null on failure
    // or an empty result, and with the message otherwise. If cached text already exists, nothing
    // runs and the listener is not called.
    fun syncSingleMessage(conversationId: Long,chatId:String,message :TranscriptMessage.Message,maskedMessageListener: MaskedMessageListener){
        // Only fetch when no unmasked text is cached for this message yet
        if (!SalesIQCache.getInstance().unMaskedMessages.containsKey(message.uid.toString()) || SalesIQCache.getInstance().unMaskedMessages[message.uid.toString()].isNullOrBlank()) {
            viewModelScope.launch {
                syncSingleMessage.invoke(
                    SalesIQUtil.getCurrentPortal(),
                    conversationId,
                    chatId,
                    message.uid,
                    true,
                    false,
                    SalesIQUtil.getCurrentPortalUserWmsID()
                ).onSuccess {
                    if (it == null) {
                        maskedMessageListener.onMessageReceived(null)
                        return@onSuccess
                    }
                    val messageText =
                        SalesIQUtil.unescapeHtml(it.text)
                    // Blank text after unescaping is not cached, but the message still goes to the
                    // listener.
                    if (!messageText.isNullOrBlank() && messageText.trim()
                            .isNotEmpty()
                    ) {
                        // HTML line breaks become the platform line separator before the markdown
                        // styling.
                        val msgText = messageText.replace("<br>", System.getProperty("line.separator").toString())
                        val markdownString = SpannableStringBuilder(msgText)
                        // The text color depends on the side: RIGHT uses the white primary font
                        // attribute and any other side uses the primary font attribute.
                        MarkDownUtil.applyMarkDown(
                            SalesIQApplication.getAppContext(), markdownString,
                            Color.parseColor("#FF8A9C"),
                            Color.parseColor(AppearancesUtil.getThemeColor()),
                            if (it.side == MessageSide.RIGHT) {
                                SalesIQUtil.getColorAttribute(
                                    SalesIQApplication.getAppContext(),
                                    R.attr.font_primary_white
                                )
                            } else {
                                SalesIQUtil.getColorAttribute(
                                    SalesIQApplication.getAppContext(),
                                    R.attr.font_primary_1
                                )
                            },
                            false,
                            2,
                            emptyList(),
                            null
                        )
                        SalesIQCache.getInstance().unMaskedMessages[it.uid.toString()] =
                            markdownString
                    }
                    maskedMessageListener.onMessageReceived(it)
                }.onFailure {
                    maskedMessageListener.onMessageReceived(null)
                }
            }
        }
    }

    // file URIs give their last path segment. content URIs query DISPLAY_NAME and give null for an
    // empty cursor. Any other scheme, or a null scheme, gives an empty string, not null. The query
    // result is asserted non-null, so a provider that returns no cursor throws.
    fun getFileName(uri: Uri) : String? {
        return when {
            uri.scheme.equals(ContentResolver.SCHEME_FILE, ignoreCase = true) -> {
                uri.lastPathSegment
            }
            uri.scheme.equals(ContentResolver.SCHEME_CONTENT, ignoreCase = true) -> {
                val projection = arrayOf(MediaStore.Images.Media.DISPLAY_NAME)
                SalesIQApplication.getAppContentResolver().query(uri, projection, null, null, null)!!.use {
                    val columnIndex = it.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
                    if (it.moveToFirst()) it.getString(columnIndex) else null
                }
            }
            else -> ""
        }
    }

    // The resolver's type is used when it has one. Otherwise a file URI maps its lowercased
    // extension, so photo.JPG gives jpg and then image/jpeg, while a name without a dot gives
    // null. A content URI reads the MIME_TYPE column of the first row. Other schemes give null.
    fun getFileMimeType(uri: Uri): String? {
        val contentResolver = SalesIQApplication.getAppContentResolver()
        return contentResolver.getType(uri) ?:
        when {
            uri.scheme.equals(
                ContentResolver.SCHEME_FILE,
                ignoreCase = true
            ) -> uri.lastPathSegment?.substringAfterLast('.', "")?.lowercase(Locale.ROOT)
                ?.takeIf { it.isNotEmpty() }
                ?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }

            uri.scheme.equals(
                ContentResolver.SCHEME_CONTENT,
                ignoreCase = true
            ) -> {
                val projection = arrayOf(MediaStore.Images.Media.MIME_TYPE)
                contentResolver.query(
                    uri,
                    projection,
                    null,
                    null,
                    null
                )!!.use {
                    val columnIndex =
                        it.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)
                    it.moveToFirst()
                    it.getString(columnIndex)
                }
            }

            else -> null
        }
    }

    // Keeps the CannedReply.Message entries whose text contains searchKey, ignoring case, in their
    // original order. An empty key matches every message entry, and other reply kinds never match.
    fun getFilteredCannedReplies(searchKey:String): List<CannedReply>{
        val cannedReplies = arrayListOf<CannedReply>()

        cannedReplies.addAll(this.cannedReplies.filter { it is CannedReply.Message && it.message.contains(searchKey,true) })

        return cannedReplies
    }

    // No category filter is passed. The request uses the department, conversation type,
    // conversation or uvid, and the current user.
    fun getCannedReplies(departmentId : Long,conversationType : Int, conversationId:Long?, uvid : String?){
        viewModelScope.launch {
            getCannedRepliesUseCase.invoke(
                portal = SalesIQUtil.getCurrentPortal(),
                conversationType = conversationType,
                departmentId = departmentId,
                conversationId = conversationId,
                uvid = uvid,
                categoryId = null,
                userId = SalesIQUtil.getCurrentPortalUserID()
            ).onSuccess {
                // Each emission replaces the whole list. A failed result keeps the previous list.
                it.collect(CannedRepliesCollector(this@TranscriptViewModel))
            }
        }

    }

    // Sets schedulingDetectedTranslationLanguage before launching and clears it after the call
    // ends, on success or failure. Only the UNSUPPORTED_TRANSLATION_LANGUAGE code in the error
    // body leads to a toast; other failures are silent.
    fun updateDetectedTranslationLanguage(conversationId: Long, language: String) {
        applyUiState(getTranscriptUiStateValue().translation.copy(
            schedulingDetectedTranslationLanguage = true
        ))
        appScope.launch(Dispatchers.IO) {
            updateDetectedTranslationLanguage.invoke(
                portal = SalesIQUtil.getCurrentPortal(),
                conversationId = conversationId,
                language = language
            ).apply {
                this.onFailure {
                    // The error body is parsed with gson from the exception's cause. An error
                    // without a cause gives no code and so no toast.
                    val errorResponse =
                        it.cause?.getError(gson)
                    if (errorResponse?.code == ErrorCodes.UNSUPPORTED_TRANSLATION_LANGUAGE) {
                        withContext(Dispatchers.Main) {
                            showTranslationNotSupportedToast()
                        }
                    }
                }
            }
            // Built from a fresh snapshot, so translation changes made while the call was running
            // are kept.
            applyUiState(getTranscriptUiStateValue().translation.copy(
                schedulingDetectedTranslationLanguage = false
            ))
        }
    }

    /**
     * Stops the ongoing message translation for the given conversation,
     * deletes the detected language and detects it again.
     *
     * @param conversationId the conversation identifier
     * @param chatId the unique chat session identifier
     */
    fun stopTranslation(conversationId: Long, chatId: String) {
        // isLanguageDetectIsInProgress stays true for the whole delete-then-detect sequence and is
        // cleared on both exits below.
        applyUiState(getTranscriptUiStateValue().translation.copy(isLanguageDetectIsInProgress = true))
        appScope.launch(Dispatchers.IO) {
            val portal = SalesIQUtil.getCurrentPortal()
            deleteDetectedLanguage(portal, conversationId).also { result ->
                when {
                    result.isSuccess -> {
                        result.getOrNull()
                        withContext(Dispatchers.Main) {
                            applyUiState(getTranscriptUiStateValue())
                        }
                    }

                    else -> {
                        // If the delete fails, no detection is attempted.
                        applyUiState(getTranscriptUiStateValue().translation.copy(isLanguageDetectIsInProgress = false))
                        return@launch
                    }
                }
            }
            // Runs as a non-initial call, so when a language code was detected before, the new
            // result can show the result toast.
            detectLanguage(conversationId, chatId, false)
            applyUiState(getTranscriptUiStateValue().translation.copy(isLanguageDetectIsInProgress = false))
        }
    }

    /**
     * Translates the messages of the given chat into the target language.
     *
     * @param chatId the chat identifier
     * @param languageCode the target language code
     * @param conversationId the conversation identifier
     */
    fun translateMessages(chatId: String, languageCode: String, conversationId: Long) {
        appScope.launch(Dispatchers.IO) {
            val portal = SalesIQUtil.getCurrentPortal()
            val userLocale = SalesIQUtil.getUserLocale()
            translateMessages(portal, chatId, conversationId, userLocale, languageCode)
        }
    }

    /**
     * Updates the translation status of a conversation.
     *
     * @param conversationId the conversation identifier
     * @param status the translation status to set
     */
    fun updateTranslationStatus(
        conversationId: Long,
        status: TranslationUtil.Status
    ) {
        appScope.launch(Dispatchers.IO) {
            val portal = SalesIQUtil.getCurrentPortal()
            // The empty string fills the chat id position; detectLanguage passes the chat id there
            // instead. The status is sent as its ordinal, so reordering Status changes the values
            // sent.
            updateStatus(portal, conversationId, "", status.ordinal)
        }
    }

    /**
     * Marks the messages of a conversation as read.
     *
     * @param conversationId the conversation identifier
     * @param chatId the chat session identifier
     * @param messageUId the unique identifier of the latest message
     * @param isReadReceiptsSupported whether read receipts are supported
     */
    fun readConversationMessages(
        conversationId: Long,
        chatId: String,
        messageUId: String,
        isReadReceiptsSupported: Boolean,
    ) {
        appScope.launch(Dispatchers.IO) {
            // Without read receipt support, the coroutine still launches but does nothing.
            if (isReadReceiptsSupported) {
                val portal = SalesIQUtil.getCurrentPortal()
                readConversationMessages(portal, conversationId, chatId, messageUId)
            }
        }
    }

    // Passes the time to the local read-update use case. Unlike readConversationMessages, it does
    // not check read receipt support.
    fun readConversationMessagesInDB(
        conversationId: Long, chatId: String, time: Long
    ) {
        appScope.launch(Dispatchers.IO) {
            val portal = SalesIQUtil.getCurrentPortal()
            updateReadMessages(portal, conversationId, chatId, time)
        }
    }

    /**
     * Edits a message in the current conversation and reports the outcome
     * through [onSuccess] or [onFailure] on the main thread.
     */
    fun editMessage(
        conversationId: Long,
        chatId: String,
        messageUId: String,
        type: Int,
        text: String,
        cannedReplyId: Long?,
        translatedMessage: String?,
        translationJson: JsonObject?,
        targetLanguage: String?,
        isComment: Boolean,
        faqId: Long?,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
    ) {
        appScope.launch {
            val portal = SalesIQUtil.getCurrentPortal()
            val result = editMessage(
                portal,
                conversationId,
                chatId,
                messageUId,
                type,
                text,
                cannedReplyId,
                translatedMessage,
                translationJson,
                targetLanguage,
                isComment,
                faqId,
            )
            // The callbacks run on the main thread. The result value itself is not used.
            if (result.isSuccess) {
                result.getOrNull()
                withContext(Dispatchers.Main) {
                    onSuccess()
                }
            }
            if (result.isFailure) {
                result.errorOrNull()!!
                withContext(Dispatchers.Main) {
                    onFailure()
                }
            }
        }
    }

    // Loads the supported languages once and keeps them for later lookups.
    private suspend fun isLanguageSupported(languageCode: String): Boolean {
        if (supportedLanguages == null) {
            val result = getSupportedLanguages(SalesIQUtil.getCurrentPortal())
            // The languages field is read as a JSON object. A failed call leaves the cache null,
            // so this check returns false until a later call loads the list.
            supportedLanguages = result.getOrNull()?.languages?.asJsonObject
        }
        return supportedLanguages?.has(languageCode) == true
    }

    // Returns null before the list is loaded, or for an unknown code. getLanguage then falls back
    // to the platform's locale names.
    fun getLanguageName(languageCode: String): String? {
        return supportedLanguages?.get(languageCode)?.asString
    }

    // The file_deleted broadcast goes out only after a successful delete of a message that has a
    // file name. A failure is silent.
    fun deleteMessage(conversationId: Long, chatId: String, messageUId: String, fileName: String?) {
        appScope.launch {
            val result =
                deleteMessage.invoke(SalesIQUtil.getCurrentPortal(), chatId, conversationId, messageUId)
            if(result.isSuccess){
                fileName?.let {
                    val intent = Intent("SALESIQRECEIVER")
                    intent.putExtra("module", "113")
                    intent.putExtra("type", 1)
                    intent.putExtra("operation", "file_deleted")
                    intent.putExtra("file_name", fileName)
                    intent.putExtra("conversation_id", conversationId)
                    LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
                }
            }
        }
    }

    // Runs detectLanguage on IO as a non-initial call and returns at once.
    fun detectLanguageAsync(conversationId: Long, chatId: String){
        appScope.launch(Dispatchers.IO) {
            detectLanguage(conversationId, chatId, false)
        }
    }

    // Decides whether to detect the visitor's language and updates the translation state.
    // isApiCallInProgress is true while it runs, and each return path clears it together with
    // isTranslationEnabled. Detection runs only when the conversation has a visitor userId and its
    // translation status is null or INACTIVE. With WAITING or ACTIVE, the stored translation
    // language is shown instead, and any other status just ends.
    suspend fun detectLanguage(
        conversationId: Long,
        chatId: String,
        isInitialCall: Boolean,
    ) {
        applyUiState(getTranscriptUiStateValue().translation.copy(isApiCallInProgress = true, isTranslationEnabled = true))

        val visitorIdentifierId = conversation.value?.visitor?.userId
        val translationStatus = conversation.value?.translationStatus
        val language: SiqResult<TranslationDetection?>
        if (visitorIdentifierId != null && (translationStatus == null || translationStatus == Status.INACTIVE.ordinal)) {
            // Detection uses the text of the visitor's latest message, and the fetch suspends.
            val messages = getLastMessage(
                portal = SalesIQUtil.getCurrentPortal(),
                chatId = chatId,
                senderId = visitorIdentifierId,
                currentUserId = SalesIQUtil.getCurrentPortalUserWmsID(),
                transStatus = Status.INACTIVE,
                1
            )

            val latestMessage = messages.getOrNull()?.text
            // isTranslationEnabled is read again after that fetch, so another caller that cleared
            // it in the meantime stops detection here.
            if (latestMessage == null || !getTranscriptUiStateValue().translation.isTranslationEnabled) {
                applyUiState(getTranscriptUiStateValue().translation.copy(isApiCallInProgress = false, isTranslationEnabled = false))
                return
            }

            // Detection runs only for visitor ids starting with "$" or "b-", or for an empty id
            if (visitorIdentifierId.startsWith("$")
                || visitorIdentifierId.startsWith("b-")
                || visitorIdentifierId == "") {
                language = detectLanguage.invoke(SalesIQUtil.getCurrentPortal(), latestMessage)
            } else {
                applyUiState(getTranscriptUiStateValue().translation.copy(isApiCallInProgress = false, isTranslationEnabled = false))
                return
            }
        } else {
            if (translationStatus != Status.WAITING.ordinal && translationStatus != Status.ACTIVE.ordinal) {
                applyUiState(getTranscriptUiStateValue().translation.copy(isApiCallInProgress = false, isTranslationEnabled = false))
                return
            } else {
                // The stored language is shown as detected, and the first-time flag is set, so
                // later non-initial runs do not compare the language with the user locale.
                applyUiState(getTranscriptUiStateValue().translation.copy(
                    detectedLanguage = conversation.value?.translationLanguage?.let { getLanguage(it) },
                    isFirstTimeLanguageDetected = true,
                    isLanguageSame = false,
                    isTranslationBandClosed = false
                ))
                applyUiState(getTranscriptUiStateValue().translation.copy(isApiCallInProgress = false, isTranslationEnabled = false))
                return
            }
        }

        // A Google key failure, marked by GOOGLE_TRANSLATE_INTEGRATION_FAILURE with param Google,
        // sets isKeyFailure on the integration only if one is present, marks Google unavailable,
        // and vibrates only for a participant. TRANSLATION_DISABLED_PORTAL shows a toast. Any
        // other error only resets the flags below.
        if(!language.isSuccess) {
            if (language.isFailure) {
                val apiException = language.errorOrNull()!!
                val errorResponse =
                    apiException.cause?.getError(gson)
                if (errorResponse?.code == ErrorCodes.GOOGLE_TRANSLATE_INTEGRATION_FAILURE && errorResponse.param == "Google") {
                    applyUiState(getTranscriptUiStateValue().translation.copy(
                        googleTranslationIntegration = getTranscriptUiStateValue().translation.googleTranslationIntegration?.copy(isKeyFailure = true),
                        isLanguageSame = false,
                        isGoogleUnavailable = true
                    ))

                    if(isCurrentUserParticipant(conversation.value?.participants))
                        SalesIQApplication.getAppContext().vibrate(longArrayOf(0, 30, 120, 30))
                } else if (errorResponse?.code == ErrorCodes.TRANSLATION_DISABLED_PORTAL) {
                    withContext(Dispatchers.Main) {
                        showTranslationsDisabledToast()
                    }
                }
            }
            applyUiState(getTranscriptUiStateValue().translation.copy(
                isApiCallInProgress = false,
                isTranslationEnabled = false,
                isFirstTimeLanguageDetected = true
            ))
            return
        }

        val translationDetection = language.getOrNull()!!

        // Example: on an initial call, a detected language equal to the user locale, such as en
        // with locale en, or the code und, sets isLanguageSame to true. A non-initial call made
        // after the first detection sets it to false.
        val currentTranslation = getTranscriptUiStateValue().translation
        if (currentTranslation.isFirstTimeLanguageDetected && !isInitialCall) {
            applyUiState(currentTranslation.copy(isLanguageSame = false))
        } else {
            applyUiState(currentTranslation.copy(isLanguageSame = translationDetection.language == SalesIQUtil.getUserLocale() || translationDetection.language == "und"))
        }
        // After every successful detection, the server status is set back to INACTIVE for this
        // chat, whatever language was found.
        updateStatus(SalesIQUtil.getCurrentPortal(), conversationId, chatId, Status.INACTIVE.ordinal)

        // While the band is closed, support and name are not updated, no toast is shown, and
        // detectedLanguageCode keeps its old value.
        if (!getTranscriptUiStateValue().translation.isTranslationBandClosed) {
            // A language counts as supported only when detection says so and the code is in the
            // portal list. Because of the && short circuit, the list is loaded here only when
            // translationSupport is true.
            applyUiState(
                getTranscriptUiStateValue().translation.copy(
                    isDetectedLanguageSupported = translationDetection.translationSupport && isLanguageSupported(
                        translationDetection.language
                    )
                )
            )

            applyUiState(
                getTranscriptUiStateValue().translation.copy(
                    detectedLanguage = translationDetection.language.let { getLanguage(it) }
                )
            )

            if (!isInitialCall && detectedLanguageCode != null) {
                withContext(Dispatchers.Main) {
                    showLanguageDetectionResultToast(this@TranscriptViewModel, translationDetection)
                }
            }

            // At this point detectedLanguage holds getLanguage's result. The raw code is stored,
            // which stops the sync paths from starting detection again.
            if (getTranscriptUiStateValue().translation.detectedLanguage != null) {
                detectedLanguageCode = translationDetection.language
            }

            // An unsupported language vibrates the device for a participant and shows the
            // not-supported toast.
            if (!translationDetection.translationSupport) {
                if(isCurrentUserParticipant(conversation.value?.participants))
                    SalesIQApplication.getAppContext().vibrate(longArrayOf(0, 30, 120, 30))
                withContext(Dispatchers.Main) {
                    showTranslationNotSupportedToast()
                }
            }
        }
        // Final reset after a successful detection: progress and enabled are cleared, and the
        // first-time flag is set.
        applyUiState(getTranscriptUiStateValue().translation.copy(
            isApiCallInProgress = false,
            isTranslationEnabled = false,
            isFirstTimeLanguageDetected = true
        ))
    }

    // Generic only in its signature. A TranscriptUiState.Translation replaces the translation part
    // of the state, and a value of any other type has no effect.
    private fun <T> applyUiState(data: T) {
        when (data) {
            is TranscriptUiState.Translation -> {
                _transcriptUiState.value =
                    _transcriptUiState.value.copy(translation = data)
            }
        }
    }

    // True when any non-null participant's id equals the current portal user id. A null or empty
    // list gives false.
    fun isCurrentUserParticipant(participants: List<Conversation.Participant?>?): Boolean {
        return participants?.any { it?.id == SalesIQUtil.getCurrentPortalUserID() } == true
    }

    //Logic for live visitor data for conversations page
    fun getLiveVisitor(uvid: String) {
        // Takes only the first emission of the Flow, so later changes do not reach liveVisitor. A
        // failed result sets null.
        viewModelScope.launch {
            liveVisitorMutableData.value =
                getLiveVisitor(SalesIQUtil.getCurrentPortal(), uvid).getOrNull()?.first()
        }
    }

    // Returns early once isFirstTimeLanguageDetected is set. detectLanguage sets that flag after a
    // server detection attempt or after it shows a stored language.
    fun checkAndDetectLanguage(
        conversationId: Long,
        chatId: String,
        translationStatus: TranslationUtil.Status,
    ) {
        appScope.launch(Dispatchers.IO) {
            if (!ChatUtil.getPortalFeaturesAvailability(16)) { //If translation is disabled in portal item features...
                // Records OFF and leaves the UI state unchanged.
                translationMode = PortalConfigurations.Mode.OFF
                return@launch
            }
            if (getTranscriptUiStateValue().translation.isFirstTimeLanguageDetected) return@launch


            // getTranslationMode can itself change the UI state (integration, failure flag,
            // canShowTranslationUI) before the checks below run.
            translationMode = getTranslationMode()

            // A conversation that already has a translation language opens the band again (it shows
            // that language), as does a Google key failure (the band shows the failure).
            if (!conversation.value?.translationLanguage.isNullOrEmpty()) {

                applyUiState(getTranscriptUiStateValue().translation.copy(isTranslationBandClosed = false))

            } else { //If google translation integration is enabled with key failure...
                if (getTranscriptUiStateValue().translation.googleTranslationIntegration?.isKeyFailure == true) {
                    applyUiState(getTranscriptUiStateValue().translation.copy(isTranslationBandClosed = false))
                }

            }


            // With OFF, canShowTranslationUI and the band keep whatever values they had.
            if (translationMode == PortalConfigurations.Mode.AUTOMATIC || translationMode == PortalConfigurations.Mode.MANUAL) {
                applyUiState(getTranscriptUiStateValue().translation.copy(canShowTranslationUI = true))
                if (translationMode == PortalConfigurations.Mode.AUTOMATIC) {  //If Auto translation is enabled...
                    // Auto detection starts only when the status code is 3. The band is opened
                    // again first, then detection runs.
                    if (conversation.value?.statusCode == 3) {
                        applyUiState(getTranscriptUiStateValue().translation.copy(isTranslationBandClosed = false))
                        // Called directly in this coroutine with isInitialCall true, so no result
                        // toast follows the first automatic detection.
                        detectLanguage(conversationId, chatId, true)
                    }
                } else { //If manual translation is enabled...
                    // In manual mode the band is left open while a translation is active or
                    // waiting, and closed for any other status.
                    applyUiState(
                        getTranscriptUiStateValue().translation.copy(
                            isTranslationBandClosed = translationStatus != TranslationUtil.Status.ACTIVE && translationStatus != TranslationUtil.Status.WAITING
                        )
                    )
                }
            }
        }
    }

    // The portal configuration decides first: any googleTranslationMode other than OFF is returned
    // as it is. Otherwise the Google translation integration decides: enabled gives AUTOMATIC or
    // MANUAL by its isAutomaticMode, and disabled or missing gives OFF. Example: configuration OFF
    // with an enabled integration in manual mode that has a key failure returns MANUAL and sets
    // isGoogleTranslationFailure.
    suspend fun getTranslationMode(): PortalConfigurations.Mode {
        var translationMode = PortalConfigurations.Mode.OFF

        val portalConfiguration = SalesIQUtil.getPortalConfiguration()
        val googleTranslationModeFromPortalConfiguration =
            portalConfiguration?.chatWindow?.googleTranslationMode?.let {
                // A missing configuration or mode counts as OFF.
                PortalConfigurations.Mode.from(it)
            } ?: PortalConfigurations.Mode.OFF

        if (googleTranslationModeFromPortalConfiguration != PortalConfigurations.Mode.OFF) {
            translationMode = googleTranslationModeFromPortalConfiguration
        } else { //If translation is disabled in portal configuration...
            val currentPortal = SalesIQUtil.getCurrentPortal()
            getIntegration(currentPortal, SyncIntegrationUseCase.Integration.GOOGLE_TRANSLATION).getOrNull()
                ?.let { integration ->
                    applyUiState(getTranscriptUiStateValue().translation.copy(googleTranslationIntegration = integration))
                    if (integration.enabled == true) {
                        if (integration.isKeyFailure) {
                            applyUiState(getTranscriptUiStateValue().translation.copy(isGoogleTranslationFailure = true))
                        } else {
                            applyUiState(getTranscriptUiStateValue().translation.copy(canShowTranslationUI = true))
                        }
                        translationMode =
                            if (integration.isAutomaticMode) PortalConfigurations.Mode.AUTOMATIC else PortalConfigurations.Mode.MANUAL
                    }
                }
        }
        return translationMode
    }

    // und gives the localized undefined-language string. Any other code takes the portal list name
    // first and falls back to getLanguageNameCompat.
    fun getLanguage(languageCode: String): String {
        val language =
            if (languageCode != "und") (getLanguageName(languageCode)
                ?: getLanguageNameCompat(languageCode)) else SalesIQApplication.getAppContext()
                .getString(R.string.translations_undefined_language)
        return language
    }

    // On API 24 and above, ULocale's display name is tried first. A name equal to the code,
    // ignoring case, means the platform had no name for it, so java.util.Locale is tried, and if
    // that also returns the code, the undefined-language string is used. Example: fr gives French
    // under an English default locale.
    private fun getLanguageNameCompat(languageCode: String): String {
        val languageName: String

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            languageName = ULocale(languageCode).displayName.let {
                if (it.equals(languageCode, true)) {
                    Locale(languageCode).displayLanguage.let { language ->
                        if (language.equals(languageCode, true)) SalesIQApplication.getAppContext()
                            .getString(R.string.translations_undefined_language) else Locale(
                            languageCode
                        ).displayLanguage
                    }
                } else it
            }
        } else {
            languageName = Locale(languageCode).displayLanguage.let {
                if (it.equals(languageCode, true)) SalesIQApplication.getAppContext()
                    .getString(R.string.translations_undefined_language) else it
            }
        }
        return languageName
    }

    // Closing also clears isGoogleTranslationFailure. While the band stays closed, detectLanguage
    // skips updating support and the name.
    fun closeTranslationBand() {
        applyUiState(
            transcriptUiState.value.translation.copy(
                isTranslationBandClosed = true,
                isGoogleTranslationFailure = false
            )
        )
    }

    // Changes only showLanguageBand. isTranslationBandClosed is a separate flag and is left as it
    // is.
    fun setTranslationBandUiState(
        value: Boolean,
    ) {
        applyUiState(
            transcriptUiState.value.translation.copy(
                showLanguageBand = value
            )
        )
    }

    // Replaces the whole translation part with a default Translation, dropping the current flags
    // and the detected language at once.
    fun resetTranslation() {
        applyUiState(TranscriptUiState.Translation())
    }

    fun addCustomerInfoViewId(customerInfoViewId: Int) {
        customerInfoViewIds.add(customerInfoViewId)
    }

    // Sets the content inside SalesIQTheme, built from stored appearance preferences: theme mode 1
    // selects the light theme and font type 1 the app font. Both are read inside the content
    // lambda.
    fun setArticlesAndFaqsFeatureDiscovery(view: ComposeView) {
        view.setContent {
            SalesIQTheme(
                themeId = AppearancesUtil.getThemeColorPref(),
                isLightTheme = AppearancesUtil.getThemeMode() == 1,
                useAppFont = AppearancesUtil.getFontType() == 1
            ) {
                ArticlesAndFaqsFeatureDiscoveryContent(this)
            }
        }
    }

    // Reads a chat's stored sync bounds for the current SOID from the local table. Single quotes
    // in chatId are doubled before it goes into the query. A missing row or any exception,
    // including a null cursor, gives (null, null), and a null column gives null for that side
    // only. The cursor is closed in every case.
    private fun getOperatorConversationDetails(chatId: String): Pair<Long?, Long?> {
        var cursor: Cursor? = null
        return try {
            cursor = CursorUtility.executeRawQuery(
                "SELECT * FROM SIQ_USER_CHATS WHERE SOID = '${SalesIQUtil.getCurrentSOID()}' AND CHID = '${chatId.replace("'", "''")}'"
            )!!

            if (cursor.moveToNext()) {
                val fromSyncTimeIndex = cursor.getColumnIndexOrThrow("from_sync_time")
                val toSyncTimeIndex = cursor.getColumnIndexOrThrow("to_sync_time")

                Pair(
                    if (cursor.isNull(fromSyncTimeIndex)) null else cursor.getLong(
                        fromSyncTimeIndex
                    ),
                    if (cursor.isNull(toSyncTimeIndex)) null else cursor.getLong(
                        toSyncTimeIndex
                    ),
                )
            } else Pair(null, null)
        } catch (e: Throwable) {
            Pair(null, null)
        } finally {
            cursor?.close()
        }
    }

    // ── Pagination ──
    fun getIsOperatorMessagesPageEndReached(chatId: String): Boolean? {
        try {
            val query = "SELECT * FROM SIQ_USER_CHATS WHERE SOID = ${SalesIQUtil.getCurrentSOID()} AND CHID = ${DatabaseUtils.sqlEscapeString(chatId)}"
            CursorUtility.executeRawQuery(query)?.use { cursor ->
                if (cursor.moveToNext()) {
                    return cursor.getInt(cursor.getColumnIndexOrThrow("is_page_end_reached")) == 1
                }
            }
        } catch (e: Throwable) {
            return false
        }
        return false
    }

    // Stores the flag for the conversation in the database. It does not change the in-memory state
    // that setIsPageEndReached writes.
    fun updatePageEndReached(conversationId: Long, isPageEndReached: Boolean) {
        viewModelScope.launch {
            val portal = SalesIQUtil.getCurrentPortal()
            updateConversationPageEndReached(portal, conversationId, isPageEndReached)
        }

    }

    // Builds an InsertMessageAction and executes it on viewModelScope. The action takes its
    // arguments in a different order than this method, so a change to either signature needs a
    // matching change here.
    fun insertMessage(
        text: String?,
        translatedMessage: String?,
        chatId: String,
        displayName: String?,
        sender: String?,
        time: Long?,
        type: Int?,
        clientMessageId: String?,
        messageStatus: Int?,
        meta: String?,
        messageUid: String?,
        replyMessageUid: String?
    ) {
        viewModelScope.launch {
            InsertMessageAction(chatId, time, text, translatedMessage, type, sender, displayName, clientMessageId, messageUid, meta, this@TranscriptViewModel, replyMessageUid, messageStatus).execute()
        }

    }

    fun insertVisitorHeader(
        chatId: String,
        visitorInfoHeader: TranscriptMessage.VisitorInfoHeader,
        uvid: String?,
        time: Long?
    ) {
        viewModelScope.launch {
            val portal = SalesIQUtil.getCurrentPortal()
            insertVisitorHeader(portal, chatId, visitorInfoHeader, uvid, time)
        }

    }

    // Looks up the visitor's userId for the conversation, then asks for the stored question. If
    // none is found, chatDetails.question is inserted as a message from that visitor, with intime
    // as its time and, as text, its client id; question stays null, so a later call looks it up
    // again. A failed lookup leaves question unchanged. The portal is read before the launch.
    fun checkAndInsertQuestion(chatDetails: ChatDetails, transStatus: TranslationUtil.Status) {
        val portal = SalesIQUtil.getCurrentPortal()
        viewModelScope.launch {
            var userId: String? = null
            val visitorResult = getConversationVisitor(portal, chatDetails.cuid)
            val visitor = visitorResult.getOrNull()
            userId = visitor?.userId

            val currentUserId = SalesIQUtil.getCurrentPortalUserWmsID()
            val questionResult = getQuestionUseCase(portal, chatDetails.chid, currentUserId, userId, transStatus)

            if (questionResult.isSuccess) {
                question = questionResult.getOrNull()
                if (question == null) {
                    insertMessage(chatDetails.question, null, chatDetails.chid, chatDetails.name,
                        userId, chatDetails.intime, 5, "" + chatDetails.intime, 1, null,
                        null, null)
                }
            }
        }

    }

    // This method takes time before clientMessageId, but the use case takes clientMessageId before
    // time.
    fun updateMessageStatus(
        chatId: String,
        time: Long,
        clientMessageId: String?,
        status: Int
    ) {
        viewModelScope.launch {
            val portal = SalesIQUtil.getCurrentPortal()
            updateMessageStatus(portal, chatId, clientMessageId, time, status)
        }
    }

    // Loads messages for a message uid. The callbacks run on appScope's dispatcher and are not
    // moved to the main thread.
    fun getMessagesAsChunk(
        conversationId: Long,
        chatId: String,
        messageUId: String,
        onSuccess: (() -> Unit)?,
        onFailure: (() -> Unit)?
    ) {
        appScope.launch {
            val portal = SalesIQUtil.getCurrentPortal()
            val result = getMessagesAsChunk(portal, conversationId, chatId, messageUId)
            if (result.isSuccess) {
                result.getOrNull()
                onSuccess?.invoke()
            }
            if (result.isFailure) {
                result.errorOrNull()!!
                onFailure?.invoke()
            }
        }
    }

    // Overload that takes fromTime. onComplete runs after the call ends, whatever the result.
    fun getMessagesAsChunk(
        conversationId: Long,
        chatId: String,
        fromTime: Long,
        onComplete: (() -> Unit)?
    ) {
        viewModelScope.launch {
            val portal = SalesIQUtil.getCurrentPortal()
            getMessagesAsChunk(portal, conversationId, chatId, fromTime)
            onComplete?.invoke()
        }
    }

    // Returns the index of the first Message whose uid matches, skipping other item kinds, or -1
    // when none matches. Example: [header, message a, message b] searched for b gives 2.
    fun getMessagePosition(transcriptMessages: List<TranscriptMessage>, messageUId: String): Int {
        transcriptMessages.forEachIndexed { index, transcriptMessage ->
            if ((transcriptMessage as? TranscriptMessage.Message)?.uid == messageUId)
                return index
        }
        return -1
    }

    fun updateChatHeaderInfo(
        chatId: String,
        uvid: String?,
        visitorInfoHeader: TranscriptMessage.VisitorInfoHeader
    ) {
        // Fire and forget on viewModelScope: the result is ignored.
        viewModelScope.launch {
            updateChatHeader(SalesIQUtil.getCurrentPortal(), chatId, visitorInfoHeader, uvid)
        }
    }

    // The question is inserted only while the chat holds at most one message.
    private fun checkMessageCountAndInsertQuestion(chatId: String, chatDetails: ChatDetails) {
        // A failed count skips the insert. Example: a count of 1 inserts the question; a count of
        // 2 does not.
        viewModelScope.launch {
            val result = getMessagesCount(SalesIQUtil.getCurrentPortal(), chatId)
            if (result.isSuccess && result.getOrNull()!! <= 1) {
                checkAndInsertQuestion(chatDetails, translationStatus.value)
            }
        }
    }

    // Map from client message id to its upload job, as held by the upload-job use case.
    fun getMessageUploadJob(): Map<String, Job> {
        return getUploadJob()
    }

    // Clears the row's progress first, then removes the job entry under the same client message
    // id.
    fun removeMessageUploadJob(chatId: String, clientMessageId: String) {
        updateDownloadProgress(null, chatId, clientMessageId = clientMessageId)
        removeUploadJob(clientMessageId)
    }

    private fun addMessageUploadJob(clientMessageId: String, uploadJob: Job) {
        addUploadJob.addUploadJob(clientMessageId, uploadJob)
    }

    // Collects the conversation Flow on the main thread and calls onSuccess for each emission
    // until viewModelScope is cancelled. A failure calls nothing.
    fun getConversation(conversationId: Long, onSuccess: (Conversation) -> Unit) {
        viewModelScope.launch {
            getSingleConversation(SalesIQUtil.getCurrentPortal(), conversationId).let { result ->
                if (result.isSuccess) {
                    val flow = result.getOrNull() as Flow<Conversation>
                    withContext(Dispatchers.Main) {
                        flow.collect { conversation ->
                            onSuccess(conversation)
                        }
                    }
                }
            }
        }
    }

    // Deletes every stored message of the chat. A null chatId does nothing.
    fun deleteMessageFromDb(chatId: String?) {
        if (chatId != null) {
            viewModelScope.launch {
                deleteMessagesFromDataBase(SalesIQUtil.getCurrentPortal(), chatId)
            }
        }
    }

    // Deletes a single stored row by its id. Nothing happens when either argument is null.
    fun deleteMessageFromDb(chatId: String?, id: Int?) {
        if (chatId != null && id != null) {
            viewModelScope.launch {
                deleteMessageFromDataBase(SalesIQUtil.getCurrentPortal(), chatId, id)
            }
        }
    }

    // Deletes the stored rows of one type in the chat. Nothing happens when either argument is
    // null.
    fun deleteMessageByTypeFromDb(chatId: String?, type: Int?) {
        if (chatId != null && type != null) {
            viewModelScope.launch {
                deleteMessageFromDbByType(
                    SalesIQUtil.getCurrentPortal(),
                    chatId,
                    type
                )
            }
        }
    }

    fun setMessageActions(
        chatActions: List<ChatAction>
    ) {
        this.chatActions = chatActions
    }

    enum class MessageOperation {
        UPDATE_TO_CRM,
        RESEND,
        REPLY,
        COPY,
        EDIT,
        DELETE,
        COPY_MESSAGE_URL
    }

    // Codes compared with the code parsed from error bodies in updateDetectedTranslationLanguage
    // and detectLanguage. PARAM_GOOGLE equals the literal param value that detectLanguage checks.
    class ErrorCodes {
        companion object {
            const val UNSUPPORTED_TRANSLATION_LANGUAGE = 6194
            const val TRANSLATION_DISABLED_PORTAL = 1041
            const val GOOGLE_TRANSLATE_INTEGRATION_FAILURE = 1056
            const val PARAM_GOOGLE = "Google"
        }
    }
}
