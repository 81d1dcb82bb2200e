package com.zoho.salesiq.di;

import com.google.common.collect.ImmutableMap;
import com.zoho.salesiq.ChatTranscriptFragment;
import com.zoho.salesiq.FootPathFragment;
import com.zoho.salesiq.LiveAdvanceFragment;
import com.zoho.salesiq.LiveCrmInfoFragment;
import com.zoho.salesiq.LiveVisitorsInfoFragment;
import com.zoho.salesiq.LiveVisitorsList;
import com.zoho.salesiq.LiveVisitorsRings;
import com.zoho.salesiq.MainActivity;
import com.zoho.salesiq.ViewCampaignFragment;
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
import com.zoho.salesiq.data.visitorhistory.datasources.local.VisitorHistoryLocalDataSource;
import com.zoho.salesiq.data.visitorhistory.datasources.local.dao.VisitorDetailsDao;
import com.zoho.salesiq.data.visitorhistory.datasources.local.dao.VisitorHistoryViewsDao;
import com.zoho.salesiq.data.visitorhistory.datasources.local.dao.VisitorListDao;
import com.zoho.salesiq.data.visitorhistory.datasources.remote.VisitorHistoryRemoteDataSource;
import com.zoho.salesiq.data.visitorhistory.datasources.remote.services.VisitorHistoryApiService;
import com.zoho.salesiq.data.visitorhistory.di.VisitorHistoryModule;
import com.zoho.salesiq.data.widgets.datasources.local.WidgetsLocalDataSource;
import com.zoho.salesiq.data.widgets.datasources.remote.WidgetsRemoteDataSource;
import com.zoho.salesiq.data.widgets.datasources.remote.services.WidgetsApiService;
import com.zoho.salesiq.data.widgets.di.WidgetsDataModule;
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationIdForChatIdUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateTranslationLanguageUseCase;
import com.zoho.salesiq.domain.integrations.repositories.BaseIntegrationsRepository;
import com.zoho.salesiq.domain.integrations.usecases.GetIntegrationUseCase;
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository;
import com.zoho.salesiq.domain.messages.usecase.AddMessageJobUseCase;
import com.zoho.salesiq.domain.messages.usecase.InsertTypingMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateMessageAndTranslatedMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateTranslatedMessageUseCase;
import com.zoho.salesiq.domain.portal.repositories.BasePortalRepository;
import com.zoho.salesiq.domain.portal.usecases.GetPortalConfigurationsUseCase;
import com.zoho.salesiq.domain.portal.usecases.SyncPortalConfigurationsUseCase;
import com.zoho.salesiq.domain.visitorhistory.repository.VisitorHistoryRepository;
import com.zoho.salesiq.domain.widgets.di.WidgetsDomainModule;
import com.zoho.salesiq.domain.widgets.repositories.BaseWidgetsRepository;
import com.zoho.salesiq.domain.widgets.usecases.FormCancelHandlerUseCase;
import com.zoho.salesiq.domain.widgets.usecases.FormChangeHandlerUseCase;
import com.zoho.salesiq.domain.widgets.usecases.FormDynamicFieldQueryHandlerUseCase;
import com.zoho.salesiq.domain.widgets.usecases.FormFileDeleteUseCase;
import com.zoho.salesiq.domain.widgets.usecases.FormFileUploadUseCase;
import com.zoho.salesiq.domain.widgets.usecases.FormSubmitHandlerUseCase;
import com.zoho.salesiq.domain.widgets.usecases.GetWidgetsMetaUseCase;
import com.zoho.salesiq.domain.widgets.usecases.InvokeWidgetActionUseCase;
import com.zoho.salesiq.domain.widgets.usecases.UpdateWidgetsUseCase;
import com.zoho.salesiq.presentation.articlesandfaqs.di.ArticlesAndFaqsBottomSheetFragmentModule_ArticleAndFaqBottomSheetFragment;
import com.zoho.salesiq.presentation.articlesandfaqs.di.ArticlesAndFaqsFragmentModule_ArticlesAndFaqsFragment;
import com.zoho.salesiq.presentation.articlesandfaqs.fragments.ArticleAndFaqBottomSheetFragment;
import com.zoho.salesiq.presentation.articlesandfaqs.fragments.ArticlesAndFaqsFragment;
import com.zoho.salesiq.presentation.chatTranscript.di.ChatActionBottomSheetFragmentModule_ChatActionBottomSheetFragment;
import com.zoho.salesiq.presentation.chatTranscript.fragments.ChatActionBottomSheetFragment;
import com.zoho.salesiq.presentation.conversations.di.ConversationsFragmentsModule_ChatTranscriptFragment;
import com.zoho.salesiq.presentation.conversations.di.ConversationsFragmentsModule_ConversationInfoFragment;
import com.zoho.salesiq.presentation.conversations.di.ConversationsFragmentsModule_ConversationsFragment;
import com.zoho.salesiq.presentation.conversations.fragments.ConversationInfoFragment;
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment;
import com.zoho.salesiq.presentation.footPath.di.FootPathFragmentModule_FootPathFragment;
import com.zoho.salesiq.presentation.livecrminfo.di.LiveCrmInfoFragmentModule_LiveCrmInfoFragment;
import com.zoho.salesiq.presentation.livevisitor.di.LiveVisitorFragmentModule_LiveAdvanceFragment;
import com.zoho.salesiq.presentation.livevisitor.di.LiveVisitorFragmentModule_LiveVisitorsInfoFragment;
import com.zoho.salesiq.presentation.livevisitorslist.di.LiveVisitorsListModule_LiveVisitorsList;
import com.zoho.salesiq.presentation.livevisitorsrings.di.LiveVisitorsRingsModule_LiveVisitorsRings;
import com.zoho.salesiq.presentation.mainActivity.di.MainModule_MainActivity;
import com.zoho.salesiq.presentation.notifications.di.ResolveNotificationFragmentModule_ResolveNotificationFragment;
import com.zoho.salesiq.presentation.notifications.fragments.ResolveNotificationsFragment;
import com.zoho.salesiq.presentation.portal.di.CreatePortalFragmentModule_CreatePortalFragment;
import com.zoho.salesiq.presentation.portal.fragments.CreatePortalFragment;
import com.zoho.salesiq.presentation.resources.di.CannedFragmentsModule_CannedCategoryFragment;
import com.zoho.salesiq.presentation.resources.di.CannedFragmentsModule_CannedReplyFragment;
import com.zoho.salesiq.presentation.resources.fragments.CannedCategoryFragment;
import com.zoho.salesiq.presentation.resources.fragments.CannedReplyFragment;
import com.zoho.salesiq.presentation.viewcampaign.di.ViewCampaignModule_ViewCampaignFragment;
import com.zoho.salesiq.presentation.visitorhistory.di.VisitorHistoryFragmentsModule_EmailFragment;
import com.zoho.salesiq.presentation.visitorhistory.di.VisitorHistoryFragmentsModule_PushNotificationFragment;
import com.zoho.salesiq.presentation.visitorhistory.di.VisitorHistoryFragmentsModule_VisitorHistoryFragment;
import com.zoho.salesiq.presentation.visitorhistory.di.VisitorHistoryFragmentsModule_VisitorHistoryInfoFragment;
import com.zoho.salesiq.presentation.visitorhistory.di.VisitorHistoryFragmentsModule_VisitorInfoFragment;
import com.zoho.salesiq.presentation.visitorhistory.fragments.EmailFragmentV2;
import com.zoho.salesiq.presentation.visitorhistory.fragments.PushNotificationFragmentV2;
import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorHistoryFragmentV2;
import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorHistoryInfoFragmentV2;
import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorInfoFragmentV2;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerApplication;

