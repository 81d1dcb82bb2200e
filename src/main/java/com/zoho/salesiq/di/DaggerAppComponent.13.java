package com.zoho.salesiq.di;
import com.google.gson.Gson;
import com.zoho.salesiq.ChatTranscriptFragment;
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository;
import com.zoho.salesiq.domain.conversations.usecases.BlockVisitorIpUseCase;
import com.zoho.salesiq.domain.conversations.usecases.BlockVisitorIpUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.CloseConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.CloseMissedConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.CloseMissedConversationUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.DeleteDetectedLanguageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.DetectTranslationLanguageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetClosedConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetClosedConversationsUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationVisitorInfoUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationVisitorUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationVisitorUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationsInQueueUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationsInQueueUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.GetMessageDraftUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetMessageDraftUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.GetMissedConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetMissedConversationsUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.GetMonitoredConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetMonitoredConversationsUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.GetOpenConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetOpenConversationsUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.GetRecentConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetRecentConversationsUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.GetReopenedConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetReopenedConversationsUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.GetSingleConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetSupportedLanguagesUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetSupportedLanguagesUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.GetTranslatedMessageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.InitScheduledCloseUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.JoinConversationUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.MarkConversationAsReadUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.PickupChatUseCase;
import com.zoho.salesiq.domain.conversations.usecases.StopScheduledCloseUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.SyncConversationVisitorInfoUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.SyncConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.SyncNotesUseCase;
import com.zoho.salesiq.domain.conversations.usecases.SyncRecentChatsUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.SyncRecentConversationsUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.SyncSingleConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateConversationPageEndReachedUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.UpdateDetectedTranslationLanguageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateMessageDraftUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.UpdateMessageTypingStatusUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.UpdateTranslationStatusUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateVisitorDataUseCase;
import com.zoho.salesiq.domain.integrations.usecases.GetIntegrationUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorUseCase;
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository;
import com.zoho.salesiq.domain.messages.usecase.AddMessageJobUseCase;
import com.zoho.salesiq.domain.messages.usecase.DeleteMessageFromDbByTypeUseCase;
import com.zoho.salesiq.domain.messages.usecase.DeleteMessageFromDbUseCase;
import com.zoho.salesiq.domain.messages.usecase.DeleteMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.DeleteMessageUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.DeleteMessagesFromDbUseCase;
import com.zoho.salesiq.domain.messages.usecase.DeleteMessagesFromDbUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.EditMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.EditMessageUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.GetLastVisitorMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.GetLastVisitorMessageUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.GetMessagesAsChunkUseCase;
import com.zoho.salesiq.domain.messages.usecase.GetMessagesAsChunkUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.GetMessagesCountUseCase;
import com.zoho.salesiq.domain.messages.usecase.GetMessagesCountUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.GetMessagesUseCase;
import com.zoho.salesiq.domain.messages.usecase.GetMessagesUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.GetQuestionUseCase;
import com.zoho.salesiq.domain.messages.usecase.GetQuestionUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.GetUploadJobUseCase;
import com.zoho.salesiq.domain.messages.usecase.GetUploadJobUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.InsertAndSendMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.InsertMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.InsertVisitorHeaderUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.ReadConversationMessages;
import com.zoho.salesiq.domain.messages.usecase.RemoveUploadJobUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.SendMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.StartProactiveConversationUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.SyncMessagesUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.SyncProactiveMessagesUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.SyncSingleMessageUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.TranslateMessagesUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.UpdateChatHeaderInfoUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.UpdateMessageProgressUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateMessageStatusUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateReadMessagesUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateTranslatedMessageAndTextUseCase_Factory;
import com.zoho.salesiq.domain.operators.repositories.BaseOperatorConversationsRepository;
import com.zoho.salesiq.domain.operators.usecases.SyncMessageBoardTranscriptUseCase_Factory;
import com.zoho.salesiq.domain.operators.usecases.SyncOperatorConversationMessagesUseCase_Factory;
import com.zoho.salesiq.domain.resources.repositories.BaseResourcesRepository;
import com.zoho.salesiq.domain.resources.usecases.GetCannedRepliesUseCase;
import com.zoho.salesiq.domain.resources.usecases.GetCannedRepliesUseCase_Factory;
import com.zoho.salesiq.presentation.conversations.di.ConversationsFragmentsModule_ChatTranscriptFragment;
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationInfoViewModel;
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationInfoViewModel_Factory;
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationsViewModel;
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationsViewModel_Factory;
import com.zoho.salesiq.presentation.conversations.viewmodels.TranscriptViewModel_Factory;

