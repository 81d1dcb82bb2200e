package com.zoho.salesiq.presentation.conversations.viewmodels

import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.entities.ConversationVisitorInfo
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
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorUseCase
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
import com.zoho.salesiq.domain.resources.entities.CannedReply
import com.zoho.salesiq.domain.resources.usecases.GetCannedRepliesUseCase
import com.zoho.salesiq.presentation.articlesandfaqs.composables.ArticlesAndFaqsFeatureDiscoveryState
import com.zoho.salesiq.presentation.conversations.states.TranscriptUiState
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

/**
 * Every collaborator is supplied through constructor injection, so this ViewModel builds none of
 * its use cases itself.
 */
class TranscriptViewModel @Inject constructor(
    private val gson: Gson,
    private val syncSingleConversation: SyncSingleConversationUseCase,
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
    private val readConversationMessages: ReadConversationMessages,
    private val updateReadMessages: UpdateReadMessagesUseCase,
    private val editMessage: EditMessageUseCase,
    private val deleteMessage: DeleteMessageUseCase,
    private val detectLanguage: DetectTranslationLanguageUseCase,
    private val getIntegration: GetIntegrationUseCase,
    private val getSupportedLanguages: GetSupportedLanguagesUseCase,
    private val getLiveVisitor: GetLiveVisitorUseCase,
    private val updateConversationPageEndReached: UpdateConversationPageEndReachedUseCase,
    private val syncMessages: SyncMessagesUseCase,
    private val insertMessage: InsertMessageUseCase,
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

    // Work launched in this application-level scope is not tied to viewModelScope, so clearing
    // this ViewModel does not cancel it.
    private val appScope: CoroutineScope = SalesIQApplication.applicationScope

    // Created without an initial value, so observers receive nothing until the first list is set.
    // All writes go through this mutable reference. messages is the same object, typed as LiveData
    // so it cannot be written through.
    private val mutableDataMessages = MutableLiveData<List<TranscriptMessage>>()
    private val messages: LiveData<List<TranscriptMessage>> = mutableDataMessages
    // null means no conversation has been loaded yet. Observers attaching early receive this null
    // first and must handle it.
    private val mutableConversation = MutableLiveData<Conversation?>(null)
    private val conversation: LiveData<Conversation?> = mutableConversation
    // Starts as null until visitor info is available. Observers receive that null first.
    private val conversationVisitorInfo = MutableLiveData<ConversationVisitorInfo?>(null)
    // A plain list rather than LiveData or state, so reassigning it notifies no observer and
    // triggers no recomposition.
    private var cannedReplies = listOf<CannedReply>()
    // Starts false, so observers see false before the first canned-reply load ends.
    private var getCannedRepliesCompleted = MutableLiveData(false)
    // Starts empty, and an ArrayList keeps insertion order and allows duplicates.
    private var customerInfoViewIds = ArrayList<Int>()
    // Compose snapshot state. mutableStateOf compares with structural equality by default, so
    // assigning a TranscriptUiState equal to the current one does not recompose readers. Replace
    // the whole object with a changed copy to publish an update.
    private var _transcriptUiState = mutableStateOf(TranscriptUiState())
    private val transcriptUiState: State<TranscriptUiState> = _transcriptUiState
    // Starts false, so paging treats the transcript as having more to load until this is set.
    // isPageEndReached reads the same state object.
    private val mutableIsPageEndReached = mutableStateOf(false)
    // Translation is off until the status changes. translationStatus is a read-only view of this
    // same state.
    private val mutableTranslationStatus = mutableStateOf(TranslationUtil.Status.INACTIVE)
    private val translationStatus: State<TranslationUtil.Status> = mutableTranslationStatus
    private val isPageEndReached: State<Boolean> = mutableIsPageEndReached
    // Reading chatActions through the delegate subscribes the calling composable. Only reassigning
    // the property notifies readers, and assigning an equal list does not.
    private var chatActions by mutableStateOf(listOf<Any>())

    // These three are assigned at construction so they are non-null before any observer attaches.
    // liveVisitor is the same object as liveVisitorMutableData, exposed as read-only LiveData. It
    // holds no value until liveVisitorMutableData is first set, so observers get no callback
    // before then. Feature discovery always starts as Visible.
    init {
        articlesAndFaqsFeatureDiscoveryMutableState = mutableStateOf(ArticlesAndFaqsFeatureDiscoveryState.Visible)
        liveVisitorMutableData = MutableLiveData()
        liveVisitor = liveVisitorMutableData
    }
}