import java.util.Map;

import javax.inject.Provider;

/**
 * Root component of the app. It holds providers for the visitor-history, conversations, widgets,
 * integrations, portal and message repositories, and one subcomponent factory per screen that
 * takes part in Android injection. Every field is non-final and is assigned only during
 * construction. Nothing here is usable until the constructor returns.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The fields from here down to visitorsHistoryRepositoryProvider form the visitor-history chain:
   * API service, three DAOs, then the local and remote data sources, then the repository.
   */
  private Provider<VisitorHistoryApiService> visitorHistoryApiProvider;

  private Provider<VisitorHistoryViewsDao> visitorHistoryViewsDoaProvider;

  private Provider<VisitorDetailsDao> visitorDetailsDoaProvider;

  private Provider<VisitorListDao> visitorListDoaProvider;

  private Provider<VisitorHistoryLocalDataSource> visitorHistoryLocalDataSourceProvider;

  private Provider<VisitorHistoryRemoteDataSource> visitorHistoryRemoteDataSourceProvider;

  private Provider<VisitorHistoryRepository> visitorsHistoryRepositoryProvider;

  /**
   * One factory provider per visitor-history screen. Each one is registered in the injector map
   * under its fragment class.
   */
  private Provider<VisitorHistoryFragmentsModule_VisitorHistoryFragment.VisitorHistoryFragmentV2Subcomponent.Factory> visitorHistoryFragmentV2SubcomponentFactoryProvider;

  private Provider<VisitorHistoryFragmentsModule_VisitorHistoryInfoFragment.VisitorHistoryInfoFragmentV2Subcomponent.Factory> visitorHistoryInfoFragmentV2SubcomponentFactoryProvider;

  private Provider<VisitorHistoryFragmentsModule_VisitorInfoFragment.VisitorInfoFragmentV2Subcomponent.Factory> visitorInfoFragmentV2SubcomponentFactoryProvider;

  private Provider<VisitorHistoryFragmentsModule_EmailFragment.EmailFragmentV2Subcomponent.Factory> emailFragmentV2SubcomponentFactoryProvider;

  private Provider<VisitorHistoryFragmentsModule_PushNotificationFragment.PushNotificationFragmentV2Subcomponent.Factory> pushNotificationFragmentV2SubcomponentFactoryProvider;

  /**
   * Read by the two conversation use-case methods below.
   */
  private Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  private Provider<ConversationsFragmentsModule_ConversationsFragment.ConversationsFragmentSubcomponent.Factory> conversationsFragmentSubcomponentFactoryProvider;

  private Provider<ConversationsFragmentsModule_ChatTranscriptFragment.ChatTranscriptFragmentSubcomponent.Factory> chatTranscriptFragmentSubcomponentFactoryProvider;

  private Provider<ConversationsFragmentsModule_ConversationInfoFragment.ConversationInfoFragmentSubcomponent.Factory> conversationInfoFragmentSubcomponentFactoryProvider;

  /**
   * The widgets chain: API service, then the remote and local data sources, then the repository
   * that every widget and form use case is built on.
   */
  private Provider<WidgetsApiService> widgetsApiProvider;

  private Provider<WidgetsRemoteDataSource> widgetsRemoteDataSourceProvider;

  private Provider<WidgetsLocalDataSource> widgetsLocalDataSourceProvider;

  /**
   * Shared by all nine widget and form use-case methods.
   */
  private Provider<BaseWidgetsRepository> widgetsRepositoryProvider;

  private Provider<CreatePortalFragmentModule_CreatePortalFragment.CreatePortalFragmentSubcomponent.Factory> createPortalFragmentSubcomponentFactoryProvider;

  private Provider<CannedFragmentsModule_CannedCategoryFragment.CannedCategoryFragmentSubcomponent.Factory> cannedCategoryFragmentSubcomponentFactoryProvider;

  private Provider<CannedFragmentsModule_CannedReplyFragment.CannedReplyFragmentSubcomponent.Factory> cannedReplyFragmentSubcomponentFactoryProvider;

  private Provider<ResolveNotificationFragmentModule_ResolveNotificationFragment.ResolveNotificationsFragmentSubcomponent.Factory> resolveNotificationsFragmentSubcomponentFactoryProvider;

  private Provider<LiveVisitorFragmentModule_LiveVisitorsInfoFragment.LiveVisitorsInfoFragmentSubcomponent.Factory> liveVisitorsInfoFragmentSubcomponentFactoryProvider;

  private Provider<LiveVisitorFragmentModule_LiveAdvanceFragment.LiveAdvanceFragmentSubcomponent.Factory> liveAdvanceFragmentSubcomponentFactoryProvider;

  private Provider<FootPathFragmentModule_FootPathFragment.FootPathFragmentSubcomponent.Factory> footPathFragmentSubcomponentFactoryProvider;

  private Provider<LiveCrmInfoFragmentModule_LiveCrmInfoFragment.LiveCrmInfoFragmentSubcomponent.Factory> liveCrmInfoFragmentSubcomponentFactoryProvider;

  private Provider<LiveVisitorsListModule_LiveVisitorsList.LiveVisitorsListSubcomponent.Factory> liveVisitorsListSubcomponentFactoryProvider;

  private Provider<LiveVisitorsRingsModule_LiveVisitorsRings.LiveVisitorsRingsSubcomponent.Factory> liveVisitorsRingsSubcomponentFactoryProvider;

  private Provider<ArticlesAndFaqsFragmentModule_ArticlesAndFaqsFragment.ArticlesAndFaqsFragmentSubcomponent.Factory> articlesAndFaqsFragmentSubcomponentFactoryProvider;

  /**
   * Read only by getIntegrationUseCase in this class.
   */
  private Provider<BaseIntegrationsRepository> integrationsRepositoryProvider;

  private Provider<ArticlesAndFaqsBottomSheetFragmentModule_ArticleAndFaqBottomSheetFragment.ArticleAndFaqBottomSheetFragmentSubcomponent.Factory> articleAndFaqBottomSheetFragmentSubcomponentFactoryProvider;

  private Provider<ViewCampaignModule_ViewCampaignFragment.ViewCampaignFragmentSubcomponent.Factory> viewCampaignFragmentSubcomponentFactoryProvider;

  /**
   * MainActivity is the only activity among the map's keys. Every other key is a fragment class
   * from this component's screens.
   */
  private Provider<MainModule_MainActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  private Provider<ChatActionBottomSheetFragmentModule_ChatActionBottomSheetFragment.ChatActionBottomSheetFragmentSubcomponent.Factory> chatActionBottomSheetFragmentSubcomponentFactoryProvider;

  /**
   * Read by the portal configuration use cases.
   */
  private Provider<BasePortalRepository> portalsRepositoryProvider;

  /**
   * Read by the message and translation use cases.
   */
  private Provider<BaseMessageRepository> messagesRepositoryProvider;

  /**
   * Private, so instances are created only from inside this class. The application and every
   * module must be supplied together, because both initialization steps receive the full set.
   */
  private DaggerAppComponent(DataModule dataModuleParam,
      VisitorHistoryModule visitorHistoryModuleParam,
      ConversationsDataModule conversationsDataModuleParam,
      WidgetsDataModule widgetsDataModuleParam,
      IntegrationsDataModule integrationsDataModuleParam,
      DepartmentsDataModule departmentsDataModuleParam,
      OperatorsDataModule operatorsDataModuleParam, PortalDataModule portalDataModuleParam,
      ResourcesDataModule resourcesDataModuleParam,
      LiveVisitorDataModule liveVisitorDataModuleParam, ArticlesDataModule articlesDataModuleParam,
      FaqsDataModule faqsDataModuleParam, MessagesDataModule messagesDataModuleParam,
      ChannelsDataModule channelsDataModuleParam, WidgetsDomainModule widgetsDomainModuleParam,
      DaggerApplication application) {

    // Both steps receive the same module instances and run in this order. Any field read while
    // wiring in one step must already have been assigned by an earlier step, so moving an
    // assignment across the split can leave a null provider behind.
    initialize(dataModuleParam, visitorHistoryModuleParam, conversationsDataModuleParam, widgetsDataModuleParam, integrationsDataModuleParam, departmentsDataModuleParam, operatorsDataModuleParam, portalDataModuleParam, resourcesDataModuleParam, liveVisitorDataModuleParam, articlesDataModuleParam, faqsDataModuleParam, messagesDataModuleParam, channelsDataModuleParam, widgetsDomainModuleParam, application);
    initialize2(dataModuleParam, visitorHistoryModuleParam, conversationsDataModuleParam, widgetsDataModuleParam, integrationsDataModuleParam, departmentsDataModuleParam, operatorsDataModuleParam, portalDataModuleParam, resourcesDataModuleParam, liveVisitorDataModuleParam, articlesDataModuleParam, faqsDataModuleParam, messagesDataModuleParam, channelsDataModuleParam, widgetsDomainModuleParam, application);
  }

  /**
   * Returns a new factory on every call. It is the only public way to obtain this component.
   */
  public static AppComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Maps each injectable screen class to the provider of its subcomponent factory. The dispatcher
   * uses this map to find the injector for a given instance.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    // Keys are the exact runtime classes that get injected, so a subclass of a listed screen finds
    // no entry unless it is added here too. The raw Provider casts are needed because a provider
    // of a subcomponent factory is not a Provider<AndroidInjector.Factory<?>> under Java's
    // invariant generics. The expected size, 23, must match the number of put calls. Guava's
    // ImmutableMap rejects duplicate keys and null values, so a screen listed twice, or a call
    // made before the constructor has assigned every provider field, fails when the map is built.
    // A new map is built on every call.
    return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(23).put(VisitorHistoryFragmentV2.class, (Provider) visitorHistoryFragmentV2SubcomponentFactoryProvider).put(VisitorHistoryInfoFragmentV2.class, (Provider) visitorHistoryInfoFragmentV2SubcomponentFactoryProvider).put(VisitorInfoFragmentV2.class, (Provider) visitorInfoFragmentV2SubcomponentFactoryProvider).put(EmailFragmentV2.class, (Provider) emailFragmentV2SubcomponentFactoryProvider).put(PushNotificationFragmentV2.class, (Provider) pushNotificationFragmentV2SubcomponentFactoryProvider).put(ConversationsFragment.class, (Provider) conversationsFragmentSubcomponentFactoryProvider).put(ChatTranscriptFragment.class, (Provider) chatTranscriptFragmentSubcomponentFactoryProvider).put(ConversationInfoFragment.class, (Provider) conversationInfoFragmentSubcomponentFactoryProvider).put(CreatePortalFragment.class, (Provider) createPortalFragmentSubcomponentFactoryProvider).put(CannedCategoryFragment.class, (Provider) cannedCategoryFragmentSubcomponentFactoryProvider).put(CannedReplyFragment.class, (Provider) cannedReplyFragmentSubcomponentFactoryProvider).put(ResolveNotificationsFragment.class, (Provider) resolveNotificationsFragmentSubcomponentFactoryProvider).put(LiveVisitorsInfoFragment.class, (Provider) liveVisitorsInfoFragmentSubcomponentFactoryProvider).put(LiveAdvanceFragment.class, (Provider) liveAdvanceFragmentSubcomponentFactoryProvider).put(FootPathFragment.class, (Provider) footPathFragmentSubcomponentFactoryProvider).put(LiveCrmInfoFragment.class, (Provider) liveCrmInfoFragmentSubcomponentFactoryProvider).put(LiveVisitorsList.class, (Provider) liveVisitorsListSubcomponentFactoryProvider).put(LiveVisitorsRings.class, (Provider) liveVisitorsRingsSubcomponentFactoryProvider).put(ArticlesAndFaqsFragment.class, (Provider) articlesAndFaqsFragmentSubcomponentFactoryProvider).put(ArticleAndFaqBottomSheetFragment.class, (Provider) articleAndFaqBottomSheetFragmentSubcomponentFactoryProvider).put(ViewCampaignFragment.class, (Provider) viewCampaignFragmentSubcomponentFactoryProvider).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(ChatActionBottomSheetFragment.class, (Provider) chatActionBottomSheetFragmentSubcomponentFactoryProvider).build();
  }

  /**
   * Builds the injector that resolves an instance to its subcomponent factory by the instance's
   * class.
   */
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    // The second map passed here is always empty, so only the classes in the first map can be
    // injected. A request for any other class finds no factory in the dispatcher. Each call builds
    // a new dispatcher and a new map.
    return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>of());
  }

  /**
   * Each of the use-case methods below creates a new use case on every call. It is built around
   * whatever its repository provider returns at that moment, so calling one before construction
   * has finished dereferences a null field.
   */
  private GetWidgetsMetaUseCase getWidgetsMetaUseCase() {
    return new GetWidgetsMetaUseCase(widgetsRepositoryProvider.get());
  }

  private UpdateWidgetsUseCase updateWidgetsUseCase() {
    return new UpdateWidgetsUseCase(widgetsRepositoryProvider.get());
  }

  private InvokeWidgetActionUseCase invokeWidgetActionUseCase() {
    return new InvokeWidgetActionUseCase(widgetsRepositoryProvider.get());
  }

  private FormSubmitHandlerUseCase formSubmitHandlerUseCase() {
    return new FormSubmitHandlerUseCase(widgetsRepositoryProvider.get());
  }

  private FormCancelHandlerUseCase formCancelHandlerUseCase() {
    return new FormCancelHandlerUseCase(widgetsRepositoryProvider.get());
  }

  private FormChangeHandlerUseCase formChangeHandlerUseCase() {
    return new FormChangeHandlerUseCase(widgetsRepositoryProvider.get());
  }

  private FormDynamicFieldQueryHandlerUseCase formDynamicFieldQueryHandlerUseCase() {
    return new FormDynamicFieldQueryHandlerUseCase(widgetsRepositoryProvider.get());
  }

  private FormFileUploadUseCase formFileUploadUseCase() {
    return new FormFileUploadUseCase(widgetsRepositoryProvider.get());
  }

  private FormFileDeleteUseCase formFileDeleteUseCase() {
    return new FormFileDeleteUseCase(widgetsRepositoryProvider.get());
  }

  /**
   * Both conversation use cases share conversationsRepositoryProvider. They get the same
   * repository only if that provider returns the same instance each time.
   */
  private GetConversationIdForChatIdUseCase getConversationIdForChatIdUseCase() {
    return new GetConversationIdForChatIdUseCase(conversationsRepositoryProvider.get());
  }

  private UpdateTranslationLanguageUseCase updateTranslationLanguageUseCase() {
    return new UpdateTranslationLanguageUseCase(conversationsRepositoryProvider.get());
  }

  /**
   * Depends only on integrationsRepositoryProvider.
   */
  private GetIntegrationUseCase getIntegrationUseCase() {
    return new GetIntegrationUseCase(integrationsRepositoryProvider.get());
  }

  /**
   * The four message use cases below all read messagesRepositoryProvider.
   */
  private UpdateTranslatedMessageUseCase updateTranslatedMessageUseCase() {
    return new UpdateTranslatedMessageUseCase(messagesRepositoryProvider.get());
  }

  private UpdateMessageAndTranslatedMessageUseCase updateMessageAndTranslatedMessageUseCase() {
    return new UpdateMessageAndTranslatedMessageUseCase(messagesRepositoryProvider.get());
  }

  private InsertTypingMessageUseCase insertTypingMessageUseCase() {
    return new InsertTypingMessageUseCase(messagesRepositoryProvider.get());
  }

  private AddMessageJobUseCase addMessageJobUseCase() {
    return new AddMessageJobUseCase(messagesRepositoryProvider.get());
  }

  /**
   * Sync and read of portal configurations go through the same portalsRepositoryProvider.
   */
  private SyncPortalConfigurationsUseCase syncPortalConfigurationsUseCase() {
    return new SyncPortalConfigurationsUseCase(portalsRepositoryProvider.get());
  }

  private GetPortalConfigurationsUseCase getPortalConfigurationsUseCase() {
    return new GetPortalConfigurationsUseCase(portalsRepositoryProvider.get());
  }

}
