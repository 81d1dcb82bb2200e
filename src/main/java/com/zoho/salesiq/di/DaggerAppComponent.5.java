package com.zoho.salesiq.di;
import com.google.gson.Gson;
import com.zoho.salesiq.data.articles.di.ArticlesDataModule;
import com.zoho.salesiq.data.channels.di.ChannelsDataModule;
import com.zoho.salesiq.data.common.di.DataModule;
import com.zoho.salesiq.data.common.local.SiqDatabase;
import com.zoho.salesiq.data.conversations.di.ConversationsDataModule;
import com.zoho.salesiq.data.conversations.di.DepartmentsDataModule;
import com.zoho.salesiq.data.conversations.di.OperatorsDataModule;
import com.zoho.salesiq.data.faqs.di.FaqsDataModule;
import com.zoho.salesiq.data.integrations.di.IntegrationsDataModule;
import com.zoho.salesiq.data.livevisitors.di.LiveVisitorDataModule;
import com.zoho.salesiq.data.messages.di.MessagesDataModule;
import com.zoho.salesiq.data.portal.di.PortalDataModule;
import com.zoho.salesiq.data.resources.di.ResourcesDataModule;
import com.zoho.salesiq.data.visitorhistory.datasources.local.VisitorHistoryLocalDataSource;
import com.zoho.salesiq.data.visitorhistory.datasources.remote.VisitorHistoryRemoteDataSource;
import com.zoho.salesiq.data.visitorhistory.di.VisitorHistoryModule;
import com.zoho.salesiq.data.visitorhistory.di.VisitorHistoryModule_VisitorsHistoryRepositoryFactory;
import com.zoho.salesiq.data.widgets.di.WidgetsDataModule;
import com.zoho.salesiq.domain.articles.repositories.BaseArticlesRepository;
import com.zoho.salesiq.domain.articles.usecase.SyncArticlesUseCase;
import com.zoho.salesiq.domain.articles.usecase.SyncArticlesUseCase_Factory;
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository;
import com.zoho.salesiq.domain.conversations.usecases.AcceptTransferUseCase;
import com.zoho.salesiq.domain.conversations.usecases.AcceptTransferUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.CloseConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.CloseConversationUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.DeleteDetectedLanguageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.DeleteDetectedLanguageUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationIdForChatIdUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationIdForChatIdUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationVisitorInfoUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationVisitorInfoUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.GetParticipantsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetParticipantsUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.GetSingleConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetSingleConversationUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.PickupChatUseCase;
import com.zoho.salesiq.domain.conversations.usecases.PickupChatUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.SyncConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.SyncConversationsUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.SyncNotesUseCase;
import com.zoho.salesiq.domain.conversations.usecases.SyncNotesUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.SyncSingleConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.SyncSingleConversationUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.UpdateConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateConversationUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.UpdateDetectedTranslationLanguageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateDetectedTranslationLanguageUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.UpdateVisitorDataUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateVisitorDataUseCase_Factory;
import com.zoho.salesiq.domain.faqs.repositories.BaseFaqsRepository;
import com.zoho.salesiq.domain.faqs.usecase.SyncFaqsUseCase;
import com.zoho.salesiq.domain.faqs.usecase.SyncFaqsUseCase_Factory;
import com.zoho.salesiq.domain.integrations.repositories.BaseIntegrationsRepository;
import com.zoho.salesiq.domain.integrations.usecases.GetIntegrationUseCase;
import com.zoho.salesiq.domain.integrations.usecases.GetIntegrationUseCase_Factory;
import com.zoho.salesiq.domain.livevisitors.repositories.BaseLiveVisitorRepository;
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorUseCase_Factory;
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorsCountUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorsCountUseCase_Factory;
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorsUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorsUseCase_Factory;
import com.zoho.salesiq.domain.livevisitors.usecase.UpdateLiveVisitorUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.UpdateLiveVisitorUseCase_Factory;
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository;
import com.zoho.salesiq.domain.messages.usecase.AddMessageJobUseCase;
import com.zoho.salesiq.domain.messages.usecase.AddMessageJobUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.DeleteMessageFromDbByTypeUseCase;
import com.zoho.salesiq.domain.messages.usecase.DeleteMessageFromDbByTypeUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.DeleteMessageFromDbUseCase;
import com.zoho.salesiq.domain.messages.usecase.DeleteMessageFromDbUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.InsertAndSendMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.InsertAndSendMessageUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.InsertMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.InsertMessageUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.ReadConversationMessages;
import com.zoho.salesiq.domain.messages.usecase.ReadConversationMessages_Factory;
import com.zoho.salesiq.domain.messages.usecase.SendMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.SendMessageUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.UpdateMessageProgressUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateMessageProgressUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.UpdateMessageStatusUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateMessageStatusUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.UpdateReadMessagesUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateReadMessagesUseCase_Factory;
import com.zoho.salesiq.domain.visitorhistory.repository.VisitorHistoryRepository;
import com.zoho.salesiq.domain.widgets.di.WidgetsDomainModule;
import com.zoho.salesiq.domain.widgets.usecases.GetWidgetsUseCase;
import com.zoho.salesiq.domain.widgets.usecases.SyncWidgetsUseCase;
import com.zoho.salesiq.notification.workers.ChatNotificationCleanupWorker;
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper;
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil;
import com.zoho.salesiq.presentation.livevisitor.utils.LiveVisitorUtil;
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil;
import com.zoho.salesiq.presentation.portal.utils.PortalsUtil;
import com.zoho.salesiq.presentation.widgets.customviews.WidgetsView;
import com.zoho.salesiq.presentation.widgets.customviews.WidgetsView_MembersInjector;
import com.zoho.salesiq.util.ArticlesAndFaqsUtil;
import com.zoho.salesiq.util.ChannelsUtil;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.support.DaggerApplication;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger component for the app. Each Provider field is a recipe rather than an object. Providers
 * wrapped in DoubleCheck build their value on the first get() and return that same instance on
 * every later call for the life of this component. Bare factory providers build a new instance on
 * each get().
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<SiqDatabase> siqDatabaseProvider;

  private Provider<Gson> gsonProvider;

  private Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  private Provider<BaseMessageRepository> messagesRepositoryProvider;

  private Provider<BaseIntegrationsRepository> integrationsRepositoryProvider;

  private Provider<BaseLiveVisitorRepository> liveVisitorsRepositoryProvider;

  private Provider<BaseArticlesRepository> articlesRepositoryProvider;

  private Provider<BaseFaqsRepository> faqsRepositoryProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<VisitorHistoryLocalDataSource> visitorHistoryLocalDataSourceProvider;

  private Provider<VisitorHistoryRemoteDataSource> visitorHistoryRemoteDataSourceProvider;

  private Provider<VisitorHistoryRepository> visitorsHistoryRepositoryProvider;

  private Provider<SyncConversationsUseCase> syncConversationsUseCaseProvider;

  private Provider<SyncSingleConversationUseCase> syncSingleConversationUseCaseProvider;

  private Provider<GetSingleConversationUseCase> getSingleConversationUseCaseProvider;

  private Provider<InsertAndSendMessageUseCase> insertAndSendMessageUseCaseProvider;

  private Provider<SendMessageUseCase> sendMessageUseCaseProvider;

  private Provider<CloseConversationUseCase> closeConversationUseCaseProvider;

  private Provider<SyncNotesUseCase> syncNotesUseCaseProvider;

  private Provider<GetConversationVisitorInfoUseCase> getConversationVisitorInfoUseCaseProvider;

  private Provider<UpdateVisitorDataUseCase> updateVisitorDataUseCaseProvider;

  private Provider<PickupChatUseCase> pickupChatUseCaseProvider;

  private Provider<UpdateDetectedTranslationLanguageUseCase> updateDetectedTranslationLanguageUseCaseProvider;

  private Provider<DeleteDetectedLanguageUseCase> deleteDetectedLanguageUseCaseProvider;

  private Provider<ReadConversationMessages> readConversationMessagesProvider;

  private Provider<UpdateReadMessagesUseCase> updateReadMessagesUseCaseProvider;

  private Provider<GetWidgetsUseCase> getWidgetsUseCaseProvider;

  private Provider<SyncWidgetsUseCase> syncWidgetsUseCaseProvider;

  private Provider<GetIntegrationUseCase> getIntegrationUseCaseProvider;

  private Provider<GetLiveVisitorUseCase> getLiveVisitorUseCaseProvider;

  private Provider<InsertMessageUseCase> insertMessageUseCaseProvider;

  private Provider<DeleteMessageFromDbUseCase> deleteMessageFromDbUseCaseProvider;

  private Provider<UpdateMessageStatusUseCase> updateMessageStatusUseCaseProvider;

  private Provider<UpdateMessageProgressUseCase> updateMessageProgressUseCaseProvider;

  private Provider<AddMessageJobUseCase> addMessageJobUseCaseProvider;

  private Provider<DeleteMessageFromDbByTypeUseCase> deleteMessageFromDbByTypeUseCaseProvider;

  private Provider<UpdateLiveVisitorUseCase> updateLiveVisitorUseCaseProvider;

  private Provider<GetLiveVisitorsUseCase> getLiveVisitorsUseCaseProvider;

  private Provider<GetLiveVisitorsCountUseCase> getLiveVisitorsCountUseCaseProvider;

  private Provider<SyncArticlesUseCase> syncArticlesUseCaseProvider;

  private Provider<SyncFaqsUseCase> syncFaqsUseCaseProvider;

  private Provider<AcceptTransferUseCase> acceptTransferUseCaseProvider;

  private Provider<GetConversationIdForChatIdUseCase> getConversationIdForChatIdUseCaseProvider;

  private Provider<UpdateConversationUseCase> updateConversationUseCaseProvider;

  private Provider<GetParticipantsUseCase> getParticipantsUseCaseProvider;

  /**
   * Wires the visitor history repository and the use case providers. It reads provider fields such
   * as gsonProvider, conversationsRepositoryProvider and the visitor history data source
   * providers, so those fields must already be assigned when this runs. Each factory keeps the
   * Provider reference the field holds at this moment, so a field assigned afterwards is never
   * seen by the factories built here.
   */
  private void initialize2(final DataModule dataModuleParam,
      final VisitorHistoryModule visitorHistoryModuleParam,
      final ConversationsDataModule conversationsDataModuleParam,
      final WidgetsDataModule widgetsDataModuleParam,
      final IntegrationsDataModule integrationsDataModuleParam,
      final DepartmentsDataModule departmentsDataModuleParam,
      final OperatorsDataModule operatorsDataModuleParam,
      final PortalDataModule portalDataModuleParam,
      final ResourcesDataModule resourcesDataModuleParam,
      final LiveVisitorDataModule liveVisitorDataModuleParam,
      final ArticlesDataModule articlesDataModuleParam, final FaqsDataModule faqsDataModuleParam,
      final MessagesDataModule messagesDataModuleParam,
      final ChannelsDataModule channelsDataModuleParam,
      final WidgetsDomainModule widgetsDomainModuleParam, final DaggerApplication arg0Param) {
    // Wrapped in DoubleCheck, so the visitor history repository is created once, on first use, and
    // shared by everyone who asks this component for it. The local source, remote source and Gson
    // providers are passed in unresolved, so nothing is built until the repository itself is first
    // requested.
    this.visitorsHistoryRepositoryProvider = DoubleCheck.provider(VisitorHistoryModule_VisitorsHistoryRepositoryFactory.create(visitorHistoryModuleParam, visitorHistoryLocalDataSourceProvider, visitorHistoryRemoteDataSourceProvider, gsonProvider));
    // Use cases below without DoubleCheck are not cached. Each get() gives a fresh use case, but
    // they all hold the same conversationsRepositoryProvider or messagesRepositoryProvider. Any
    // sharing of state therefore comes from how those repository providers are scoped, not from
    // the use cases.
    this.syncConversationsUseCaseProvider = SyncConversationsUseCase_Factory.create(conversationsRepositoryProvider);
    this.syncSingleConversationUseCaseProvider = SyncSingleConversationUseCase_Factory.create(conversationsRepositoryProvider);
    this.getSingleConversationUseCaseProvider = GetSingleConversationUseCase_Factory.create(conversationsRepositoryProvider);
    this.insertAndSendMessageUseCaseProvider = InsertAndSendMessageUseCase_Factory.create(messagesRepositoryProvider);
    this.sendMessageUseCaseProvider = SendMessageUseCase_Factory.create(messagesRepositoryProvider);
    this.closeConversationUseCaseProvider = CloseConversationUseCase_Factory.create(conversationsRepositoryProvider);
    this.syncNotesUseCaseProvider = SyncNotesUseCase_Factory.create(conversationsRepositoryProvider);
    this.getConversationVisitorInfoUseCaseProvider = GetConversationVisitorInfoUseCase_Factory.create(conversationsRepositoryProvider);
    this.updateVisitorDataUseCaseProvider = UpdateVisitorDataUseCase_Factory.create(conversationsRepositoryProvider);
    this.pickupChatUseCaseProvider = PickupChatUseCase_Factory.create(conversationsRepositoryProvider);
    // Unlike the neighbouring conversation use cases, the two detected language use cases are
    // memoized. Every consumer gets the same instance, so any state they hold is shared across the
    // app. Removing DoubleCheck here would give each caller its own copy.
    this.updateDetectedTranslationLanguageUseCaseProvider = DoubleCheck.provider(UpdateDetectedTranslationLanguageUseCase_Factory.create(conversationsRepositoryProvider));
    this.deleteDetectedLanguageUseCaseProvider = DoubleCheck.provider(DeleteDetectedLanguageUseCase_Factory.create(conversationsRepositoryProvider));
    this.readConversationMessagesProvider = ReadConversationMessages_Factory.create(messagesRepositoryProvider);
    this.updateReadMessagesUseCaseProvider = UpdateReadMessagesUseCase_Factory.create(messagesRepositoryProvider);
    this.getIntegrationUseCaseProvider = GetIntegrationUseCase_Factory.create(integrationsRepositoryProvider);
    this.getLiveVisitorUseCaseProvider = GetLiveVisitorUseCase_Factory.create(liveVisitorsRepositoryProvider);
    this.insertMessageUseCaseProvider = InsertMessageUseCase_Factory.create(messagesRepositoryProvider);
    this.deleteMessageFromDbUseCaseProvider = DeleteMessageFromDbUseCase_Factory.create(messagesRepositoryProvider);
    this.updateMessageStatusUseCaseProvider = UpdateMessageStatusUseCase_Factory.create(messagesRepositoryProvider);
    this.updateMessageProgressUseCaseProvider = UpdateMessageProgressUseCase_Factory.create(messagesRepositoryProvider);
    this.addMessageJobUseCaseProvider = AddMessageJobUseCase_Factory.create(messagesRepositoryProvider);
    this.deleteMessageFromDbByTypeUseCaseProvider = DeleteMessageFromDbByTypeUseCase_Factory.create(messagesRepositoryProvider);
    this.updateLiveVisitorUseCaseProvider = UpdateLiveVisitorUseCase_Factory.create(liveVisitorsRepositoryProvider);
    this.getLiveVisitorsUseCaseProvider = GetLiveVisitorsUseCase_Factory.create(liveVisitorsRepositoryProvider);
    this.getLiveVisitorsCountUseCaseProvider = GetLiveVisitorsCountUseCase_Factory.create(liveVisitorsRepositoryProvider);
    this.syncArticlesUseCaseProvider = SyncArticlesUseCase_Factory.create(articlesRepositoryProvider);
    this.syncFaqsUseCaseProvider = SyncFaqsUseCase_Factory.create(faqsRepositoryProvider);
    this.acceptTransferUseCaseProvider = AcceptTransferUseCase_Factory.create(conversationsRepositoryProvider);
    this.getConversationIdForChatIdUseCaseProvider = GetConversationIdForChatIdUseCase_Factory.create(conversationsRepositoryProvider);
    this.updateConversationUseCaseProvider = UpdateConversationUseCase_Factory.create(conversationsRepositoryProvider);
    this.getParticipantsUseCaseProvider = GetParticipantsUseCase_Factory.create(conversationsRepositoryProvider);
  }

  @Override
  public void inject(DaggerApplication arg0) {
    injectDaggerApplication(arg0);
  }

  @Override
  public void inject(WidgetsView widgetView) {
    injectWidgetsView(widgetView);
  }

  @Override
  public void inject(TranslationUtil translationUtil) {
    injectTranslationUtil(translationUtil);
  }

  @Override
  public void inject(PortalsUtil portalsUtil) {
    injectPortalsUtil(portalsUtil);
  }

  @Override
  public void inject(LiveVisitorUtil liveVisitorUtil) {
    injectLiveVisitorUtil(liveVisitorUtil);
  }

  @Override
  public void inject(ChannelsUtil channelsUtil) {
    injectChannelsUtil(channelsUtil);
  }

  @Override
  public void inject(ArticlesAndFaqsUtil articlesAndFaqsUtil) {
    injectArticlesAndFaqsUtil(articlesAndFaqsUtil);
  }

  @Override
  public void inject(MessagesUtil messagesUtil) {
    injectMessagesUtil(messagesUtil);
  }

  @Override
  public void inject(ChatNotificationCleanupWorker chatNotificationCleanupWorker) {
    injectChatNotificationCleanupWorker(chatNotificationCleanupWorker);
  }

  /**
   * Returns a new ConversationsJavaHelper on every call, built from use cases resolved at that
   * moment. Callers that want one shared helper must keep the returned instance themselves. The
   * argument order must match the helper's constructor exactly; many arguments share similar
   * types, so a swap may still compile.
   */
  @Override
  public ConversationsJavaHelper getConversationsJavaHelper() {
    // gsonProvider.get() is resolved once per helper, and each use case argument comes from its
    // own accessor.
    return new ConversationsJavaHelper(gsonProvider.get(), addConversationUseCase(), updateConversationUseCase(), pickupChatUseCase(), transferChatUseCase(), acceptTransferUseCase(), rejectTransferUseCase(), inviteOperatorUseCase(), assignOperatorUseCase(), addNotesUseCase(), deleteConversationUseCase(), updateUnreadStatusUseCase(), updateUnreadCountUseCase(), updateLastMessageInfoUseCase(), getConversationIdForChatIdUseCase(), syncNotesUseCase(), getDestTicketUseCase(), syncSingleConversationUseCase(), getConversationsCountsUseCase(), getClosedChatsLastModifiedTimeUseCase(), syncConversationsUseCase(), updateVisitorDataUseCase(), getParticipantsUseCase(), syncAllDepartmentsUseCase(), syncAllOperatorsUseCase(), syncOperatorConversationsUseCase(), createOperatorConversationUseCase(), addParticipantToOperatorConversationUseCase(), getSingleConversationUseCase(), getSingleConversationByUvidUseCase(), getVisitorFootPrintUseCase(), getConversationVisitorInfoUseCase(), syncCannedRepliesUseCase(), updateConversationVisitorInfoUseCase(), readLastMessageUseCase(), deleteUnsentMessagesFromDbUseCase(), syncConfigurationsUseCase(), updateMessageLastModifiedTimeUseCase(), getConfigurationsUseCase(), deleteParticipantUseCase(), closeConversationUseCase(), updateSenderInDbUseCase());
  }

  @Override
  public SiqDatabase getRoomDb() {
    return siqDatabaseProvider.get();
  }

  /**
   * Sets the application's Android injector and returns the same instance, so it can be chained.
   */
  private DaggerApplication injectDaggerApplication(DaggerApplication instance) {
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    return instance;
  }

  /**
   * Injects each WidgetsView member in turn and returns the same instance. The Retrofit instance
   * and the sync and get widget use cases come from provider fields. The other use cases are built
   * by accessor methods on every injection, so two views do not share them unless those accessors
   * return a cached value.
   */
  private WidgetsView injectWidgetsView(WidgetsView instance) {
    WidgetsView_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
    WidgetsView_MembersInjector.injectGetWidgetsMeta(instance, getWidgetsMetaUseCase());
    // Whether syncWidgets and getWidgets are shared between views follows from how their providers
    // are scoped, not from this method.
    WidgetsView_MembersInjector.injectSyncWidgets(instance, syncWidgetsUseCaseProvider.get());
    WidgetsView_MembersInjector.injectGetWidgets(instance, getWidgetsUseCaseProvider.get());
    WidgetsView_MembersInjector.injectUpdateWidgets(instance, updateWidgetsUseCase());
    WidgetsView_MembersInjector.injectInvokeWidgetAction(instance, invokeWidgetActionUseCase());
    WidgetsView_MembersInjector.injectFormSubmitHandler(instance, formSubmitHandlerUseCase());
    WidgetsView_MembersInjector.injectFormCancelHandler(instance, formCancelHandlerUseCase());
    WidgetsView_MembersInjector.injectFormChangeHandler(instance, formChangeHandlerUseCase());
    WidgetsView_MembersInjector.injectFormDynamicFieldQueryHandler(instance, formDynamicFieldQueryHandlerUseCase());
    WidgetsView_MembersInjector.injectFormFileUpload(instance, formFileUploadUseCase());
    WidgetsView_MembersInjector.injectFormFileDelete(instance, formFileDeleteUseCase());
    return instance;
  }

}
