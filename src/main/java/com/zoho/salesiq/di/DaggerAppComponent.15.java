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
import com.zoho.salesiq.presentation.conversations.di.ConversationsFragmentsModule_ConversationsFragment;
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment;
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationInfoViewModel;
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationInfoViewModel_Factory;
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationsViewModel;
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationsViewModel_Factory;
import com.zoho.salesiq.presentation.conversations.viewmodels.TranscriptViewModel_Factory;

import javax.inject.Provider;

/**
 * Root object graph: each Provider field below holds one shared dependency, and every
 * ConversationsFragmentSubcomponentImpl reads these fields from its enclosing instance, so they
 * must be assigned before any subcomponent's initialize runs.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Gson is reached through a Provider like everything else here; TranscriptViewModel is its only
   * consumer in this class.
   */
  private Provider<Gson> gsonProvider;

  /**
   * One of the four repositories (conversations, messages, operator conversations, resources) that
   * every use case in the subcomponent is built on; the use cases are per subcomponent, but this
   * provider is shared by all of them.
   */
  private Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  private Provider<SyncConversationsUseCase> syncConversationsUseCaseProvider;

  private Provider<GetSingleConversationUseCase> getSingleConversationUseCaseProvider;

  private Provider<SyncSingleConversationUseCase> syncSingleConversationUseCaseProvider;

  private Provider<BaseMessageRepository> messagesRepositoryProvider;

  private Provider<BaseOperatorConversationsRepository> operatorConversationsRepositoryProvider;

  private Provider<InsertAndSendMessageUseCase> insertAndSendMessageUseCaseProvider;

  private Provider<SendMessageUseCase> sendMessageUseCaseProvider;

  private Provider<BaseResourcesRepository> resourcesRepositoryProvider;

  private Provider<CloseConversationUseCase> closeConversationUseCaseProvider;

  private Provider<SyncNotesUseCase> syncNotesUseCaseProvider;

  private Provider<GetConversationVisitorInfoUseCase>
      getConversationVisitorInfoUseCaseProvider;

  private Provider<PickupChatUseCase> pickupChatUseCaseProvider;

  private Provider<UpdateDetectedTranslationLanguageUseCase>
      updateDetectedTranslationLanguageUseCaseProvider;

  private Provider<GetTranslatedMessageUseCase> getTranslatedMessageUseCaseProvider;

  private Provider<DeleteDetectedLanguageUseCase> deleteDetectedLanguageUseCaseProvider;

  private Provider<UpdateTranslationStatusUseCase>
      updateTranslationStatusUseCaseProvider;

  private Provider<ReadConversationMessages> readConversationMessagesProvider;

  private Provider<UpdateReadMessagesUseCase> updateReadMessagesUseCaseProvider;

  private Provider<DetectTranslationLanguageUseCase>
      detectTranslationLanguageUseCaseProvider;

  private Provider<GetIntegrationUseCase> getIntegrationUseCaseProvider;

  private Provider<UpdateVisitorDataUseCase> updateVisitorDataUseCaseProvider;

  private Provider<InsertMessageUseCase> insertMessageUseCaseProvider;

  private Provider<DeleteMessageFromDbUseCase> deleteMessageFromDbUseCaseProvider;

  private Provider<UpdateMessageStatusUseCase> updateMessageStatusUseCaseProvider;

  private Provider<UpdateMessageProgressUseCase> updateMessageProgressUseCaseProvider;

  private Provider<AddMessageJobUseCase> addMessageJobUseCaseProvider;

  private Provider<GetLiveVisitorUseCase> getLiveVisitorUseCaseProvider;

  private Provider<DeleteMessageFromDbByTypeUseCase>
      deleteMessageFromDbByTypeUseCaseProvider;

  /**
   * Per-fragment graph for ConversationsFragment: the use-case providers declared here are created
   * fresh for each instance, while repositories and the other outer fields stay those of the
   * enclosing DaggerAppComponent.
   */
  private final class ConversationsFragmentSubcomponentImpl
      implements ConversationsFragmentsModule_ConversationsFragment.ConversationsFragmentSubcomponent {
    /**
     * Assigned in initialize only after all nine of its inputs exist; reading it before initialize
     * runs yields null.
     */
    private Provider<ConversationsViewModel> conversationsViewModelProvider;

    private Provider<GetOpenConversationsUseCase> getOpenConversationsUseCaseProvider;

    private Provider<GetMissedConversationsUseCase> getMissedConversationsUseCaseProvider;

    private Provider<GetReopenedConversationsUseCase> getReopenedConversationsUseCaseProvider;

    private Provider<GetClosedConversationsUseCase> getClosedConversationsUseCaseProvider;

    private Provider<GetMonitoredConversationsUseCase> getMonitoredConversationsUseCaseProvider;

    private Provider<GetConversationsInQueueUseCase> getConversationsInQueueUseCaseProvider;

    private Provider<GetRecentConversationsUseCase> getRecentConversationsUseCaseProvider;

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

    private Provider<ConversationInfoViewModel> conversationInfoViewModelProvider;

    /**
     * Wires every provider the fragment's view models need. Order matters: each create call
     * captures the provider reference it is given at that moment, so an input assigned later would
     * never reach the factory. Every provider a factory takes must be assigned above that
     * factory's line.
     */
    private void initialize(final ConversationsFragment conversationsFragment) {
      // The seven list use cases below each wrap the same conversations repository provider and
      // differ only in which conversation list they expose.
      this.getOpenConversationsUseCaseProvider =
          GetOpenConversationsUseCase_Factory.create(conversationsRepositoryProvider);
      this.getMissedConversationsUseCaseProvider =
          GetMissedConversationsUseCase_Factory.create(conversationsRepositoryProvider);
      this.getReopenedConversationsUseCaseProvider =
          GetReopenedConversationsUseCase_Factory.create(conversationsRepositoryProvider);
      this.getClosedConversationsUseCaseProvider =
          GetClosedConversationsUseCase_Factory.create(conversationsRepositoryProvider);
      this.getMonitoredConversationsUseCaseProvider =
          GetMonitoredConversationsUseCase_Factory.create(conversationsRepositoryProvider);
      this.getConversationsInQueueUseCaseProvider =
          GetConversationsInQueueUseCase_Factory.create(conversationsRepositoryProvider);
      this.getRecentConversationsUseCaseProvider =
          GetRecentConversationsUseCase_Factory.create(conversationsRepositoryProvider);
      // Must come before the ConversationsViewModel factory below, which takes it as its last
      // argument.
      syncRecentChatsUseCaseProvider =
          SyncRecentChatsUseCase_Factory.create(conversationsRepositoryProvider);
      // Arguments follow the factory's create signature; only syncConversationsUseCaseProvider
      // comes from the enclosing component, the other eight are built just above.
      this.conversationsViewModelProvider =
          ConversationsViewModel_Factory.create(
              syncConversationsUseCaseProvider,
              getOpenConversationsUseCaseProvider,
              getMissedConversationsUseCaseProvider,
              getReopenedConversationsUseCaseProvider,
              getClosedConversationsUseCaseProvider,
              getMonitoredConversationsUseCaseProvider,
              getConversationsInQueueUseCaseProvider,
              getRecentConversationsUseCaseProvider,
              syncRecentChatsUseCaseProvider);
      // From here down to the transcript factory, each provider is an input for
      // TranscriptViewModel; the ones stored in this subcomponent's fields are also reused by
      // reference in that call.
      syncMessageBoardTranscriptUseCaseProvider =
          SyncMessageBoardTranscriptUseCase_Factory.create(operatorConversationsRepositoryProvider);
      updateMessageTypingStatusUseCaseProvider =
          UpdateMessageTypingStatusUseCase_Factory.create(conversationsRepositoryProvider);
      startProactiveConversationUseCaseProvider =
          StartProactiveConversationUseCase_Factory.create(messagesRepositoryProvider);
      syncProactiveMessagesUseCaseProvider =
          SyncProactiveMessagesUseCase_Factory.create(messagesRepositoryProvider);
      // Built once and handed to TranscriptViewModel; closing a regular conversation goes through
      // closeConversationUseCaseProvider from the enclosing component instead.
      this.closeMissedConversationUseCaseProvider =
          CloseMissedConversationUseCase_Factory.create(conversationsRepositoryProvider);
      initScheduledCloseUseCaseProvider =
          InitScheduledCloseUseCase_Factory.create(conversationsRepositoryProvider);
      stopScheduledCloseUseCaseProvider =
          StopScheduledCloseUseCase_Factory.create(conversationsRepositoryProvider);
      markConversationAsReadUseCaseProvider =
          MarkConversationAsReadUseCase_Factory.create(conversationsRepositoryProvider);
      // Shared by reference between TranscriptViewModel and ConversationInfoViewModel, so both
      // view models pull visitor-info syncing from the same Provider object.
      syncConversationVisitorInfoUseCaseProvider =
          SyncConversationVisitorInfoUseCase_Factory.create(conversationsRepositoryProvider);
      this.blockVisitorIpUseCaseProvider =
          BlockVisitorIpUseCase_Factory.create(conversationsRepositoryProvider);
      joinConversationUseCaseProvider =
          JoinConversationUseCase_Factory.create(conversationsRepositoryProvider);
      this.getMessageDraftUseCaseProvider =
          GetMessageDraftUseCase_Factory.create(conversationsRepositoryProvider);
      updateMessageDraftUseCaseProvider =
          UpdateMessageDraftUseCase_Factory.create(conversationsRepositoryProvider);
      syncRecentConversationsUseCaseProvider =
          SyncRecentConversationsUseCase_Factory.create(conversationsRepositoryProvider);
      syncSingleMessageUseCaseProvider =
          SyncSingleMessageUseCase_Factory.create(messagesRepositoryProvider);
      syncOperatorConversationMessagesUseCaseProvider =
          SyncOperatorConversationMessagesUseCase_Factory.create(operatorConversationsRepositoryProvider);
      // The only use case here built on the resources repository; canned replies therefore come
      // from that source, not from the conversation or message repositories.
      this.getCannedRepliesUseCaseProvider =
          GetCannedRepliesUseCase_Factory.create(resourcesRepositoryProvider);
      translateMessagesUseCaseProvider =
          TranslateMessagesUseCase_Factory.create(messagesRepositoryProvider);
      // Edit and delete both go through the messages repository; local database deletes use the
      // separate DeleteMessagesFromDb and DeleteMessageFromDb providers.
      this.editMessageUseCaseProvider = EditMessageUseCase_Factory.create(messagesRepositoryProvider);
      this.deleteMessageUseCaseProvider =
          DeleteMessageUseCase_Factory.create(messagesRepositoryProvider);
      this.getSupportedLanguagesUseCaseProvider =
          GetSupportedLanguagesUseCase_Factory.create(conversationsRepositoryProvider);
      updateConversationPageEndReachedUseCaseProvider =
          UpdateConversationPageEndReachedUseCase_Factory.create(conversationsRepositoryProvider);
      syncMessagesUseCaseProvider =
          SyncMessagesUseCase_Factory.create(messagesRepositoryProvider);
      this.deleteMessagesFromDbUseCaseProvider =
          DeleteMessagesFromDbUseCase_Factory.create(messagesRepositoryProvider);
      this.getMessagesUseCaseProvider = GetMessagesUseCase_Factory.create(messagesRepositoryProvider);
      this.getQuestionUseCaseProvider = GetQuestionUseCase_Factory.create(messagesRepositoryProvider);
      insertVisitorHeaderUseCaseProvider =
          InsertVisitorHeaderUseCase_Factory.create(messagesRepositoryProvider);
      this.getLastVisitorMessageUseCaseProvider =
          GetLastVisitorMessageUseCase_Factory.create(messagesRepositoryProvider);
      this.getMessagesAsChunkUseCaseProvider =
          GetMessagesAsChunkUseCase_Factory.create(messagesRepositoryProvider);
      updateTranslatedMessageAndTextUseCaseProvider =
          UpdateTranslatedMessageAndTextUseCase_Factory.create(messagesRepositoryProvider);
      updateChatHeaderInfoUseCaseProvider =
          UpdateChatHeaderInfoUseCase_Factory.create(messagesRepositoryProvider);
      removeUploadJobUseCaseProvider =
          RemoveUploadJobUseCase_Factory.create(messagesRepositoryProvider);
      this.getUploadJobUseCaseProvider = GetUploadJobUseCase_Factory.create(messagesRepositoryProvider);
      this.getMessagesCountUseCaseProvider =
          GetMessagesCountUseCase_Factory.create(messagesRepositoryProvider);
      // Last provider built before the transcript factory; everything that factory needs is
      // assigned by this point.
      this.getConversationVisitorUseCaseProvider =
          GetConversationVisitorUseCase_Factory.create(conversationsRepositoryProvider);
      // Sixty arguments, mixing providers from the enclosing component (gson, single-conversation
      // sync, send, close, notes, translation, read state, integration, live visitor, message
      // insert, status, progress and job providers) with those built above in this method. Their
      // order must follow the factory's create signature exactly, and adding a dependency means
      // declaring or building its provider before this line.
      transcriptViewModelProvider =
          TranscriptViewModel_Factory.create(
              gsonProvider,
              syncSingleConversationUseCaseProvider,
              getSingleConversationUseCaseProvider,
              syncMessageBoardTranscriptUseCaseProvider,
              updateMessageTypingStatusUseCaseProvider,
              insertAndSendMessageUseCaseProvider,
              sendMessageUseCaseProvider,
              startProactiveConversationUseCaseProvider,
              syncProactiveMessagesUseCaseProvider,
              closeConversationUseCaseProvider,
              closeMissedConversationUseCaseProvider,
              initScheduledCloseUseCaseProvider,
              stopScheduledCloseUseCaseProvider,
              markConversationAsReadUseCaseProvider,
              syncNotesUseCaseProvider,
              syncConversationVisitorInfoUseCaseProvider,
              getConversationVisitorInfoUseCaseProvider,
              updateVisitorDataUseCaseProvider,
              blockVisitorIpUseCaseProvider,
              pickupChatUseCaseProvider,
              joinConversationUseCaseProvider,
              getMessageDraftUseCaseProvider,
              updateMessageDraftUseCaseProvider,
              syncRecentConversationsUseCaseProvider,
              syncSingleMessageUseCaseProvider,
              syncOperatorConversationMessagesUseCaseProvider,
              getCannedRepliesUseCaseProvider,
              updateDetectedTranslationLanguageUseCaseProvider,
              getTranslatedMessageUseCaseProvider,
              translateMessagesUseCaseProvider,
              deleteDetectedLanguageUseCaseProvider,
              updateTranslationStatusUseCaseProvider,
              readConversationMessagesProvider,
              updateReadMessagesUseCaseProvider,
              editMessageUseCaseProvider,
              deleteMessageUseCaseProvider,
              detectTranslationLanguageUseCaseProvider,
              getIntegrationUseCaseProvider,
              getSupportedLanguagesUseCaseProvider,
              getLiveVisitorUseCaseProvider,
              updateConversationPageEndReachedUseCaseProvider,
              syncMessagesUseCaseProvider,
              insertMessageUseCaseProvider,
              deleteMessageFromDbUseCaseProvider,
              deleteMessagesFromDbUseCaseProvider,
              getMessagesUseCaseProvider,
              getQuestionUseCaseProvider,
              insertVisitorHeaderUseCaseProvider,
              updateMessageStatusUseCaseProvider,
              updateMessageProgressUseCaseProvider,
              getLastVisitorMessageUseCaseProvider,
              getMessagesAsChunkUseCaseProvider,
              updateTranslatedMessageAndTextUseCaseProvider,
              updateChatHeaderInfoUseCaseProvider,
              addMessageJobUseCaseProvider,
              removeUploadJobUseCaseProvider,
              getUploadJobUseCaseProvider,
              getMessagesCountUseCaseProvider,
              getConversationVisitorUseCaseProvider,
              deleteMessageFromDbByTypeUseCaseProvider);
      // Built last and needs only two providers: the visitor-info sync from this method and the
      // visitor-info getter from the enclosing component. TranscriptViewModel receives both of
      // these as well.
      this.conversationInfoViewModelProvider =
          ConversationInfoViewModel_Factory.create(
              syncConversationVisitorInfoUseCaseProvider, getConversationVisitorInfoUseCaseProvider);
    }
  }
}
