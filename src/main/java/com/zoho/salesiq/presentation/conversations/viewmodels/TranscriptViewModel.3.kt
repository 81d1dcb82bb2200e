package com.zoho.salesiq.presentation.conversations.viewmodels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.zoho.salesiq.SalesIQApplicationManager
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.entities.ConversationVisitorInfo
import com.zoho.salesiq.domain.conversations.usecases.GetSingleConversationUseCase
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.domain.messages.usecase.GetMessagesUseCase
import com.zoho.salesiq.domain.messages.usecase.SyncMessagesUseCase
import com.zoho.salesiq.domain.messages.usecase.TranslateMessagesUseCase
import com.zoho.salesiq.domain.portal.entities.PortalConfigurations
import com.zoho.salesiq.presentation.articlesandfaqs.composables.ArticlesAndFaqsFeatureDiscoveryState
import com.zoho.salesiq.presentation.chatTranscript.composables.ChatAction
import com.zoho.salesiq.presentation.conversations.states.TranscriptUiState
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil
import com.zoho.salesiq.util.ChatDetails
import com.zoho.salesiq.util.SalesIQCache
import com.zoho.salesiq.util.SalesIQUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged

class TranscriptViewModel(
    private val getSingleConversation: GetSingleConversationUseCase,
    private val translateMessages: TranslateMessagesUseCase,
    private val syncMessages: SyncMessagesUseCase,
    private val getMessages: GetMessagesUseCase
) : ViewModel() {
    private val appScope = SalesIQApplicationManager.getInstance().appScope

    private var messageJob: Job? = null
    private var getConversationJob: Job? = null

    private var isSyncing: Boolean = false
    var isNotesAvailable: Boolean = false
    var customerInfoViewIds = arrayListOf<Int>()
    private var recentChatsAvailable: Boolean = false

    var customerInfo: JsonObject? = null
    var detectedLanguageCode: String? = null
    var question: TranscriptMessage.Message? = null
    var translationMode: PortalConfigurations.TranslationMode? = null

    val messages: LiveData<List<TranscriptMessage>> = MutableLiveData()
    val conversation: LiveData<Conversation> = MutableLiveData()
    val conversationVisitorInfo = MutableLiveData<ConversationVisitorInfo>()
    var getCannedRepliesCompleted = MutableLiveData<Boolean>()

    val transcriptUiState: State<TranscriptUiState> = mutableStateOf(TranscriptUiState())
    fun getTranscriptUiStateValue(): TranscriptUiState = transcriptUiState.value

    private val articlesAndFaqsFeatureDiscoveryMutableState: MutableState<ArticlesAndFaqsFeatureDiscoveryState?> =
        mutableStateOf(null)

    private val mutableIsPageEndReached = mutableStateOf(false)
    val isPageEndReached = mutableIsPageEndReached as State<Boolean>
    fun setIsPageEndReached(isPageEndReached: Boolean) {
        this.mutableIsPageEndReached.value = isPageEndReached
    }

    private val mutableTranslationStatus = mutableStateOf(TranslationUtil.Status.INACTIVE)
    val translationStatus = mutableTranslationStatus as State<TranslationUtil.Status>
    fun setTranslationStatus(status: TranslationUtil.Status) {
        this.mutableTranslationStatus.value = status
    }

    var chatActions: List<ChatAction> by mutableStateOf(emptyList())
        private set

    fun isRecentChatsAvailable(): Boolean = recentChatsAvailable

    fun changeArticlesAndFaqsFeatureDiscoveryState(state: ArticlesAndFaqsFeatureDiscoveryState) {
        articlesAndFaqsFeatureDiscoveryMutableState.value = state
    }

    fun getMessages(
        chatId: String?,
        conversationId: Long?,
        uvid: String?,
        chatType: Int?,
        translationStatus: TranslationUtil.Status?
    ) {
        // Cancel the previous collector first, so an older stream cannot overwrite messages after
        // a reload with new arguments.
        messageJob?.cancel()
        messageJob = viewModelScope.launch {
            // The State object is passed rather than its value, so the use case can read
            // isPageEndReached as it changes while collecting.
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

    fun getConversationDetails(
        conversationId: Long,
        onFailure: (() -> Unit)?
    ) {
        // Only one conversation fetch runs at a time. A call made while one is running is dropped,
        // along with its conversationId and onFailure.
        if (getConversationJob == null || getConversationJob!!.isCompleted) {
            getConversationJob = viewModelScope.launch {
                getSingleConversation(
                    portal = SalesIQUtil.getCurrentPortal(),
                    conversationId = conversationId
                ).run {
                    if (isSuccess) {
                        getOrNull()
                            ?.distinctUntilChanged { old, new -> old == new }
                            ?.collect { updatedConversation ->
                                if (updatedConversation == null) {
                                    onFailure?.invoke()
                                } else {
                                    getConversation(conversationId) { loadedConversation ->
                                        (conversation as MutableLiveData<Conversation>).value = loadedConversation
                                    }
                                }
                            }
                    }
                    if (isFailure) {
                        val siqError = errorOrNull()!!
                        // Failures are reported only while the network is up. Offline failures are
                        // silent, so the screen keeps whatever it already shows.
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

    fun syncConversationDetails(
        conversationId: Long,
        onFailure: (() -> Unit)?
    ) {
        // A conversationId of 0 means there is no conversation to fetch, so nothing is requested.
        if (conversationId != 0L) {
            getConversationDetails(conversationId, onFailure)
        }
    }

    fun syncMessages(
        conversationId: Long,
        chatId: String?,
        isFromBottom: Boolean,
        chatDetails: ChatDetails,
        onSuccess: (() -> Unit)? = null,
    ) {
        // Calls made while a sync is in progress are dropped, including their onSuccess. The flag
        // is cleared only after the result has been handled.
        if (!isSyncing) {
            if (!chatId.isNullOrEmpty()) {
                // This runs on appScope rather than viewModelScope, so clearing this ViewModel
                // does not cancel a sync that is in flight.
                appScope.launch {
                    isSyncing = true
                    syncMessages(
                        portal = SalesIQUtil.getCurrentPortal(),
                        conversationId,
                        chatId,
                        isFromBottom
                    ).run {
                        if(isSuccess) {
                            getOrNull()?.let { (newmessages, isFromDB) ->
                                if (newmessages> 0){
                                    // The question is inserted at most once, because question is
                                    // null only until then. It also waits until the visitor's
                                    // userId is known.
                                    if (!chatDetails.question.isNullOrEmpty() && question == null) {
                                        if (conversation.value?.visitor?.userId != null) {
                                            checkAndInsertQuestion(chatDetails, translationStatus.value)
                                        }
                                    }
                                    // Translation needs a non-zero cuid, translation enabled in
                                    // the UI state and an ACTIVE status on the chat. It also needs
                                    // chat status 3 or a history chat.
                                    if (chatDetails.cuid != 0L && getTranscriptUiStateValue().translation.isTranslationEnabled && chatDetails.translationStatus == TranslationUtil.Status.ACTIVE) {
                                        if(chatDetails.chatstatus == 3 || chatDetails.isHistory){
                                            translateMessages(chatId, chatDetails.detectedLanguage, chatDetails.cuid)
                                        }
                                    }
                                } else {
                                    // With no new messages, the question may still be missing, so
                                    // checkMessageCountAndInsertQuestion decides whether to insert
                                    // it.
                                    if(chatDetails.question?.isNotEmpty() == true){
                                        checkMessageCountAndInsertQuestion(chatId,chatDetails)
                                    }
                                }
                                // Results read from the local database leave the chat marked
                                // unsynced. Language detection runs only after a server sync, and
                                // only while no language code is known yet.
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
                            // This only updates an existing entry and never creates one for an
                            // unknown chatId.
                            if (SalesIQCache.getInstance().chatModulesLoadInfo.containsKey(chatId)) SalesIQCache.getInstance().chatModulesLoadInfo[chatId]?.isChatLoaded = true
                            onSuccess?.invoke()
                        }
                    }
                    isSyncing = false
                }
            }
        }
    }

}
