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
import com.zoho.salesiq.presentation.chatTranscript.di.ChatActionBottomSheetFragmentModule_ChatActionBottomSheetFragment;
import com.zoho.salesiq.presentation.chatTranscript.fragments.ChatActionBottomSheetFragment;
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationInfoViewModel;
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationInfoViewModel_Factory;
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationsViewModel;
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationsViewModel_Factory;
import com.zoho.salesiq.presentation.conversations.viewmodels.TranscriptViewModel_Factory;

import javax.inject.Provider;

/**
 * Holds the app-wide providers: repositories, Gson and the use cases shared across screens. The
 * nested subcomponent reads these fields directly while it initializes, so each one must be
 * assigned before any subcomponent's initialize runs. Otherwise the field's current value, null,
 * is what gets passed to the factory.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Many use-case factories in the subcomponent wrap this single provider. Any scoping applied to
   * it decides whether those use cases share one repository instance.
   */
  private Provider<BaseMessageRepository> messagesRepositoryProvider;

  /**
   * Most list, close, draft and visitor use cases in the subcomponent wrap this one provider.
   */
  private Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  private Provider<BaseResourcesRepository> resourcesRepositoryProvider;

  private Provider<DetectTranslationLanguageUseCase> detectTranslationLanguageUseCaseProvider;

  private Provider<GetIntegrationUseCase> getIntegrationUseCaseProvider;

  private Provider<GetLiveVisitorUseCase> getLiveVisitorUseCaseProvider;

  private Provider<Gson> gsonProvider;

  private Provider<SendMessageUseCase> sendMessageUseCaseProvider;

  private Provider<AddMessageJobUseCase> addMessageJobUseCaseProvider;

  private Provider<InsertMessageUseCase> insertMessageUseCaseProvider;

  private Provider<DeleteMessageFromDbUseCase> deleteMessageFromDbUseCaseProvider;

  private Provider<DeleteMessageFromDbByTypeUseCase> deleteMessageFromDbByTypeUseCaseProvider;

  private Provider<UpdateMessageStatusUseCase> updateMessageStatusUseCaseProvider;

  private Provider<UpdateMessageProgressUseCase> updateMessageProgressUseCaseProvider;

  private Provider<InsertAndSendMessageUseCase> insertAndSendMessageUseCaseProvider;

  /**
   * Passed straight into the ConversationsViewModel factory rather than rebuilt per subcomponent.
   * It must therefore be set on the outer component before the subcomponent initializes.
   */
  private Provider<SyncConversationsUseCase> syncConversationsUseCaseProvider;

  private Provider<SyncSingleConversationUseCase> syncSingleConversationUseCaseProvider;

  private Provider<GetSingleConversationUseCase> getSingleConversationUseCaseProvider;

  private Provider<CloseConversationUseCase> closeConversationUseCaseProvider;

  private Provider<SyncNotesUseCase> syncNotesUseCaseProvider;

  private Provider<GetConversationVisitorInfoUseCase> getConversationVisitorInfoUseCaseProvider;

  private Provider<UpdateVisitorDataUseCase> updateVisitorDataUseCaseProvider;

  private Provider<PickupChatUseCase> pickupChatUseCaseProvider;

  /**
   * Read by the message-board transcript and operator-message sync factories when the subcomponent
   * initializes.
   */
  private Provider<BaseOperatorConversationsRepository> operatorConversationsRepositoryProvider;

  private Provider<ReadConversationMessages> readConversationMessagesProvider;

  private Provider<UpdateReadMessagesUseCase> updateReadMessagesUseCaseProvider;

  private Provider<UpdateDetectedTranslationLanguageUseCase> updateDetectedTranslationLanguageUseCaseProvider;

  private Provider<DeleteDetectedLanguageUseCase> deleteDetectedLanguageUseCaseProvider;

  private Provider<UpdateTranslationStatusUseCase> updateTranslationStatusUseCaseProvider;

  private Provider<GetTranslatedMessageUseCase> getTranslatedMessageUseCaseProvider;

  /**
   * Wiring for ChatActionBottomSheetFragment. Each instance builds its own set of use-case
   * factories on top of the outer component's repository providers. So two instances share the
   * repositories but not these provider objects.
   */
  private final class ChatActionBottomSheetFragmentSubcomponentImpl implements ChatActionBottomSheetFragmentModule_ChatActionBottomSheetFragment.ChatActionBottomSheetFragmentSubcomponent {
    private Provider<GetOpenConversationsUseCase> getOpenConversationsUseCaseProvider;

    private Provider<GetMissedConversationsUseCase> getMissedConversationsUseCaseProvider;

    private Provider<GetReopenedConversationsUseCase> getReopenedConversationsUseCaseProvider;

    private Provider<GetClosedConversationsUseCase> getClosedConversationsUseCaseProvider;

    private Provider<GetMonitoredConversationsUseCase> getMonitoredConversationsUseCaseProvider;

    private Provider<GetConversationsInQueueUseCase> getConversationsInQueueUseCaseProvider;

    private Provider<GetRecentConversationsUseCase> getRecentConversationsUseCaseProvider;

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

    private Provider<ConversationInfoViewModel> conversationInfoViewModelProvider;

    /**
     * Assignment order here is dependency order. A factory's create receives the value a field
     * holds at that moment, so a provider must be assigned above every create call that takes it.
     * Assigning it later would leave the earlier factory holding null. The fragment parameter is
     * not read in this body.
     */
    private void initialize(final ChatActionBottomSheetFragment chatActionBottomSheetFragmentParam) {
      this.getOpenConversationsUseCaseProvider = GetOpenConversationsUseCase_Factory.create(conversationsRepositoryProvider);
      this.getMissedConversationsUseCaseProvider = GetMissedConversationsUseCase_Factory.create(conversationsRepositoryProvider);
      this.getReopenedConversationsUseCaseProvider = GetReopenedConversationsUseCase_Factory.create(conversationsRepositoryProvider);
      this.getClosedConversationsUseCaseProvider = GetClosedConversationsUseCase_Factory.create(conversationsRepositoryProvider);
      this.getMonitoredConversationsUseCaseProvider = GetMonitoredConversationsUseCase_Factory.create(conversationsRepositoryProvider);
      this.getConversationsInQueueUseCaseProvider = GetConversationsInQueueUseCase_Factory.create(conversationsRepositoryProvider);
      this.getRecentConversationsUseCaseProvider = GetRecentConversationsUseCase_Factory.create(conversationsRepositoryProvider);
      // Must stay above the ConversationsViewModel factory, which takes this provider as its last
      // argument.
      syncRecentChatsUseCaseProvider = SyncRecentChatsUseCase_Factory.create(conversationsRepositoryProvider);
      // Mixes syncConversationsUseCaseProvider from the outer component with the seven list
      // providers just built. Creating the factory builds no view model; the use cases are
      // obtained through their providers when the view model is built.
      this.conversationsViewModelProvider = ConversationsViewModel_Factory.create(syncConversationsUseCaseProvider, getOpenConversationsUseCaseProvider, getMissedConversationsUseCaseProvider, getReopenedConversationsUseCaseProvider, getClosedConversationsUseCaseProvider, getMonitoredConversationsUseCaseProvider, getConversationsInQueueUseCaseProvider, getRecentConversationsUseCaseProvider, syncRecentChatsUseCaseProvider);
      syncMessageBoardTranscriptUseCaseProvider = SyncMessageBoardTranscriptUseCase_Factory.create(operatorConversationsRepositoryProvider);
      updateMessageTypingStatusUseCaseProvider = UpdateMessageTypingStatusUseCase_Factory.create(conversationsRepositoryProvider);
      startProactiveConversationUseCaseProvider = StartProactiveConversationUseCase_Factory.create(messagesRepositoryProvider);
      syncProactiveMessagesUseCaseProvider = SyncProactiveMessagesUseCase_Factory.create(messagesRepositoryProvider);
      // Needed only by the transcript factory below, not by ConversationsViewModel.
      this.closeMissedConversationUseCaseProvider = CloseMissedConversationUseCase_Factory.create(conversationsRepositoryProvider);
      initScheduledCloseUseCaseProvider = InitScheduledCloseUseCase_Factory.create(conversationsRepositoryProvider);
      stopScheduledCloseUseCaseProvider = StopScheduledCloseUseCase_Factory.create(conversationsRepositoryProvider);
      markConversationAsReadUseCaseProvider = MarkConversationAsReadUseCase_Factory.create(conversationsRepositoryProvider);
      syncConversationVisitorInfoUseCaseProvider = SyncConversationVisitorInfoUseCase_Factory.create(conversationsRepositoryProvider);
      this.blockVisitorIpUseCaseProvider = BlockVisitorIpUseCase_Factory.create(conversationsRepositoryProvider);
      joinConversationUseCaseProvider = JoinConversationUseCase_Factory.create(conversationsRepositoryProvider);
      this.getMessageDraftUseCaseProvider = GetMessageDraftUseCase_Factory.create(conversationsRepositoryProvider);
      updateMessageDraftUseCaseProvider = UpdateMessageDraftUseCase_Factory.create(conversationsRepositoryProvider);
      syncRecentConversationsUseCaseProvider = SyncRecentConversationsUseCase_Factory.create(conversationsRepositoryProvider);
      syncSingleMessageUseCaseProvider = SyncSingleMessageUseCase_Factory.create(messagesRepositoryProvider);
      syncOperatorConversationMessagesUseCaseProvider = SyncOperatorConversationMessagesUseCase_Factory.create(operatorConversationsRepositoryProvider);
      // The only use case here built from the resources repository provider.
      this.getCannedRepliesUseCaseProvider = GetCannedRepliesUseCase_Factory.create(resourcesRepositoryProvider);
      translateMessagesUseCaseProvider = TranslateMessagesUseCase_Factory.create(messagesRepositoryProvider);
      this.editMessageUseCaseProvider = EditMessageUseCase_Factory.create(messagesRepositoryProvider);
      this.deleteMessageUseCaseProvider = DeleteMessageUseCase_Factory.create(messagesRepositoryProvider);
      this.getSupportedLanguagesUseCaseProvider = GetSupportedLanguagesUseCase_Factory.create(conversationsRepositoryProvider);
      updateConversationPageEndReachedUseCaseProvider = UpdateConversationPageEndReachedUseCase_Factory.create(conversationsRepositoryProvider);
      syncMessagesUseCaseProvider = SyncMessagesUseCase_Factory.create(messagesRepositoryProvider);
      this.deleteMessagesFromDbUseCaseProvider = DeleteMessagesFromDbUseCase_Factory.create(messagesRepositoryProvider);
      this.getMessagesUseCaseProvider = GetMessagesUseCase_Factory.create(messagesRepositoryProvider);
      this.getQuestionUseCaseProvider = GetQuestionUseCase_Factory.create(messagesRepositoryProvider);
      insertVisitorHeaderUseCaseProvider = InsertVisitorHeaderUseCase_Factory.create(messagesRepositoryProvider);
      this.getLastVisitorMessageUseCaseProvider = GetLastVisitorMessageUseCase_Factory.create(messagesRepositoryProvider);
      this.getMessagesAsChunkUseCaseProvider = GetMessagesAsChunkUseCase_Factory.create(messagesRepositoryProvider);
      updateTranslatedMessageAndTextUseCaseProvider = UpdateTranslatedMessageAndTextUseCase_Factory.create(messagesRepositoryProvider);
      updateChatHeaderInfoUseCaseProvider = UpdateChatHeaderInfoUseCase_Factory.create(messagesRepositoryProvider);
      removeUploadJobUseCaseProvider = RemoveUploadJobUseCase_Factory.create(messagesRepositoryProvider);
      this.getUploadJobUseCaseProvider = GetUploadJobUseCase_Factory.create(messagesRepositoryProvider);
      this.getMessagesCountUseCaseProvider = GetMessagesCountUseCase_Factory.create(messagesRepositoryProvider);
      this.getConversationVisitorUseCaseProvider = GetConversationVisitorUseCase_Factory.create(conversationsRepositoryProvider);
      // Takes about sixty providers, mixing outer-component ones with those assigned above. The
      // outer ones include gson, sendMessage, insertAndSendMessage, closeConversation, syncNotes,
      // pickupChat, the translation-language providers and the insert, delete and status message
      // providers. Every argument must already be non-null at this point. Arguments are matched by
      // position to the factory's parameters, so reordering them changes which provider fills
      // which parameter.
      transcriptViewModelProvider = TranscriptViewModel_Factory.create(gsonProvider, syncSingleConversationUseCaseProvider, getSingleConversationUseCaseProvider, syncMessageBoardTranscriptUseCaseProvider, updateMessageTypingStatusUseCaseProvider, insertAndSendMessageUseCaseProvider, sendMessageUseCaseProvider, startProactiveConversationUseCaseProvider, syncProactiveMessagesUseCaseProvider, closeConversationUseCaseProvider, closeMissedConversationUseCaseProvider, initScheduledCloseUseCaseProvider, stopScheduledCloseUseCaseProvider, markConversationAsReadUseCaseProvider, syncNotesUseCaseProvider, syncConversationVisitorInfoUseCaseProvider, getConversationVisitorInfoUseCaseProvider, updateVisitorDataUseCaseProvider, blockVisitorIpUseCaseProvider, pickupChatUseCaseProvider, joinConversationUseCaseProvider, getMessageDraftUseCaseProvider, updateMessageDraftUseCaseProvider, syncRecentConversationsUseCaseProvider, syncSingleMessageUseCaseProvider, syncOperatorConversationMessagesUseCaseProvider, getCannedRepliesUseCaseProvider, updateDetectedTranslationLanguageUseCaseProvider, getTranslatedMessageUseCaseProvider, translateMessagesUseCaseProvider, deleteDetectedLanguageUseCaseProvider, updateTranslationStatusUseCaseProvider, readConversationMessagesProvider, updateReadMessagesUseCaseProvider, editMessageUseCaseProvider, deleteMessageUseCaseProvider, detectTranslationLanguageUseCaseProvider, getIntegrationUseCaseProvider, getSupportedLanguagesUseCaseProvider, getLiveVisitorUseCaseProvider, updateConversationPageEndReachedUseCaseProvider, syncMessagesUseCaseProvider, insertMessageUseCaseProvider, deleteMessageFromDbUseCaseProvider, deleteMessagesFromDbUseCaseProvider, getMessagesUseCaseProvider, getQuestionUseCaseProvider, insertVisitorHeaderUseCaseProvider, updateMessageStatusUseCaseProvider, updateMessageProgressUseCaseProvider, getLastVisitorMessageUseCaseProvider, getMessagesAsChunkUseCaseProvider, updateTranslatedMessageAndTextUseCaseProvider, updateChatHeaderInfoUseCaseProvider, addMessageJobUseCaseProvider, removeUploadJobUseCaseProvider, getUploadJobUseCaseProvider, getMessagesCountUseCaseProvider, getConversationVisitorUseCaseProvider, deleteMessageFromDbByTypeUseCaseProvider);
      this.conversationInfoViewModelProvider = ConversationInfoViewModel_Factory.create(syncConversationVisitorInfoUseCaseProvider, getConversationVisitorInfoUseCaseProvider);
    }
  }
}
