package com.zoho.salesiq.presentation.conversations.viewmodels

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.JsonObject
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
import com.zoho.salesiq.domain.livevisitors.entities.LiveVisitor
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
import com.zoho.salesiq.domain.portal.entities.PortalConfigurations
import com.zoho.salesiq.domain.resources.entities.CannedReply
import com.zoho.salesiq.domain.resources.usecases.GetCannedRepliesUseCase
import com.zoho.salesiq.presentation.articlesandfaqs.composables.ArticlesAndFaqsFeatureDiscoveryState
import com.zoho.salesiq.presentation.conversations.states.TranscriptUiState
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// The TranscriptViewModel class holds the transcript, conversation and
// visitor data, and the use-case dependencies the view model works through.
class TranscriptViewModel : ViewModel() {

    /**
     * Stays null until a question message is assigned, so every read has to handle the null case.
     */
    private var question: TranscriptMessage.Message? = null
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException. Being
     * internal, it can be assigned from any code in the same module, not just from this class.
     */
    internal lateinit var gson: Gson
    private var customerInfo: JsonObject? = null
    private var supportedLanguages: JsonObject? = null
    /**
     * Null means no language code is held, which is different from holding an empty code.
     */
    private var detectedLanguageCode: String? = null
    /**
     * Starts true, so until something sets it to false, code that checks this flag treats notes as
     * available.
     */
    private var isNotesAvailable: Boolean = true
    /**
     * Starts true for the same reason as the notes flag: recent chats count as available until set
     * otherwise.
     */
    private var recentChatsAvailable: Boolean = true
    /**
     * Internal and lateinit, so it has to be assigned from within the module before first use.
     */
    internal lateinit var syncSingleConversation: SyncSingleConversationUseCase
    /**
     * Starts true, so a check made before any sync begins sees the sync as already completed.
     */
    internal var syncConversationCompleted:Boolean = true
    private lateinit var getSingleConversation: GetSingleConversationUseCase
    private lateinit var syncMessageBoardTranscript: SyncMessageBoardTranscriptUseCase
    private lateinit var updateMessageTypingStatus: UpdateMessageTypingStatusUseCase
    private lateinit var insertAndSendMessageUseCase: InsertAndSendMessageUseCase
    private lateinit var sendMessageUseCase: SendMessageUseCase
    private lateinit var startProactiveConversation: StartProactiveConversationUseCase
    private lateinit var syncProactiveMessages: SyncProactiveMessagesUseCase
    private lateinit var closeConversation: CloseConversationUseCase
    private lateinit var closeMissedConversation: CloseMissedConversationUseCase
    private lateinit var initScheduledClose: InitScheduledCloseUseCase
    private lateinit var stopScheduledClose: StopScheduledCloseUseCase
    private lateinit var markConversationAsRead: MarkConversationAsReadUseCase
    private lateinit var syncNotes: SyncNotesUseCase
    private lateinit var syncConversationVisitorInfo: SyncConversationVisitorInfoUseCase
    private lateinit var getConversationVisitorInfoUseCase: GetConversationVisitorInfoUseCase
    private lateinit var updateVisitorData: UpdateVisitorDataUseCase
    private lateinit var blockVisitorIp: BlockVisitorIpUseCase
    private lateinit var pickupChat:PickupChatUseCase
    private lateinit var joinConversation:JoinConversationUseCase
    private lateinit var getMessageDraft: GetMessageDraftUseCase
    private lateinit var updateMessageDraft: UpdateMessageDraftUseCase
    private lateinit var syncRecentConversations: SyncRecentConversationsUseCase
    private lateinit var syncSingleMessage: SyncSingleMessageUseCase
    private lateinit var syncOperatorConversationMessages: SyncOperatorConversationMessagesUseCase
    private lateinit var getCannedRepliesUseCase: GetCannedRepliesUseCase
    /**
     * Holds the Job so it can be referenced later; null means no job has been stored yet.
     */
    private var getConversationJob: Job? = null
    /**
     * Null until a message job is stored, and independent of the conversation job above.
     */
    private var messageJob: Job? = null
    private lateinit var updateDetectedTranslationLanguage: UpdateDetectedTranslationLanguageUseCase
    private lateinit var getTranslatedMessage: GetTranslatedMessageUseCase
    private lateinit var translateMessages: TranslateMessagesUseCase
    private lateinit var deleteDetectedLanguage: DeleteDetectedLanguageUseCase
    private lateinit var updateStatus: UpdateTranslationStatusUseCase
    internal lateinit var readConversationMessages: ReadConversationMessages
    private lateinit var updateReadMessages: UpdateReadMessagesUseCase
    private lateinit var editMessage: EditMessageUseCase
    private lateinit var deleteMessage: DeleteMessageUseCase
    private lateinit var detectLanguage: DetectTranslationLanguageUseCase
    /**
     * Written with its full package name because this type is not among the imports.
     */
    private lateinit var getIntegration: com.zoho.salesiq.domain.integrations.usecases.GetIntegrationUseCase
    private lateinit var getSupportedLanguages:GetSupportedLanguagesUseCase
    private lateinit var getLiveVisitor: GetLiveVisitorUseCase
    private lateinit var updateConversationPageEndReached:UpdateConversationPageEndReachedUseCase
    /**
     * A lateinit property can't be given a default, so this must be assigned before it is read or
     * the read throws.
     */
    private lateinit var translationMode: PortalConfigurations.TranslationMode
    /**
     * Starts false, so no sync counts as running until this is set.
     */
    private var isSyncing : Boolean = false
    private lateinit var syncMessages:SyncMessagesUseCase
    internal lateinit var insertMessage:InsertMessageUseCase
    private lateinit var deleteMessageFromDataBase:DeleteMessageFromDbUseCase
    private lateinit var deleteMessagesFromDataBase: DeleteMessagesFromDbUseCase
    private lateinit var getMessages:GetMessagesUseCase
    private lateinit var getQuestionUseCase:GetQuestionUseCase
    private lateinit var insertVisitorHeader: InsertVisitorHeaderUseCase
    private lateinit var updateMessageStatus: UpdateMessageStatusUseCase
    private lateinit var updateMessage: UpdateMessageProgressUseCase
    private lateinit var getLastMessage: GetLastVisitorMessageUseCase
    private lateinit var getMessagesAsChunk: GetMessagesAsChunkUseCase
    private lateinit var updateTranslatedMessageAndText: UpdateTranslatedMessageAndTextUseCase
    private lateinit var updateChatHeader: UpdateChatHeaderInfoUseCase
    private lateinit var addUploadJob: AddMessageJobUseCase
    private lateinit var removeUploadJob: RemoveUploadJobUseCase
    private lateinit var getUploadJob: GetUploadJobUseCase
    private lateinit var getMessagesCount: GetMessagesCountUseCase
    private lateinit var getConversationVisitor: GetConversationVisitorUseCase
    private lateinit var deleteMessageFromDbByType: DeleteMessageFromDbByTypeUseCase
    private lateinit var appScope: CoroutineScope
    /**
     * Internal and lateinit, so code in the same module must assign it before anything observes
     * it.
     */
    internal lateinit var mutableDataMessages: MutableLiveData<List<TranscriptMessage>>
    /**
     * Typed as LiveData, which exposes no public setter, so code holding this reference can only
     * observe it, not write to it.
     */
    private lateinit var messages: LiveData<List<TranscriptMessage>>
    /**
     * The list of messages is non-null, but the conversation value itself may be null.
     */
    internal lateinit var mutableConversation: MutableLiveData<Conversation?>
    /**
     * Read-only LiveData view type; a null value here is a valid state, distinct from the property
     * being unassigned.
     */
    private lateinit var conversation: LiveData<Conversation?>
    private lateinit var conversationVisitorInfo: MutableLiveData<ConversationVisitorInfo>
    /**
     * Internal lateinit, so it must be assigned before the first read; an empty list is a valid
     * assigned value.
     */
    internal lateinit var cannedReplies: List<CannedReply>
    /**
     * Nullable rather than lateinit, so code that reads it must handle null before observing it.
     */
    private var getCannedRepliesCompleted: MutableLiveData<Boolean>? = null
    /**
     * Null means no id list has been created yet, which is different from an empty list.
     */
    private var customerInfoViewIds: ArrayList<Int>? = null
    /**
     * Nullable holder of the writable UI state; null until a state object is assigned.
     */
    private var _transcriptUiState: MutableState<TranscriptUiState>? = null
    /**
     * State has no setter, so code reaching the UI state through this reference cannot change it.
     */
    private lateinit var transcriptUiState: State<TranscriptUiState>
    /**
     * MutableState of a non-null Boolean, so once assigned it always holds true or false.
     */
    private lateinit var mutableIsPageEndReached: MutableState<Boolean>
    private lateinit var mutableTranslationStatus: MutableState<TranslationUtil.Status>
    private lateinit var translationStatus: State<TranslationUtil.Status>
    /**
     * Read-only State type; writes can only go through a MutableState reference.
     */
    private lateinit var isPageEndReached: State<Boolean>
    /**
     * The stored value may be null even after this property is assigned, and that null is a legal
     * state.
     */
    private lateinit var chatActions: MutableState<ChatActionData?>
    /**
     * Internal and lateinit, so code in the same module must assign it before composables read it.
     */
    internal lateinit var articlesAndFaqsFeatureDiscoveryMutableState: MutableState<ArticlesAndFaqsFeatureDiscoveryState>
    /**
     * Holds a nullable LiveVisitor, so observers must accept null values.
     */
    private lateinit var liveVisitorMutableData: MutableLiveData<LiveVisitor?>
    private lateinit var liveVisitor:LiveData<LiveVisitor?>
}
