package com.zoho.livechat.android.modules.messages.ui.viewmodels

import android.app.Application
import androidx.annotation.Keep
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import unnamed.ArticlesRepository
import unnamed.AsyncSource
import unnamed.AudioTypeListFlow
import unnamed.BaseCallUseCase
import unnamed.BrandResultProvider
import unnamed.BrandUpdater
import unnamed.BrandUseCase
import unnamed.CancelMessageTransferUseCase
import unnamed.ChatFormManager
import unnamed.ChatMessageProgressFlow
import unnamed.ChatRepository
import unnamed.CloseableViewModel
import unnamed.CommonRepository
import unnamed.ConversationRepositoryHolder
import unnamed.ConversationsChatLoader
import unnamed.ConversationsHolder4
import unnamed.ConversationsRepository
import unnamed.ConversationsRepositoryHolder2
import unnamed.ConversationsStore
import unnamed.ConversationsViewModelHolder
import unnamed.CoroutineJob
import kotlinx.coroutines.CoroutineScope
import unnamed.CoroutineScopes
import unnamed.DeleteFeedbackCardsUseCase
import unnamed.FormProvider
import unnamed.GetMessagesUseCase
import unnamed.LeaveAsMissedConversationUseCase
import unnamed.LogDebugInfoUseCase
import unnamed.MessageActionUseCases
import unnamed.MessageRepositoryHolder4
import unnamed.MessageRepositoryHolder6
import unnamed.MessageSender3
import unnamed.MessageSender4
import unnamed.MessageSender7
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
import unnamed.TriggersRepository
import unnamed.TriggersRepositoryHolder
import unnamed.UpdateMessageTypingStatusUseCase
import unnamed.collectLatest
import unnamed.distinctUntilChanged
import kotlinx.coroutines.launch
import com.zoho.livechat.android.modules.common.result.toSalesIQResult as toValueOrFailure

/**
 * Keeps this class from being removed or renamed when the code is shrunk, since it may be looked
 * up by name.
 */
@Keep
class ChatViewModel  : CloseableViewModel() {

    /**
     * Repositories are resolved lazily, on the first use of a dependent use case.
     */
    private val messagesRepository: MessageSender3 by lazy {
        MessagesRepositoryProvider
    }
    private val conversationsRepository: ConversationsRepository by lazy {
        ConversationsRepositoryProvider
    }

    private val triggersRepository: TriggersRepository by lazy {
        TriggersRepositoryProvider
    }
    private val commonRepository: CommonRepository by lazy {
        CommonRepositoryProvider
    }
    private val brandRepository: ChatRepository by lazy {
        BrandRepositoryProvider
    }
    private var currentEditMessage: AudioTypeListFlow
    /**
     * Each use case is built on first access and reused for the life of this view model.
     */
    private val syncBrandStatusUseCase: BrandUpdater by lazy { BrandUpdater(brandRepository) }
    private val syncFormUseCase: BrandUseCase by lazy { BrandUseCase(commonRepository) }
    private val clearFormUseCase: ChatFormManager by lazy { ChatFormManager(commonRepository) }
    private val getFormUseCase: FormProvider by lazy { FormProvider(commonRepository) }
    private val getCurrentFormMessageUseCase: BrandResultProvider by lazy { BrandResultProvider(commonRepository) }
    private val startNewConversation: StartNewConversationUseCase by lazy { StartNewConversationUseCase(conversationsRepository) }
    private val getFlowMessage : ConversationsHolder4 by lazy { ConversationsHolder4(conversationsRepository) }
    private val leaveAsMissedConversation: LeaveAsMissedConversationUseCase by lazy { LeaveAsMissedConversationUseCase(conversationsRepository) }
    private val joinConversation :ConversationsViewModelHolder by lazy { ConversationsViewModelHolder(conversationsRepository) }
    private val mailTranscriptUseCase : ConversationsRepositoryHolder2 by lazy { ConversationsRepositoryHolder2(conversationsRepository) }
    private val saveDraftMessage : ConversationRepositoryHolder by lazy { ConversationRepositoryHolder(conversationsRepository) }
    private val addMessageUseCase : MessagesRepositoryHolder9 by lazy { MessagesRepositoryHolder9(messagesRepository) }
    private val getMessagesUseCase: GetMessagesUseCase by lazy { GetMessagesUseCase(messagesRepository) }
    private val getMessageDataTransferProgressUseCase : MessagesRepositoryHolder4 by lazy { MessagesRepositoryHolder4(messagesRepository) }
    private val loadDraftMessageIntoConversationFromForms :ConversationsStore by lazy { ConversationsStore(conversationsRepository) }
    private val updateMessageExtras: MessagesRepositoryHolder10 by lazy { MessagesRepositoryHolder10(messagesRepository) }
    private val getTopAndBottomSyncCompletionData: MessageRepositoryHolder4 by lazy { MessageRepositoryHolder4(messagesRepository) }
    private val getMessageUseCase: MessagesRepositoryHolder7 by lazy { MessagesRepositoryHolder7(messagesRepository) }
    private val getLastMessage: AsyncSource by lazy { AsyncSource(messagesRepository) }
    private val syncMessage: MessageSender7 by lazy { MessageSender7(messagesRepository) }
    private val sendMessage: SendMessageUseCase by lazy { SendMessageUseCase(messagesRepository) }
    private val sendContextMessage: SendContextMessageUseCase by lazy { SendContextMessageUseCase(messagesRepository) }
    private val sendAllMessageAsSingleMessage: MessagesRepositoryHolder5 by lazy { MessagesRepositoryHolder5(messagesRepository) }
    private val retrySendingMessageUseCase: MessagesRepositoryHolder3 by lazy { MessagesRepositoryHolder3(messagesRepository) }
    private val deleteMessage: MessageSender4 by lazy { MessageSender4(messagesRepository) }
    private val updateMessageStatus: MessageRepositoryHolder6 by lazy { MessageRepositoryHolder6(messagesRepository) }
    private val cancelMessageTransfer: CancelMessageTransferUseCase by lazy { CancelMessageTransferUseCase(messagesRepository) }
    private val syncMessagesTranscript: MessagesRepositoryHolder12 by lazy { MessagesRepositoryHolder12(messagesRepository) }
    private val readMessage: MessagesRepositoryHolder6 by lazy { MessagesRepositoryHolder6(messagesRepository) }
    private val addMessages : MessagesRepositoryHolder11 by lazy { MessagesRepositoryHolder11(messagesRepository) }
    private val refreshMessages: MessagesRepositoryHolder13 by lazy { MessagesRepositoryHolder13(messagesRepository) }
    private val updateMessageTypingStatus : UpdateMessageTypingStatusUseCase by lazy { UpdateMessageTypingStatusUseCase(messagesRepository) }
    private val messageActionUseCases : MessageActionUseCases by lazy { MessageActionUseCases(messagesRepository) }
    private val logDebugInfo : LogDebugInfoUseCase by lazy { LogDebugInfoUseCase(commonRepository) }
    private val updateConversation: ConversationsChatLoader by lazy { ConversationsChatLoader(conversationsRepository) }
    private val initiateVTSTrigger : TriggersRepositoryHolder by lazy { TriggersRepositoryHolder(triggersRepository) }
    private val initiateTrigger: TriggersHolder3 by lazy { TriggersHolder3(triggersRepository) }
    private val deleteFeedbackCardsIfExpiredUseCase : DeleteFeedbackCardsUseCase by lazy { DeleteFeedbackCardsUseCase(messagesRepository) }
    /**
     * Reads `application` the first time it is used, so that first access throws if the
     * application is still null.
     */
    private val callsRepository : ArticlesRepository by lazy { ArticlesRepository(application) }
    private val initiateCallUseCase : BaseCallUseCase by lazy { BaseCallUseCase(callsRepository) }

