package com.zoho.salesiq.di;
import com.google.gson.Gson;
import com.zoho.salesiq.data.articles.datasource.local.ArticlesLocalDataSource;
import com.zoho.salesiq.data.articles.datasource.local.ArticlesLocalDataSource_Factory;
import com.zoho.salesiq.data.articles.datasource.local.dao.ArticlesDao;
import com.zoho.salesiq.data.articles.datasource.remote.ArticlesRemoteDataSource;
import com.zoho.salesiq.data.articles.datasource.remote.ArticlesRemoteDataSource_Factory;
import com.zoho.salesiq.data.articles.datasource.remote.services.ArticlesApiService;
import com.zoho.salesiq.data.articles.di.ArticlesDataModule;
import com.zoho.salesiq.data.articles.di.ArticlesDataModule_ArticlesApiServicesFactory;
import com.zoho.salesiq.data.articles.di.ArticlesDataModule_ArticlesDaoFactory;
import com.zoho.salesiq.data.articles.di.ArticlesDataModule_ArticlesRepositoryFactory;
import com.zoho.salesiq.data.channels.di.ChannelsDataModule;
import com.zoho.salesiq.data.channels.di.ChannelsDataModule_ChannelsApiServiceFactory;
import com.zoho.salesiq.data.channels.di.ChannelsDataModule_ChannelsRepositoryFactory;
import com.zoho.salesiq.data.channels.remote.deviceregistration.ChannelsRemoteDataSource;
import com.zoho.salesiq.data.channels.remote.deviceregistration.ChannelsRemoteDataSource_Factory;
import com.zoho.salesiq.data.channels.remote.deviceregistration.services.ChannelsApiService;
import com.zoho.salesiq.data.common.di.DataModule;
import com.zoho.salesiq.data.common.di.DataModule_GsonFactory;
import com.zoho.salesiq.data.common.di.DataModule_OkHttpClientFactory;
import com.zoho.salesiq.data.common.di.DataModule_RetrofitFactory;
import com.zoho.salesiq.data.common.di.DataModule_SiqDatabaseFactory;
import com.zoho.salesiq.data.common.remote.convertor.SiqRetrofitConverterFactory_Factory;
import com.zoho.salesiq.data.conversations.datasources.local.ConversationsLocalDataSource;
import com.zoho.salesiq.data.conversations.datasources.local.ConversationsLocalDataSource_Factory;
import com.zoho.salesiq.data.conversations.datasources.local.doa.ConversationsDao;
import com.zoho.salesiq.data.conversations.datasources.remote.ConversationsRemoteDataSource;
import com.zoho.salesiq.data.conversations.datasources.remote.ConversationsRemoteDataSource_Factory;
import com.zoho.salesiq.data.conversations.datasources.remote.services.ConversationsApiService;
import com.zoho.salesiq.data.conversations.di.ConversationsDataModule;
import com.zoho.salesiq.data.conversations.di.ConversationsDataModule_ConversationsApiFactory;
import com.zoho.salesiq.data.conversations.di.ConversationsDataModule_ConversationsDaoFactory;
import com.zoho.salesiq.data.conversations.di.ConversationsDataModule_ConversationsRepositoryFactory;
import com.zoho.salesiq.data.conversations.di.ConversationsDataModule_TranslationsApiFactory;
import com.zoho.salesiq.data.conversations.di.DepartmentsDataModule;
import com.zoho.salesiq.data.conversations.di.DepartmentsDataModule_DepartmentsApiFactory;
import com.zoho.salesiq.data.conversations.di.DepartmentsDataModule_DepartmentsRepositoryFactory;
import com.zoho.salesiq.data.conversations.di.OperatorsDataModule;
import com.zoho.salesiq.data.conversations.di.OperatorsDataModule_OperatorConversationsApiFactory;
import com.zoho.salesiq.data.conversations.di.OperatorsDataModule_OperatorConversationsRepositoryFactory;
import com.zoho.salesiq.data.conversations.di.OperatorsDataModule_OperatorsApiFactory;
import com.zoho.salesiq.data.conversations.di.OperatorsDataModule_OperatorsRepositoryFactory;
import com.zoho.salesiq.data.departments.datasources.remote.DepartmentsRemoteDataSource;
import com.zoho.salesiq.data.departments.datasources.remote.DepartmentsRemoteDataSource_Factory;
import com.zoho.salesiq.data.departments.datasources.remote.services.DepartmentsApiService;
import com.zoho.salesiq.data.faqs.datasource.local.FaqsLocalDataSource;
import com.zoho.salesiq.data.faqs.datasource.local.FaqsLocalDataSource_Factory;
import com.zoho.salesiq.data.faqs.datasource.local.dao.FaqsDao;
import com.zoho.salesiq.data.faqs.datasource.remote.FaqsRemoteDataSource;
import com.zoho.salesiq.data.faqs.datasource.remote.FaqsRemoteDataSource_Factory;
import com.zoho.salesiq.data.faqs.datasource.remote.services.FaqsApiService;
import com.zoho.salesiq.data.faqs.di.FaqsDataModule;
import com.zoho.salesiq.data.faqs.di.FaqsDataModule_FaqsApiServicesFactory;
import com.zoho.salesiq.data.faqs.di.FaqsDataModule_FaqsDaoFactory;
import com.zoho.salesiq.data.faqs.di.FaqsDataModule_FaqsRepositoryFactory;
import com.zoho.salesiq.data.integrations.datasources.local.IntegrationsLocalDataSource;
import com.zoho.salesiq.data.integrations.datasources.local.IntegrationsLocalDataSource_Factory;
import com.zoho.salesiq.data.integrations.datasources.local.dao.IntegrationsDao;
import com.zoho.salesiq.data.integrations.datasources.remote.IntegrationsRemoteDataSource;
import com.zoho.salesiq.data.integrations.datasources.remote.IntegrationsRemoteDataSource_Factory;
import com.zoho.salesiq.data.integrations.datasources.remote.services.IntegrationsApiService;
import com.zoho.salesiq.data.integrations.di.IntegrationsDataModule;
import com.zoho.salesiq.data.integrations.di.IntegrationsDataModule_IntegrationsApiFactory;
import com.zoho.salesiq.data.integrations.di.IntegrationsDataModule_IntegrationsDaoFactory;
import com.zoho.salesiq.data.integrations.di.IntegrationsDataModule_IntegrationsRepositoryFactory;
import com.zoho.salesiq.data.livevisitors.datasources.local.LiveVisitorLocalDataSource_Factory;
import com.zoho.salesiq.data.livevisitors.datasources.remote.LiveVisitorsRemoteDataSource_Factory;
import com.zoho.salesiq.data.livevisitors.di.LiveVisitorDataModule;
import com.zoho.salesiq.data.livevisitors.di.LiveVisitorDataModule_LiveVisitorsApiServiceFactory;
import com.zoho.salesiq.data.livevisitors.di.LiveVisitorDataModule_LiveVisitorsDaoFactory;
import com.zoho.salesiq.data.livevisitors.di.LiveVisitorDataModule_LiveVisitorsRepositoryFactory;
import com.zoho.salesiq.data.messages.datasource.local.MessagesLocalDataSource_Factory;
import com.zoho.salesiq.data.messages.datasource.remote.MessageRemoteDataSource_Factory;
import com.zoho.salesiq.data.messages.datasource.remote.services.MessageApiService;
import com.zoho.salesiq.data.messages.di.MessagesDataModule;
import com.zoho.salesiq.data.messages.di.MessagesDataModule_MessageApiServiceFactory;
import com.zoho.salesiq.data.messages.di.MessagesDataModule_MessagesDaoFactory;
import com.zoho.salesiq.data.messages.di.MessagesDataModule_MessagesRepositoryFactory;
import com.zoho.salesiq.data.operators.datasources.remote.OperatorConversationsRemoteDataSource_Factory;
import com.zoho.salesiq.data.operators.datasources.remote.OperatorsRemoteDataSource_Factory;
import com.zoho.salesiq.data.portal.datasources.remote.PortalsRemoteDataSource_Factory;
import com.zoho.salesiq.data.portal.di.PortalDataModule;
import com.zoho.salesiq.data.portal.di.PortalDataModule_PortalsApiFactory;
import com.zoho.salesiq.data.portal.di.PortalDataModule_PortalsRepositoryFactory;
import com.zoho.salesiq.data.resources.datasources.local.ResourcesLocalDataSource_Factory;
import com.zoho.salesiq.data.resources.datasources.remote.ResourcesRemoteDataSource_Factory;
import com.zoho.salesiq.data.resources.di.ResourcesDataModule;
import com.zoho.salesiq.data.resources.di.ResourcesDataModule_ResourcesApiServiceFactory;
import com.zoho.salesiq.data.resources.di.ResourcesDataModule_ResourcesDaoFactory;
import com.zoho.salesiq.data.resources.di.ResourcesDataModule_ResourcesRepositoryFactory;
import com.zoho.salesiq.data.visitorhistory.di.VisitorHistoryModule;
import com.zoho.salesiq.data.visitorhistory.di.VisitorHistoryModule_VisitorDetailsDoaFactory;
import com.zoho.salesiq.data.visitorhistory.di.VisitorHistoryModule_VisitorHistoryApiFactory;
import com.zoho.salesiq.data.visitorhistory.di.VisitorHistoryModule_VisitorHistoryLocalDataSourceFactory;
import com.zoho.salesiq.data.visitorhistory.di.VisitorHistoryModule_VisitorHistoryRemoteDataSourceFactory;
import com.zoho.salesiq.data.visitorhistory.di.VisitorHistoryModule_VisitorHistoryViewsDoaFactory;
import com.zoho.salesiq.data.visitorhistory.di.VisitorHistoryModule_VisitorListDoaFactory;
import com.zoho.salesiq.data.widgets.datasources.local.dao.WidgetsDao;
import com.zoho.salesiq.data.widgets.di.WidgetsDataModule;
import com.zoho.salesiq.data.widgets.di.WidgetsDataModule_ConversationsDaoFactory;
import com.zoho.salesiq.data.widgets.di.WidgetsDataModule_WidgetsApiFactory;
import com.zoho.salesiq.data.widgets.di.WidgetsDataModule_WidgetsLocalDataSourceFactory;
import com.zoho.salesiq.data.widgets.di.WidgetsDataModule_WidgetsRemoteDataSourceFactory;
import com.zoho.salesiq.data.widgets.di.WidgetsDataModule_WidgetsRepositoryFactory;
import com.zoho.salesiq.domain.articles.repositories.BaseArticlesRepository;
import com.zoho.salesiq.domain.channels.repositories.BaseChannelsRepository;
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository;
import com.zoho.salesiq.domain.conversations.usecases.DetectTranslationLanguageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.DetectTranslationLanguageUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.GetTranslatedMessageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetTranslatedMessageUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.GetTranslationLanguageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetTranslationLanguageUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.GetTranslationStatusUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetTranslationStatusUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.TranslateUsersMessageUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.UpdateTranscriptVisibilityUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.UpdateTranslationStatusUseCase_Factory;
import com.zoho.salesiq.domain.departments.repositories.BaseDepartmentsRepository;
import com.zoho.salesiq.domain.faqs.repositories.BaseFaqsRepository;
import com.zoho.salesiq.domain.integrations.repositories.BaseIntegrationsRepository;
import com.zoho.salesiq.domain.widgets.di.WidgetsDomainModule;
import com.zoho.salesiq.domain.widgets.di.WidgetsDomainModule_GetWidgetsUseCaseFactory;
import com.zoho.salesiq.domain.widgets.di.WidgetsDomainModule_SyncWidgetsUseCaseFactory;
import com.zoho.salesiq.domain.widgets.usecases.GetWidgetsUseCase;
import com.zoho.salesiq.presentation.articlesandfaqs.di.ArticlesAndFaqsBottomSheetFragmentModule_ArticleAndFaqBottomSheetFragment;
import com.zoho.salesiq.presentation.articlesandfaqs.di.ArticlesAndFaqsFragmentModule_ArticlesAndFaqsFragment;
import com.zoho.salesiq.presentation.chatTranscript.di.ChatActionBottomSheetFragmentModule_ChatActionBottomSheetFragment;
import com.zoho.salesiq.presentation.conversations.di.ConversationsFragmentsModule_ChatTranscriptFragment;
import com.zoho.salesiq.presentation.conversations.di.ConversationsFragmentsModule_ConversationInfoFragment;
import com.zoho.salesiq.presentation.conversations.di.ConversationsFragmentsModule_ConversationsFragment;
import com.zoho.salesiq.presentation.footPath.di.FootPathFragmentModule_FootPathFragment;
import com.zoho.salesiq.presentation.livecrminfo.di.LiveCrmInfoFragmentModule_LiveCrmInfoFragment;
import com.zoho.salesiq.presentation.livevisitor.di.LiveVisitorFragmentModule_LiveAdvanceFragment;
import com.zoho.salesiq.presentation.livevisitor.di.LiveVisitorFragmentModule_LiveVisitorsInfoFragment;
import com.zoho.salesiq.presentation.livevisitorslist.di.LiveVisitorsListModule_LiveVisitorsList;
import com.zoho.salesiq.presentation.livevisitorsrings.di.LiveVisitorsRingsModule_LiveVisitorsRings;
import com.zoho.salesiq.presentation.mainActivity.di.MainModule_MainActivity;
import com.zoho.salesiq.presentation.notifications.di.ResolveNotificationFragmentModule_ResolveNotificationFragment;
import com.zoho.salesiq.presentation.portal.di.CreatePortalFragmentModule_CreatePortalFragment;
import com.zoho.salesiq.presentation.resources.di.CannedFragmentsModule_CannedCategoryFragment;
import com.zoho.salesiq.presentation.resources.di.CannedFragmentsModule_CannedReplyFragment;
import com.zoho.salesiq.presentation.viewcampaign.di.ViewCampaignModule_ViewCampaignFragment;
import com.zoho.salesiq.presentation.visitorhistory.di.VisitorHistoryFragmentsModule_EmailFragment;
import com.zoho.salesiq.presentation.visitorhistory.di.VisitorHistoryFragmentsModule_PushNotificationFragment;
import com.zoho.salesiq.presentation.visitorhistory.di.VisitorHistoryFragmentsModule_VisitorHistoryFragment;
import com.zoho.salesiq.presentation.visitorhistory.di.VisitorHistoryFragmentsModule_VisitorHistoryInfoFragment;
import com.zoho.salesiq.presentation.visitorhistory.di.VisitorHistoryFragmentsModule_VisitorInfoFragment;
import dagger.android.support.DaggerApplication;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Dagger component wiring together the data and domain modules
 * and the per fragment subcomponent factories of the SalesIQ app.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * This field holds the application passed to initialize(), wrapped so that every get() returns
     * that same instance. The database, conversations, messages, channels and resources bindings
     * all read it.
     */
    private Provider<DaggerApplication> arg0Provider;
    private Provider<ArticlesAndFaqsBottomSheetFragmentModule_ArticleAndFaqBottomSheetFragment.ArticleAndFaqBottomSheetFragmentSubcomponent.Factory> articleAndFaqBottomSheetFragmentSubcomponentFactoryProvider;
    private Provider<ArticlesAndFaqsFragmentModule_ArticlesAndFaqsFragment.ArticlesAndFaqsFragmentSubcomponent.Factory> articlesAndFaqsFragmentSubcomponentFactoryProvider;
    private Provider<ArticlesApiService> articlesApiServicesProvider;
    private Provider<ArticlesDao> articlesDaoProvider;
    private Provider<ArticlesLocalDataSource> articlesLocalDataSourceProvider;
    private Provider<ArticlesRemoteDataSource> articlesRemoteDataSourceProvider;
    private Provider<BaseArticlesRepository> articlesRepositoryProvider;
    private Provider<CannedFragmentsModule_CannedCategoryFragment.CannedCategoryFragmentSubcomponent.Factory> cannedCategoryFragmentSubcomponentFactoryProvider;
    private Provider<CannedFragmentsModule_CannedReplyFragment.CannedReplyFragmentSubcomponent.Factory> cannedReplyFragmentSubcomponentFactoryProvider;
    private Provider<ChannelsApiService> channelsApiServiceProvider;
    private Provider<ChannelsRemoteDataSource> channelsRemoteDataSourceProvider;
    private Provider<BaseChannelsRepository> channelsRepositoryProvider;
    private Provider<ChatActionBottomSheetFragmentModule_ChatActionBottomSheetFragment.ChatActionBottomSheetFragmentSubcomponent.Factory> chatActionBottomSheetFragmentSubcomponentFactoryProvider;
    private Provider<ConversationsFragmentsModule_ChatTranscriptFragment.ChatTranscriptFragmentSubcomponent.Factory> chatTranscriptFragmentSubcomponentFactoryProvider;
    private Provider<ConversationsFragmentsModule_ConversationInfoFragment.ConversationInfoFragmentSubcomponent.Factory> conversationInfoFragmentSubcomponentFactoryProvider;
    private Provider<ConversationsApiService> conversationsApiProvider;
    /**
     * Despite its name, this field holds the WidgetsDao that the widgets module's conversations
     * DAO binding provides. The ConversationsDao used by the conversations section is in
     * conversationsDaoProvider2, and the two types are not interchangeable.
     */
    private Provider<WidgetsDao> conversationsDaoProvider;
    /**
     * The ConversationsDao from the conversations module. Only ConversationsLocalDataSource
     * receives it.
     */
    private Provider<ConversationsDao> conversationsDaoProvider2;
    private Provider<ConversationsFragmentsModule_ConversationsFragment.ConversationsFragmentSubcomponent.Factory> conversationsFragmentSubcomponentFactoryProvider;
    private Provider<ConversationsLocalDataSource> conversationsLocalDataSourceProvider;
    private Provider<ConversationsRemoteDataSource> conversationsRemoteDataSourceProvider;
    private Provider<BaseConversationsRepository> conversationsRepositoryProvider;
    private Provider<CreatePortalFragmentModule_CreatePortalFragment.CreatePortalFragmentSubcomponent.Factory> createPortalFragmentSubcomponentFactoryProvider;
    private Provider<DepartmentsApiService> departmentsApiProvider;
    private Provider<DepartmentsRemoteDataSource> departmentsRemoteDataSourceProvider;
    private Provider<BaseDepartmentsRepository> departmentsRepositoryProvider;
    private Provider<DetectTranslationLanguageUseCase> detectTranslationLanguageUseCaseProvider;
    private Provider<VisitorHistoryFragmentsModule_EmailFragment.EmailFragmentV2Subcomponent.Factory> emailFragmentV2SubcomponentFactoryProvider;
    private Provider<FaqsApiService> faqsApiServicesProvider;
    private Provider<FaqsDao> faqsDaoProvider;
    private Provider<FaqsLocalDataSource> faqsLocalDataSourceProvider;
    private Provider<FaqsRemoteDataSource> faqsRemoteDataSourceProvider;
    private Provider<BaseFaqsRepository> faqsRepositoryProvider;
    private Provider<FootPathFragmentModule_FootPathFragment.FootPathFragmentSubcomponent.Factory> footPathFragmentSubcomponentFactoryProvider;
    private Provider<GetTranslatedMessageUseCase> getTranslatedMessageUseCaseProvider;
    private Provider<GetTranslationLanguageUseCase> getTranslationLanguageUseCaseProvider;
    private Provider<GetTranslationStatusUseCase> getTranslationStatusUseCaseProvider;
    private Provider<GetWidgetsUseCase> getWidgetsUseCaseProvider;
    private Provider<Gson> gsonProvider;
    private Provider<IntegrationsApiService> integrationsApiProvider;
    private Provider<IntegrationsDao> integrationsDaoProvider;
    private Provider<IntegrationsLocalDataSource> integrationsLocalDataSourceProvider;
    private Provider<IntegrationsRemoteDataSource> integrationsRemoteDataSourceProvider;
    private Provider<BaseIntegrationsRepository> integrationsRepositoryProvider;
    private Provider<MessageApiService> messageApiServiceProvider;

    // Builds the subcomponent factories and the provider graph of all data and domain modules.
    private void initialize(final DataModule dataModuleParam, final VisitorHistoryModule visitorHistoryModuleParam,
            final ConversationsDataModule conversationsDataModuleParam, final WidgetsDataModule widgetsDataModuleParam,
            final IntegrationsDataModule integrationsDataModuleParam,
            final DepartmentsDataModule departmentsDataModuleParam, final OperatorsDataModule operatorsDataModuleParam,
            final PortalDataModule portalDataModuleParam, final ResourcesDataModule resourcesDataModuleParam,
            final LiveVisitorDataModule liveVisitorDataModuleParam, final ArticlesDataModule articlesDataModuleParam,
            final FaqsDataModule faqsDataModuleParam, final MessagesDataModule messagesDataModuleParam,
            final ChannelsDataModule channelsDataModuleParam, final WidgetsDomainModule widgetsDomainModuleParam,
            final DaggerApplication arg0Param) {
        // The subcomponent factory providers cache nothing: each get() returns a new factory
        // object. They capture no module or provider field, so their place in this method does not
        // depend on the data graph below.
        visitorHistoryFragmentV2SubcomponentFactoryProvider = new Provider<VisitorHistoryFragmentsModule_VisitorHistoryFragment.VisitorHistoryFragmentV2Subcomponent.Factory>() {
            @Override
            public VisitorHistoryFragmentsModule_VisitorHistoryFragment.VisitorHistoryFragmentV2Subcomponent.Factory get() {
                return new VisitorHistoryFragmentV2SubcomponentFactory();
            }
        };
        visitorHistoryInfoFragmentV2SubcomponentFactoryProvider = new Provider<VisitorHistoryFragmentsModule_VisitorHistoryInfoFragment.VisitorHistoryInfoFragmentV2Subcomponent.Factory>() {
            @Override
            public VisitorHistoryFragmentsModule_VisitorHistoryInfoFragment.VisitorHistoryInfoFragmentV2Subcomponent.Factory get() {
                return new VisitorHistoryInfoFragmentV2SubcomponentFactory();
            }
        };
        visitorInfoFragmentV2SubcomponentFactoryProvider = new Provider<VisitorHistoryFragmentsModule_VisitorInfoFragment.VisitorInfoFragmentV2Subcomponent.Factory>() {
            @Override
            public VisitorHistoryFragmentsModule_VisitorInfoFragment.VisitorInfoFragmentV2Subcomponent.Factory get() {
                return new VisitorInfoFragmentV2SubcomponentFactory();
            }
        };
        emailFragmentV2SubcomponentFactoryProvider = new Provider<VisitorHistoryFragmentsModule_EmailFragment.EmailFragmentV2Subcomponent.Factory>() {
            @Override
            public VisitorHistoryFragmentsModule_EmailFragment.EmailFragmentV2Subcomponent.Factory get() {
                return new EmailFragmentV2SubcomponentFactory();
            }
        };
        pushNotificationFragmentV2SubcomponentFactoryProvider = new Provider<VisitorHistoryFragmentsModule_PushNotificationFragment.PushNotificationFragmentV2Subcomponent.Factory>() {
            @Override
            public VisitorHistoryFragmentsModule_PushNotificationFragment.PushNotificationFragmentV2Subcomponent.Factory get() {
                return new PushNotificationFragmentV2SubcomponentFactory();
            }
        };
        conversationsFragmentSubcomponentFactoryProvider = new Provider<ConversationsFragmentsModule_ConversationsFragment.ConversationsFragmentSubcomponent.Factory>() {
            @Override
            public ConversationsFragmentsModule_ConversationsFragment.ConversationsFragmentSubcomponent.Factory get() {
                return new ConversationsFragmentSubcomponentFactory();
            }
        };
        chatTranscriptFragmentSubcomponentFactoryProvider = new Provider<ConversationsFragmentsModule_ChatTranscriptFragment.ChatTranscriptFragmentSubcomponent.Factory>() {
            @Override
            public ConversationsFragmentsModule_ChatTranscriptFragment.ChatTranscriptFragmentSubcomponent.Factory get() {
                return new ChatTranscriptFragmentSubcomponentFactory();
            }
        };
        conversationInfoFragmentSubcomponentFactoryProvider = new Provider<ConversationsFragmentsModule_ConversationInfoFragment.ConversationInfoFragmentSubcomponent.Factory>() {
            @Override
            public ConversationsFragmentsModule_ConversationInfoFragment.ConversationInfoFragmentSubcomponent.Factory get() {
                return new ConversationInfoFragmentSubcomponentFactory();
            }
        };
        createPortalFragmentSubcomponentFactoryProvider = new Provider<CreatePortalFragmentModule_CreatePortalFragment.CreatePortalFragmentSubcomponent.Factory>() {
            @Override
            public CreatePortalFragmentModule_CreatePortalFragment.CreatePortalFragmentSubcomponent.Factory get() {
                return new CreatePortalFragmentSubcomponentFactory();
            }
        };
        cannedCategoryFragmentSubcomponentFactoryProvider = new Provider<CannedFragmentsModule_CannedCategoryFragment.CannedCategoryFragmentSubcomponent.Factory>() {
            @Override
            public CannedFragmentsModule_CannedCategoryFragment.CannedCategoryFragmentSubcomponent.Factory get() {
                return new CannedCategoryFragmentSubcomponentFactory();
            }
        };
        cannedReplyFragmentSubcomponentFactoryProvider = new Provider<CannedFragmentsModule_CannedReplyFragment.CannedReplyFragmentSubcomponent.Factory>() {
            @Override
            public CannedFragmentsModule_CannedReplyFragment.CannedReplyFragmentSubcomponent.Factory get() {
                return new CannedReplyFragmentSubcomponentFactory();
            }
        };
        resolveNotificationsFragmentSubcomponentFactoryProvider = new Provider<ResolveNotificationFragmentModule_ResolveNotificationFragment.ResolveNotificationsFragmentSubcomponent.Factory>() {
            @Override
            public ResolveNotificationFragmentModule_ResolveNotificationFragment.ResolveNotificationsFragmentSubcomponent.Factory get() {
                return new ResolveNotificationsFragmentSubcomponentFactory();
            }
        };
        liveVisitorsInfoFragmentSubcomponentFactoryProvider = new Provider<LiveVisitorFragmentModule_LiveVisitorsInfoFragment.LiveVisitorsInfoFragmentSubcomponent.Factory>() {
            @Override
            public LiveVisitorFragmentModule_LiveVisitorsInfoFragment.LiveVisitorsInfoFragmentSubcomponent.Factory get() {
                return new LiveVisitorsInfoFragmentSubcomponentFactory();
            }
        };
        liveAdvanceFragmentSubcomponentFactoryProvider = new Provider<LiveVisitorFragmentModule_LiveAdvanceFragment.LiveAdvanceFragmentSubcomponent.Factory>() {
            @Override
            public LiveVisitorFragmentModule_LiveAdvanceFragment.LiveAdvanceFragmentSubcomponent.Factory get() {
                return new LiveAdvanceFragmentSubcomponentFactory();
            }
        };
        footPathFragmentSubcomponentFactoryProvider = new Provider<FootPathFragmentModule_FootPathFragment.FootPathFragmentSubcomponent.Factory>() {
            @Override
            public FootPathFragmentModule_FootPathFragment.FootPathFragmentSubcomponent.Factory get() {
                return new FootPathFragmentSubcomponentFactory();
            }
        };
        liveCrmInfoFragmentSubcomponentFactoryProvider = new Provider<LiveCrmInfoFragmentModule_LiveCrmInfoFragment.LiveCrmInfoFragmentSubcomponent.Factory>() {
            @Override
            public LiveCrmInfoFragmentModule_LiveCrmInfoFragment.LiveCrmInfoFragmentSubcomponent.Factory get() {
                return new LiveCrmInfoFragmentSubcomponentFactory();
            }
        };
        liveVisitorsListSubcomponentFactoryProvider = new Provider<LiveVisitorsListModule_LiveVisitorsList.LiveVisitorsListSubcomponent.Factory>() {
            @Override
            public LiveVisitorsListModule_LiveVisitorsList.LiveVisitorsListSubcomponent.Factory get() {
                return new LiveVisitorsListSubcomponentFactory();
            }
        };
        liveVisitorsRingsSubcomponentFactoryProvider = new Provider<LiveVisitorsRingsModule_LiveVisitorsRings.LiveVisitorsRingsSubcomponent.Factory>() {
            @Override
            public LiveVisitorsRingsModule_LiveVisitorsRings.LiveVisitorsRingsSubcomponent.Factory get() {
                return new LiveVisitorsRingsSubcomponentFactory();
            }
        };
        articlesAndFaqsFragmentSubcomponentFactoryProvider = new Provider<ArticlesAndFaqsFragmentModule_ArticlesAndFaqsFragment.ArticlesAndFaqsFragmentSubcomponent.Factory>() {
            @Override
            public ArticlesAndFaqsFragmentModule_ArticlesAndFaqsFragment.ArticlesAndFaqsFragmentSubcomponent.Factory get() {
                return new ArticlesAndFaqsFragmentSubcomponentFactory();
            }
        };
        articleAndFaqBottomSheetFragmentSubcomponentFactoryProvider = new Provider<ArticlesAndFaqsBottomSheetFragmentModule_ArticleAndFaqBottomSheetFragment.ArticleAndFaqBottomSheetFragmentSubcomponent.Factory>() {
            @Override
            public ArticlesAndFaqsBottomSheetFragmentModule_ArticleAndFaqBottomSheetFragment.ArticleAndFaqBottomSheetFragmentSubcomponent.Factory get() {
                return new ArticleAndFaqBottomSheetFragmentSubcomponentFactory();
            }
        };
        viewCampaignFragmentSubcomponentFactoryProvider = new Provider<ViewCampaignModule_ViewCampaignFragment.ViewCampaignFragmentSubcomponent.Factory>() {
            @Override
            public ViewCampaignModule_ViewCampaignFragment.ViewCampaignFragmentSubcomponent.Factory get() {
                return new ViewCampaignFragmentSubcomponentFactory();
            }
        };
        // This supplies the factory for the main activity's subcomponent. The other providers in
        // this group create factories for fragment and bottom sheet subcomponents.
        mainActivitySubcomponentFactoryProvider = new Provider<MainModule_MainActivity.MainActivitySubcomponent.Factory>() {
            @Override
            public MainModule_MainActivity.MainActivitySubcomponent.Factory get() {
                return new MainActivitySubcomponentFactory();
            }
        };
        chatActionBottomSheetFragmentSubcomponentFactoryProvider = new Provider<ChatActionBottomSheetFragmentModule_ChatActionBottomSheetFragment.ChatActionBottomSheetFragmentSubcomponent.Factory>() {
            @Override
            public ChatActionBottomSheetFragmentModule_ChatActionBottomSheetFragment.ChatActionBottomSheetFragmentSubcomponent.Factory get() {
                return new ChatActionBottomSheetFragmentSubcomponentFactory();
            }
        };

        // Network
        gsonProvider = DoubleCheck.provider(DataModule_GsonFactory.create(dataModuleParam));
        // Each create() call captures the provider object that the field holds at that moment. A
        // field that is still null at that point would be captured as null and would only fail
        // later, on get(). So every provider must be assigned above its first use, and that fixes
        // the order of the sections below. Gson comes first, then the OkHttp client that takes it,
        // then Retrofit, then everything that needs Retrofit or the database.
        okHttpClientProvider = DoubleCheck.provider(DataModule_OkHttpClientFactory.create(dataModuleParam, gsonProvider));
        // This is not wrapped in DoubleCheck, so each get() yields a new converter factory built
        // on the shared Gson.
        siqRetrofitConverterFactoryProvider = SiqRetrofitConverterFactory_Factory.create(gsonProvider);
        // Retrofit is memoized, so each Api service below is built from this one instance and
        // shares its OkHttp client and converter.
        retrofitProvider = DoubleCheck.provider(DataModule_RetrofitFactory.create(dataModuleParam, okHttpClientProvider,
                siqRetrofitConverterFactoryProvider));

        // Widgets
        arg0Provider = InstanceFactory.create(arg0Param);
        // DoubleCheck is lazy, so the database factory does not run while initialize() runs. The
        // database is built on the first get() that reaches it and is then reused for every DAO
        // below. arg0Provider, assigned on the line above, must exist before this create()
        // captures it.
        siqDatabaseProvider = DoubleCheck.provider(DataModule_SiqDatabaseFactory.create(dataModuleParam, arg0Provider));
        // This WidgetsDao comes from the same memoized database as the other DAOs, so all of them
        // share one database instance.
        conversationsDaoProvider = DoubleCheck.provider(WidgetsDataModule_ConversationsDaoFactory.create(widgetsDataModuleParam,
                siqDatabaseProvider));
        widgetsLocalDataSourceProvider = DoubleCheck.provider(WidgetsDataModule_WidgetsLocalDataSourceFactory.create(widgetsDataModuleParam,
                conversationsDaoProvider));
        widgetsApiProvider = DoubleCheck.provider(WidgetsDataModule_WidgetsApiFactory.create(widgetsDataModuleParam,
                retrofitProvider));
        widgetsRemoteDataSourceProvider = DoubleCheck.provider(WidgetsDataModule_WidgetsRemoteDataSourceFactory.create(widgetsDataModuleParam,
                widgetsApiProvider));
        // The widgets repository needs Gson plus the widgets local and remote sources. The two
        // widgets use cases below both share this one memoized instance.
        widgetsRepositoryProvider = DoubleCheck.provider(WidgetsDataModule_WidgetsRepositoryFactory.create(widgetsDataModuleParam,
                gsonProvider, widgetsLocalDataSourceProvider, widgetsRemoteDataSourceProvider));
        syncWidgetsUseCaseProvider = DoubleCheck.provider(WidgetsDomainModule_SyncWidgetsUseCaseFactory.create(widgetsDomainModuleParam,
                widgetsRepositoryProvider));
        getWidgetsUseCaseProvider = DoubleCheck.provider(WidgetsDomainModule_GetWidgetsUseCaseFactory.create(widgetsDomainModuleParam,
                widgetsRepositoryProvider));

        // Conversations and translations
        conversationsDaoProvider2 = DoubleCheck.provider(ConversationsDataModule_ConversationsDaoFactory.create(conversationsDataModuleParam,
                siqDatabaseProvider));
        // This is not wrapped in DoubleCheck, so every get() builds a new
        // ConversationsLocalDataSource on the shared Gson and ConversationsDao. The conversations,
        // messages, departments and resources repositories each hold their own instance, not one
        // shared object.
        conversationsLocalDataSourceProvider = ConversationsLocalDataSource_Factory.create(gsonProvider, conversationsDaoProvider2);
        conversationsApiProvider = DoubleCheck.provider(ConversationsDataModule_ConversationsApiFactory.create(conversationsDataModuleParam,
                retrofitProvider));
        translationsApiProvider = DoubleCheck.provider(ConversationsDataModule_TranslationsApiFactory.create(conversationsDataModuleParam,
                retrofitProvider));
        // This remote source is unscoped and combines the conversations and translations APIs. A
        // new instance still wraps the same two memoized API objects.
        conversationsRemoteDataSourceProvider = ConversationsRemoteDataSource_Factory.create(conversationsApiProvider,
                translationsApiProvider);
        // The repository is memoized, so it keeps the first local and remote data sources it
        // obtains. It also captures the application and Gson.
        conversationsRepositoryProvider = DoubleCheck.provider(ConversationsDataModule_ConversationsRepositoryFactory.create(conversationsDataModuleParam,
                conversationsLocalDataSourceProvider, conversationsRemoteDataSourceProvider, arg0Provider, gsonProvider));
        translateUsersMessageUseCaseProvider = DoubleCheck.provider(TranslateUsersMessageUseCase_Factory.create(conversationsRepositoryProvider));
        updateTranslationStatusUseCaseProvider = DoubleCheck.provider(UpdateTranslationStatusUseCase_Factory.create(conversationsRepositoryProvider));
        getTranslationStatusUseCaseProvider = DoubleCheck.provider(GetTranslationStatusUseCase_Factory.create(conversationsRepositoryProvider));
        getTranslationLanguageUseCaseProvider = DoubleCheck.provider(GetTranslationLanguageUseCase_Factory.create(conversationsRepositoryProvider));
        detectTranslationLanguageUseCaseProvider = DoubleCheck.provider(DetectTranslationLanguageUseCase_Factory.create(conversationsRepositoryProvider));
        getTranslatedMessageUseCaseProvider = DoubleCheck.provider(GetTranslatedMessageUseCase_Factory.create(conversationsRepositoryProvider));
        updateTranscriptVisibilityUseCaseProvider = DoubleCheck.provider(UpdateTranscriptVisibilityUseCase_Factory.create(conversationsRepositoryProvider));

        // Integrations
        integrationsApiProvider = DoubleCheck.provider(IntegrationsDataModule_IntegrationsApiFactory.create(integrationsDataModuleParam,
                retrofitProvider));
        // Unscoped, so each get() creates a new remote source over the single memoized
        // integrations API.
        integrationsRemoteDataSourceProvider = IntegrationsRemoteDataSource_Factory.create(integrationsApiProvider);
        integrationsDaoProvider = DoubleCheck.provider(IntegrationsDataModule_IntegrationsDaoFactory.create(integrationsDataModuleParam,
                siqDatabaseProvider));
        integrationsLocalDataSourceProvider = IntegrationsLocalDataSource_Factory.create(integrationsDaoProvider);
        // Memoized, so the integrations repository keeps one remote source, one local source and
        // the shared Gson for its whole lifetime.
        integrationsRepositoryProvider = DoubleCheck.provider(IntegrationsDataModule_IntegrationsRepositoryFactory.create(integrationsDataModuleParam,
                integrationsRemoteDataSourceProvider, integrationsLocalDataSourceProvider, gsonProvider));

        // Operator conversations and messages
        operatorConversationsApiProvider = DoubleCheck.provider(OperatorsDataModule_OperatorConversationsApiFactory.create(operatorsDataModuleParam,
                retrofitProvider));
        // Unscoped. This provider is shared by the messages repository and the operator
        // conversations repository, so it is set before both.
        operatorConversationsRemoteDataSourceProvider = OperatorConversationsRemoteDataSource_Factory.create(operatorConversationsApiProvider);
        messagesDaoProvider = DoubleCheck.provider(MessagesDataModule_MessagesDaoFactory.create(messagesDataModuleParam,
                siqDatabaseProvider));
        // Unscoped. The messages repository and the operator conversations repository each obtain
        // their own MessagesLocalDataSource over the same MessagesDao.
        messagesLocalDataSourceProvider = MessagesLocalDataSource_Factory.create(messagesDaoProvider);
        messageApiServiceProvider = DoubleCheck.provider(MessagesDataModule_MessageApiServiceFactory.create(messagesDataModuleParam,
                retrofitProvider));
        messageRemoteDataSourceProvider = MessageRemoteDataSource_Factory.create(messageApiServiceProvider);
        messagesRepositoryProvider = DoubleCheck.provider(MessagesDataModule_MessagesRepositoryFactory.create(messagesDataModuleParam,
                gsonProvider, conversationsLocalDataSourceProvider, conversationsRemoteDataSourceProvider,
                operatorConversationsRemoteDataSourceProvider, messagesLocalDataSourceProvider, arg0Provider, messageRemoteDataSourceProvider));

        // Portals
        portalsApiProvider = DoubleCheck.provider(PortalDataModule_PortalsApiFactory.create(portalDataModuleParam,
                retrofitProvider));
        portalsRemoteDataSourceProvider = PortalsRemoteDataSource_Factory.create(portalsApiProvider);
        // Portals have no DAO here. The repository takes only the remote source and Gson.
        portalsRepositoryProvider = DoubleCheck.provider(PortalDataModule_PortalsRepositoryFactory.create(portalDataModuleParam,
                portalsRemoteDataSourceProvider, gsonProvider));

        // Live visitors
        liveVisitorsApiServiceProvider = DoubleCheck.provider(LiveVisitorDataModule_LiveVisitorsApiServiceFactory.create(liveVisitorDataModuleParam,
                retrofitProvider));
        liveVisitorsRemoteDataSourceProvider = LiveVisitorsRemoteDataSource_Factory.create(liveVisitorsApiServiceProvider);
        liveVisitorsDaoProvider = DoubleCheck.provider(LiveVisitorDataModule_LiveVisitorsDaoFactory.create(liveVisitorDataModuleParam,
                siqDatabaseProvider));
        liveVisitorLocalDataSourceProvider = LiveVisitorLocalDataSource_Factory.create(liveVisitorsDaoProvider);
        liveVisitorsRepositoryProvider = DoubleCheck.provider(LiveVisitorDataModule_LiveVisitorsRepositoryFactory.create(liveVisitorDataModuleParam,
                gsonProvider, liveVisitorsRemoteDataSourceProvider, liveVisitorLocalDataSourceProvider));

        // Channels
        channelsApiServiceProvider = DoubleCheck.provider(ChannelsDataModule_ChannelsApiServiceFactory.create(channelsDataModuleParam,
                retrofitProvider));
        channelsRemoteDataSourceProvider = ChannelsRemoteDataSource_Factory.create(channelsApiServiceProvider);
        channelsRepositoryProvider = DoubleCheck.provider(ChannelsDataModule_ChannelsRepositoryFactory.create(channelsDataModuleParam,
                channelsRemoteDataSourceProvider, arg0Provider));

        // Articles
        articlesApiServicesProvider = DoubleCheck.provider(ArticlesDataModule_ArticlesApiServicesFactory.create(articlesDataModuleParam,
                retrofitProvider));
        articlesRemoteDataSourceProvider = ArticlesRemoteDataSource_Factory.create(articlesApiServicesProvider);
        articlesDaoProvider = DoubleCheck.provider(ArticlesDataModule_ArticlesDaoFactory.create(articlesDataModuleParam,
                siqDatabaseProvider));
        articlesLocalDataSourceProvider = ArticlesLocalDataSource_Factory.create(articlesDaoProvider);
        // The articles repository takes Gson first, then its remote and local sources, in that
        // argument order.
        articlesRepositoryProvider = DoubleCheck.provider(ArticlesDataModule_ArticlesRepositoryFactory.create(articlesDataModuleParam,
                gsonProvider, articlesRemoteDataSourceProvider, articlesLocalDataSourceProvider));

        // FAQs
        faqsApiServicesProvider = DoubleCheck.provider(FaqsDataModule_FaqsApiServicesFactory.create(faqsDataModuleParam,
                retrofitProvider));
        faqsRemoteDataSourceProvider = FaqsRemoteDataSource_Factory.create(faqsApiServicesProvider);
        faqsDaoProvider = DoubleCheck.provider(FaqsDataModule_FaqsDaoFactory.create(faqsDataModuleParam,
                siqDatabaseProvider));
        faqsLocalDataSourceProvider = FaqsLocalDataSource_Factory.create(faqsDaoProvider);
        // Same argument layout as the articles repository: Gson, then the remote source, then the
        // local source.
        faqsRepositoryProvider = DoubleCheck.provider(FaqsDataModule_FaqsRepositoryFactory.create(faqsDataModuleParam,
                gsonProvider, faqsRemoteDataSourceProvider, faqsLocalDataSourceProvider));

        operatorConversationsRepositoryProvider = DoubleCheck.provider(OperatorsDataModule_OperatorConversationsRepositoryFactory.create(operatorsDataModuleParam,
                operatorConversationsRemoteDataSourceProvider, messagesLocalDataSourceProvider, gsonProvider));

        // Departments
        departmentsApiProvider = DoubleCheck.provider(DepartmentsDataModule_DepartmentsApiFactory.create(departmentsDataModuleParam,
                retrofitProvider));
        departmentsRemoteDataSourceProvider = DepartmentsRemoteDataSource_Factory.create(departmentsApiProvider);
        departmentsRepositoryProvider = DoubleCheck.provider(DepartmentsDataModule_DepartmentsRepositoryFactory.create(departmentsDataModuleParam,
                departmentsRemoteDataSourceProvider, conversationsLocalDataSourceProvider));

        // Operators
        operatorsApiProvider = DoubleCheck.provider(OperatorsDataModule_OperatorsApiFactory.create(operatorsDataModuleParam,
                retrofitProvider));
        operatorsRemoteDataSourceProvider = OperatorsRemoteDataSource_Factory.create(operatorsApiProvider);
        // The operators repository takes only its remote source, with no local source and no Gson.
        operatorsRepositoryProvider = DoubleCheck.provider(OperatorsDataModule_OperatorsRepositoryFactory.create(operatorsDataModuleParam,
                operatorsRemoteDataSourceProvider));

        // Resources
        resourcesApiServiceProvider = DoubleCheck.provider(ResourcesDataModule_ResourcesApiServiceFactory.create(resourcesDataModuleParam,
                retrofitProvider));
        resourcesRemoteDataSourceProvider = ResourcesRemoteDataSource_Factory.create(resourcesApiServiceProvider);
        resourcesDaoProvider = DoubleCheck.provider(ResourcesDataModule_ResourcesDaoFactory.create(resourcesDataModuleParam,
                siqDatabaseProvider));
        resourcesLocalDataSourceProvider = ResourcesLocalDataSource_Factory.create(resourcesDaoProvider);
        resourcesRepositoryProvider = DoubleCheck.provider(ResourcesDataModule_ResourcesRepositoryFactory.create(resourcesDataModuleParam,
                resourcesRemoteDataSourceProvider, resourcesLocalDataSourceProvider, conversationsLocalDataSourceProvider, arg0Provider,
                liveVisitorLocalDataSourceProvider, gsonProvider));

        // Visitor history
        visitorListDoaProvider = DoubleCheck.provider(VisitorHistoryModule_VisitorListDoaFactory.create(visitorHistoryModuleParam,
                siqDatabaseProvider));
        visitorDetailsDoaProvider = DoubleCheck.provider(VisitorHistoryModule_VisitorDetailsDoaFactory.create(visitorHistoryModuleParam,
                siqDatabaseProvider));
        visitorHistoryViewsDoaProvider = DoubleCheck.provider(VisitorHistoryModule_VisitorHistoryViewsDoaFactory.create(visitorHistoryModuleParam,
                siqDatabaseProvider));
        // Unlike the other local data sources here, this one is memoized, so every consumer gets
        // the same VisitorHistoryLocalDataSource. It must come after the three DAO providers it
        // captures.
        visitorHistoryLocalDataSourceProvider = DoubleCheck.provider(VisitorHistoryModule_VisitorHistoryLocalDataSourceFactory.create(visitorHistoryModuleParam,
                visitorListDoaProvider, visitorDetailsDoaProvider, visitorHistoryViewsDoaProvider));
        visitorHistoryApiProvider = DoubleCheck.provider(VisitorHistoryModule_VisitorHistoryApiFactory.create(visitorHistoryModuleParam,
                retrofitProvider));
        visitorHistoryRemoteDataSourceProvider = DoubleCheck.provider(VisitorHistoryModule_VisitorHistoryRemoteDataSourceFactory.create(visitorHistoryModuleParam,
                visitorHistoryApiProvider));
    }
}
