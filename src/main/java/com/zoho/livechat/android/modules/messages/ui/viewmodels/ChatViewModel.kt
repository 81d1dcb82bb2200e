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

@Keep
internal class ChatViewModel : CloseableViewModel() {

    /**
     * Holding the Job keeps a reference to the running coroutine so it can be cancelled or
     * checked. It is null until one is assigned.
     */
    private var messageLoadingJob: Job? = null
    private var messageDataTransferProgressJob: Job? = null
    /**
     * Each repository is created on first access and then shared by every use case below built
     * from it. Lazy initialisation is synchronised by default, so concurrent first reads still
     * create one instance.
     */
    private val messagesRepository by lazy { MessagesRepositoryProvider.provide() }
    private val conversationsRepository by lazy { ConversationsRepositoryProvider.provide() }
    private val triggersRepository by lazy { TriggersRepositoryProvider.provide() }
    private val commonRepository by lazy { CommonRepositoryProvider.provide() }
    private val brandRepository by lazy { BrandRepositoryProvider.provide() }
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
    /**
     * The declaration order of these lazy properties does not matter, since none is built until
     * first read.
     */
    private val callsRepository by lazy { CallsRepositoryProvider.provide() }
    private val initiateCallUseCase by lazy { BaseCallUseCase(callsRepository) }
    private var isMessagesApiInProgress = false
    /**
     * The nullable Boolean gives three states: null before any value is assigned, and then true or
     * false, so null must not be read as false.
     */
    private var isChatOpeningApiInProgress: Boolean? = null
    private var isInitialTranscriptCallCompleted = false

    /**
     * The outer list is nullable, so null is a value distinct from the starting empty list. A
     * StateFlow skips a value equal to the current one, so collectors are not notified when an
     * equal list is set again.
     */
    private val messagesMutableStateFlow = MutableStateFlow<List<List<SalesIQMessage>>?>(emptyList())

    /**
     * This is a read-only view of the mutable flow, created once on first use. Writes go through
     * the mutable flow only.
     */
    private val messagesStateFlow: StateFlow<List<List<SalesIQMessage>>?> by lazy {
        messagesMutableStateFlow.asStateFlow()
    }

    /**
     * The sync state always holds a value, starting from MessageSyncData(true), so collectors
     * receive it at once on subscribing.
     */
    private val messagesSyncDataMutableStateFlow =
        MutableStateFlow<MessageSyncData>(MessageSyncData(true))

    private val messagesSyncDataStateFlow: StateFlow<MessageSyncData> by lazy {
        messagesSyncDataMutableStateFlow.asStateFlow()
    }

    /**
     * The transfer progress list starts empty rather than null, so readers need no null check.
     */
    private val messageDataTransferProgressMutableStateFlow =
        MutableStateFlow<List<MessageTransferProgress>>(emptyList())

    private val messageDataTransferProgressStateFlow: StateFlow<List<MessageTransferProgress>> by lazy {
        messageDataTransferProgressMutableStateFlow.asStateFlow()
    }

    private var dismissEditReplyLayoutInNextUpdate = false


    private var chatId: String? = null
    private var acknowledgementKey: String? = null
    private var currentEditMessage = MutableStateFlow<SalesIQMessage?>(null)
    private var replyMessageUId = MutableStateFlow<String?>(null)
    private var originalMessageContent = MutableStateFlow<String?>(null)
    /**
     * Being a set, adding an id that is already present has no effect, so each message id appears
     * at most once.
     */
    private var currentOnGoingReadMessageIds: MutableSet<String> = mutableSetOf()
    private var isMessagesReceivedAfterFirstApi = false

}