    /**
     * Holds the running progress collector so it can be cancelled before a new one starts.
     */
    private var messageDataTransferProgressJob: CoroutineJob? = null
    private var replyMessageUId : AudioTypeListFlow

    private var dismissEditReplyLayoutInNextUpdate = false

    private val appScope: CoroutineScope
        get() = CoroutineScopes.appScope

    /**
     * `!!` throws NullPointerException if no application is available. The getter is evaluated on
     * every access, not cached.
     */
    private val application: Application
        get() = MobilistenInitProvider.application()!!

    private suspend fun addFormMessage(
        chat: SalesIQChat,
        message: Form.Message,
        dismissEditReplyLayoutInNextUpdate: Boolean = false,
        onComplete: () -> Unit = {},
    ) {
        // The parameter shadows the field, so `this.` is needed to reach the field. The field is
        // cleared only when a reply is pending and the caller passed false.
        replyMessageUId.value?.takeIf { !dismissEditReplyLayoutInNextUpdate }?.let {
            this.dismissEditReplyLayoutInNextUpdate = false
        }

        // While a message is being edited, no form message is saved and onComplete is not called,
        // so callers must not rely on it firing.
        if (currentEditMessage.value != null) return

        // Saves through the repository directly rather than through a use-case method.
        val saveResult = addMessageUseCase.messagesRepository.saveFormMessage(chat, message, true)
        if (saveResult.isSuccess) {
            // The refresh broadcast for the chat is sent only after a successful save.
            sendRefreshBroadCast(chat.chid)
        }

        // Runs after both a successful and a failed save. A failed save gives no refresh broadcast
        // and no other signal.
        onComplete()
    }



    private fun collectMessageDataTransferProgress(chatId: String) {
        // Cancel the previous collector first so only one progress stream is collected at a time.
        // Switching chats stops updates for the old chat.
        messageDataTransferProgressJob?.cancel()
        messageDataTransferProgressJob =
            appScope.launch {
                val repository = getMessageDataTransferProgressUseCase.messagesRepository
                // If building the progress flow throws, the error is logged and nothing is
                // collected. The job then finishes without updating anything.
                val progressResult = runCatching {
                    ChatMessageProgressFlow(6, repository.messageDataTransferProgress, chatId)
                }.onFailure {
                    LiveChatUtil.log(it)
                }.toValueOrFailure()
                if (progressResult.isSuccess) {
                    // Repeated progress values that the comparator treats as equal are dropped.
                    // collectLatest cancels an unfinished update when a newer value arrives.
                    progressResult.data.distinctUntilChanged(MessageProgressComparator)
                        .collectLatest(MessageProgressUpdater(this@ChatViewModel))
                }
            }
    }

}
