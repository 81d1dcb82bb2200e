package com.zoho.salesiq.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.zoho.salesiq.data.articles.di.ArticlesDataModule;
import com.zoho.salesiq.data.channels.di.ChannelsDataModule;
import com.zoho.salesiq.data.common.di.DataModule;
import com.zoho.salesiq.data.conversations.di.ConversationsDataModule;
import com.zoho.salesiq.data.conversations.di.DepartmentsDataModule;
import com.zoho.salesiq.data.conversations.di.OperatorsDataModule;
import com.zoho.salesiq.data.faqs.di.FaqsDataModule;
import com.zoho.salesiq.data.integrations.di.IntegrationsDataModule;
import com.zoho.salesiq.data.livevisitors.di.LiveVisitorDataModule;
import com.zoho.salesiq.data.messages.di.MessagesDataModule;
import com.zoho.salesiq.data.portal.di.PortalDataModule;
import com.zoho.salesiq.data.resources.di.ResourcesDataModule;
import com.zoho.salesiq.data.visitorhistory.di.VisitorHistoryModule;
import com.zoho.salesiq.data.widgets.di.WidgetsDataModule;
import com.zoho.salesiq.domain.conversations.usecases.BlockVisitorIpUseCase;
import com.zoho.salesiq.domain.conversations.usecases.CloseMissedConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.DetectTranslationLanguageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetClosedConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationVisitorUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationsInQueueUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetMessageDraftUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetMissedConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetMonitoredConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetOpenConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetRecentConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetReopenedConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetSupportedLanguagesUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetTranslatedMessageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetTranslationLanguageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetTranslationStatusUseCase;
import com.zoho.salesiq.domain.conversations.usecases.InitScheduledCloseUseCase;
import com.zoho.salesiq.domain.conversations.usecases.JoinConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.MarkConversationAsReadUseCase;
import com.zoho.salesiq.domain.conversations.usecases.StopScheduledCloseUseCase;
import com.zoho.salesiq.domain.conversations.usecases.SyncConversationVisitorInfoUseCase;
import com.zoho.salesiq.domain.conversations.usecases.SyncRecentChatsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.SyncRecentConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.TranslateUsersMessageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateConversationPageEndReachedUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateMessageDraftUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateMessageTypingStatusUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateTranscriptVisibilityUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateTranslationStatusUseCase;
import com.zoho.salesiq.domain.messages.usecase.DeleteMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.DeleteMessagesFromDbUseCase;
import com.zoho.salesiq.domain.messages.usecase.EditMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.GetLastVisitorMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.GetMessagesAsChunkUseCase;
import com.zoho.salesiq.domain.messages.usecase.GetMessagesCountUseCase;
import com.zoho.salesiq.domain.messages.usecase.GetMessagesUseCase;
import com.zoho.salesiq.domain.messages.usecase.GetQuestionUseCase;
import com.zoho.salesiq.domain.messages.usecase.GetUploadJobUseCase;
import com.zoho.salesiq.domain.messages.usecase.InsertVisitorHeaderUseCase;
import com.zoho.salesiq.domain.messages.usecase.RemoveUploadJobUseCase;
import com.zoho.salesiq.domain.messages.usecase.StartProactiveConversationUseCase;
import com.zoho.salesiq.domain.messages.usecase.SyncMessagesUseCase;
import com.zoho.salesiq.domain.messages.usecase.SyncProactiveMessagesUseCase;
import com.zoho.salesiq.domain.messages.usecase.SyncSingleMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.TranslateMessagesUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateChatHeaderInfoUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateTranslatedMessageAndTextUseCase;
import com.zoho.salesiq.domain.operators.usecases.SyncMessageBoardTranscriptUseCase;
import com.zoho.salesiq.domain.operators.usecases.SyncOperatorConversationMessagesUseCase;
import com.zoho.salesiq.domain.resources.usecases.GetCannedRepliesUseCase;
import com.zoho.salesiq.domain.widgets.di.WidgetsDomainModule;
import com.zoho.salesiq.notification.workers.ChatNotificationCleanupWorker;
import com.zoho.salesiq.notification.workers.ChatNotificationCleanupWorker_MembersInjector;
import com.zoho.salesiq.presentation.chatTranscript.di.ChatActionBottomSheetFragmentModule_ChatActionBottomSheetFragment;
import com.zoho.salesiq.presentation.chatTranscript.fragments.ChatActionBottomSheetFragment;
import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory;
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil;
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil_MembersInjector;
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationInfoViewModel;
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationsViewModel;
import com.zoho.salesiq.presentation.conversations.viewmodels.TranscriptViewModel;
import com.zoho.salesiq.presentation.livevisitor.utils.LiveVisitorUtil;
import com.zoho.salesiq.presentation.livevisitor.utils.LiveVisitorUtil_MembersInjector;
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil;
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil_MembersInjector;
import com.zoho.salesiq.presentation.portal.utils.PortalsUtil;
import com.zoho.salesiq.presentation.portal.utils.PortalsUtil_MembersInjector;
import com.zoho.salesiq.util.ArticlesAndFaqsUtil;
import com.zoho.salesiq.util.ArticlesAndFaqsUtil_MembersInjector;
import com.zoho.salesiq.util.ChannelsUtil;
import com.zoho.salesiq.util.ChannelsUtil_MembersInjector;
import dagger.android.support.DaggerApplication;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Shared by the TranslationUtil and MessagesUtil injection paths; both call get() on this field.
   */
  private Provider<Gson> gsonProvider;

  private Provider<DetectTranslationLanguageUseCase> detectTranslationLanguageUseCaseProvider;

  private Provider<GetTranslatedMessageUseCase> getTranslatedMessageUseCaseProvider;

  private Provider<GetTranslationLanguageUseCase> getTranslationLanguageUseCaseProvider;

  private Provider<UpdateTranslationStatusUseCase> updateTranslationStatusUseCaseProvider;

  private Provider<GetTranslationStatusUseCase> getTranslationStatusUseCaseProvider;

  private Provider<TranslateUsersMessageUseCase> translateUsersMessageUseCaseProvider;

  private Provider<UpdateTranscriptVisibilityUseCase> updateTranscriptVisibilityUseCaseProvider;

  /**
   * Fills an already-created TranslationUtil in place and returns the same reference, so a caller
   * can inject and use the result in one expression. If any dependency lookup throws, the instance
   * is left with only the fields set before that point.
   */
  private TranslationUtil injectTranslationUtil(TranslationUtil instance) {
    // This is the same getConversationIdForChatIdUseCase() call that MessagesUtil receives below,
    // so both utils resolve chat ids through one binding.
    TranslationUtil_MembersInjector.injectGetConversationIdForChatId(instance, getConversationIdForChatIdUseCase());
    // Fields backed by a Provider field are fetched with get() at injection time. Others come from
    // component methods called at the same moment, so every dependency is resolved once per
    // injection call, not on each later use.
    TranslationUtil_MembersInjector.injectTranslateUsersMessage(instance, translateUsersMessageUseCaseProvider.get());
    TranslationUtil_MembersInjector.injectUpdateLanguage(instance, updateTranslationLanguageUseCase());
    TranslationUtil_MembersInjector.injectUpdateStatus(instance, updateTranslationStatusUseCaseProvider.get());
    TranslationUtil_MembersInjector.injectGetStatus(instance, getTranslationStatusUseCaseProvider.get());
    TranslationUtil_MembersInjector.injectGetLanguage(instance, getTranslationLanguageUseCaseProvider.get());
    TranslationUtil_MembersInjector.injectDetectLanguage(instance, detectTranslationLanguageUseCaseProvider.get());
    TranslationUtil_MembersInjector.injectGetTranslatedMessage(instance, getTranslatedMessageUseCaseProvider.get());
    TranslationUtil_MembersInjector.injectConversationsJavaHelper(instance, getConversationsJavaHelper());
    TranslationUtil_MembersInjector.injectUpdateTranscriptVisibility(instance, updateTranscriptVisibilityUseCaseProvider.get());
    TranslationUtil_MembersInjector.injectGetIntegration(instance, getIntegrationUseCase());
    TranslationUtil_MembersInjector.injectUpdateTranslatedMessage(instance, updateTranslatedMessageUseCase());
    TranslationUtil_MembersInjector.injectUpdateMessageAndTranslatedMessage(instance, updateMessageAndTranslatedMessageUseCase());
    TranslationUtil_MembersInjector.injectInsertTypingMessage(instance, insertTypingMessageUseCase());
    TranslationUtil_MembersInjector.injectAddMessageJob(instance, addMessageJobUseCase());
    // The same gsonProvider feeds MessagesUtil below. Whether the two get one Gson instance
    // depends on how that provider is bound, not on this line.
    TranslationUtil_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  /**
   * Only the four portal, integration and language sync or read use cases are set here. Any other
   * field of PortalsUtil stays at whatever the instance already held.
   */
  private PortalsUtil injectPortalsUtil(PortalsUtil instance) {
    PortalsUtil_MembersInjector.injectSyncPortalConfigurations(instance, syncPortalConfigurationsUseCase());
    PortalsUtil_MembersInjector.injectGetPortalConfigurations(instance, getPortalConfigurationsUseCase());
    PortalsUtil_MembersInjector.injectSyncIntegration(instance, syncIntegrationUseCase());
    PortalsUtil_MembersInjector.injectSyncSupportedLanguages(instance, syncSupportedLanguagesUseCase());
    return instance;
  }

  /**
   * Nine separate setters run in sequence. None reads another's value, so their order carries no
   * dependency.
   */
  private LiveVisitorUtil injectLiveVisitorUtil(LiveVisitorUtil instance) {
    LiveVisitorUtil_MembersInjector.injectInsertLiveVisitor(instance, insertLiveVisitorUseCase());
    LiveVisitorUtil_MembersInjector.injectSyncLiveVisitors(instance, syncLiveVisitorsUseCase());
    LiveVisitorUtil_MembersInjector.injectGetLiveVisitor(instance, getLiveVisitorUseCase());
    LiveVisitorUtil_MembersInjector.injectGetLiveVisitors(instance, getLiveVisitorsUseCase());
    LiveVisitorUtil_MembersInjector.injectUpdateLiveVisitor(instance, updateLiveVisitorUseCase());
    LiveVisitorUtil_MembersInjector.injectUpdateVisitorPriority(instance, updateVisitorPriorityUseCase());
    LiveVisitorUtil_MembersInjector.injectUpdateVisitorLastMessageInfo(instance, updateVisitorLastMessageInfo());
    LiveVisitorUtil_MembersInjector.injectGetLiveVisitorsCount(instance, getLiveVisitorsCountUseCase());
    LiveVisitorUtil_MembersInjector.injectRemoveVisitor(instance, removeVisitorsUseCase());
    return instance;
  }

  /**
   * ChannelsUtil receives a single dependency, the device registration use case.
   */
  private ChannelsUtil injectChannelsUtil(ChannelsUtil instance) {
    ChannelsUtil_MembersInjector.injectDeviceRegistration(instance, deviceRegistrationUseCase());
    return instance;
  }

  private ArticlesAndFaqsUtil injectArticlesAndFaqsUtil(ArticlesAndFaqsUtil instance) {
    ArticlesAndFaqsUtil_MembersInjector.injectSyncArticles(instance, syncArticlesUseCase());
    ArticlesAndFaqsUtil_MembersInjector.injectSyncFaqs(instance, syncFaqsUseCase());
    return instance;
  }

  /**
   * The largest members injection here, with twenty setters. Adding a field to MessagesUtil that
   * needs injection means adding a matching setter call, or that field is left unset.
   */
  private MessagesUtil injectMessagesUtil(MessagesUtil instance) {
    MessagesUtil_MembersInjector.injectInsertMessage(instance, insertMessageUseCase());
    MessagesUtil_MembersInjector.injectUpdateMessageProgress(instance, updateMessageProgressUseCase());
    MessagesUtil_MembersInjector.injectGetMessage(instance, getMessageUseCase());
    MessagesUtil_MembersInjector.injectUpdateMessageStatus(instance, updateMessageStatusUseCase());
    MessagesUtil_MembersInjector.injectInsertAndSendMessage(instance, insertAndSendMessageUseCase());
    MessagesUtil_MembersInjector.injectSendMessage(instance, sendMessageUseCase());
    MessagesUtil_MembersInjector.injectSendMessageToOperatorConversation(instance, sendMessageToOperatorConversationUseCase());
    MessagesUtil_MembersInjector.injectSendMessageToMessageBoard(instance, sendMessageToMessageBoardUseCase());
    MessagesUtil_MembersInjector.injectUpdateDeletedMessageInDb(instance, updateDeletedMessageInDbUseCase());
    MessagesUtil_MembersInjector.injectUpdateEditedMessageInDb(instance, updateEditedMessageInDbUseCase());
    MessagesUtil_MembersInjector.injectUpdateReadMessages(instance, updateReadMessagesUseCase());
    MessagesUtil_MembersInjector.injectReadConversationMessages(instance, readConversationMessages());
    MessagesUtil_MembersInjector.injectDeleteMessageFromDb(instance, deleteMessageFromDbUseCase());
    MessagesUtil_MembersInjector.injectDeleteMessageFromDbByType(instance, deleteMessageFromDbByTypeUseCase());
    MessagesUtil_MembersInjector.injectGetLastMessageTime(instance, getLastMessageTimeUseCase());
    MessagesUtil_MembersInjector.injectUpdateUploadingMessageStatus(instance, updateUploadingMessageStatusUseCase());
    MessagesUtil_MembersInjector.injectUpdateMessage(instance, updateMessageUseCase());
    MessagesUtil_MembersInjector.injectGetConversationIdForChatId(instance, getConversationIdForChatIdUseCase());
    MessagesUtil_MembersInjector.injectUpdateUnreadStatus(instance, updateUnreadStatusUseCase());
    MessagesUtil_MembersInjector.injectUpdateUnreadCount(instance, updateUnreadCountUseCase());
    MessagesUtil_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  /**
   * The worker is created outside this component, which is why its fields are filled afterwards
   * instead of through a constructor. It receives a read use case and a sync use case for a single
   * conversation.
   */
  private ChatNotificationCleanupWorker injectChatNotificationCleanupWorker(
      ChatNotificationCleanupWorker instance) {
    ChatNotificationCleanupWorker_MembersInjector.injectGetConversation(instance, getSingleConversationUseCase());
    ChatNotificationCleanupWorker_MembersInjector.injectSyncConversation(instance, syncSingleConversationUseCase());
    return instance;
  }

  /**
   * The one shown way to build the component. It is private and static, so it is used through the
   * AppComponent.Factory type and holds no reference to an outer component.
   */
  private static final class Factory implements AppComponent.Factory {
    @Override
    public AppComponent create(DaggerApplication app) {
      // Fails fast with a NullPointerException when app is null, before any module is created.
      Preconditions.checkNotNull(app);
      // The modules are passed positionally, so this order must match the DaggerAppComponent
      // constructor's parameters exactly. Each create call builds new module instances with their
      // no-argument constructors. As a result, nothing held by one component's modules is shared
      // with a component from another create call.
      return new DaggerAppComponent(new DataModule(), new VisitorHistoryModule(), new ConversationsDataModule(), new WidgetsDataModule(), new IntegrationsDataModule(), new DepartmentsDataModule(), new OperatorsDataModule(), new PortalDataModule(), new ResourcesDataModule(), new LiveVisitorDataModule(), new ArticlesDataModule(), new FaqsDataModule(), new MessagesDataModule(), new ChannelsDataModule(), new WidgetsDomainModule(), app);
    }
  }

  /**
   * An inner, non-static class, so its providers can reach the outer component's bindings. Each
   * instance is tied to the single ChatActionBottomSheetFragment passed to its constructor.
   */
  private final class ChatActionBottomSheetFragmentSubcomponentImpl implements ChatActionBottomSheetFragmentModule_ChatActionBottomSheetFragment.ChatActionBottomSheetFragmentSubcomponent {
    private Provider<BlockVisitorIpUseCase> blockVisitorIpUseCaseProvider;

    private Provider<InitScheduledCloseUseCase> initScheduledCloseUseCaseProvider;

    private Provider<StopScheduledCloseUseCase> stopScheduledCloseUseCaseProvider;

    private Provider<JoinConversationUseCase> joinConversationUseCaseProvider;

    private Provider<InsertVisitorHeaderUseCase> insertVisitorHeaderUseCaseProvider;

    private Provider<CloseMissedConversationUseCase> closeMissedConversationUseCaseProvider;

    private Provider<SyncConversationVisitorInfoUseCase> syncConversationVisitorInfoUseCaseProvider;

    private Provider<GetConversationVisitorUseCase> getConversationVisitorUseCaseProvider;

    private Provider<SyncRecentChatsUseCase> syncRecentChatsUseCaseProvider;

    private Provider<SyncRecentConversationsUseCase> syncRecentConversationsUseCaseProvider;

    private Provider<StartProactiveConversationUseCase> startProactiveConversationUseCaseProvider;

    private Provider<GetQuestionUseCase> getQuestionUseCaseProvider;

    private Provider<DeleteMessageUseCase> deleteMessageUseCaseProvider;

    private Provider<EditMessageUseCase> editMessageUseCaseProvider;

    private Provider<GetMessagesUseCase> getMessagesUseCaseProvider;

    private Provider<GetMessagesCountUseCase> getMessagesCountUseCaseProvider;

    private Provider<GetMessagesAsChunkUseCase> getMessagesAsChunkUseCaseProvider;

    private Provider<GetUploadJobUseCase> getUploadJobUseCaseProvider;

    private Provider<RemoveUploadJobUseCase> removeUploadJobUseCaseProvider;

    private Provider<GetLastVisitorMessageUseCase> getLastVisitorMessageUseCaseProvider;

    private Provider<SyncSingleMessageUseCase> syncSingleMessageUseCaseProvider;

    private Provider<UpdateTranslatedMessageAndTextUseCase> updateTranslatedMessageAndTextUseCaseProvider;

    private Provider<GetCannedRepliesUseCase> getCannedRepliesUseCaseProvider;

    private Provider<SyncOperatorConversationMessagesUseCase> syncOperatorConversationMessagesUseCaseProvider;

    private Provider<SyncMessageBoardTranscriptUseCase> syncMessageBoardTranscriptUseCaseProvider;

    private Provider<DeleteMessagesFromDbUseCase> deleteMessagesFromDbUseCaseProvider;

    private Provider<SyncProactiveMessagesUseCase> syncProactiveMessagesUseCaseProvider;

    private Provider<SyncMessagesUseCase> syncMessagesUseCaseProvider;

    private Provider<TranslateMessagesUseCase> translateMessagesUseCaseProvider;

    private Provider<UpdateChatHeaderInfoUseCase> updateChatHeaderInfoUseCaseProvider;

    private Provider<GetMessageDraftUseCase> getMessageDraftUseCaseProvider;

    private Provider<UpdateMessageDraftUseCase> updateMessageDraftUseCaseProvider;

    private Provider<MarkConversationAsReadUseCase> markConversationAsReadUseCaseProvider;

    private Provider<GetMonitoredConversationsUseCase> getMonitoredConversationsUseCaseProvider;

    private Provider<GetClosedConversationsUseCase> getClosedConversationsUseCaseProvider;

    private Provider<GetOpenConversationsUseCase> getOpenConversationsUseCaseProvider;

    private Provider<GetReopenedConversationsUseCase> getReopenedConversationsUseCaseProvider;

    private Provider<GetConversationsInQueueUseCase> getConversationsInQueueUseCaseProvider;

    private Provider<GetMissedConversationsUseCase> getMissedConversationsUseCaseProvider;

    private Provider<GetRecentConversationsUseCase> getRecentConversationsUseCaseProvider;

    private Provider<UpdateConversationPageEndReachedUseCase> updateConversationPageEndReachedUseCaseProvider;

    private Provider<GetSupportedLanguagesUseCase> getSupportedLanguagesUseCaseProvider;

    private Provider<ConversationInfoViewModel> conversationInfoViewModelProvider;

    private Provider<UpdateMessageTypingStatusUseCase> updateMessageTypingStatusUseCaseProvider;

    private Provider<ConversationsViewModel> conversationsViewModelProvider;

    private Provider<TranscriptViewModel> transcriptViewModelProvider;

    /**
     * The provider fields are not final and are only assigned inside initialize. This call must
     * stay the constructor's only step and must run before any method that reads a provider field,
     * or that method sees null.
     */
    private ChatActionBottomSheetFragmentSubcomponentImpl(ChatActionBottomSheetFragment arg0) {

      initialize(arg0);

    }

    /**
     * Keys are view model classes and values are providers rather than instances. Nothing is
     * constructed when the map is built; construction waits until a provider's get() is called.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // Each provider is cast to raw Provider because a Provider<ConversationsViewModel> is not a
      // Provider<ViewModel>; Java generics are invariant. Without the casts this line does not
      // compile, and the casts leave a provider's runtime type unchecked. ImmutableMap.of throws
      // IllegalArgumentException if the same class appears twice as a key, so each view model
      // class may be listed only once. Only these three classes have entries.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ConversationsViewModel.class, (Provider) conversationsViewModelProvider, TranscriptViewModel.class, (Provider) transcriptViewModelProvider, ConversationInfoViewModel.class, (Provider) conversationInfoViewModelProvider);
    }

    private SiqViewModelFactory siqViewModelFactory() {
      // A new map and a new factory are built on every call, but the providers inside them are the
      // subcomponent's own fields. Two factories from this method therefore share the same
      // providers, and view model creation still goes through the same bindings.
      return new SiqViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

  }
}