import javax.inject.Provider;

/**
 * Root component that holds the app-wide providers. Subcomponents read these fields directly
 * through DaggerAppComponent.this, so each one must be assigned before any subcomponent's
 * initialize runs; otherwise the subcomponent's factories would capture null.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Outer providers are shared by every subcomponent. Whether a get() returns a fresh or a cached
   * instance depends on how each field is built, which decides whether two screens share state
   * through it.
   */
  private Provider<AddMessageJobUseCase> addMessageJobUseCaseProvider;

  private Provider<CloseConversationUseCase> closeConversationUseCaseProvider;

  /**
   * The conversation use cases in the transcript subcomponent are built on this repository.
   * Swapping the binding changes the data source for every conversation list, draft, close and
   * block action at once.
   */
  private Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  private Provider<DeleteDetectedLanguageUseCase> deleteDetectedLanguageUseCaseProvider;

  private Provider<DeleteMessageFromDbByTypeUseCase> deleteMessageFromDbByTypeUseCaseProvider;

  private Provider<DeleteMessageFromDbUseCase> deleteMessageFromDbUseCaseProvider;

  private Provider<DetectTranslationLanguageUseCase> detectTranslationLanguageUseCaseProvider;

  private Provider<GetConversationVisitorInfoUseCase> getConversationVisitorInfoUseCaseProvider;

  private Provider<GetIntegrationUseCase> getIntegrationUseCaseProvider;

  private Provider<GetLiveVisitorUseCase> getLiveVisitorUseCaseProvider;

  private Provider<GetSingleConversationUseCase> getSingleConversationUseCaseProvider;

  private Provider<GetTranslatedMessageUseCase> getTranslatedMessageUseCaseProvider;

  /**
   * Passed only to the transcript view model here. No use case in this file takes it.
   */
  private Provider<Gson> gsonProvider;

  private Provider<InsertAndSendMessageUseCase> insertAndSendMessageUseCaseProvider;

  private Provider<InsertMessageUseCase> insertMessageUseCaseProvider;

  /**
   * Backs every message-level use case in the subcomponent, including edit, delete, chunked reads,
   * upload jobs and translation updates.
   */
  private Provider<BaseMessageRepository> messagesRepositoryProvider;

  private Provider<BaseOperatorConversationsRepository> operatorConversationsRepositoryProvider;

  private Provider<PickupChatUseCase> pickupChatUseCaseProvider;

  private Provider<ReadConversationMessages> readConversationMessagesProvider;

  private Provider<BaseResourcesRepository> resourcesRepositoryProvider;

  private Provider<SendMessageUseCase> sendMessageUseCaseProvider;

  private Provider<SyncConversationsUseCase> syncConversationsUseCaseProvider;

  private Provider<SyncNotesUseCase> syncNotesUseCaseProvider;

  private Provider<SyncSingleConversationUseCase> syncSingleConversationUseCaseProvider;

  private Provider<UpdateDetectedTranslationLanguageUseCase> updateDetectedTranslationLanguageUseCaseProvider;

  private Provider<UpdateMessageProgressUseCase> updateMessageProgressUseCaseProvider;

  private Provider<UpdateMessageStatusUseCase> updateMessageStatusUseCaseProvider;

  private Provider<UpdateReadMessagesUseCase> updateReadMessagesUseCaseProvider;

  private Provider<UpdateTranslationStatusUseCase> updateTranslationStatusUseCaseProvider;

  private Provider<UpdateVisitorDataUseCase> updateVisitorDataUseCaseProvider;

  // Subcomponent wiring the use cases and view models used by the chat transcript screen.
  private final class ChatTranscriptFragmentSubcomponentImpl implements ConversationsFragmentsModule_ChatTranscriptFragment.ChatTranscriptFragmentSubcomponent {
    /**
     * Providers local to the transcript subcomponent. These are built from the outer repositories
     * on each subcomponent instance rather than kept on the root component.
     */
    private Provider<GetOpenConversationsUseCase> getOpenConversationsUseCaseProvider;

    private Provider<GetMissedConversationsUseCase> getMissedConversationsUseCaseProvider;

    private Provider<GetReopenedConversationsUseCase> getReopenedConversationsUseCaseProvider;

    private Provider<GetClosedConversationsUseCase> getClosedConversationsUseCaseProvider;

    private Provider<GetMonitoredConversationsUseCase> getMonitoredConversationsUseCaseProvider;

    private Provider<GetConversationsInQueueUseCase> getConversationsInQueueUseCaseProvider;

    private Provider<GetRecentConversationsUseCase> getRecentConversationsUseCaseProvider;

    /**
     * Conversations list view model. It is built from the seven list use cases below plus the
     * outer sync use case.
     */
    private Provider<ConversationsViewModel> conversationsViewModelProvider;

    private Provider<CloseMissedConversationUseCase> closeMissedConversationUseCaseProvider;

    private Provider<BlockVisitorIpUseCase> blockVisitorIpUseCaseProvider;

    private Provider<GetMessageDraftUseCase> getMessageDraftUseCaseProvider;

    private Provider<GetCannedRepliesUseCase> getCannedRepliesUseCaseProvider;

    private Provider<EditMessageUseCase> editMessageUseCaseProvider;

    private Provider<DeleteMessageUseCase> deleteMessageUseCaseProvider;

    private Provider<GetSupportedLanguagesUseCase> getSupportedLanguagesUseCaseProvider;

    private Provider<DeleteMessagesFromDbUseCase> deleteMessagesFromDbUseCaseProvider;

    private Provider<GetMessagesUseCase> getMessagesUseCaseProvider;

    private Provider<GetQuestionUseCase> getQuestionUseCaseProvider;

    private Provider<GetLastVisitorMessageUseCase> getLastVisitorMessageUseCaseProvider;

    private Provider<GetMessagesAsChunkUseCase> getMessagesAsChunkUseCaseProvider;

    private Provider<GetUploadJobUseCase> getUploadJobUseCaseProvider;

    private Provider<GetMessagesCountUseCase> getMessagesCountUseCaseProvider;

    private Provider<GetConversationVisitorUseCase> getConversationVisitorUseCaseProvider;

    /**
     * Conversation info view model. It takes two providers that the transcript view model also
     * takes.
     */
    private Provider<ConversationInfoViewModel> conversationInfoViewModelProvider;

    /**
     * Wires every provider for this screen. A Dagger factory's create only stores the providers it
     * receives and calls get() later. So this method builds no use case or view model itself, and
     * the order of assignments matters only where one field is passed into another.
     */
    private void initialize(final ChatTranscriptFragment chatTranscriptFragment) {
      // All seven list queries take the same conversations repository provider, so they read from
      // one source and differ only in the use case applied.
      this.getOpenConversationsUseCaseProvider = GetOpenConversationsUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.getMissedConversationsUseCaseProvider = GetMissedConversationsUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.getReopenedConversationsUseCaseProvider = GetReopenedConversationsUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.getClosedConversationsUseCaseProvider = GetClosedConversationsUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.getMonitoredConversationsUseCaseProvider = GetMonitoredConversationsUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.getConversationsInQueueUseCaseProvider = GetConversationsInQueueUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.getRecentConversationsUseCaseProvider = GetRecentConversationsUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.syncRecentChatsUseCaseProvider = SyncRecentChatsUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      // Arguments are positional and must match the view model constructor's parameter order.
      // Every list provider it takes is assigned in the lines above, so none is null when
      // captured.
      this.conversationsViewModelProvider = ConversationsViewModel_Factory.create(DaggerAppComponent.this.syncConversationsUseCaseProvider, getOpenConversationsUseCaseProvider, getMissedConversationsUseCaseProvider, getReopenedConversationsUseCaseProvider, getClosedConversationsUseCaseProvider, getMonitoredConversationsUseCaseProvider, getConversationsInQueueUseCaseProvider, getRecentConversationsUseCaseProvider, syncRecentChatsUseCaseProvider);
      this.syncMessageBoardTranscriptUseCaseProvider = SyncMessageBoardTranscriptUseCase_Factory.create(DaggerAppComponent.this.operatorConversationsRepositoryProvider);
      this.updateMessageTypingStatusUseCaseProvider = UpdateMessageTypingStatusUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.startProactiveConversationUseCaseProvider = StartProactiveConversationUseCase_Factory.create(DaggerAppComponent.this.messagesRepositoryProvider);
      this.syncProactiveMessagesUseCaseProvider = SyncProactiveMessagesUseCase_Factory.create(DaggerAppComponent.this.messagesRepositoryProvider);
      this.closeMissedConversationUseCaseProvider = CloseMissedConversationUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.initScheduledCloseUseCaseProvider = InitScheduledCloseUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.stopScheduledCloseUseCaseProvider = StopScheduledCloseUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.markConversationAsReadUseCaseProvider = MarkConversationAsReadUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.syncConversationVisitorInfoUseCaseProvider = SyncConversationVisitorInfoUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      // Blocking a visitor's IP goes through the conversations repository, not a separate visitor
      // repository.
      this.blockVisitorIpUseCaseProvider = BlockVisitorIpUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.joinConversationUseCaseProvider = JoinConversationUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.getMessageDraftUseCaseProvider = GetMessageDraftUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.updateMessageDraftUseCaseProvider = UpdateMessageDraftUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.syncRecentConversationsUseCaseProvider = SyncRecentConversationsUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.syncSingleMessageUseCaseProvider = SyncSingleMessageUseCase_Factory.create(DaggerAppComponent.this.messagesRepositoryProvider);
      this.syncOperatorConversationMessagesUseCaseProvider = SyncOperatorConversationMessagesUseCase_Factory.create(DaggerAppComponent.this.operatorConversationsRepositoryProvider);
      // This is the only use case here that takes the resources repository.
      this.getCannedRepliesUseCaseProvider = GetCannedRepliesUseCase_Factory.create(DaggerAppComponent.this.resourcesRepositoryProvider);
      this.translateMessagesUseCaseProvider = TranslateMessagesUseCase_Factory.create(DaggerAppComponent.this.messagesRepositoryProvider);
      this.editMessageUseCaseProvider = EditMessageUseCase_Factory.create(DaggerAppComponent.this.messagesRepositoryProvider);
      this.deleteMessageUseCaseProvider = DeleteMessageUseCase_Factory.create(DaggerAppComponent.this.messagesRepositoryProvider);
      this.getSupportedLanguagesUseCaseProvider = GetSupportedLanguagesUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.updateConversationPageEndReachedUseCaseProvider = UpdateConversationPageEndReachedUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.syncMessagesUseCaseProvider = SyncMessagesUseCase_Factory.create(DaggerAppComponent.this.messagesRepositoryProvider);
      // Separate from the outer single-message and by-type delete providers. The transcript view
      // model receives all three, each as its own argument.
      this.deleteMessagesFromDbUseCaseProvider = DeleteMessagesFromDbUseCase_Factory.create(DaggerAppComponent.this.messagesRepositoryProvider);
      this.getMessagesUseCaseProvider = GetMessagesUseCase_Factory.create(DaggerAppComponent.this.messagesRepositoryProvider);
      this.getQuestionUseCaseProvider = GetQuestionUseCase_Factory.create(DaggerAppComponent.this.messagesRepositoryProvider);
      this.insertVisitorHeaderUseCaseProvider = InsertVisitorHeaderUseCase_Factory.create(DaggerAppComponent.this.messagesRepositoryProvider);
      this.getLastVisitorMessageUseCaseProvider = GetLastVisitorMessageUseCase_Factory.create(DaggerAppComponent.this.messagesRepositoryProvider);
      this.getMessagesAsChunkUseCaseProvider = GetMessagesAsChunkUseCase_Factory.create(DaggerAppComponent.this.messagesRepositoryProvider);
      this.updateTranslatedMessageAndTextUseCaseProvider = UpdateTranslatedMessageAndTextUseCase_Factory.create(DaggerAppComponent.this.messagesRepositoryProvider);
      this.updateChatHeaderInfoUseCaseProvider = UpdateChatHeaderInfoUseCase_Factory.create(DaggerAppComponent.this.messagesRepositoryProvider);
      this.removeUploadJobUseCaseProvider = RemoveUploadJobUseCase_Factory.create(DaggerAppComponent.this.messagesRepositoryProvider);
      this.getUploadJobUseCaseProvider = GetUploadJobUseCase_Factory.create(DaggerAppComponent.this.messagesRepositoryProvider);
      this.getMessagesCountUseCaseProvider = GetMessagesCountUseCase_Factory.create(DaggerAppComponent.this.messagesRepositoryProvider);
      this.getConversationVisitorUseCaseProvider = GetConversationVisitorUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      // The transcript view model takes a long positional list that mixes outer providers, read
      // through DaggerAppComponent.this, with subcomponent-local ones. When a constructor
      // parameter is added or reordered, this argument list must change in the same position.
      // Parameters of the same type would swap silently, with no compile error.
      this.transcriptViewModelProvider = TranscriptViewModel_Factory.create(DaggerAppComponent.this.gsonProvider, DaggerAppComponent.this.syncSingleConversationUseCaseProvider, DaggerAppComponent.this.getSingleConversationUseCaseProvider, syncMessageBoardTranscriptUseCaseProvider, updateMessageTypingStatusUseCaseProvider, DaggerAppComponent.this.insertAndSendMessageUseCaseProvider, DaggerAppComponent.this.sendMessageUseCaseProvider, startProactiveConversationUseCaseProvider, syncProactiveMessagesUseCaseProvider, DaggerAppComponent.this.closeConversationUseCaseProvider, closeMissedConversationUseCaseProvider, initScheduledCloseUseCaseProvider, stopScheduledCloseUseCaseProvider, markConversationAsReadUseCaseProvider, DaggerAppComponent.this.syncNotesUseCaseProvider, syncConversationVisitorInfoUseCaseProvider, DaggerAppComponent.this.getConversationVisitorInfoUseCaseProvider, DaggerAppComponent.this.updateVisitorDataUseCaseProvider, blockVisitorIpUseCaseProvider, DaggerAppComponent.this.pickupChatUseCaseProvider, joinConversationUseCaseProvider, getMessageDraftUseCaseProvider, updateMessageDraftUseCaseProvider, syncRecentConversationsUseCaseProvider, syncSingleMessageUseCaseProvider, syncOperatorConversationMessagesUseCaseProvider, getCannedRepliesUseCaseProvider, DaggerAppComponent.this.updateDetectedTranslationLanguageUseCaseProvider, DaggerAppComponent.this.getTranslatedMessageUseCaseProvider, translateMessagesUseCaseProvider, DaggerAppComponent.this.deleteDetectedLanguageUseCaseProvider, DaggerAppComponent.this.updateTranslationStatusUseCaseProvider, DaggerAppComponent.this.readConversationMessagesProvider, DaggerAppComponent.this.updateReadMessagesUseCaseProvider, editMessageUseCaseProvider, deleteMessageUseCaseProvider, DaggerAppComponent.this.detectTranslationLanguageUseCaseProvider, DaggerAppComponent.this.getIntegrationUseCaseProvider, getSupportedLanguagesUseCaseProvider, DaggerAppComponent.this.getLiveVisitorUseCaseProvider, updateConversationPageEndReachedUseCaseProvider, syncMessagesUseCaseProvider, DaggerAppComponent.this.insertMessageUseCaseProvider, DaggerAppComponent.this.deleteMessageFromDbUseCaseProvider, deleteMessagesFromDbUseCaseProvider, getMessagesUseCaseProvider, getQuestionUseCaseProvider, insertVisitorHeaderUseCaseProvider, DaggerAppComponent.this.updateMessageStatusUseCaseProvider, DaggerAppComponent.this.updateMessageProgressUseCaseProvider, getLastVisitorMessageUseCaseProvider, getMessagesAsChunkUseCaseProvider, updateTranslatedMessageAndTextUseCaseProvider, updateChatHeaderInfoUseCaseProvider, DaggerAppComponent.this.addMessageJobUseCaseProvider, removeUploadJobUseCaseProvider, getUploadJobUseCaseProvider, getMessagesCountUseCaseProvider, getConversationVisitorUseCaseProvider, DaggerAppComponent.this.deleteMessageFromDbByTypeUseCaseProvider);
      // Takes the same sync and visitor-info providers given to the transcript view model. Only
      // the provider objects are shared; whether the two view models also share use case instances
      // depends on each provider's get().
      this.conversationInfoViewModelProvider = ConversationInfoViewModel_Factory.create(syncConversationVisitorInfoUseCaseProvider, DaggerAppComponent.this.getConversationVisitorInfoUseCaseProvider);
    }
  }
}
