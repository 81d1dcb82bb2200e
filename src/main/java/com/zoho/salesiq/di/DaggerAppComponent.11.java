package com.zoho.salesiq.di;
import com.google.gson.Gson;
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
import com.zoho.salesiq.presentation.conversations.di.ConversationsFragmentsModule_ConversationInfoFragment;
import com.zoho.salesiq.presentation.conversations.fragments.ConversationInfoFragment;
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationInfoViewModel;
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationInfoViewModel_Factory;
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationsViewModel;
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationsViewModel_Factory;
import com.zoho.salesiq.presentation.conversations.viewmodels.TranscriptViewModel_Factory;

import javax.inject.Provider;

/**
 * Component implementation: every dependency is held as a Provider, so objects are only built when
 * get() is called on a provider, not when the component or subcomponent is set up.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Component-level providers. Subcomponents reach these through DaggerAppComponent.this, so each
   * must be assigned before any subcomponent's initialize runs. Otherwise the subcomponent's
   * factories capture null.
   */
  private Provider<Gson> gsonProvider;

  /**
   * Most conversation use cases in the subcomponent wrap this one repository provider. Replacing
   * it changes the data source for every conversation list and action wired below.
   */
  private Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  private Provider<SyncConversationsUseCase> syncConversationsUseCaseProvider;

  private Provider<BaseOperatorConversationsRepository> operatorConversationsRepositoryProvider;

  /**
   * Message use cases in the subcomponent are wired from this provider. Swapping it affects both
   * TranscriptViewModel and the message-related use cases.
   */
  private Provider<BaseMessageRepository> messagesRepositoryProvider;

  private Provider<InsertAndSendMessageUseCase> insertAndSendMessageUseCaseProvider;

  private Provider<SendMessageUseCase> sendMessageUseCaseProvider;

  private Provider<CloseConversationUseCase> closeConversationUseCaseProvider;

  private Provider<SyncNotesUseCase> syncNotesUseCaseProvider;

  private Provider<GetConversationVisitorInfoUseCase> getConversationVisitorInfoUseCaseProvider;

  private Provider<UpdateVisitorDataUseCase> updateVisitorDataUseCaseProvider;

  private Provider<PickupChatUseCase> pickupChatUseCaseProvider;

  private Provider<GetSingleConversationUseCase> getSingleConversationUseCaseProvider;

  private Provider<BaseResourcesRepository> resourcesRepositoryProvider;

  private Provider<ReadConversationMessages> readConversationMessagesProvider;

  private Provider<UpdateReadMessagesUseCase> updateReadMessagesUseCaseProvider;

  private Provider<DetectTranslationLanguageUseCase> detectTranslationLanguageUseCaseProvider;

  private Provider<GetIntegrationUseCase> getIntegrationUseCaseProvider;

  private Provider<GetLiveVisitorUseCase> getLiveVisitorUseCaseProvider;

  private Provider<SyncSingleConversationUseCase> syncSingleConversationUseCaseProvider;

  private Provider<InsertMessageUseCase> insertMessageUseCaseProvider;

  private Provider<DeleteMessageFromDbUseCase> deleteMessageFromDbUseCaseProvider;

  private Provider<UpdateMessageStatusUseCase> updateMessageStatusUseCaseProvider;

  private Provider<UpdateMessageProgressUseCase> updateMessageProgressUseCaseProvider;

  private Provider<AddMessageJobUseCase> addMessageJobUseCaseProvider;

  private Provider<DeleteMessageFromDbByTypeUseCase> deleteMessageFromDbByTypeUseCaseProvider;

  private Provider<UpdateTranslationStatusUseCase> updateTranslationStatusUseCaseProvider;

  private Provider<UpdateDetectedTranslationLanguageUseCase> updateDetectedTranslationLanguageUseCaseProvider;

  private Provider<DeleteDetectedLanguageUseCase> deleteDetectedLanguageUseCaseProvider;

  private Provider<GetTranslatedMessageUseCase> getTranslatedMessageUseCaseProvider;

  /**
   * Subcomponent for ConversationInfoFragment. Each instance builds its own provider chain, so
   * use-case providers created here are not shared between two fragment subcomponents. The
   * providers referenced through DaggerAppComponent.this are shared with the whole component.
   */
  private final class ConversationInfoFragmentSubcomponentImpl implements ConversationsFragmentsModule_ConversationInfoFragment.ConversationInfoFragmentSubcomponent {
    /**
     * Providers created per subcomponent in initialize. Fields are null until initialize has run.
     */
    private Provider<GetOpenConversationsUseCase> getOpenConversationsUseCaseProvider;

    private Provider<GetMissedConversationsUseCase> getMissedConversationsUseCaseProvider;

    private Provider<GetReopenedConversationsUseCase> getReopenedConversationsUseCaseProvider;

    private Provider<GetClosedConversationsUseCase> getClosedConversationsUseCaseProvider;

    private Provider<GetMonitoredConversationsUseCase> getMonitoredConversationsUseCaseProvider;

    private Provider<GetConversationsInQueueUseCase> getConversationsInQueueUseCaseProvider;

    private Provider<GetRecentConversationsUseCase> getRecentConversationsUseCaseProvider;

    /**
     * This provider combines the seven list use cases above with the component's sync provider, so
     * it depends on all of them being assigned first.
     */
    private Provider<ConversationsViewModel> conversationsViewModelProvider;

    private Provider<GetLastVisitorMessageUseCase> getLastVisitorMessageUseCaseProvider;

    private Provider<GetMessagesAsChunkUseCase> getMessagesAsChunkUseCaseProvider;

    private Provider<GetUploadJobUseCase> getUploadJobUseCaseProvider;

    private Provider<GetMessagesCountUseCase> getMessagesCountUseCaseProvider;

    private Provider<GetConversationVisitorUseCase> getConversationVisitorUseCaseProvider;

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

    /**
     * Built from a visitor-info sync provider that is also passed to TranscriptViewModel. Both
     * view models therefore draw from the same provider instance.
     */
    private Provider<ConversationInfoViewModel> conversationInfoViewModelProvider;

    /**
     * The suppression covers only this method's body and does not change what is wired.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ConversationInfoFragment fragment) {
      // Every _Factory.create here returns a provider whose get() builds a new use case each time.
      // Two view models asking for the same use case therefore receive separate instances, not one
      // shared object.
      this.getOpenConversationsUseCaseProvider = GetOpenConversationsUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.getMissedConversationsUseCaseProvider = GetMissedConversationsUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.getReopenedConversationsUseCaseProvider = GetReopenedConversationsUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.getClosedConversationsUseCaseProvider = GetClosedConversationsUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.getMonitoredConversationsUseCaseProvider = GetMonitoredConversationsUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.getConversationsInQueueUseCaseProvider = GetConversationsInQueueUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.getRecentConversationsUseCaseProvider = GetRecentConversationsUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.syncRecentChatsUseCaseProvider = SyncRecentChatsUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.conversationsViewModelProvider = ConversationsViewModel_Factory.create(DaggerAppComponent.this.syncConversationsUseCaseProvider, getOpenConversationsUseCaseProvider, getMissedConversationsUseCaseProvider, getReopenedConversationsUseCaseProvider, getClosedConversationsUseCaseProvider, getMonitoredConversationsUseCaseProvider, getConversationsInQueueUseCaseProvider, getRecentConversationsUseCaseProvider, syncRecentChatsUseCaseProvider);
      // The message-board and operator-message use cases use the operator repository, not the
      // conversations repository. Both providers must be ready on the outer component.
      this.syncMessageBoardTranscriptUseCaseProvider = SyncMessageBoardTranscriptUseCase_Factory.create(DaggerAppComponent.this.operatorConversationsRepositoryProvider);
      this.updateMessageTypingStatusUseCaseProvider = UpdateMessageTypingStatusUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.startProactiveConversationUseCaseProvider = StartProactiveConversationUseCase_Factory.create(DaggerAppComponent.this.messagesRepositoryProvider);
      this.syncProactiveMessagesUseCaseProvider = SyncProactiveMessagesUseCase_Factory.create(DaggerAppComponent.this.messagesRepositoryProvider);
      this.closeMissedConversationUseCaseProvider = CloseMissedConversationUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.initScheduledCloseUseCaseProvider = InitScheduledCloseUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.stopScheduledCloseUseCaseProvider = StopScheduledCloseUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.markConversationAsReadUseCaseProvider = MarkConversationAsReadUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.syncConversationVisitorInfoUseCaseProvider = SyncConversationVisitorInfoUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.blockVisitorIpUseCaseProvider = BlockVisitorIpUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.joinConversationUseCaseProvider = JoinConversationUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.getMessageDraftUseCaseProvider = GetMessageDraftUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.updateMessageDraftUseCaseProvider = UpdateMessageDraftUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.syncRecentConversationsUseCaseProvider = SyncRecentConversationsUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.syncSingleMessageUseCaseProvider = SyncSingleMessageUseCase_Factory.create(DaggerAppComponent.this.messagesRepositoryProvider);
      this.syncOperatorConversationMessagesUseCaseProvider = SyncOperatorConversationMessagesUseCase_Factory.create(DaggerAppComponent.this.operatorConversationsRepositoryProvider);
      // This is the only use case here built on the resources repository. It relies on that outer
      // provider being assigned beforehand.
      this.getCannedRepliesUseCaseProvider = GetCannedRepliesUseCase_Factory.create(DaggerAppComponent.this.resourcesRepositoryProvider);
      this.translateMessagesUseCaseProvider = TranslateMessagesUseCase_Factory.create(DaggerAppComponent.this.messagesRepositoryProvider);
      this.editMessageUseCaseProvider = EditMessageUseCase_Factory.create(DaggerAppComponent.this.messagesRepositoryProvider);
      this.deleteMessageUseCaseProvider = DeleteMessageUseCase_Factory.create(DaggerAppComponent.this.messagesRepositoryProvider);
      this.getSupportedLanguagesUseCaseProvider = GetSupportedLanguagesUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.updateConversationPageEndReachedUseCaseProvider = UpdateConversationPageEndReachedUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      this.syncMessagesUseCaseProvider = SyncMessagesUseCase_Factory.create(DaggerAppComponent.this.messagesRepositoryProvider);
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
      // The argument list mixes subcomponent providers with component providers reached through
      // DaggerAppComponent.this. Positions must line up with the factory's parameters. Every
      // subcomponent provider named here must be assigned above this line, because its current
      // field value is what gets captured.
      this.transcriptViewModelProvider = TranscriptViewModel_Factory.create(DaggerAppComponent.this.gsonProvider,
          DaggerAppComponent.this.syncSingleConversationUseCaseProvider,
          DaggerAppComponent.this.getSingleConversationUseCaseProvider,
          syncMessageBoardTranscriptUseCaseProvider, updateMessageTypingStatusUseCaseProvider,
          DaggerAppComponent.this.insertAndSendMessageUseCaseProvider,
          DaggerAppComponent.this.sendMessageUseCaseProvider, startProactiveConversationUseCaseProvider,
          syncProactiveMessagesUseCaseProvider, DaggerAppComponent.this.closeConversationUseCaseProvider,
          closeMissedConversationUseCaseProvider, initScheduledCloseUseCaseProvider,
          stopScheduledCloseUseCaseProvider, markConversationAsReadUseCaseProvider,
          DaggerAppComponent.this.syncNotesUseCaseProvider, syncConversationVisitorInfoUseCaseProvider,
          DaggerAppComponent.this.getConversationVisitorInfoUseCaseProvider,
          DaggerAppComponent.this.updateVisitorDataUseCaseProvider, blockVisitorIpUseCaseProvider,
          DaggerAppComponent.this.pickupChatUseCaseProvider, joinConversationUseCaseProvider,
          getMessageDraftUseCaseProvider, updateMessageDraftUseCaseProvider,
          syncRecentConversationsUseCaseProvider, syncSingleMessageUseCaseProvider,
          syncOperatorConversationMessagesUseCaseProvider, getCannedRepliesUseCaseProvider,
          DaggerAppComponent.this.updateDetectedTranslationLanguageUseCaseProvider,
          DaggerAppComponent.this.getTranslatedMessageUseCaseProvider, translateMessagesUseCaseProvider,
          DaggerAppComponent.this.deleteDetectedLanguageUseCaseProvider,
          DaggerAppComponent.this.updateTranslationStatusUseCaseProvider,
          DaggerAppComponent.this.readConversationMessagesProvider,
          DaggerAppComponent.this.updateReadMessagesUseCaseProvider, editMessageUseCaseProvider,
          deleteMessageUseCaseProvider, DaggerAppComponent.this.detectTranslationLanguageUseCaseProvider,
          DaggerAppComponent.this.getIntegrationUseCaseProvider, getSupportedLanguagesUseCaseProvider,
          DaggerAppComponent.this.getLiveVisitorUseCaseProvider,
          updateConversationPageEndReachedUseCaseProvider, syncMessagesUseCaseProvider,
          DaggerAppComponent.this.insertMessageUseCaseProvider,
          DaggerAppComponent.this.deleteMessageFromDbUseCaseProvider, deleteMessagesFromDbUseCaseProvider,
          getMessagesUseCaseProvider, getQuestionUseCaseProvider, insertVisitorHeaderUseCaseProvider,
          DaggerAppComponent.this.updateMessageStatusUseCaseProvider,
          DaggerAppComponent.this.updateMessageProgressUseCaseProvider, getLastVisitorMessageUseCaseProvider,
          getMessagesAsChunkUseCaseProvider, updateTranslatedMessageAndTextUseCaseProvider,
          updateChatHeaderInfoUseCaseProvider, DaggerAppComponent.this.addMessageJobUseCaseProvider,
          removeUploadJobUseCaseProvider, getUploadJobUseCaseProvider, getMessagesCountUseCaseProvider,
          getConversationVisitorUseCaseProvider,
          DaggerAppComponent.this.deleteMessageFromDbByTypeUseCaseProvider);
      this.conversationInfoViewModelProvider = ConversationInfoViewModel_Factory.create(syncConversationVisitorInfoUseCaseProvider, DaggerAppComponent.this.getConversationVisitorInfoUseCaseProvider);
    }
  }
}
