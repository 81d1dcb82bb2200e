/*
 * Builds the application's object graph from fifteen module instances and the application: Gson,
 * OkHttp, Retrofit, the database, DAOs, data sources, repositories and use cases. It hands them
 * out through entry-point getters, member-injection methods and a dispatching Android injector.
 * The constructor runs initialize and then initialize2, which assign providers in dependency
 * order. DoubleCheck-wrapped providers yield one instance per component; the rest build a new
 * object on each get. Twenty-three per-screen subcomponents, keyed by screen class, build their
 * view-model providers from the shared repositories and give their screen a SiqViewModelFactory,
 * while entry points such as getConversationsJavaHelper and customMessageDispatcher assemble fresh
 * object trees on every call.
 */
package com.zoho.salesiq.di;

import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.zoho.salesiq.ChatTranscriptFragment;
import com.zoho.salesiq.ChatTranscriptFragment_MembersInjector;
import com.zoho.salesiq.FootPathFragment;
import com.zoho.salesiq.FootPathFragment_MembersInjector;
import com.zoho.salesiq.LiveAdvanceFragment;
import com.zoho.salesiq.LiveAdvanceFragment_MembersInjector;
import com.zoho.salesiq.LiveCrmInfoFragment;
import com.zoho.salesiq.LiveCrmInfoFragment_MembersInjector;
import com.zoho.salesiq.LiveVisitorsInfoFragment;
import com.zoho.salesiq.LiveVisitorsInfoFragment_MembersInjector;
import com.zoho.salesiq.LiveVisitorsList;
import com.zoho.salesiq.LiveVisitorsList_MembersInjector;
import com.zoho.salesiq.LiveVisitorsRings;
import com.zoho.salesiq.LiveVisitorsRings_MembersInjector;
import com.zoho.salesiq.MainActivity;
import com.zoho.salesiq.MainActivity_MembersInjector;
import com.zoho.salesiq.ViewCampaignFragment;
import com.zoho.salesiq.ViewCampaignFragment_MembersInjector;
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
import com.zoho.salesiq.data.common.local.SiqDatabase;
import com.zoho.salesiq.data.common.remote.convertor.SiqRetrofitConverterFactory;
import com.zoho.salesiq.data.common.remote.convertor.SiqRetrofitConverterFactory_Factory;
import com.zoho.salesiq.data.conversations.datasources.local.ConversationsLocalDataSource;
import com.zoho.salesiq.data.conversations.datasources.local.ConversationsLocalDataSource_Factory;
import com.zoho.salesiq.data.conversations.datasources.local.doa.ConversationsDao;
import com.zoho.salesiq.data.conversations.datasources.remote.ConversationsRemoteDataSource;
import com.zoho.salesiq.data.conversations.datasources.remote.ConversationsRemoteDataSource_Factory;
import com.zoho.salesiq.data.conversations.datasources.remote.services.ConversationsApiService;
import com.zoho.salesiq.data.conversations.datasources.remote.services.TranslationsApiService;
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
import com.zoho.salesiq.data.livevisitors.datasources.local.LiveVisitorLocalDataSource;
import com.zoho.salesiq.data.livevisitors.datasources.local.LiveVisitorLocalDataSource_Factory;
import com.zoho.salesiq.data.livevisitors.datasources.local.dao.LiveVisitorsDao;
import com.zoho.salesiq.data.livevisitors.datasources.remote.LiveVisitorsRemoteDataSource;
import com.zoho.salesiq.data.livevisitors.datasources.remote.LiveVisitorsRemoteDataSource_Factory;
import com.zoho.salesiq.data.livevisitors.datasources.remote.services.LiveVisitorsApiService;
import com.zoho.salesiq.data.livevisitors.di.LiveVisitorDataModule;
import com.zoho.salesiq.data.livevisitors.di.LiveVisitorDataModule_LiveVisitorsApiServiceFactory;
import com.zoho.salesiq.data.livevisitors.di.LiveVisitorDataModule_LiveVisitorsDaoFactory;
import com.zoho.salesiq.data.livevisitors.di.LiveVisitorDataModule_LiveVisitorsRepositoryFactory;
import com.zoho.salesiq.data.messages.datasource.local.MessagesLocalDataSource;
import com.zoho.salesiq.data.messages.datasource.local.MessagesLocalDataSource_Factory;
import com.zoho.salesiq.data.messages.datasource.local.dao.MessagesDao;
import com.zoho.salesiq.data.messages.datasource.remote.MessageRemoteDataSource;
import com.zoho.salesiq.data.messages.datasource.remote.MessageRemoteDataSource_Factory;
import com.zoho.salesiq.data.messages.datasource.remote.services.MessageApiService;
import com.zoho.salesiq.data.messages.di.MessagesDataModule;
import com.zoho.salesiq.data.messages.di.MessagesDataModule_MessageApiServiceFactory;
import com.zoho.salesiq.data.messages.di.MessagesDataModule_MessagesDaoFactory;
import com.zoho.salesiq.data.messages.di.MessagesDataModule_MessagesRepositoryFactory;
import com.zoho.salesiq.data.operators.datasources.remote.OperatorConversationsRemoteDataSource;
import com.zoho.salesiq.data.operators.datasources.remote.OperatorConversationsRemoteDataSource_Factory;
import com.zoho.salesiq.data.operators.datasources.remote.OperatorsRemoteDataSource;
import com.zoho.salesiq.data.operators.datasources.remote.OperatorsRemoteDataSource_Factory;
import com.zoho.salesiq.data.operators.datasources.remote.services.OperatorConversationsApiService;
import com.zoho.salesiq.data.operators.datasources.remote.services.OperatorsApiService;
import com.zoho.salesiq.data.portal.datasources.remote.PortalsRemoteDataSource;
import com.zoho.salesiq.data.portal.datasources.remote.PortalsRemoteDataSource_Factory;
import com.zoho.salesiq.data.portal.datasources.remote.services.PortalsApiService;
import com.zoho.salesiq.data.portal.di.PortalDataModule;
import com.zoho.salesiq.data.portal.di.PortalDataModule_PortalsApiFactory;
import com.zoho.salesiq.data.portal.di.PortalDataModule_PortalsRepositoryFactory;
import com.zoho.salesiq.data.resources.datasources.local.ResourcesLocalDataSource;
import com.zoho.salesiq.data.resources.datasources.local.ResourcesLocalDataSource_Factory;
import com.zoho.salesiq.data.resources.datasources.local.dao.ResourcesDao;
import com.zoho.salesiq.data.resources.datasources.remote.ResourcesRemoteDataSource;
import com.zoho.salesiq.data.resources.datasources.remote.ResourcesRemoteDataSource_Factory;
import com.zoho.salesiq.data.resources.datasources.remote.services.ResourcesApiService;
import com.zoho.salesiq.data.resources.di.ResourcesDataModule;
import com.zoho.salesiq.data.resources.di.ResourcesDataModule_ResourcesApiServiceFactory;
import com.zoho.salesiq.data.resources.di.ResourcesDataModule_ResourcesDaoFactory;
import com.zoho.salesiq.data.resources.di.ResourcesDataModule_ResourcesRepositoryFactory;
import com.zoho.salesiq.data.visitorhistory.datasources.local.VisitorHistoryLocalDataSource;
import com.zoho.salesiq.data.visitorhistory.datasources.local.dao.VisitorDetailsDao;
import com.zoho.salesiq.data.visitorhistory.datasources.local.dao.VisitorHistoryViewsDao;
import com.zoho.salesiq.data.visitorhistory.datasources.local.dao.VisitorListDao;
import com.zoho.salesiq.data.visitorhistory.datasources.remote.VisitorHistoryRemoteDataSource;
import com.zoho.salesiq.data.visitorhistory.datasources.remote.services.VisitorHistoryApiService;
import com.zoho.salesiq.data.visitorhistory.di.VisitorHistoryModule;
import com.zoho.salesiq.data.visitorhistory.di.VisitorHistoryModule_VisitorDetailsDoaFactory;
import com.zoho.salesiq.data.visitorhistory.di.VisitorHistoryModule_VisitorHistoryApiFactory;
import com.zoho.salesiq.data.visitorhistory.di.VisitorHistoryModule_VisitorHistoryLocalDataSourceFactory;
import com.zoho.salesiq.data.visitorhistory.di.VisitorHistoryModule_VisitorHistoryRemoteDataSourceFactory;
import com.zoho.salesiq.data.visitorhistory.di.VisitorHistoryModule_VisitorHistoryViewsDoaFactory;
import com.zoho.salesiq.data.visitorhistory.di.VisitorHistoryModule_VisitorListDoaFactory;
import com.zoho.salesiq.data.visitorhistory.di.VisitorHistoryModule_VisitorsHistoryRepositoryFactory;
import com.zoho.salesiq.data.widgets.datasources.local.WidgetsLocalDataSource;
import com.zoho.salesiq.data.widgets.datasources.local.dao.WidgetsDao;
import com.zoho.salesiq.data.widgets.datasources.remote.WidgetsRemoteDataSource;
import com.zoho.salesiq.data.widgets.datasources.remote.services.WidgetsApiService;
import com.zoho.salesiq.data.widgets.di.WidgetsDataModule;
import com.zoho.salesiq.data.widgets.di.WidgetsDataModule_ConversationsDaoFactory;
import com.zoho.salesiq.data.widgets.di.WidgetsDataModule_WidgetsApiFactory;
import com.zoho.salesiq.data.widgets.di.WidgetsDataModule_WidgetsLocalDataSourceFactory;
import com.zoho.salesiq.data.widgets.di.WidgetsDataModule_WidgetsRemoteDataSourceFactory;
import com.zoho.salesiq.data.widgets.di.WidgetsDataModule_WidgetsRepositoryFactory;
import com.zoho.salesiq.domain.articles.repositories.BaseArticlesRepository;
import com.zoho.salesiq.domain.articles.usecase.GetArticleUseCase;
import com.zoho.salesiq.domain.articles.usecase.GetArticleUseCase_Factory;
import com.zoho.salesiq.domain.articles.usecase.GetArticlesUseCase;
import com.zoho.salesiq.domain.articles.usecase.GetArticlesUseCase_Factory;
import com.zoho.salesiq.domain.articles.usecase.SyncArticlesUseCase;
import com.zoho.salesiq.domain.articles.usecase.SyncArticlesUseCase_Factory;
import com.zoho.salesiq.domain.channels.repositories.BaseChannelsRepository;
import com.zoho.salesiq.domain.channels.usecases.DeviceRegistrationUseCase;
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository;
import com.zoho.salesiq.domain.conversations.usecases.AcceptTransferUseCase;
import com.zoho.salesiq.domain.conversations.usecases.AcceptTransferUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.AddConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.AddNotesUseCase;
import com.zoho.salesiq.domain.conversations.usecases.AssignOperatorUseCase;
import com.zoho.salesiq.domain.conversations.usecases.BlockVisitorIpUseCase;
import com.zoho.salesiq.domain.conversations.usecases.BlockVisitorIpUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.CloseConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.CloseConversationUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.CloseMissedConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.CloseMissedConversationUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.DeleteConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.DeleteDetectedLanguageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.DeleteDetectedLanguageUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.DeleteParticipantUseCase;
import com.zoho.salesiq.domain.conversations.usecases.DetectTranslationLanguageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.DetectTranslationLanguageUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.GetClosedChatsLastModifiedTimeUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetClosedConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetClosedConversationsUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.GetConfigurationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationIdForChatIdUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationIdForChatIdUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationVisitorInfoUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationVisitorInfoUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationVisitorUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationVisitorUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationsCountsUseCase;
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
import com.zoho.salesiq.domain.conversations.usecases.GetParticipantsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetParticipantsUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.GetRecentConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetRecentConversationsUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.GetReopenedConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetReopenedConversationsUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.GetSingleConversationByUvidUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetSingleConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetSingleConversationUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.GetSupportedLanguagesUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetSupportedLanguagesUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.GetTranslatedMessageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetTranslatedMessageUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.GetTranslationLanguageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetTranslationLanguageUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.GetTranslationStatusUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetTranslationStatusUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.GetVisitorFootPrintUseCase;
import com.zoho.salesiq.domain.conversations.usecases.InitScheduledCloseUseCase;
import com.zoho.salesiq.domain.conversations.usecases.InitScheduledCloseUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.InviteOperatorUseCase;
import com.zoho.salesiq.domain.conversations.usecases.JoinConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.JoinConversationUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.MarkConversationAsReadUseCase;
import com.zoho.salesiq.domain.conversations.usecases.MarkConversationAsReadUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.PickupChatUseCase;
import com.zoho.salesiq.domain.conversations.usecases.PickupChatUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.ReadLastMessageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.RejectTransferUseCase;
import com.zoho.salesiq.domain.conversations.usecases.StopScheduledCloseUseCase;
import com.zoho.salesiq.domain.conversations.usecases.StopScheduledCloseUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.SyncConfigurationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.SyncConversationVisitorInfoUseCase;
import com.zoho.salesiq.domain.conversations.usecases.SyncConversationVisitorInfoUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.SyncConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.SyncConversationsUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.SyncNotesUseCase;
import com.zoho.salesiq.domain.conversations.usecases.SyncNotesUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.SyncRecentChatsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.SyncRecentChatsUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.SyncRecentConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.SyncRecentConversationsUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.SyncSingleConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.SyncSingleConversationUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.SyncSupportedLanguagesUseCase;
import com.zoho.salesiq.domain.conversations.usecases.TransferChatUseCase;
import com.zoho.salesiq.domain.conversations.usecases.TranslateUsersMessageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.TranslateUsersMessageUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.UpdateConversationPageEndReachedUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateConversationPageEndReachedUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.UpdateConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateConversationUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.UpdateConversationVisitorInfoUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateDetectedTranslationLanguageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateDetectedTranslationLanguageUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.UpdateLastMessageInfoUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateMessageDraftUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateMessageDraftUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.UpdateMessageLastModifiedTimeUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateMessageTypingStatusUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateMessageTypingStatusUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.UpdateTranscriptVisibilityUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateTranscriptVisibilityUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.UpdateTranslationLanguageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateTranslationStatusUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateTranslationStatusUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.UpdateUnreadCountUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateUnreadStatusUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateVisitorDataUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateVisitorDataUseCase_Factory;
import com.zoho.salesiq.domain.departments.repositories.BaseDepartmentsRepository;
import com.zoho.salesiq.domain.departments.usecases.SyncAllDepartmentsUseCase;
import com.zoho.salesiq.domain.faqs.repositories.BaseFaqsRepository;
import com.zoho.salesiq.domain.faqs.usecase.GetFaqUseCase;
import com.zoho.salesiq.domain.faqs.usecase.GetFaqUseCase_Factory;
import com.zoho.salesiq.domain.faqs.usecase.GetFaqsUseCase;
import com.zoho.salesiq.domain.faqs.usecase.GetFaqsUseCase_Factory;
import com.zoho.salesiq.domain.faqs.usecase.SyncFaqsUseCase;
import com.zoho.salesiq.domain.faqs.usecase.SyncFaqsUseCase_Factory;
import com.zoho.salesiq.domain.integrations.repositories.BaseIntegrationsRepository;
import com.zoho.salesiq.domain.integrations.usecases.GetDestTicketUseCase;
import com.zoho.salesiq.domain.integrations.usecases.GetIntegrationUseCase;
import com.zoho.salesiq.domain.integrations.usecases.GetIntegrationUseCase_Factory;
import com.zoho.salesiq.domain.integrations.usecases.SyncIntegrationUseCase;
import com.zoho.salesiq.domain.livevisitors.repositories.BaseLiveVisitorRepository;
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorUseCase_Factory;
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorsCountUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorsCountUseCase_Factory;
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorsTrackingUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorsTrackingUseCase_Factory;
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorsUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorsUseCase_Factory;
import com.zoho.salesiq.domain.livevisitors.usecase.GetTrackingFilterTitlesUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.GetTrackingFilterTitlesUseCase_Factory;
import com.zoho.salesiq.domain.livevisitors.usecase.InsertLiveVisitorUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.RemoveVisitorsUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.SyncLiveVisitorsUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.UpdateLiveVisitorUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.UpdateLiveVisitorUseCase_Factory;
import com.zoho.salesiq.domain.livevisitors.usecase.UpdateVisitorLastMessageInfo;
import com.zoho.salesiq.domain.livevisitors.usecase.UpdateVisitorPriorityUseCase;
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository;
import com.zoho.salesiq.domain.messages.usecase.AddMessageJobUseCase;
import com.zoho.salesiq.domain.messages.usecase.AddMessageJobUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.DeleteMessageFromDbByTypeUseCase;
import com.zoho.salesiq.domain.messages.usecase.DeleteMessageFromDbByTypeUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.DeleteMessageFromDbUseCase;
import com.zoho.salesiq.domain.messages.usecase.DeleteMessageFromDbUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.DeleteMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.DeleteMessageUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.DeleteMessagesFromDbUseCase;
import com.zoho.salesiq.domain.messages.usecase.DeleteMessagesFromDbUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.DeleteUnsentMessagesFromDbUseCase;
import com.zoho.salesiq.domain.messages.usecase.EditMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.EditMessageUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.GetLastMessageTimeUseCase;
import com.zoho.salesiq.domain.messages.usecase.GetLastVisitorMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.GetLastVisitorMessageUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.GetMessageUseCase;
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
import com.zoho.salesiq.domain.messages.usecase.InsertAndSendMessageUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.InsertMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.InsertMessageUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.InsertTypingMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.InsertVisitorHeaderUseCase;
import com.zoho.salesiq.domain.messages.usecase.InsertVisitorHeaderUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.ReadConversationMessages;
import com.zoho.salesiq.domain.messages.usecase.ReadConversationMessages_Factory;
import com.zoho.salesiq.domain.messages.usecase.RemoveUploadJobUseCase;
import com.zoho.salesiq.domain.messages.usecase.RemoveUploadJobUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.SendMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.SendMessageUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.StartProactiveConversationUseCase;
import com.zoho.salesiq.domain.messages.usecase.StartProactiveConversationUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.SyncMessagesUseCase;
import com.zoho.salesiq.domain.messages.usecase.SyncMessagesUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.SyncProactiveMessagesUseCase;
import com.zoho.salesiq.domain.messages.usecase.SyncProactiveMessagesUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.SyncSingleMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.SyncSingleMessageUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.TranslateMessagesUseCase;
import com.zoho.salesiq.domain.messages.usecase.TranslateMessagesUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.UpdateChatHeaderInfoUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateChatHeaderInfoUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.UpdateDeletedMessageInDbUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateEditedMessageInDbUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateMessageAndTranslatedMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateMessageProgressUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateMessageProgressUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.UpdateMessageStatusUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateMessageStatusUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.UpdateMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateReadMessagesUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateReadMessagesUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.UpdateSenderInDbUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateTranslatedMessageAndTextUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateTranslatedMessageAndTextUseCase_Factory;
import com.zoho.salesiq.domain.messages.usecase.UpdateTranslatedMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateUploadingMessageStatusUseCase;
import com.zoho.salesiq.domain.operators.repositories.BaseOperatorConversationsRepository;
import com.zoho.salesiq.domain.operators.repositories.BaseOperatorsRepository;
import com.zoho.salesiq.domain.operators.usecases.AddParticipantToOperatorConversationUseCase;
import com.zoho.salesiq.domain.operators.usecases.CreateOperatorConversationUseCase;
import com.zoho.salesiq.domain.operators.usecases.SendMessageToMessageBoardUseCase;
import com.zoho.salesiq.domain.operators.usecases.SendMessageToOperatorConversationUseCase;
import com.zoho.salesiq.domain.operators.usecases.SyncAllOperatorsUseCase;
import com.zoho.salesiq.domain.operators.usecases.SyncMessageBoardTranscriptUseCase;
import com.zoho.salesiq.domain.operators.usecases.SyncMessageBoardTranscriptUseCase_Factory;
import com.zoho.salesiq.domain.operators.usecases.SyncOperatorConversationMessagesUseCase;
import com.zoho.salesiq.domain.operators.usecases.SyncOperatorConversationMessagesUseCase_Factory;
import com.zoho.salesiq.domain.operators.usecases.SyncOperatorConversationsUseCase;
import com.zoho.salesiq.domain.portal.repositories.BasePortalRepository;
import com.zoho.salesiq.domain.portal.usecases.CreatePortalUseCase;
import com.zoho.salesiq.domain.portal.usecases.CreatePortalUseCase_Factory;
import com.zoho.salesiq.domain.portal.usecases.GetPortalConfigurationsUseCase;
import com.zoho.salesiq.domain.portal.usecases.GetTimeZoneUseCase;
import com.zoho.salesiq.domain.portal.usecases.GetTimeZoneUseCase_Factory;
import com.zoho.salesiq.domain.portal.usecases.SyncPortalConfigurationsUseCase;
import com.zoho.salesiq.domain.resources.repositories.BaseResourcesRepository;
import com.zoho.salesiq.domain.resources.usecases.GetCannedRepliesUseCase;
import com.zoho.salesiq.domain.resources.usecases.GetCannedRepliesUseCase_Factory;
import com.zoho.salesiq.domain.resources.usecases.SyncCannedRepliesUseCase;
import com.zoho.salesiq.domain.visitorhistory.repository.VisitorHistoryRepository;
import com.zoho.salesiq.domain.widgets.di.WidgetsDomainModule;
import com.zoho.salesiq.domain.widgets.di.WidgetsDomainModule_GetWidgetsUseCaseFactory;
import com.zoho.salesiq.domain.widgets.di.WidgetsDomainModule_SyncWidgetsUseCaseFactory;
import com.zoho.salesiq.domain.widgets.repositories.BaseWidgetsRepository;
import com.zoho.salesiq.domain.widgets.usecases.FormCancelHandlerUseCase;
import com.zoho.salesiq.domain.widgets.usecases.FormChangeHandlerUseCase;
import com.zoho.salesiq.domain.widgets.usecases.FormDynamicFieldQueryHandlerUseCase;
import com.zoho.salesiq.domain.widgets.usecases.FormFileDeleteUseCase;
import com.zoho.salesiq.domain.widgets.usecases.FormFileUploadUseCase;
import com.zoho.salesiq.domain.widgets.usecases.FormSubmitHandlerUseCase;
import com.zoho.salesiq.domain.widgets.usecases.GetWidgetsMetaUseCase;
import com.zoho.salesiq.domain.widgets.usecases.GetWidgetsUseCase;
import com.zoho.salesiq.domain.widgets.usecases.InvokeWidgetActionUseCase;
import com.zoho.salesiq.domain.widgets.usecases.SyncWidgetsUseCase;
import com.zoho.salesiq.domain.widgets.usecases.UpdateWidgetsUseCase;
import com.zoho.salesiq.notification.workers.ChatNotificationCleanupWorker;
import com.zoho.salesiq.notification.workers.ChatNotificationCleanupWorker_MembersInjector;
import com.zoho.salesiq.presentation.articlesandfaqs.di.ArticlesAndFaqsBottomSheetFragmentModule_ArticleAndFaqBottomSheetFragment;
import com.zoho.salesiq.presentation.articlesandfaqs.di.ArticlesAndFaqsFragmentModule_ArticlesAndFaqsFragment;
import com.zoho.salesiq.presentation.articlesandfaqs.fragments.ArticleAndFaqBottomSheetFragment;
import com.zoho.salesiq.presentation.articlesandfaqs.fragments.ArticleAndFaqBottomSheetFragment_MembersInjector;
import com.zoho.salesiq.presentation.articlesandfaqs.fragments.ArticlesAndFaqsFragment;
import com.zoho.salesiq.presentation.articlesandfaqs.fragments.ArticlesAndFaqsFragment_MembersInjector;
import com.zoho.salesiq.presentation.articlesandfaqs.viewmodel.ArticlesAndFaqsViewModel;
import com.zoho.salesiq.presentation.articlesandfaqs.viewmodel.ArticlesAndFaqsViewModel_Factory;
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationSummaryViewModel;
import com.zoho.salesiq.presentation.chatTranscript.di.ChatActionBottomSheetFragmentModule_ChatActionBottomSheetFragment;
import com.zoho.salesiq.presentation.chatTranscript.fragments.ChatActionBottomSheetFragment;
import com.zoho.salesiq.presentation.chatTranscript.fragments.ChatActionBottomSheetFragment_MembersInjector;
import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory;
import com.zoho.salesiq.presentation.conversations.ConversationsJavaHelper;
import com.zoho.salesiq.presentation.conversations.di.ConversationsFragmentsModule_ChatTranscriptFragment;
import com.zoho.salesiq.presentation.conversations.di.ConversationsFragmentsModule_ConversationInfoFragment;
import com.zoho.salesiq.presentation.conversations.di.ConversationsFragmentsModule_ConversationsFragment;
import com.zoho.salesiq.presentation.conversations.fragments.ConversationInfoFragment;
import com.zoho.salesiq.presentation.conversations.fragments.ConversationInfoFragment_MembersInjector;
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment;
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment_MembersInjector;
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil;
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil_MembersInjector;
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationInfoViewModel;
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationInfoViewModel_Factory;
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationsViewModel;
import com.zoho.salesiq.presentation.conversations.viewmodels.ConversationsViewModel_Factory;
import com.zoho.salesiq.presentation.conversations.viewmodels.TranscriptViewModel;
import com.zoho.salesiq.presentation.conversations.viewmodels.TranscriptViewModel_Factory;
import com.zoho.salesiq.presentation.footPath.di.FootPathFragmentModule_FootPathFragment;
import com.zoho.salesiq.presentation.footPath.viewmodels.FootPathViewModel;
import com.zoho.salesiq.presentation.footPath.viewmodels.FootPathViewModel_Factory;
import com.zoho.salesiq.presentation.livecrminfo.di.LiveCrmInfoFragmentModule_LiveCrmInfoFragment;
import com.zoho.salesiq.presentation.livecrminfo.viewmodels.LiveCrmInfoViewModel;
import com.zoho.salesiq.presentation.livecrminfo.viewmodels.LiveCrmInfoViewModel_Factory;
import com.zoho.salesiq.presentation.livevisitor.di.LiveVisitorFragmentModule_LiveAdvanceFragment;
import com.zoho.salesiq.presentation.livevisitor.di.LiveVisitorFragmentModule_LiveVisitorsInfoFragment;
import com.zoho.salesiq.presentation.livevisitor.utils.LiveVisitorUtil;
import com.zoho.salesiq.presentation.livevisitor.utils.LiveVisitorUtil_MembersInjector;
import com.zoho.salesiq.presentation.livevisitor.viewmodels.LiveAdvanceViewModel;
import com.zoho.salesiq.presentation.livevisitor.viewmodels.LiveAdvanceViewModel_Factory;
import com.zoho.salesiq.presentation.livevisitor.viewmodels.LiveVisitorsInfoViewModel;
import com.zoho.salesiq.presentation.livevisitor.viewmodels.LiveVisitorsInfoViewModel_Factory;
import com.zoho.salesiq.presentation.livevisitorslist.di.LiveVisitorsListModule_LiveVisitorsList;
import com.zoho.salesiq.presentation.livevisitorslist.viewmodels.LiveVisitorsListViewModel;
import com.zoho.salesiq.presentation.livevisitorslist.viewmodels.LiveVisitorsListViewModel_Factory;
import com.zoho.salesiq.presentation.livevisitorsrings.di.LiveVisitorsRingsModule_LiveVisitorsRings;
import com.zoho.salesiq.presentation.livevisitorsrings.viewmodels.LiveVisitorsRingsViewModel;
import com.zoho.salesiq.presentation.livevisitorsrings.viewmodels.LiveVisitorsRingsViewModel_Factory;
import com.zoho.salesiq.presentation.mainActivity.di.MainModule_MainActivity;
import com.zoho.salesiq.presentation.mainActivity.viewmodel.MainViewModel;
import com.zoho.salesiq.presentation.reports.viewmodel.ReportViewModel;
import com.zoho.salesiq.presentation.reports.viewmodel.ReportsDetailViewmodel;
import com.zoho.salesiq.presentation.mainActivity.viewmodel.MainViewModel_Factory;
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil;
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil_MembersInjector;
import com.zoho.salesiq.presentation.notifications.di.ResolveNotificationFragmentModule_ResolveNotificationFragment;
import com.zoho.salesiq.presentation.notifications.fragments.ResolveNotificationsFragment;
import com.zoho.salesiq.presentation.notifications.fragments.ResolveNotificationsFragment_MembersInjector;
import com.zoho.salesiq.presentation.notifications.viewmodels.ResolveNotificationViewModel;
import com.zoho.salesiq.presentation.notifications.viewmodels.ResolveNotificationViewModel_Factory;
import com.zoho.salesiq.presentation.portal.di.CreatePortalFragmentModule_CreatePortalFragment;
import com.zoho.salesiq.presentation.portal.fragments.CreatePortalFragment;
import com.zoho.salesiq.presentation.portal.fragments.CreatePortalFragment_MembersInjector;
import com.zoho.salesiq.presentation.portal.utils.PortalsUtil;
import com.zoho.salesiq.presentation.portal.utils.PortalsUtil_MembersInjector;
import com.zoho.salesiq.presentation.portal.viewmodels.CreatePortalViewModel;
import com.zoho.salesiq.presentation.portal.viewmodels.CreatePortalViewModel_Factory;
import com.zoho.salesiq.presentation.resources.di.CannedFragmentsModule_CannedCategoryFragment;
import com.zoho.salesiq.presentation.resources.di.CannedFragmentsModule_CannedReplyFragment;
import com.zoho.salesiq.presentation.resources.fragments.CannedCategoryFragment;
import com.zoho.salesiq.presentation.resources.fragments.CannedCategoryFragment_MembersInjector;
import com.zoho.salesiq.presentation.resources.fragments.CannedReplyFragment;
import com.zoho.salesiq.presentation.resources.fragments.CannedReplyFragment_MembersInjector;
import com.zoho.salesiq.presentation.resources.viewmodels.CannedRepliesViewModel;
import com.zoho.salesiq.presentation.resources.viewmodels.CannedRepliesViewModel_Factory;
import com.zoho.salesiq.presentation.viewcampaign.di.ViewCampaignModule_ViewCampaignFragment;
import com.zoho.salesiq.presentation.viewcampaign.viewmodels.ViewCampaignViewModel;
import com.zoho.salesiq.presentation.viewcampaign.viewmodels.ViewCampaignViewModel_Factory;
import com.zoho.salesiq.presentation.visitorhistory.di.VisitorHistoryFragmentsModule_EmailFragment;
import com.zoho.salesiq.presentation.visitorhistory.di.VisitorHistoryFragmentsModule_PushNotificationFragment;
import com.zoho.salesiq.presentation.visitorhistory.di.VisitorHistoryFragmentsModule_VisitorHistoryFragment;
import com.zoho.salesiq.presentation.visitorhistory.di.VisitorHistoryFragmentsModule_VisitorHistoryInfoFragment;
import com.zoho.salesiq.presentation.visitorhistory.di.VisitorHistoryFragmentsModule_VisitorInfoFragment;
import com.zoho.salesiq.presentation.visitorhistory.fragments.EmailFragmentV2;
import com.zoho.salesiq.presentation.visitorhistory.fragments.EmailFragmentV2_MembersInjector;
import com.zoho.salesiq.presentation.visitorhistory.fragments.PushNotificationFragmentV2;
import com.zoho.salesiq.presentation.visitorhistory.fragments.PushNotificationFragmentV2_MembersInjector;
import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorHistoryFragmentV2;
import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorHistoryFragmentV2_MembersInjector;
import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorHistoryInfoFragmentV2;
import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorHistoryInfoFragmentV2_MembersInjector;
import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorInfoFragmentV2;
import com.zoho.salesiq.presentation.visitorhistory.fragments.VisitorInfoFragmentV2_MembersInjector;
import com.zoho.salesiq.presentation.visitorhistory.viewmodels.EmailViewModel;
import com.zoho.salesiq.presentation.visitorhistory.viewmodels.EmailViewModel_Factory;
import com.zoho.salesiq.presentation.visitorhistory.viewmodels.PushNotificationViewModel;
import com.zoho.salesiq.presentation.visitorhistory.viewmodels.PushNotificationViewModel_Factory;
import com.zoho.salesiq.presentation.visitorhistory.viewmodels.VisitorHistoryInfoViewModel;
import com.zoho.salesiq.presentation.visitorhistory.viewmodels.VisitorHistoryInfoViewModel_Factory;
import com.zoho.salesiq.presentation.visitorhistory.viewmodels.VisitorHistoryViewModel;
import com.zoho.salesiq.presentation.visitorhistory.viewmodels.VisitorHistoryViewModel_Factory;
import com.zoho.salesiq.presentation.visitorhistory.viewmodels.VisitorInfoViewModel;
import com.zoho.salesiq.presentation.visitorhistory.viewmodels.VisitorInfoViewModel_Factory;
import com.zoho.salesiq.presentation.widgets.customviews.WidgetsView;
import com.zoho.salesiq.presentation.widgets.customviews.WidgetsView_MembersInjector;
import com.zoho.salesiq.util.ArticlesAndFaqsUtil;
import com.zoho.salesiq.util.ArticlesAndFaqsUtil_MembersInjector;
import com.zoho.salesiq.util.ChannelsUtil;
import com.zoho.salesiq.util.ChannelsUtil_MembersInjector;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerApplication;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import java.util.Map;
import com.zoho.salesiq.call.util.CallNotificationHandler;
import com.zoho.salesiq.pexhandlers.core.CustomMessageDispatcher;
import com.zoho.salesiq.pexhandlers.modules.TransferAndReassignModule;
import com.zoho.salesiq.pexhandlers.processors.AccTransChatProcessor;
import com.zoho.salesiq.pexhandlers.processors.AddSupportRepProcessor;
import com.zoho.salesiq.pexhandlers.processors.BotDeptChangeProcessor;
import com.zoho.salesiq.pexhandlers.processors.ChatQueueProcessor;
import com.zoho.salesiq.pexhandlers.processors.ChatSummaryProcessor;
import com.zoho.salesiq.pexhandlers.processors.DirectCallProcessor;
import com.zoho.salesiq.pexhandlers.processors.EndSupportProcessor;
import com.zoho.salesiq.pexhandlers.processors.ForwardSupportProcessor;
import com.zoho.salesiq.pexhandlers.processors.LeaveSupportProcessor;
import com.zoho.salesiq.pexhandlers.processors.LiveReportsProcessor;
import com.zoho.salesiq.pexhandlers.processors.MediaProcessor;
import com.zoho.salesiq.pexhandlers.processors.MissedVisitorProcessor;
import com.zoho.salesiq.pexhandlers.processors.NewChatProcessor;
import com.zoho.salesiq.pexhandlers.processors.PickupCompletionProcessor;
import com.zoho.salesiq.pexhandlers.processors.PickupSupportProcessor;
import com.zoho.salesiq.pexhandlers.processors.ReassignProcessor;
import com.zoho.salesiq.pexhandlers.processors.RejectTransChatProcessor;
import com.zoho.salesiq.pexhandlers.processors.RolePermissionsProcessor;
import com.zoho.salesiq.pexhandlers.processors.TransChatProcessor;
import com.zoho.salesiq.pexhandlers.processors.TransferCompleteProcessor;
import com.zoho.salesiq.pexhandlers.processors.UpdateMonitorProcessor;
import javax.inject.Provider;
import unnamed.GetOperatorCustomRoleIdUseCase;
import unnamed.OperatorsLoader;
import unnamed.RolesAndPermissionsRepository;
import unnamed.GetBrandReportsUseCase;
import unnamed.GetBrandVisitsByRegionUseCase;
import unnamed.GetDepartmentFilterItemsUseCase;
import unnamed.GetLiveInsightsUseCase;
import unnamed.GetOperatorFilterItemsUseCase;
import unnamed.GetLiveFeedbackUseCase;
import unnamed.GetLiveLongRunningChatsUseCase;
import unnamed.GetLiveOngoingCallsUseCase;
import unnamed.GetLiveOperatorEngagementUseCase;
import unnamed.GetOperatorAvailabilitySectionUseCase;
import unnamed.GetOperatorChatLoadSectionUseCase;
import unnamed.GetOperatorReportsUseCase;
import unnamed.OperatorReportsSync;
import unnamed.ReportExporter;
import unnamed.ReportsApiService;
import unnamed.ReportsLocalSource;
import unnamed.ReportsRepository;
import unnamed.SyncBrandReportsUseCase;
import unnamed.SyncLiveInsightsUseCase;
import unnamed.SyncOperatorReportsUseCase;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerAppComponent implements AppComponent {
    // Wraps the DaggerApplication passed to Factory.create, and each get returns that same object.
    // The database, conversations, messages, channels and resources repositories, the report sync
    // objects in the main activity subcomponent, and the device registration built by channelsUtil
    // all read the application through this field.
    private Provider<DaggerApplication> arg0Provider;

    // Memoized in initialize, so there is one Gson per component. OkHttp, the converter factory,
    // most repositories, several view models and the utilities that receive Gson by member
    // injection all get this same instance.
    private Provider<Gson> gsonProvider;

    // One OkHttpClient per component, built by DataModule with Gson. Retrofit is built on it, and
    // the report sync objects in the main activity subcomponent also take it directly.
    private Provider<OkHttpClient> okHttpClientProvider;

    // The single Retrofit behind every API service provider in the graph. Several entry points
    // also call create on it each time they run (tags, live visitors, media, roles and reports),
    // so those service proxies are new per call and are not shared.
    private Provider<Retrofit> retrofitProvider;

    // One database per component. Every DAO provider reads it, and so do the tags DAO taken in
    // getTagsRepository and the reports DAO taken in the report view-model lambdas.
    private Provider<SiqDatabase> siqDatabaseProvider;

    // Memoized FAQ API service built on the shared Retrofit; the FAQ remote data source is the
    // only reader.
    private Provider<FaqsApiService> faqsApiServicesProvider;

    // Memoized FAQ DAO taken from the one database; the FAQ local data source wraps it.
    private Provider<FaqsDao> faqsDaoProvider;

    // Plain factory: each get wraps the memoized DAO in a new local data source. The same holds
    // for the other local and remote data-source fields, except the widgets and visitor-history
    // ones, which are DoubleCheck-wrapped.
    private Provider<FaqsLocalDataSource> faqsLocalDataSourceProvider;

    private Provider<FaqsRemoteDataSource> faqsRemoteDataSourceProvider;

    // Memoized FAQ repository. The FAQ sync and read use cases and articlesAndFaqsUtil() all go
    // through it; articlesAndFaqsUtil() first casts it to FaqsRepository.
    private Provider<BaseFaqsRepository> faqsRepositoryProvider;

    // Memoized article API service. articlesAndFaqsUtil() reaches it through a fresh remote data
    // source rather than through the article repository.
    private Provider<ArticlesApiService> articlesApiServicesProvider;

    private Provider<ArticlesDao> articlesDaoProvider;

    // Plain factory. The memoized article repository reads it once, and articlesAndFaqsUtil() gets
    // a new instance on each call.
    private Provider<ArticlesLocalDataSource> articlesLocalDataSourceProvider;

    private Provider<ArticlesRemoteDataSource> articlesRemoteDataSourceProvider;

    // Memoized article repository. The article sync and read use cases use it, but
    // articlesAndFaqsUtil() builds its own unnamed.ArticleRepositoryImpl and does not go through
    // this field.
    private Provider<BaseArticlesRepository> articlesRepositoryProvider;

    private Provider<LiveVisitorsApiService> liveVisitorsApiServiceProvider;

    // Memoized live-visitors DAO. Besides the live-visitor local source, liveVisitorUtil() wraps
    // it directly in unnamed.TrackingVisitorsHolder.
    private Provider<LiveVisitorsDao> liveVisitorsDaoProvider;

    // Plain factory. The live-visitor repository and the resources repository each take it, so
    // each receives its own local source over the same DAO.
    private Provider<LiveVisitorLocalDataSource> liveVisitorLocalDataSourceProvider;

    private Provider<LiveVisitorsRemoteDataSource> liveVisitorsRemoteDataSourceProvider;

    // Memoized live-visitor repository read by the live-visitor use cases here and in the
    // live-visitor subcomponents. liveVisitorUtil() builds a separate
    // unnamed.LiveVisitorsRepositoryImpl instead.
    private Provider<BaseLiveVisitorRepository> liveVisitorsRepositoryProvider;

    // Plain factory set in initialize2. The FootPath subcomponent passes it to its view model, so
    // each view model gets a new use case over the shared repository.
    private Provider<UpdateLiveVisitorUseCase> updateLiveVisitorUseCaseProvider;

    // Plain factory set in initialize2. MainViewModel, the live-visitors list view model and the
    // rings view model each draw their own instance from it.
    private Provider<GetLiveVisitorsCountUseCase> getLiveVisitorsCountUseCaseProvider;

    // Memoized conversations API service; the conversations remote data source combines it with
    // the translations API.
    private Provider<ConversationsApiService> conversationsApiProvider;

    // Despite its name, this field holds the WidgetsDao from WidgetsDataModule; the
    // ConversationsDao lives in conversationsDaoProvider2. Both are memoized and taken from the
    // same database.
    private Provider<WidgetsDao> conversationsDaoProvider;

    // Memoized ConversationsDao that every conversations local data source wraps.
    private Provider<ConversationsDao> conversationsDaoProvider2;

    // Plain factory. Besides the conversations repository, it feeds the messages, departments and
    // resources repositories, the tags repository and the summary sync use cases; each of these
    // receives its own instance over the one DAO.
    private Provider<ConversationsLocalDataSource> conversationsLocalDataSourceProvider;

    // Plain factory over the conversations and translations APIs. The conversations and messages
    // repositories read it, and so do the thread and summary sync use cases built in
    // getConversationSummaryViewModel.
    private Provider<ConversationsRemoteDataSource> conversationsRemoteDataSourceProvider;

    // The most widely shared object in the graph. Because it is memoized, the conversation use
    // cases in the outer component and in the subcomponents, the report sync objects and the call
    // helpers all reach one repository. Several entry points cast it to ConversationsRepository,
    // which assumes the module returns that class.
    private Provider<BaseConversationsRepository> conversationsRepositoryProvider;

    // Plain factory over the live-visitor repository; the live-visitors list view model takes it.
    private Provider<GetLiveVisitorsUseCase> getLiveVisitorsUseCaseProvider;

    // Plain factory read by TranscriptViewModel and by the LiveCrmInfo, FootPath, LiveAdvance and
    // LiveVisitorsInfo view models; each get yields a new use case.
    private Provider<GetLiveVisitorUseCase> getLiveVisitorUseCaseProvider;

    // Memoized by WidgetsDomainModule's factory, so every WidgetsView shares one instance.
    private Provider<GetWidgetsUseCase> getWidgetsUseCaseProvider;

    // Memoized like getWidgetsUseCaseProvider; injectWidgetsView hands the same instance to every
    // view.
    private Provider<SyncWidgetsUseCase> syncWidgetsUseCaseProvider;

    // Plain factory passed to every TranscriptViewModel factory. The private
    // getSingleConversationUseCase() builds the same class for the helper and the cleanup worker.
    private Provider<GetSingleConversationUseCase> getSingleConversationUseCaseProvider;

    // Memoized, so TranslationUtil and the translation manager share one instance.
    private Provider<GetTranslationLanguageUseCase> getTranslationLanguageUseCaseProvider;

    // Plain factory read by both articles-and-FAQs view model factories; injectArticlesAndFaqsUtil
    // uses syncFaqsUseCase() instead.
    private Provider<SyncFaqsUseCase> syncFaqsUseCaseProvider;

    // Plain factory, the article counterpart of syncFaqsUseCaseProvider with the same readers.
    private Provider<SyncArticlesUseCase> syncArticlesUseCaseProvider;

    // Plain factory passed to TranscriptViewModel factories; the helper, transfer module and
    // cleanup worker use syncSingleConversationUseCase() instead.
    private Provider<SyncSingleConversationUseCase> syncSingleConversationUseCaseProvider;

    // Plain factory over Gson that Retrofit takes as its converter.
    private Provider<SiqRetrofitConverterFactory> siqRetrofitConverterFactoryProvider;

    private Provider<MessageApiService> messageApiServiceProvider;

    // Memoized messages DAO. The messages local source wraps it, and that local source feeds both
    // the messages and operator-conversations repositories.
    private Provider<MessagesDao> messagesDaoProvider;

    private Provider<MessagesLocalDataSource> messagesLocalDataSourceProvider;

    // Plain factory over the memoized message API.
    private Provider<MessageRemoteDataSource> messageRemoteDataSourceProvider;

    // Memoized messages repository. It is built from the conversations and operator-conversation
    // data sources as well as the message ones, so it can be created only after all of those
    // fields are set in initialize.
    private Provider<BaseMessageRepository> messagesRepositoryProvider;

    // Plain factory whose only reader is TranscriptViewModel; MessagesUtil gets the same use case
    // class from updateMessageStatusUseCase().
    private Provider<UpdateMessageStatusUseCase> updateMessageStatusUseCaseProvider;

    private Provider<UpdateMessageProgressUseCase> updateMessageProgressUseCaseProvider;

    // Plain factory read by TranscriptViewModel factories; injectMessagesUtil uses
    // updateReadMessagesUseCase() for its copy.
    private Provider<UpdateReadMessagesUseCase> updateReadMessagesUseCaseProvider;

    private Provider<IntegrationsApiService> integrationsApiProvider;

    private Provider<IntegrationsDao> integrationsDaoProvider;

    private Provider<IntegrationsLocalDataSource> integrationsLocalDataSourceProvider;

    private Provider<IntegrationsRemoteDataSource> integrationsRemoteDataSourceProvider;

    // Memoized integrations repository. Integration use cases, the summary view model's
    // IntegrationFetcher, getDestTicketUseCase and syncIntegrationUseCase all reach it.
    private Provider<BaseIntegrationsRepository> integrationsRepositoryProvider;

    // Plain factory passed to TranscriptViewModel factories; the translation entry points use
    // getIntegrationUseCase() instead.
    private Provider<GetIntegrationUseCase> getIntegrationUseCaseProvider;

    private Provider<ChannelsApiService> channelsApiServiceProvider;

    // Plain factory. The channels repository takes it, and channelsUtil() draws a fresh instance
    // on each call.
    private Provider<ChannelsRemoteDataSource> channelsRemoteDataSourceProvider;

    // Memoized; deviceRegistrationUseCase() is its only reader in the component. channelsUtil()
    // builds its registration path from channelsRemoteDataSourceProvider instead.
    private Provider<BaseChannelsRepository> channelsRepositoryProvider;

    private Provider<DepartmentsApiService> departmentsApiProvider;

    // Plain factory; the departments repository takes it.
    private Provider<DepartmentsRemoteDataSource> departmentsRemoteDataSourceProvider;

    // Memoized departments repository; syncAllDepartmentsUseCase() is its only reader.
    private Provider<BaseDepartmentsRepository> departmentsRepositoryProvider;

    // Memoized in initialize2, so every TranscriptViewModel, whichever screen builds it, shares
    // this one instance.
    private Provider<UpdateDetectedTranslationLanguageUseCase>
        updateDetectedTranslationLanguageUseCaseProvider;

    // Memoized in initialize, shared by TranslationUtil, the translation manager and every
    // TranscriptViewModel factory.
    private Provider<DetectTranslationLanguageUseCase>
        detectTranslationLanguageUseCaseProvider;

    // Plain factory read by ConversationsViewModel and TranscriptViewModel factories; the helper
    // uses closeConversationUseCase() instead.
    private Provider<CloseConversationUseCase> closeConversationUseCaseProvider;

    private Provider<PortalsApiService> portalsApiProvider;

    private Provider<PortalsRemoteDataSource> portalsRemoteDataSourceProvider;

    // Memoized portals repository over the remote source and Gson, with no local store. The portal
    // configuration use cases and the CreatePortal subcomponent read it.
    private Provider<BasePortalRepository> portalsRepositoryProvider;

    private Provider<OperatorConversationsApiService> operatorConversationsApiProvider;

    // Plain factory read by two repositories, messages and operator conversations, so it is
    // assigned before either of them.
    private Provider<OperatorConversationsRemoteDataSource> operatorConversationsRemoteDataSourceProvider;

    // Memoized. It backs the helper's operator-conversation use cases, MessagesUtil's two send use
    // cases, and the message-board and operator-conversation sync use cases in the conversation
    // subcomponents.
    private Provider<BaseOperatorConversationsRepository>
        operatorConversationsRepositoryProvider;

    // Plain factory passed to TranscriptViewModel factories; MessagesUtil takes
    // insertMessageUseCase() instead.
    private Provider<InsertMessageUseCase> insertMessageUseCaseProvider;

    // Plain factory read by MainViewModel and by every ConversationsViewModel factory.
    private Provider<AcceptTransferUseCase> acceptTransferUseCaseProvider;

    // Plain factory read by MainViewModel and by TranscriptViewModel factories.
    private Provider<PickupChatUseCase> pickupChatUseCaseProvider;

    private Provider<UpdateVisitorDataUseCase> updateVisitorDataUseCaseProvider;

    private Provider<GetConversationVisitorInfoUseCase>
        getConversationVisitorInfoUseCaseProvider;

    // Plain factory whose only reader is MainViewModel; the other callers use
    // getConversationIdForChatIdUseCase().
    private Provider<GetConversationIdForChatIdUseCase> getConversationIdForChatIdUseCaseProvider;

    // Memoized in initialize2 and shared by every TranscriptViewModel.
    private Provider<DeleteDetectedLanguageUseCase> deleteDetectedLanguageUseCaseProvider;

    // Memoized, shared by TranslationUtil and the translation manager.
    private Provider<TranslateUsersMessageUseCase> translateUsersMessageUseCaseProvider;

    // Memoized; TranslationUtil, the translation manager and TranscriptViewModel factories all get
    // the same instance.
    private Provider<GetTranslatedMessageUseCase> getTranslatedMessageUseCaseProvider;

    // Plain factory passed to TranscriptViewModel factories.
    private Provider<SyncNotesUseCase> syncNotesUseCaseProvider;

    // Memoized operators API. The operators remote source reads it, and MainViewModel's role
    // lambda hands it straight to GetOperatorCustomRoleIdUseCase.
    private Provider<OperatorsApiService> operatorsApiProvider;

    private Provider<OperatorsRemoteDataSource> operatorsRemoteDataSourceProvider;

    // Memoized operators repository. syncAllOperatorsUseCase(), getOperatorsRepository() and
    // MainViewModel's OperatorsLoader lambda all read it.
    private Provider<BaseOperatorsRepository> operatorsRepositoryProvider;

    // Plain factory passed to MainViewModel and to every ConversationsViewModel factory.
    private Provider<SyncConversationsUseCase> syncConversationsUseCaseProvider;

    private Provider<DeleteMessageFromDbUseCase> deleteMessageFromDbUseCaseProvider;

    // Plain factory read by TranscriptViewModel factories.
    private Provider<ReadConversationMessages> readConversationMessagesProvider;

    // Plain factory read by TranscriptViewModel factories; MessagesUtil gets sendMessageUseCase().
    private Provider<SendMessageUseCase> sendMessageUseCaseProvider;

    // Plain factory passed as the last TranscriptViewModel argument.
    private Provider<DeleteMessageFromDbByTypeUseCase>
        deleteMessageFromDbByTypeUseCaseProvider;

    // Plain factory passed to TranscriptViewModel factories; the translation entry points use
    // addMessageJobUseCase().
    private Provider<AddMessageJobUseCase> addMessageJobUseCaseProvider;

    // Plain factory whose only reader is MainViewModel.
    private Provider<GetParticipantsUseCase> getParticipantsUseCaseProvider;

    // Plain factory whose only reader is MainViewModel.
    private Provider<UpdateConversationUseCase> updateConversationUseCaseProvider;

    // The 23 subcomponent factory provider fields are anonymous Providers set at the top of
    // initialize. Each get returns a new factory, and dispatchingAndroidInjectorOfObject keys them
    // by screen class.
    private Provider<LiveVisitorsRingsModule_LiveVisitorsRings.LiveVisitorsRingsSubcomponent.Factory> liveVisitorsRingsSubcomponentFactoryProvider;

    private Provider<MainModule_MainActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

    private Provider<LiveVisitorsListModule_LiveVisitorsList.LiveVisitorsListSubcomponent.Factory> liveVisitorsListSubcomponentFactoryProvider;

    private Provider<LiveVisitorFragmentModule_LiveAdvanceFragment.LiveAdvanceFragmentSubcomponent.Factory> liveAdvanceFragmentSubcomponentFactoryProvider;

    private Provider<ConversationsFragmentsModule_ConversationsFragment.ConversationsFragmentSubcomponent.Factory> conversationsFragmentSubcomponentFactoryProvider;

    // Plain factory. Both articles-and-FAQs view models and TranscriptViewModel receive it.
    private Provider<InsertAndSendMessageUseCase> insertAndSendMessageUseCaseProvider;

    private Provider<CreatePortalFragmentModule_CreatePortalFragment.CreatePortalFragmentSubcomponent.Factory> createPortalFragmentSubcomponentFactoryProvider;

    private Provider<ConversationsFragmentsModule_ConversationInfoFragment.ConversationInfoFragmentSubcomponent.Factory> conversationInfoFragmentSubcomponentFactoryProvider;

    private Provider<LiveVisitorFragmentModule_LiveVisitorsInfoFragment.LiveVisitorsInfoFragmentSubcomponent.Factory> liveVisitorsInfoFragmentSubcomponentFactoryProvider;

    private Provider<ConversationsFragmentsModule_ChatTranscriptFragment.ChatTranscriptFragmentSubcomponent.Factory> chatTranscriptFragmentSubcomponentFactoryProvider;

    private Provider<ChatActionBottomSheetFragmentModule_ChatActionBottomSheetFragment.ChatActionBottomSheetFragmentSubcomponent.Factory> chatActionBottomSheetFragmentSubcomponentFactoryProvider;

    private Provider<VisitorHistoryFragmentsModule_EmailFragment.EmailFragmentV2Subcomponent.Factory> emailFragmentV2SubcomponentFactoryProvider;

    private Provider<VisitorHistoryFragmentsModule_PushNotificationFragment.PushNotificationFragmentV2Subcomponent.Factory> pushNotificationFragmentV2SubcomponentFactoryProvider;

    private Provider<FootPathFragmentModule_FootPathFragment.FootPathFragmentSubcomponent.Factory> footPathFragmentSubcomponentFactoryProvider;

    private Provider<LiveCrmInfoFragmentModule_LiveCrmInfoFragment.LiveCrmInfoFragmentSubcomponent.Factory> liveCrmInfoFragmentSubcomponentFactoryProvider;

    private Provider<ResourcesApiService> resourcesApiServiceProvider;

    private Provider<ResourcesDao> resourcesDaoProvider;

    // Plain factory over the memoized resources DAO.
    private Provider<ResourcesLocalDataSource> resourcesLocalDataSourceProvider;

    private Provider<ResourcesRemoteDataSource> resourcesRemoteDataSourceProvider;

    // Memoized resources repository built from six inputs: its own two sources, the conversations
    // and live-visitor local sources, the application and Gson. The canned-reply use cases in
    // several subcomponents read it.
    private Provider<BaseResourcesRepository> resourcesRepositoryProvider;

    private Provider<CannedFragmentsModule_CannedReplyFragment.CannedReplyFragmentSubcomponent.Factory> cannedReplyFragmentSubcomponentFactoryProvider;

    private Provider<CannedFragmentsModule_CannedCategoryFragment.CannedCategoryFragmentSubcomponent.Factory> cannedCategoryFragmentSubcomponentFactoryProvider;

    private Provider<ArticlesAndFaqsBottomSheetFragmentModule_ArticleAndFaqBottomSheetFragment.ArticleAndFaqBottomSheetFragmentSubcomponent.Factory> articleAndFaqBottomSheetFragmentSubcomponentFactoryProvider;

    private Provider<ArticlesAndFaqsFragmentModule_ArticlesAndFaqsFragment.ArticlesAndFaqsFragmentSubcomponent.Factory> articlesAndFaqsFragmentSubcomponentFactoryProvider;

    // Memoized translations API built on the same Retrofit as the conversations API; only the
    // conversations remote source takes it.
    private Provider<TranslationsApiService> translationsApiProvider;

    // Memoized, shared by TranslationUtil and the translation manager.
    private Provider<GetTranslationStatusUseCase> getTranslationStatusUseCaseProvider;

    // Memoized, shared by the translation entry points and every TranscriptViewModel factory.
    private Provider<UpdateTranslationStatusUseCase>
        updateTranslationStatusUseCaseProvider;

    private Provider<ResolveNotificationFragmentModule_ResolveNotificationFragment.ResolveNotificationsFragmentSubcomponent.Factory> resolveNotificationsFragmentSubcomponentFactoryProvider;

    // Memoized, shared by TranslationUtil and the translation manager.
    private Provider<UpdateTranscriptVisibilityUseCase> updateTranscriptVisibilityUseCaseProvider;

    private Provider<VisitorHistoryApiService> visitorHistoryApiProvider;

    private Provider<VisitorHistoryViewsDao> visitorHistoryViewsDoaProvider;

    private Provider<VisitorDetailsDao> visitorDetailsDoaProvider;

    private Provider<VisitorListDao> visitorListDoaProvider;

    // Memoized, unlike most local data sources; it combines the three visitor-history DAOs.
    private Provider<VisitorHistoryLocalDataSource> visitorHistoryLocalDataSourceProvider;

    // Memoized remote source over the visitor-history API.
    private Provider<VisitorHistoryRemoteDataSource> visitorHistoryRemoteDataSourceProvider;

    // Assigned in initialize2 after the other visitor-history fields. All five visitor-history
    // subcomponents build every one of their view models from it.
    private Provider<VisitorHistoryRepository> visitorsHistoryRepositoryProvider;

    private Provider<VisitorHistoryFragmentsModule_VisitorHistoryFragment.VisitorHistoryFragmentV2Subcomponent.Factory> visitorHistoryFragmentV2SubcomponentFactoryProvider;

    private Provider<VisitorHistoryFragmentsModule_VisitorHistoryInfoFragment.VisitorHistoryInfoFragmentV2Subcomponent.Factory> visitorHistoryInfoFragmentV2SubcomponentFactoryProvider;

    private Provider<VisitorHistoryFragmentsModule_VisitorInfoFragment.VisitorInfoFragmentV2Subcomponent.Factory> visitorInfoFragmentV2SubcomponentFactoryProvider;

    private Provider<WidgetsApiService> widgetsApiProvider;

    // Memoized, like the widgets local source.
    private Provider<WidgetsRemoteDataSource> widgetsRemoteDataSourceProvider;

    private Provider<WidgetsLocalDataSource> widgetsLocalDataSourceProvider;

    // Memoized widgets repository that every widget use case, whether memoized or per call, wraps.
    private Provider<BaseWidgetsRepository> widgetsRepositoryProvider;

    // Like the other factory providers, set at the top of initialize; its factory builds the
    // view-campaign subcomponent.
    private Provider<ViewCampaignModule_ViewCampaignFragment.ViewCampaignFragmentSubcomponent.Factory> viewCampaignFragmentSubcomponentFactoryProvider;

    // Private, so only Factory.create can call it, and it does so with freshly made modules.
    // initialize must run before initialize2, because initialize2 reads providers such as
    // visitorHistoryLocalDataSourceProvider and conversationsRepositoryProvider that initialize
    // assigns; with the order swapped, those factories would be handed null fields.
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

      // Assigns the 23 subcomponent factory providers and then every data-layer provider, section
      // by section in dependency order.
      initialize(dataModuleParam, visitorHistoryModuleParam, conversationsDataModuleParam, widgetsDataModuleParam, integrationsDataModuleParam, departmentsDataModuleParam, operatorsDataModuleParam, portalDataModuleParam, resourcesDataModuleParam, liveVisitorDataModuleParam, articlesDataModuleParam, faqsDataModuleParam, messagesDataModuleParam, channelsDataModuleParam, widgetsDomainModuleParam, application);
      // Runs second because it reads fields that initialize sets: the visitor-history sources for
      // the repository, and the memoized conversations, messages, integrations, live-visitor,
      // article and FAQ repositories for the use-case factories.
      initialize2(dataModuleParam, visitorHistoryModuleParam, conversationsDataModuleParam, widgetsDataModuleParam, integrationsDataModuleParam, departmentsDataModuleParam, operatorsDataModuleParam, portalDataModuleParam, resourcesDataModuleParam, liveVisitorDataModuleParam, articlesDataModuleParam, faqsDataModuleParam, messagesDataModuleParam, channelsDataModuleParam, widgetsDomainModuleParam, application);
    }

    // Entry point for building the graph: callers pass the application to the returned factory's
    // create. A new stateless Factory is returned on each call.
    public static AppComponent.Factory factory() {
      return new Factory();
    }

    // Rebuilt on every call, so dispatchingAndroidInjectorOfObject gets a fresh map each time. It
    // reads the 23 factory-provider fields, and ImmutableMap rejects a null value, so this method
    // works only after initialize; a second put of the same class would make build throw.
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // Each key is the screen class that the Android injector looks up when that activity or
      // fragment asks to be injected, and the value's get returns that screen's subcomponent
      // factory. The expected size of 23 matches the 23 put calls.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(23).put(VisitorHistoryFragmentV2.class, (Provider) visitorHistoryFragmentV2SubcomponentFactoryProvider).put(VisitorHistoryInfoFragmentV2.class, (Provider) visitorHistoryInfoFragmentV2SubcomponentFactoryProvider).put(VisitorInfoFragmentV2.class, (Provider) visitorInfoFragmentV2SubcomponentFactoryProvider).put(EmailFragmentV2.class, (Provider) emailFragmentV2SubcomponentFactoryProvider).put(PushNotificationFragmentV2.class, (Provider) pushNotificationFragmentV2SubcomponentFactoryProvider).put(ConversationsFragment.class, (Provider) conversationsFragmentSubcomponentFactoryProvider).put(ChatTranscriptFragment.class, (Provider) chatTranscriptFragmentSubcomponentFactoryProvider).put(ConversationInfoFragment.class, (Provider) conversationInfoFragmentSubcomponentFactoryProvider).put(CreatePortalFragment.class, (Provider) createPortalFragmentSubcomponentFactoryProvider).put(CannedCategoryFragment.class, (Provider) cannedCategoryFragmentSubcomponentFactoryProvider).put(CannedReplyFragment.class, (Provider) cannedReplyFragmentSubcomponentFactoryProvider).put(ResolveNotificationsFragment.class, (Provider) resolveNotificationsFragmentSubcomponentFactoryProvider).put(LiveVisitorsInfoFragment.class, (Provider) liveVisitorsInfoFragmentSubcomponentFactoryProvider).put(LiveAdvanceFragment.class, (Provider) liveAdvanceFragmentSubcomponentFactoryProvider).put(FootPathFragment.class, (Provider) footPathFragmentSubcomponentFactoryProvider).put(LiveCrmInfoFragment.class, (Provider) liveCrmInfoFragmentSubcomponentFactoryProvider).put(LiveVisitorsList.class, (Provider) liveVisitorsListSubcomponentFactoryProvider).put(LiveVisitorsRings.class, (Provider) liveVisitorsRingsSubcomponentFactoryProvider).put(ArticlesAndFaqsFragment.class, (Provider) articlesAndFaqsFragmentSubcomponentFactoryProvider).put(ArticleAndFaqBottomSheetFragment.class, (Provider) articleAndFaqBottomSheetFragmentSubcomponentFactoryProvider).put(ViewCampaignFragment.class, (Provider) viewCampaignFragmentSubcomponentFactoryProvider).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(ChatActionBottomSheetFragment.class, (Provider) chatActionBottomSheetFragmentSubcomponentFactoryProvider).build();
    }

    // Creates a new DispatchingAndroidInjector over the class-keyed map and an empty string-keyed
    // map; injectDaggerApplication installs it in the application.
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    // The nine widget use-case methods from here down to formFileDeleteUseCase each take the
    // memoized widgets repository and build a new object per call. injectWidgetsView is their
    // caller, so each WidgetsView injected gets its own set.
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

    // Called by getConversationsJavaHelper, translationUtil, injectTranslationUtil and
    // injectMessagesUtil, each of which gets its own instance over the shared conversations
    // repository.
    private GetConversationIdForChatIdUseCase getConversationIdForChatIdUseCase() {
      return new GetConversationIdForChatIdUseCase(conversationsRepositoryProvider.get());
    }

    // New per call. The translation manager and TranslationUtil injection take this one fresh,
    // while most of their other translation use cases come from memoized providers.
    private UpdateTranslationLanguageUseCase updateTranslationLanguageUseCase() {
      return new UpdateTranslationLanguageUseCase(conversationsRepositoryProvider.get());
    }

    // New per call for the two translation entry points; view models get the same class through
    // getIntegrationUseCaseProvider.
    private GetIntegrationUseCase getIntegrationUseCase() {
      return new GetIntegrationUseCase(integrationsRepositoryProvider.get());
    }

    // Used by translationUtil and injectTranslationUtil, each call over the memoized messages
    // repository.
    private UpdateTranslatedMessageUseCase updateTranslatedMessageUseCase() {
      return new UpdateTranslatedMessageUseCase(messagesRepositoryProvider.get());
    }

    // Same callers as updateTranslatedMessageUseCase: the two translation paths.
    private UpdateMessageAndTranslatedMessageUseCase updateMessageAndTranslatedMessageUseCase() {
      return new UpdateMessageAndTranslatedMessageUseCase(messagesRepositoryProvider.get());
    }

    // Used only by the two translation paths; it writes through the messages repository, not the
    // conversations one.
    private InsertTypingMessageUseCase insertTypingMessageUseCase() {
      return new InsertTypingMessageUseCase(messagesRepositoryProvider.get());
    }

    // New per call for the translation paths; transcript view models use
    // addMessageJobUseCaseProvider instead.
    private AddMessageJobUseCase addMessageJobUseCase() {
      return new AddMessageJobUseCase(messagesRepositoryProvider.get());
    }

    // This and getPortalConfigurationsUseCase feed injectPortalsUtil, both over the memoized
    // portals repository.
    private SyncPortalConfigurationsUseCase syncPortalConfigurationsUseCase() {
      return new SyncPortalConfigurationsUseCase(portalsRepositoryProvider.get());
    }

    private GetPortalConfigurationsUseCase getPortalConfigurationsUseCase() {
      return new GetPortalConfigurationsUseCase(portalsRepositoryProvider.get());
    }

    // Used by the helper; view models reach the same class through
    // closeConversationUseCaseProvider.
    private CloseConversationUseCase closeConversationUseCase() {
      return new CloseConversationUseCase(conversationsRepositoryProvider.get());
    }

    // Used by the helper; MainViewModel and ConversationsViewModel use
    // syncConversationsUseCaseProvider.
    private SyncConversationsUseCase syncConversationsUseCase() {
      return new SyncConversationsUseCase(conversationsRepositoryProvider.get());
    }

    // The only path in the component to departmentsRepositoryProvider; the helper receives it.
    private SyncAllDepartmentsUseCase syncAllDepartmentsUseCase() {
      return new SyncAllDepartmentsUseCase(departmentsRepositoryProvider.get());
    }

    // Over the memoized operators repository; the helper receives it.
    private SyncAllOperatorsUseCase syncAllOperatorsUseCase() {
      return new SyncAllOperatorsUseCase(operatorsRepositoryProvider.get());
    }

    // This and the next two methods wrap the memoized operator-conversations repository, and all
    // three go to the helper.
    private SyncOperatorConversationsUseCase syncOperatorConversationsUseCase() {
      return new SyncOperatorConversationsUseCase(operatorConversationsRepositoryProvider.get());
    }

    private CreateOperatorConversationUseCase createOperatorConversationUseCase() {
      return new CreateOperatorConversationUseCase(operatorConversationsRepositoryProvider.get());
    }

    private AddParticipantToOperatorConversationUseCase
        addParticipantToOperatorConversationUseCase() {
      return new AddParticipantToOperatorConversationUseCase(operatorConversationsRepositoryProvider.get());
    }

    // Used by the helper; MainViewModel uses getParticipantsUseCaseProvider.
    private GetParticipantsUseCase getParticipantsUseCase() {
      return new GetParticipantsUseCase(conversationsRepositoryProvider.get());
    }

    // Used by the helper and by the cleanup worker injection, each getting its own instance.
    private GetSingleConversationUseCase getSingleConversationUseCase() {
      return new GetSingleConversationUseCase(conversationsRepositoryProvider.get());
    }

    private AddConversationUseCase addConversationUseCase() {
      return new AddConversationUseCase(conversationsRepositoryProvider.get());
    }

    private UpdateConversationUseCase updateConversationUseCase() {
      return new UpdateConversationUseCase(conversationsRepositoryProvider.get());
    }

    private ReadLastMessageUseCase readLastMessageUseCase() {
      return new ReadLastMessageUseCase(conversationsRepositoryProvider.get());
    }

    // Used by the helper; transcript view models use syncNotesUseCaseProvider.
    private SyncNotesUseCase syncNotesUseCase() {
      return new SyncNotesUseCase(conversationsRepositoryProvider.get());
    }

    // Used by the helper; MainViewModel and ConversationsViewModel use
    // acceptTransferUseCaseProvider.
    private AcceptTransferUseCase acceptTransferUseCase() {
      return new AcceptTransferUseCase(conversationsRepositoryProvider.get());
    }

    // Besides direct calls from the helper, transferTimeoutManager and callActionApiImpl, a method
    // reference to it serves as the Provider<RejectTransferUseCase> in every
    // ConversationsViewModel factory, so each get builds a new one.
    private RejectTransferUseCase rejectTransferUseCase() {
      return new RejectTransferUseCase(conversationsRepositoryProvider.get());
    }

    // Used by injectLiveVisitorUtil over the memoized live-visitor repository.
    private SyncLiveVisitorsUseCase syncLiveVisitorsUseCase() {
      return new SyncLiveVisitorsUseCase(liveVisitorsRepositoryProvider.get());
    }

    private SyncConfigurationsUseCase syncConfigurationsUseCase() {
      return new SyncConfigurationsUseCase(conversationsRepositoryProvider.get());
    }

    private DeleteConversationUseCase deleteConversationUseCase() {
      return new DeleteConversationUseCase(conversationsRepositoryProvider.get());
    }

    private DeleteParticipantUseCase deleteParticipantUseCase() {
      return new DeleteParticipantUseCase(conversationsRepositoryProvider.get());
    }

    // Over the messages repository even though it goes to the conversations helper.
    private DeleteUnsentMessagesFromDbUseCase deleteUnsentMessagesFromDbUseCase() {
      return new DeleteUnsentMessagesFromDbUseCase(messagesRepositoryProvider.get());
    }

    // Used by injectChannelsUtil. The channelsUtil() entry point takes a different route, through
    // unnamed.DeviceRegistrationRepository.
    private DeviceRegistrationUseCase deviceRegistrationUseCase() {
      return new DeviceRegistrationUseCase(channelsRepositoryProvider.get());
    }

    private AddNotesUseCase addNotesUseCase() {
      return new AddNotesUseCase(conversationsRepositoryProvider.get());
    }

    // Used by injectMessagesUtil; transcript view models use sendMessageUseCaseProvider.
    private SendMessageUseCase sendMessageUseCase() {
      return new SendMessageUseCase(messagesRepositoryProvider.get());
    }

    private GetSingleConversationByUvidUseCase getSingleConversationByUvidUseCase() {
      return new GetSingleConversationByUvidUseCase(conversationsRepositoryProvider.get());
    }

    // The helper calls it directly, and MainViewModel receives a method reference to it as a
    // provider.
    private GetConversationsCountsUseCase getConversationsCountsUseCase() {
      return new GetConversationsCountsUseCase(conversationsRepositoryProvider.get());
    }

    private UpdateReadMessagesUseCase updateReadMessagesUseCase() {
      return new UpdateReadMessagesUseCase(messagesRepositoryProvider.get());
    }

    private UpdateMessageUseCase updateMessageUseCase() {
      return new UpdateMessageUseCase(messagesRepositoryProvider.get());
    }

    private UpdateDeletedMessageInDbUseCase updateDeletedMessageInDbUseCase() {
      return new UpdateDeletedMessageInDbUseCase(messagesRepositoryProvider.get());
    }

    private InviteOperatorUseCase inviteOperatorUseCase() {
      return new InviteOperatorUseCase(conversationsRepositoryProvider.get());
    }

    private SyncArticlesUseCase syncArticlesUseCase() {
      return new SyncArticlesUseCase(articlesRepositoryProvider.get());
    }

    // Same two consumers as getConversationsCountsUseCase: the helper directly and MainViewModel
    // by method reference.
    private GetClosedChatsLastModifiedTimeUseCase getClosedChatsLastModifiedTimeUseCase() {
      return new GetClosedChatsLastModifiedTimeUseCase(conversationsRepositoryProvider.get());
    }

    // Over the integrations repository; the helper receives it.
    private GetDestTicketUseCase getDestTicketUseCase() {
      return new GetDestTicketUseCase(integrationsRepositoryProvider.get());
    }

    // Used by injectPortalsUtil, which thereby reaches the integrations repository.
    private SyncIntegrationUseCase syncIntegrationUseCase() {
      return new SyncIntegrationUseCase(integrationsRepositoryProvider.get());
    }

    private UpdateLastMessageInfoUseCase updateLastMessageInfoUseCase() {
      return new UpdateLastMessageInfoUseCase(conversationsRepositoryProvider.get());
    }

    private AssignOperatorUseCase assignOperatorUseCase() {
      return new AssignOperatorUseCase(conversationsRepositoryProvider.get());
    }

    // Used by the helper; view models use pickupChatUseCaseProvider.
    private PickupChatUseCase pickupChatUseCase() {
      return new PickupChatUseCase(conversationsRepositoryProvider.get());
    }

    // Used by the helper and returned by getTransferChatUseCase, a new instance each time.
    private TransferChatUseCase transferChatUseCase() {
      return new TransferChatUseCase(conversationsRepositoryProvider.get());
    }

    // The methods from here to readConversationMessages feed injectMessagesUtil, each over the
    // memoized messages repository.
    private GetLastMessageTimeUseCase getLastMessageTimeUseCase() {
      return new GetLastMessageTimeUseCase(messagesRepositoryProvider.get());
    }

    private DeleteMessageFromDbUseCase deleteMessageFromDbUseCase() {
      return new DeleteMessageFromDbUseCase(messagesRepositoryProvider.get());
    }

    private DeleteMessageFromDbByTypeUseCase deleteMessageFromDbByTypeUseCase() {
      return new DeleteMessageFromDbByTypeUseCase(messagesRepositoryProvider.get());
    }

    private GetMessageUseCase getMessageUseCase() {
      return new GetMessageUseCase(messagesRepositoryProvider.get());
    }

    private UpdateMessageStatusUseCase updateMessageStatusUseCase() {
      return new UpdateMessageStatusUseCase(messagesRepositoryProvider.get());
    }

    private InsertAndSendMessageUseCase insertAndSendMessageUseCase() {
      return new InsertAndSendMessageUseCase(messagesRepositoryProvider.get());
    }

    private UpdateEditedMessageInDbUseCase updateEditedMessageInDbUseCase() {
      return new UpdateEditedMessageInDbUseCase(messagesRepositoryProvider.get());
    }

    private UpdateMessageProgressUseCase updateMessageProgressUseCase() {
      return new UpdateMessageProgressUseCase(messagesRepositoryProvider.get());
    }

    private InsertMessageUseCase insertMessageUseCase() {
      return new InsertMessageUseCase(messagesRepositoryProvider.get());
    }

    private ReadConversationMessages readConversationMessages() {
      return new ReadConversationMessages(messagesRepositoryProvider.get());
    }

    // Used by the helper; view models use getConversationVisitorInfoUseCaseProvider.
    private GetConversationVisitorInfoUseCase getConversationVisitorInfoUseCase() {
      return new GetConversationVisitorInfoUseCase(conversationsRepositoryProvider.get());
    }

    // Over the conversations repository, not the live-visitor one; the helper receives it.
    private GetVisitorFootPrintUseCase getVisitorFootPrintUseCase() {
      return new GetVisitorFootPrintUseCase(conversationsRepositoryProvider.get());
    }

    // Used by injectMessagesUtil.
    private UpdateUploadingMessageStatusUseCase updateUploadingMessageStatusUseCase() {
      return new UpdateUploadingMessageStatusUseCase(messagesRepositoryProvider.get());
    }

    // Over the resources repository; the helper receives it.
    private SyncCannedRepliesUseCase syncCannedRepliesUseCase() {
      return new SyncCannedRepliesUseCase(resourcesRepositoryProvider.get());
    }

    // This and sendMessageToMessageBoardUseCase go to injectMessagesUtil over the
    // operator-conversations repository.
    private SendMessageToOperatorConversationUseCase sendMessageToOperatorConversationUseCase() {
      return new SendMessageToOperatorConversationUseCase(operatorConversationsRepositoryProvider.get());
    }

    private SendMessageToMessageBoardUseCase sendMessageToMessageBoardUseCase() {
      return new SendMessageToMessageBoardUseCase(operatorConversationsRepositoryProvider.get());
    }

    // Used by injectArticlesAndFaqsUtil.
    private SyncFaqsUseCase syncFaqsUseCase() {
      return new SyncFaqsUseCase(faqsRepositoryProvider.get());
    }

    private UpdateConversationVisitorInfoUseCase updateConversationVisitorInfoUseCase() {
      return new UpdateConversationVisitorInfoUseCase(conversationsRepositoryProvider.get());
    }

    private UpdateVisitorDataUseCase updateVisitorDataUseCase() {
      return new UpdateVisitorDataUseCase(conversationsRepositoryProvider.get());
    }

    // Called by the helper, transferAndReassignModule and the cleanup worker injection, each
    // getting its own instance.
    private SyncSingleConversationUseCase syncSingleConversationUseCase() {
      return new SyncSingleConversationUseCase(conversationsRepositoryProvider.get());
    }

    // The live-visitor methods down to updateVisitorLastMessageInfo feed injectLiveVisitorUtil,
    // all over the memoized live-visitor repository.
    private InsertLiveVisitorUseCase insertLiveVisitorUseCase() {
      return new InsertLiveVisitorUseCase(liveVisitorsRepositoryProvider.get());
    }

    private RemoveVisitorsUseCase removeVisitorsUseCase() {
      return new RemoveVisitorsUseCase(liveVisitorsRepositoryProvider.get());
    }

    private GetLiveVisitorUseCase getLiveVisitorUseCase() {
      return new GetLiveVisitorUseCase(liveVisitorsRepositoryProvider.get());
    }

    private GetLiveVisitorsUseCase getLiveVisitorsUseCase() {
      return new GetLiveVisitorsUseCase(liveVisitorsRepositoryProvider.get());
    }

    private UpdateLiveVisitorUseCase updateLiveVisitorUseCase() {
      return new UpdateLiveVisitorUseCase(liveVisitorsRepositoryProvider.get());
    }

    private UpdateVisitorPriorityUseCase updateVisitorPriorityUseCase() {
      return new UpdateVisitorPriorityUseCase(liveVisitorsRepositoryProvider.get());
    }

    private GetConfigurationsUseCase getConfigurationsUseCase() {
      return new GetConfigurationsUseCase(conversationsRepositoryProvider.get());
    }

    // Used by both the helper and injectMessagesUtil, as is updateUnreadStatusUseCase.
    private UpdateUnreadCountUseCase updateUnreadCountUseCase() {
      return new UpdateUnreadCountUseCase(conversationsRepositoryProvider.get());
    }

    private GetLiveVisitorsCountUseCase getLiveVisitorsCountUseCase() {
      return new GetLiveVisitorsCountUseCase(liveVisitorsRepositoryProvider.get());
    }

    private UpdateVisitorLastMessageInfo updateVisitorLastMessageInfo() {
      return new UpdateVisitorLastMessageInfo(liveVisitorsRepositoryProvider.get());
    }

    private UpdateSenderInDbUseCase updateSenderInDbUseCase() {
      return new UpdateSenderInDbUseCase(messagesRepositoryProvider.get());
    }

    private UpdateMessageLastModifiedTimeUseCase updateMessageLastModifiedTimeUseCase() {
      return new UpdateMessageLastModifiedTimeUseCase(conversationsRepositoryProvider.get());
    }

    // Used by injectPortalsUtil; it reaches the conversations repository.
    private SyncSupportedLanguagesUseCase syncSupportedLanguagesUseCase() {
      return new SyncSupportedLanguagesUseCase(conversationsRepositoryProvider.get());
    }

    private UpdateUnreadStatusUseCase updateUnreadStatusUseCase() {
      return new UpdateUnreadStatusUseCase(conversationsRepositoryProvider.get());
    }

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
        // Each get returns a new factory; the factory is an inner class, so it can reach this
        // component's fields. Its subcomponent builds all five visitor-history view models from
        // visitorsHistoryRepositoryProvider, which initialize2 sets later but which is only read
        // when a subcomponent is created, after construction finishes.
        visitorHistoryFragmentV2SubcomponentFactoryProvider = new Provider<VisitorHistoryFragmentsModule_VisitorHistoryFragment.VisitorHistoryFragmentV2Subcomponent.Factory>() {
            @Override
            public VisitorHistoryFragmentsModule_VisitorHistoryFragment.VisitorHistoryFragmentV2Subcomponent.Factory get() {
                return new VisitorHistoryFragmentV2SubcomponentFactory();
            }
        };
        // Factory for the visitor-history info fragment, whose subcomponent also injects Gson into
        // the fragment.
        visitorHistoryInfoFragmentV2SubcomponentFactoryProvider = new Provider<VisitorHistoryFragmentsModule_VisitorHistoryInfoFragment.VisitorHistoryInfoFragmentV2Subcomponent.Factory>() {
            @Override
            public VisitorHistoryFragmentsModule_VisitorHistoryInfoFragment.VisitorHistoryInfoFragmentV2Subcomponent.Factory get() {
                return new VisitorHistoryInfoFragmentV2SubcomponentFactory();
            }
        };
        // Factory for the visitor info fragment; the same five view models plus Gson injection.
        visitorInfoFragmentV2SubcomponentFactoryProvider = new Provider<VisitorHistoryFragmentsModule_VisitorInfoFragment.VisitorInfoFragmentV2Subcomponent.Factory>() {
            @Override
            public VisitorHistoryFragmentsModule_VisitorInfoFragment.VisitorInfoFragmentV2Subcomponent.Factory get() {
                return new VisitorInfoFragmentV2SubcomponentFactory();
            }
        };
        // Factory for the email fragment; its subcomponent injects only the view-model factory.
        emailFragmentV2SubcomponentFactoryProvider = new Provider<VisitorHistoryFragmentsModule_EmailFragment.EmailFragmentV2Subcomponent.Factory>() {
            @Override
            public VisitorHistoryFragmentsModule_EmailFragment.EmailFragmentV2Subcomponent.Factory get() {
                return new EmailFragmentV2SubcomponentFactory();
            }
        };
        // Factory for the push-notification fragment, wired like the email one.
        pushNotificationFragmentV2SubcomponentFactoryProvider = new Provider<VisitorHistoryFragmentsModule_PushNotificationFragment.PushNotificationFragmentV2Subcomponent.Factory>() {
            @Override
            public VisitorHistoryFragmentsModule_PushNotificationFragment.PushNotificationFragmentV2Subcomponent.Factory get() {
                return new PushNotificationFragmentV2SubcomponentFactory();
            }
        };
        // Factory whose subcomponent gives the conversations list the conversations, transcript
        // and conversation-info view models.
        conversationsFragmentSubcomponentFactoryProvider = new Provider<ConversationsFragmentsModule_ConversationsFragment.ConversationsFragmentSubcomponent.Factory>() {
            @Override
            public ConversationsFragmentsModule_ConversationsFragment.ConversationsFragmentSubcomponent.Factory get() {
                return new ConversationsFragmentSubcomponentFactory();
            }
        };
        // Factory for the chat transcript screen; besides the same three view models, its
        // injection adds a call notification handler from avLibraryUtil().
        chatTranscriptFragmentSubcomponentFactoryProvider = new Provider<ConversationsFragmentsModule_ChatTranscriptFragment.ChatTranscriptFragmentSubcomponent.Factory>() {
            @Override
            public ConversationsFragmentsModule_ChatTranscriptFragment.ChatTranscriptFragmentSubcomponent.Factory get() {
                return new ChatTranscriptFragmentSubcomponentFactory();
            }
        };
        // Factory for the conversation info fragment, with the same three conversation view
        // models.
        conversationInfoFragmentSubcomponentFactoryProvider = new Provider<ConversationsFragmentsModule_ConversationInfoFragment.ConversationInfoFragmentSubcomponent.Factory>() {
            @Override
            public ConversationsFragmentsModule_ConversationInfoFragment.ConversationInfoFragmentSubcomponent.Factory get() {
                return new ConversationInfoFragmentSubcomponentFactory();
            }
        };
        // Factory for the create-portal fragment, whose view model reads the portals repository
        // and Gson.
        createPortalFragmentSubcomponentFactoryProvider = new Provider<CreatePortalFragmentModule_CreatePortalFragment.CreatePortalFragmentSubcomponent.Factory>() {
            @Override
            public CreatePortalFragmentModule_CreatePortalFragment.CreatePortalFragmentSubcomponent.Factory get() {
                return new CreatePortalFragmentSubcomponentFactory();
            }
        };
        // Factory for the canned category fragment; its subcomponent builds a canned-replies view
        // model over the resources repository.
        cannedCategoryFragmentSubcomponentFactoryProvider = new Provider<CannedFragmentsModule_CannedCategoryFragment.CannedCategoryFragmentSubcomponent.Factory>() {
            @Override
            public CannedFragmentsModule_CannedCategoryFragment.CannedCategoryFragmentSubcomponent.Factory get() {
                return new CannedCategoryFragmentSubcomponentFactory();
            }
        };
        // Factory for the canned reply fragment, wired identically to the category one.
        cannedReplyFragmentSubcomponentFactoryProvider = new Provider<CannedFragmentsModule_CannedReplyFragment.CannedReplyFragmentSubcomponent.Factory>() {
            @Override
            public CannedFragmentsModule_CannedReplyFragment.CannedReplyFragmentSubcomponent.Factory get() {
                return new CannedReplyFragmentSubcomponentFactory();
            }
        };
        // Factory for the resolve-notifications fragment, whose view model takes no dependencies.
        resolveNotificationsFragmentSubcomponentFactoryProvider = new Provider<ResolveNotificationFragmentModule_ResolveNotificationFragment.ResolveNotificationsFragmentSubcomponent.Factory>() {
            @Override
            public ResolveNotificationFragmentModule_ResolveNotificationFragment.ResolveNotificationsFragmentSubcomponent.Factory get() {
                return new ResolveNotificationsFragmentSubcomponentFactory();
            }
        };
        // Factory for the live visitor info fragment, which also receives Gson.
        liveVisitorsInfoFragmentSubcomponentFactoryProvider = new Provider<LiveVisitorFragmentModule_LiveVisitorsInfoFragment.LiveVisitorsInfoFragmentSubcomponent.Factory>() {
            @Override
            public LiveVisitorFragmentModule_LiveVisitorsInfoFragment.LiveVisitorsInfoFragmentSubcomponent.Factory get() {
                return new LiveVisitorsInfoFragmentSubcomponentFactory();
            }
        };
        // Factory for the live advance fragment, with one view model over
        // getLiveVisitorUseCaseProvider.
        liveAdvanceFragmentSubcomponentFactoryProvider = new Provider<LiveVisitorFragmentModule_LiveAdvanceFragment.LiveAdvanceFragmentSubcomponent.Factory>() {
            @Override
            public LiveVisitorFragmentModule_LiveAdvanceFragment.LiveAdvanceFragmentSubcomponent.Factory get() {
                return new LiveAdvanceFragmentSubcomponentFactory();
            }
        };
        // Factory for the foot-path fragment, whose view model gets both read and update
        // live-visitor use cases.
        footPathFragmentSubcomponentFactoryProvider = new Provider<FootPathFragmentModule_FootPathFragment.FootPathFragmentSubcomponent.Factory>() {
            @Override
            public FootPathFragmentModule_FootPathFragment.FootPathFragmentSubcomponent.Factory get() {
                return new FootPathFragmentSubcomponentFactory();
            }
        };
        // Factory for the live CRM info fragment.
        liveCrmInfoFragmentSubcomponentFactoryProvider = new Provider<LiveCrmInfoFragmentModule_LiveCrmInfoFragment.LiveCrmInfoFragmentSubcomponent.Factory>() {
            @Override
            public LiveCrmInfoFragmentModule_LiveCrmInfoFragment.LiveCrmInfoFragmentSubcomponent.Factory get() {
                return new LiveCrmInfoFragmentSubcomponentFactory();
            }
        };
        // Factory for the live visitors list, whose view model also gets tracking filter titles.
        liveVisitorsListSubcomponentFactoryProvider = new Provider<LiveVisitorsListModule_LiveVisitorsList.LiveVisitorsListSubcomponent.Factory>() {
            @Override
            public LiveVisitorsListModule_LiveVisitorsList.LiveVisitorsListSubcomponent.Factory get() {
                return new LiveVisitorsListSubcomponentFactory();
            }
        };
        // Factory for the live visitors rings view, whose view model reads tracking data and
        // counts.
        liveVisitorsRingsSubcomponentFactoryProvider = new Provider<LiveVisitorsRingsModule_LiveVisitorsRings.LiveVisitorsRingsSubcomponent.Factory>() {
            @Override
            public LiveVisitorsRingsModule_LiveVisitorsRings.LiveVisitorsRingsSubcomponent.Factory get() {
                return new LiveVisitorsRingsSubcomponentFactory();
            }
        };
        // Factory for the articles-and-FAQs fragment.
        articlesAndFaqsFragmentSubcomponentFactoryProvider = new Provider<ArticlesAndFaqsFragmentModule_ArticlesAndFaqsFragment.ArticlesAndFaqsFragmentSubcomponent.Factory>() {
            @Override
            public ArticlesAndFaqsFragmentModule_ArticlesAndFaqsFragment.ArticlesAndFaqsFragmentSubcomponent.Factory get() {
                return new ArticlesAndFaqsFragmentSubcomponentFactory();
            }
        };
        // Factory for the articles-and-FAQs bottom sheet, which also receives Gson.
        articleAndFaqBottomSheetFragmentSubcomponentFactoryProvider = new Provider<ArticlesAndFaqsBottomSheetFragmentModule_ArticleAndFaqBottomSheetFragment.ArticleAndFaqBottomSheetFragmentSubcomponent.Factory>() {
            @Override
            public ArticlesAndFaqsBottomSheetFragmentModule_ArticleAndFaqBottomSheetFragment.ArticleAndFaqBottomSheetFragmentSubcomponent.Factory get() {
                return new ArticleAndFaqBottomSheetFragmentSubcomponentFactory();
            }
        };
        // Factory for the view-campaign fragment, with one view model over article reads.
        viewCampaignFragmentSubcomponentFactoryProvider = new Provider<ViewCampaignModule_ViewCampaignFragment.ViewCampaignFragmentSubcomponent.Factory>() {
            @Override
            public ViewCampaignModule_ViewCampaignFragment.ViewCampaignFragmentSubcomponent.Factory get() {
                return new ViewCampaignFragmentSubcomponentFactory();
            }
        };
        // Factory for MainActivity, whose subcomponent builds the main view model and the two
        // report view models.
        mainActivitySubcomponentFactoryProvider = new Provider<MainModule_MainActivity.MainActivitySubcomponent.Factory>() {
            @Override
            public MainModule_MainActivity.MainActivitySubcomponent.Factory get() {
                return new MainActivitySubcomponentFactory();
            }
        };
        // Factory for the chat action bottom sheet, which holds the three conversation view
        // models.
        chatActionBottomSheetFragmentSubcomponentFactoryProvider = new Provider<ChatActionBottomSheetFragmentModule_ChatActionBottomSheetFragment.ChatActionBottomSheetFragmentSubcomponent.Factory>() {
            @Override
            public ChatActionBottomSheetFragmentModule_ChatActionBottomSheetFragment.ChatActionBottomSheetFragmentSubcomponent.Factory get() {
                return new ChatActionBottomSheetFragmentSubcomponentFactory();
            }
        };

        // Network
        gsonProvider = DoubleCheck.provider(DataModule_GsonFactory.create(dataModuleParam));
        // gson is assigned just above because this factory keeps gsonProvider. DoubleCheck makes
        // the client a per-component singleton, created lazily on first get and guarded against
        // concurrent creation.
        okHttpClientProvider = DoubleCheck.provider(DataModule_OkHttpClientFactory.create(dataModuleParam, gsonProvider));
        // Not DoubleCheck-wrapped, so each get builds a new converter factory over the shared
        // Gson; the memoized Retrofit below consumes it.
        siqRetrofitConverterFactoryProvider = SiqRetrofitConverterFactory_Factory.create(gsonProvider);
        // Needs both providers above already assigned. Every API provider later in this method
        // takes retrofitProvider, so this line has to stay ahead of them.
        retrofitProvider = DoubleCheck.provider(DataModule_RetrofitFactory.create(dataModuleParam, okHttpClientProvider,
                siqRetrofitConverterFactoryProvider));

        // Widgets
        arg0Provider = InstanceFactory.create(arg0Param);
        // The database needs the application, so arg0Provider is assigned just above. Every DAO
        // provider that follows reads this memoized database.
        siqDatabaseProvider = DoubleCheck.provider(DataModule_SiqDatabaseFactory.create(dataModuleParam, arg0Provider));
        // Yields the WidgetsDao despite the field name; the widgets local data source on the next
        // line wraps it.
        conversationsDaoProvider = DoubleCheck.provider(WidgetsDataModule_ConversationsDaoFactory.create(widgetsDataModuleParam,
                siqDatabaseProvider));
        // Widgets data sources are memoized, unlike most other sections, where data sources are
        // plain factories.
        widgetsLocalDataSourceProvider = DoubleCheck.provider(WidgetsDataModule_WidgetsLocalDataSourceFactory.create(widgetsDataModuleParam,
                conversationsDaoProvider));
        widgetsApiProvider = DoubleCheck.provider(WidgetsDataModule_WidgetsApiFactory.create(widgetsDataModuleParam,
                retrofitProvider));
        // Memoized remote source; it needs widgetsApiProvider from the line above.
        widgetsRemoteDataSourceProvider = DoubleCheck.provider(WidgetsDataModule_WidgetsRemoteDataSourceFactory.create(widgetsDataModuleParam,
                widgetsApiProvider));
        // Combines Gson with the widgets local and remote sources. Both memoized widget use cases
        // below and the private per-call ones wrap this single instance.
        widgetsRepositoryProvider = DoubleCheck.provider(WidgetsDataModule_WidgetsRepositoryFactory.create(widgetsDataModuleParam,
                gsonProvider, widgetsLocalDataSourceProvider, widgetsRemoteDataSourceProvider));
        // The sync and get widget use cases come from WidgetsDomainModule and are memoized, so
        // every injected WidgetsView shares these two while getting fresh instances of the others.
        syncWidgetsUseCaseProvider = DoubleCheck.provider(WidgetsDomainModule_SyncWidgetsUseCaseFactory.create(widgetsDomainModuleParam,
                widgetsRepositoryProvider));
        getWidgetsUseCaseProvider = DoubleCheck.provider(WidgetsDomainModule_GetWidgetsUseCaseFactory.create(widgetsDomainModuleParam,
                widgetsRepositoryProvider));

        // Conversations and translations
        conversationsDaoProvider2 = DoubleCheck.provider(ConversationsDataModule_ConversationsDaoFactory.create(conversationsDataModuleParam,
                siqDatabaseProvider));
        // Plain factory over Gson and the memoized ConversationsDao. The messages, departments and
        // resources repositories below take it, so it must come before them.
        conversationsLocalDataSourceProvider = ConversationsLocalDataSource_Factory.create(gsonProvider, conversationsDaoProvider2);
        // The conversations and translations APIs both come from the same Retrofit and are handed
        // together to the remote data source.
        conversationsApiProvider = DoubleCheck.provider(ConversationsDataModule_ConversationsApiFactory.create(conversationsDataModuleParam,
                retrofitProvider));
        translationsApiProvider = DoubleCheck.provider(ConversationsDataModule_TranslationsApiFactory.create(conversationsDataModuleParam,
                retrofitProvider));
        // Plain factory; the repository below and the messages repository each read it.
        conversationsRemoteDataSourceProvider = ConversationsRemoteDataSource_Factory.create(conversationsApiProvider,
                translationsApiProvider);
        // Takes the application and Gson besides both data sources. Every use-case factory built
        // from conversationsRepositoryProvider, in initialize2 and in the subcomponents, depends
        // on this assignment coming first.
        conversationsRepositoryProvider = DoubleCheck.provider(ConversationsDataModule_ConversationsRepositoryFactory.create(conversationsDataModuleParam,
                conversationsLocalDataSourceProvider, conversationsRemoteDataSourceProvider, arg0Provider, gsonProvider));
        // The seven translation use cases here are memoized, so TranslationUtil and the
        // translation manager share one instance of each. TranscriptViewModel factories reuse
        // three of them: getTranslatedMessage, updateTranslationStatus and
        // detectTranslationLanguage.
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
        // Plain factory over the memoized integrations API; the repository below needs it and the
        // local source set on the next lines.
        integrationsRemoteDataSourceProvider = IntegrationsRemoteDataSource_Factory.create(integrationsApiProvider);
        integrationsDaoProvider = DoubleCheck.provider(IntegrationsDataModule_IntegrationsDaoFactory.create(integrationsDataModuleParam,
                siqDatabaseProvider));
        integrationsLocalDataSourceProvider = IntegrationsLocalDataSource_Factory.create(integrationsDaoProvider);
        // Takes Gson along with both sources; memoized for the whole component.
        integrationsRepositoryProvider = DoubleCheck.provider(IntegrationsDataModule_IntegrationsRepositoryFactory.create(integrationsDataModuleParam,
                integrationsRemoteDataSourceProvider, integrationsLocalDataSourceProvider, gsonProvider));

        // Operator conversations and messages
        operatorConversationsApiProvider = DoubleCheck.provider(OperatorsDataModule_OperatorConversationsApiFactory.create(operatorsDataModuleParam,
                retrofitProvider));
        // Set before the messages section because messagesRepositoryProvider and, later,
        // operatorConversationsRepositoryProvider both take it.
        operatorConversationsRemoteDataSourceProvider = OperatorConversationsRemoteDataSource_Factory.create(operatorConversationsApiProvider);
        messagesDaoProvider = DoubleCheck.provider(MessagesDataModule_MessagesDaoFactory.create(messagesDataModuleParam,
                siqDatabaseProvider));
        // Plain factory read by the messages repository and the operator-conversations repository.
        messagesLocalDataSourceProvider = MessagesLocalDataSource_Factory.create(messagesDaoProvider);
        messageApiServiceProvider = DoubleCheck.provider(MessagesDataModule_MessageApiServiceFactory.create(messagesDataModuleParam,
                retrofitProvider));
        messageRemoteDataSourceProvider = MessageRemoteDataSource_Factory.create(messageApiServiceProvider);
        // Takes seven inputs from four sections: Gson, the conversations local and remote sources,
        // the operator-conversations remote source, the message local and remote sources, and the
        // application. All seven must already be assigned.
        messagesRepositoryProvider = DoubleCheck.provider(MessagesDataModule_MessagesRepositoryFactory.create(messagesDataModuleParam,
                gsonProvider, conversationsLocalDataSourceProvider, conversationsRemoteDataSourceProvider,
                operatorConversationsRemoteDataSourceProvider, messagesLocalDataSourceProvider, arg0Provider, messageRemoteDataSourceProvider));

        // Portals
        portalsApiProvider = DoubleCheck.provider(PortalDataModule_PortalsApiFactory.create(portalDataModuleParam,
                retrofitProvider));
        // Plain factory; portals have no local source.
        portalsRemoteDataSourceProvider = PortalsRemoteDataSource_Factory.create(portalsApiProvider);
        // Combines the remote source with Gson only.
        portalsRepositoryProvider = DoubleCheck.provider(PortalDataModule_PortalsRepositoryFactory.create(portalDataModuleParam,
                portalsRemoteDataSourceProvider, gsonProvider));

        // Live visitors
        liveVisitorsApiServiceProvider = DoubleCheck.provider(LiveVisitorDataModule_LiveVisitorsApiServiceFactory.create(liveVisitorDataModuleParam,
                retrofitProvider));
        // Plain factory over the live-visitors API.
        liveVisitorsRemoteDataSourceProvider = LiveVisitorsRemoteDataSource_Factory.create(liveVisitorsApiServiceProvider);
        liveVisitorsDaoProvider = DoubleCheck.provider(LiveVisitorDataModule_LiveVisitorsDaoFactory.create(liveVisitorDataModuleParam,
                siqDatabaseProvider));
        liveVisitorLocalDataSourceProvider = LiveVisitorLocalDataSource_Factory.create(liveVisitorsDaoProvider);
        // Combines Gson with the remote and local sources. The resources repository later reuses
        // liveVisitorLocalDataSourceProvider, so this section must precede it.
        liveVisitorsRepositoryProvider = DoubleCheck.provider(LiveVisitorDataModule_LiveVisitorsRepositoryFactory.create(liveVisitorDataModuleParam,
                gsonProvider, liveVisitorsRemoteDataSourceProvider, liveVisitorLocalDataSourceProvider));

        // Channels
        channelsApiServiceProvider = DoubleCheck.provider(ChannelsDataModule_ChannelsApiServiceFactory.create(channelsDataModuleParam,
                retrofitProvider));
        // Plain factory; channels have no local source.
        channelsRemoteDataSourceProvider = ChannelsRemoteDataSource_Factory.create(channelsApiServiceProvider);
        // Takes the application in place of a local source.
        channelsRepositoryProvider = DoubleCheck.provider(ChannelsDataModule_ChannelsRepositoryFactory.create(channelsDataModuleParam,
                channelsRemoteDataSourceProvider, arg0Provider));

        // Articles
        articlesApiServicesProvider = DoubleCheck.provider(ArticlesDataModule_ArticlesApiServicesFactory.create(articlesDataModuleParam,
                retrofitProvider));
        // Plain factory. articlesAndFaqsUtil() also reads it, building its own repository on top.
        articlesRemoteDataSourceProvider = ArticlesRemoteDataSource_Factory.create(articlesApiServicesProvider);
        articlesDaoProvider = DoubleCheck.provider(ArticlesDataModule_ArticlesDaoFactory.create(articlesDataModuleParam,
                siqDatabaseProvider));
        // Plain factory over the memoized articles DAO.
        articlesLocalDataSourceProvider = ArticlesLocalDataSource_Factory.create(articlesDaoProvider);
        // Combines Gson with the remote and local sources.
        articlesRepositoryProvider = DoubleCheck.provider(ArticlesDataModule_ArticlesRepositoryFactory.create(articlesDataModuleParam,
                gsonProvider, articlesRemoteDataSourceProvider, articlesLocalDataSourceProvider));

        // FAQs
        faqsApiServicesProvider = DoubleCheck.provider(FaqsDataModule_FaqsApiServicesFactory.create(faqsDataModuleParam,
                retrofitProvider));
        // Plain factory over the memoized FAQ API.
        faqsRemoteDataSourceProvider = FaqsRemoteDataSource_Factory.create(faqsApiServicesProvider);
        faqsDaoProvider = DoubleCheck.provider(FaqsDataModule_FaqsDaoFactory.create(faqsDataModuleParam,
                siqDatabaseProvider));
        // Plain factory over the memoized FAQ DAO.
        faqsLocalDataSourceProvider = FaqsLocalDataSource_Factory.create(faqsDaoProvider);
        // Combines Gson with the FAQ remote and local sources.
        faqsRepositoryProvider = DoubleCheck.provider(FaqsDataModule_FaqsRepositoryFactory.create(faqsDataModuleParam,
                gsonProvider, faqsRemoteDataSourceProvider, faqsLocalDataSourceProvider));

        // Placed after the FAQ section but depends only on the operator-conversations remote
        // source and the messages local source, both set earlier, plus Gson.
        operatorConversationsRepositoryProvider = DoubleCheck.provider(OperatorsDataModule_OperatorConversationsRepositoryFactory.create(operatorsDataModuleParam,
                operatorConversationsRemoteDataSourceProvider, messagesLocalDataSourceProvider, gsonProvider));

        // Departments
        departmentsApiProvider = DoubleCheck.provider(DepartmentsDataModule_DepartmentsApiFactory.create(departmentsDataModuleParam,
                retrofitProvider));
        // Plain factory over the memoized departments API.
        departmentsRemoteDataSourceProvider = DepartmentsRemoteDataSource_Factory.create(departmentsApiProvider);
        // Takes the conversations local source rather than a DAO of its own; no departments DAO is
        // created anywhere in this component.
        departmentsRepositoryProvider = DoubleCheck.provider(DepartmentsDataModule_DepartmentsRepositoryFactory.create(departmentsDataModuleParam,
                departmentsRemoteDataSourceProvider, conversationsLocalDataSourceProvider));

        // Operators
        operatorsApiProvider = DoubleCheck.provider(OperatorsDataModule_OperatorsApiFactory.create(operatorsDataModuleParam,
                retrofitProvider));
        // Plain factory over operatorsApiProvider, which MainViewModel's role lambda also reads
        // directly.
        operatorsRemoteDataSourceProvider = OperatorsRemoteDataSource_Factory.create(operatorsApiProvider);
        // Built from the remote source alone.
        operatorsRepositoryProvider = DoubleCheck.provider(OperatorsDataModule_OperatorsRepositoryFactory.create(operatorsDataModuleParam,
                operatorsRemoteDataSourceProvider));

        // Resources
        resourcesApiServiceProvider = DoubleCheck.provider(ResourcesDataModule_ResourcesApiServiceFactory.create(resourcesDataModuleParam,
                retrofitProvider));
        // Plain factory over the memoized resources API.
        resourcesRemoteDataSourceProvider = ResourcesRemoteDataSource_Factory.create(resourcesApiServiceProvider);
        resourcesDaoProvider = DoubleCheck.provider(ResourcesDataModule_ResourcesDaoFactory.create(resourcesDataModuleParam,
                siqDatabaseProvider));
        // Plain factory over the memoized resources DAO.
        resourcesLocalDataSourceProvider = ResourcesLocalDataSource_Factory.create(resourcesDaoProvider);
        // Six inputs. Because liveVisitorLocalDataSourceProvider is one of them, this line must
        // stay after the live-visitors section.
        resourcesRepositoryProvider = DoubleCheck.provider(ResourcesDataModule_ResourcesRepositoryFactory.create(resourcesDataModuleParam,
                resourcesRemoteDataSourceProvider, resourcesLocalDataSourceProvider, conversationsLocalDataSourceProvider, arg0Provider,
                liveVisitorLocalDataSourceProvider, gsonProvider));

        // Visitor history
        visitorListDoaProvider = DoubleCheck.provider(VisitorHistoryModule_VisitorListDoaFactory.create(visitorHistoryModuleParam,
                siqDatabaseProvider));
        // Three separate visitor-history DAOs, all from the same database and all memoized.
        visitorDetailsDoaProvider = DoubleCheck.provider(VisitorHistoryModule_VisitorDetailsDoaFactory.create(visitorHistoryModuleParam,
                siqDatabaseProvider));
        visitorHistoryViewsDoaProvider = DoubleCheck.provider(VisitorHistoryModule_VisitorHistoryViewsDoaFactory.create(visitorHistoryModuleParam,
                siqDatabaseProvider));
        // Memoized local source over the three DAOs above.
        visitorHistoryLocalDataSourceProvider = DoubleCheck.provider(VisitorHistoryModule_VisitorHistoryLocalDataSourceFactory.create(visitorHistoryModuleParam,
                visitorListDoaProvider, visitorDetailsDoaProvider, visitorHistoryViewsDoaProvider));
        // Memoized visitor-history API on the shared Retrofit.
        visitorHistoryApiProvider = DoubleCheck.provider(VisitorHistoryModule_VisitorHistoryApiFactory.create(visitorHistoryModuleParam,
                retrofitProvider));
        // Memoized remote source. Its repository is built first thing in initialize2.
        visitorHistoryRemoteDataSourceProvider = DoubleCheck.provider(VisitorHistoryModule_VisitorHistoryRemoteDataSourceFactory.create(visitorHistoryModuleParam,
                visitorHistoryApiProvider));
    }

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
      // Combines the two memoized visitor-history sources from initialize with Gson. Every
      // visitor-history subcomponent builds its five view models on this one field.
      this.visitorsHistoryRepositoryProvider = DoubleCheck.provider(VisitorHistoryModule_VisitorsHistoryRepositoryFactory.create(visitorHistoryModuleParam, visitorHistoryLocalDataSourceProvider, visitorHistoryRemoteDataSourceProvider, gsonProvider));
      // From here on, most fields are plain factories: each get builds a new use case over the
      // named memoized repository. The subcomponents and MainViewModel pass these providers into
      // their view-model factories.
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
      // This and the next field are memoized, one instance per component, shared by every
      // TranscriptViewModel factory along with the memoized translation use cases from initialize.
      this.updateDetectedTranslationLanguageUseCaseProvider = DoubleCheck.provider(UpdateDetectedTranslationLanguageUseCase_Factory.create(conversationsRepositoryProvider));
      this.deleteDetectedLanguageUseCaseProvider = DoubleCheck.provider(DeleteDetectedLanguageUseCase_Factory.create(conversationsRepositoryProvider));
      // Plain factory read by TranscriptViewModel factories.
      this.readConversationMessagesProvider = ReadConversationMessages_Factory.create(messagesRepositoryProvider);
      this.updateReadMessagesUseCaseProvider = UpdateReadMessagesUseCase_Factory.create(messagesRepositoryProvider);
      this.getIntegrationUseCaseProvider = GetIntegrationUseCase_Factory.create(integrationsRepositoryProvider);
      // Plain factory. TranscriptViewModel and the LiveCrmInfo, FootPath, LiveAdvance and
      // LiveVisitorsInfo view models each receive it.
      this.getLiveVisitorUseCaseProvider = GetLiveVisitorUseCase_Factory.create(liveVisitorsRepositoryProvider);
      this.insertMessageUseCaseProvider = InsertMessageUseCase_Factory.create(messagesRepositoryProvider);
      this.deleteMessageFromDbUseCaseProvider = DeleteMessageFromDbUseCase_Factory.create(messagesRepositoryProvider);
      this.updateMessageStatusUseCaseProvider = UpdateMessageStatusUseCase_Factory.create(messagesRepositoryProvider);
      this.updateMessageProgressUseCaseProvider = UpdateMessageProgressUseCase_Factory.create(messagesRepositoryProvider);
      this.addMessageJobUseCaseProvider = AddMessageJobUseCase_Factory.create(messagesRepositoryProvider);
      this.deleteMessageFromDbByTypeUseCaseProvider = DeleteMessageFromDbByTypeUseCase_Factory.create(messagesRepositoryProvider);
      // Plain factory; the FootPath view model is its reader.
      this.updateLiveVisitorUseCaseProvider = UpdateLiveVisitorUseCase_Factory.create(liveVisitorsRepositoryProvider);
      this.getLiveVisitorsUseCaseProvider = GetLiveVisitorsUseCase_Factory.create(liveVisitorsRepositoryProvider);
      this.getLiveVisitorsCountUseCaseProvider = GetLiveVisitorsCountUseCase_Factory.create(liveVisitorsRepositoryProvider);
      // This and the FAQ one feed both articles-and-FAQs view model factories and
      // getArticlesAndFaqsViewModel.
      this.syncArticlesUseCaseProvider = SyncArticlesUseCase_Factory.create(articlesRepositoryProvider);
      this.syncFaqsUseCaseProvider = SyncFaqsUseCase_Factory.create(faqsRepositoryProvider);
      // The last four fields in this method are read by MainViewModel; acceptTransfer also goes to
      // every ConversationsViewModel.
      this.acceptTransferUseCaseProvider = AcceptTransferUseCase_Factory.create(conversationsRepositoryProvider);
      this.getConversationIdForChatIdUseCaseProvider = GetConversationIdForChatIdUseCase_Factory.create(conversationsRepositoryProvider);
      this.updateConversationUseCaseProvider = UpdateConversationUseCase_Factory.create(conversationsRepositoryProvider);
      this.getParticipantsUseCaseProvider = GetParticipantsUseCase_Factory.create(conversationsRepositoryProvider);
    }

    // Installs the dispatching injector on the application, which is how activities and fragments
    // later reach their subcomponents.
    @Override
    public void inject(DaggerApplication arg0) {
      injectDaggerApplication(arg0);
    }

    // Sets twelve members on the view. Retrofit, syncWidgets and getWidgets are shared; the other
    // nine are built for this view.
    @Override
    public void inject(WidgetsView widgetView) {
      injectWidgetsView(widgetView);
    }

    // Sets sixteen members on TranslationUtil, mixing memoized translation use cases with per-call
    // ones.
    @Override
    public void inject(TranslationUtil translationUtil) {
      injectTranslationUtil(translationUtil);
    }

    // Sets the four portal-related use cases.
    @Override
    public void inject(PortalsUtil portalsUtil) {
      injectPortalsUtil(portalsUtil);
    }

    // Sets nine use cases, all over the memoized live-visitor repository.
    @Override
    public void inject(LiveVisitorUtil liveVisitorUtil) {
      injectLiveVisitorUtil(liveVisitorUtil);
    }

    // Sets only the device registration use case.
    @Override
    public void inject(ChannelsUtil channelsUtil) {
      injectChannelsUtil(channelsUtil);
    }

    // Sets the article and FAQ sync use cases.
    @Override
    public void inject(ArticlesAndFaqsUtil articlesAndFaqsUtil) {
      injectArticlesAndFaqsUtil(articlesAndFaqsUtil);
    }

    // Sets twenty use cases and Gson on MessagesUtil.
    @Override
    public void inject(MessagesUtil messagesUtil) {
      injectMessagesUtil(messagesUtil);
    }

    // Sets the two conversation use cases the cleanup worker reads.
    @Override
    public void inject(ChatNotificationCleanupWorker chatNotificationCleanupWorker) {
      injectChatNotificationCleanupWorker(chatNotificationCleanupWorker);
    }

    @Override
    public ConversationsJavaHelper getConversationsJavaHelper() {
      // Builds a new helper on every call from Gson, dozens of use cases created fresh by the
      // private methods, and a SyncTagsUseCase over a new tags repository. The use cases reach the
      // conversations, messages, integrations, departments, operators, operator-conversations and
      // resources repositories, all memoized, so separate helpers see the same repositories but
      // share no use-case objects.
      return new ConversationsJavaHelper(gsonProvider.get(), addConversationUseCase(), updateConversationUseCase(), pickupChatUseCase(), transferChatUseCase(), acceptTransferUseCase(), rejectTransferUseCase(), inviteOperatorUseCase(), assignOperatorUseCase(), addNotesUseCase(), deleteConversationUseCase(), updateUnreadStatusUseCase(), updateUnreadCountUseCase(), updateLastMessageInfoUseCase(), getConversationIdForChatIdUseCase(), syncNotesUseCase(), getDestTicketUseCase(), syncSingleConversationUseCase(), getConversationsCountsUseCase(), getClosedChatsLastModifiedTimeUseCase(), syncConversationsUseCase(), updateVisitorDataUseCase(), getParticipantsUseCase(), syncAllDepartmentsUseCase(), syncAllOperatorsUseCase(), syncOperatorConversationsUseCase(), createOperatorConversationUseCase(), addParticipantToOperatorConversationUseCase(), getSingleConversationUseCase(), getSingleConversationByUvidUseCase(), getVisitorFootPrintUseCase(), getConversationVisitorInfoUseCase(), syncCannedRepliesUseCase(), updateConversationVisitorInfoUseCase(), readLastMessageUseCase(), deleteUnsentMessagesFromDbUseCase(), syncConfigurationsUseCase(), updateMessageLastModifiedTimeUseCase(), getConfigurationsUseCase(), deleteParticipantUseCase(), closeConversationUseCase(), updateSenderInDbUseCase(), new unnamed.SyncTagsUseCase(getTagsRepository()));
    }

    /** The portal's tags and a record's tags: the stored tags table, the tags API, and the conversations' stored tag ids. */
    @Override
    public unnamed.TagsRepository3 getTagsRepository() {
      // Each call builds a new repository from a holder over the database's tags DAO, an API
      // repository over a new TagsApiService proxy from the shared Retrofit, and a fresh
      // conversations local source. getConversationsJavaHelper calls this too, so every helper
      // gets its own tags repository.
      return new unnamed.TagsRepository2(new unnamed.TagsDaoHolder(siqDatabaseProvider.get().getTagsDao()), new unnamed.TagsRepository(retrofitProvider.get().create(unnamed.TagsApiService.class)), conversationsLocalDataSourceProvider.get());
    }

    @Override
    public TransferChatUseCase getTransferChatUseCase() {
      // A new TransferChatUseCase per call over the shared conversations repository.
      return transferChatUseCase();
    }

    @Override
    public BaseOperatorsRepository getOperatorsRepository() {
      // Returns the memoized repository, the same object the component's own operator use cases
      // use.
      return operatorsRepositoryProvider.get();
    }

    @Override
    public BaseConversationsRepository getConversationsRepository() {
      // Returns the memoized repository; callers share it with every conversation use case in the
      // graph.
      return conversationsRepositoryProvider.get();
    }

    @Override
    public ArticlesAndFaqsViewModel getArticlesAndFaqsViewModel() {
      // Builds a throwaway factory from providers and calls get once, so each call returns a new
      // view model that no ViewModelStore holds. The four read use cases are fresh factories over
      // the memoized article and FAQ repositories.
      return ArticlesAndFaqsViewModel_Factory.create(syncArticlesUseCaseProvider, GetArticlesUseCase_Factory.create(articlesRepositoryProvider), GetArticleUseCase_Factory.create(articlesRepositoryProvider), syncFaqsUseCaseProvider, GetFaqsUseCase_Factory.create(faqsRepositoryProvider), GetFaqUseCase_Factory.create(faqsRepositoryProvider), insertAndSendMessageUseCaseProvider).get();
    }

    @Override
    public ConversationSummaryViewModel getConversationSummaryViewModel() {
      // The cast succeeds only if the conversations module binds the concrete
      // ConversationsRepository; otherwise ClassCastException is thrown here, before any view
      // model is built.
      com.zoho.salesiq.data.conversations.repository.ConversationsRepository conversationsRepository = (com.zoho.salesiq.data.conversations.repository.ConversationsRepository) conversationsRepositoryProvider.get();
      // A new view model per call. The thread and summary sync use cases each take their own fresh
      // remote and local conversation sources (four get calls on plain factories), while the two
      // read use cases and IntegrationFetcher share the memoized conversations and integrations
      // repositories.
      return new ConversationSummaryViewModel(new unnamed.SyncConversationThreadsUseCase(conversationsRemoteDataSourceProvider.get(), conversationsLocalDataSourceProvider.get()), new unnamed.ConversationThreadsUseCase(conversationsRepository), new unnamed.SyncThreadSummaryUseCase(conversationsRemoteDataSourceProvider.get(), conversationsLocalDataSourceProvider.get()), new unnamed.ConversationSummaryUseCase(conversationsRepository), new unnamed.IntegrationFetcher(integrationsRepositoryProvider.get()));
    }

    @Override
    public SiqDatabase getRoomDb() {
      // The same database that roomDb() returns: the memoized instance.
      return siqDatabaseProvider.get();
    }

    @Override
    public Gson getGson() {
      // The component's single Gson.
      return gsonProvider.get();
    }

    @Override
    public Retrofit getRetrofit() {
      // The component's single Retrofit; callers creating services on it get new proxies.
      return retrofitProvider.get();
    }

    @Override
    public unnamed.ArticlesAndFaqsUtil articlesAndFaqsUtil() {
      // A new util per call. Articles go through a new unnamed.ArticleRepositoryImpl over Gson and
      // fresh article remote and local sources, not through articlesRepositoryProvider; FAQs go
      // through the memoized FAQ repository cast to FaqsRepository, which throws
      // ClassCastException if the module binds another class.
      return new unnamed.ArticlesAndFaqsUtil(new unnamed.ArticlesLoader(new unnamed.ArticleRepositoryImpl(gsonProvider.get(), articlesRemoteDataSourceProvider.get(), articlesLocalDataSourceProvider.get())), new unnamed.FaqsFetcher((com.zoho.salesiq.data.faqs.repository.FaqsRepository) faqsRepositoryProvider.get()));
    }

    @Override
    public MessagesUtil messagesUtil() {
      // MessagesUtil and PortalsUtil inject themselves through this component when built; the
      // entry point hands out the one instance each class keeps.
      return MessagesUtil.getMessagesUtil();
    }

    @Override
    public unnamed.LiveVisitorUtil liveVisitorUtil() {
      // One LiveVisitorsRepositoryImpl per call, built over Gson, a new LiveVisitorsApi proxy on
      // the shared Retrofit, and a holder around the memoized live-visitors DAO; it bypasses
      // liveVisitorsRepositoryProvider.
      unnamed.LiveVisitorsRepository liveVisitorsRepository = new unnamed.LiveVisitorsRepositoryImpl(gsonProvider.get(), new unnamed.TrackingVisitorsRepository(retrofitProvider.get().create(unnamed.LiveVisitorsApi.class)), new unnamed.TrackingVisitorsHolder(liveVisitorsDaoProvider.get()));
      // All nine collaborators wrap the liveVisitorsRepository from the line above, so within one
      // util they read and write through one object; a second call gets a second repository.
      return new unnamed.LiveVisitorUtil(new unnamed.LiveVisitorsUseCase3(liveVisitorsRepository), new unnamed.LiveVisitorsInteractor(liveVisitorsRepository), new unnamed.LiveVisitorUseCase(liveVisitorsRepository), new unnamed.LiveVisitorsUseCase(liveVisitorsRepository), new unnamed.LiveVisitorsUseCase2(liveVisitorsRepository), new unnamed.LiveVisitorsFetcher3(liveVisitorsRepository), new unnamed.LiveVisitorsFetcher2(liveVisitorsRepository), new unnamed.LiveVisitorsUseCase4(liveVisitorsRepository), new unnamed.LiveVisitorsFetcher(liveVisitorsRepository));
    }

    @Override
    public ConversationsJavaHelper conversationsJavaHelper() {
      // Delegates to getConversationsJavaHelper, so each call builds a separate helper with its
      // own use cases and tags repository.
      return getConversationsJavaHelper();
    }

    @Override
    public PortalsUtil portalsUtil() {
      // Returns the instance held by PortalsUtil's companion rather than building one here.
      return PortalsUtil.Companion.getPortalsUtil();
    }

    @Override
    public unnamed.PushRegistrationManager channelsUtil() {
      // The registrator combines a fresh channels remote source with the application and is
      // independent of channelsRepositoryProvider, which injectChannelsUtil uses.
      unnamed.DeviceRegistrator deviceRegistrator = new unnamed.DeviceRegistrationRepository(channelsRemoteDataSourceProvider.get(), arg0Provider.get());
      // Both wrappers hold the same deviceRegistrator, so the manager's two collaborators act on
      // one registrator per call.
      return new unnamed.PushRegistrationManager(new unnamed.PortalRepositoryWrapper(deviceRegistrator), new unnamed.CommonRepositoryUseCase(deviceRegistrator));
    }

    @Override
    public unnamed.TranslationManager translationUtil() {
      // Receives the same sixteen dependencies, in the same order, that injectTranslationUtil sets
      // on TranslationUtil. The seven translation use cases come from memoized providers and are
      // shared with it; the helper and the other use cases are new per call.
      return new unnamed.TranslationManager(getConversationIdForChatIdUseCase(), translateUsersMessageUseCaseProvider.get(), updateTranslationLanguageUseCase(), updateTranslationStatusUseCaseProvider.get(), getTranslationStatusUseCaseProvider.get(), getTranslationLanguageUseCaseProvider.get(), detectTranslationLanguageUseCaseProvider.get(), getTranslatedMessageUseCaseProvider.get(), getConversationsJavaHelper(), updateTranscriptVisibilityUseCaseProvider.get(), getIntegrationUseCase(), updateTranslatedMessageUseCase(), updateMessageAndTranslatedMessageUseCase(), insertTypingMessageUseCase(), addMessageJobUseCase(), gsonProvider.get());
    }

    @Override
    public CallNotificationHandler avLibraryUtil() {
      // A new handler per call: Gson, a new ConversationVisitorInfoUseCase over the memoized
      // conversations repository, a fresh helper, and a fresh call use case from callUseCase().
      // The transcript fragment's injection and customMessageDispatcher both call it, so they
      // never share a handler.
      return new CallNotificationHandler(gsonProvider.get(), new unnamed.ConversationVisitorInfoUseCase(conversationsRepositoryProvider.get()), getConversationsJavaHelper(), callUseCase());
    }

    @Override
    public CustomMessageDispatcher customMessageDispatcher() {
      // This helper is shared by the processors built below. The handler and transfer module
      // created on the next two lines each build a helper of their own inside, so one dispatcher
      // holds three helpers.
      ConversationsJavaHelper helper = getConversationsJavaHelper();
      CallNotificationHandler avLibraryUtil = avLibraryUtil();
      // One transfer module per dispatcher, shared by the accept, reject and reassign processors.
      TransferAndReassignModule transferAndReassignModule = transferAndReassignModule();
      // Twenty-one processors, each built once per dispatcher. PickupCompletionProcessor,
      // RolePermissionsProcessor and LiveReportsProcessor take no collaborators; ReassignProcessor
      // takes only the transfer module; AccTransChatProcessor and RejectTransChatProcessor take
      // helper, handler and module together.
      return new CustomMessageDispatcher(new NewChatProcessor(helper), new EndSupportProcessor(helper), new LeaveSupportProcessor(helper, avLibraryUtil), new PickupSupportProcessor(helper, avLibraryUtil), new PickupCompletionProcessor(), new MissedVisitorProcessor(helper, avLibraryUtil), new TransChatProcessor(helper, avLibraryUtil), new TransferCompleteProcessor(helper), new AccTransChatProcessor(helper, avLibraryUtil, transferAndReassignModule), new RejectTransChatProcessor(helper, avLibraryUtil, transferAndReassignModule), new ReassignProcessor(transferAndReassignModule), new ForwardSupportProcessor(helper), new ChatQueueProcessor(helper), new BotDeptChangeProcessor(helper), new AddSupportRepProcessor(helper), new MediaProcessor(avLibraryUtil), new DirectCallProcessor(avLibraryUtil, helper), new UpdateMonitorProcessor(helper), new ChatSummaryProcessor(helper), new RolePermissionsProcessor(), new LiveReportsProcessor());
    }

    @Override
    public TransferAndReassignModule transferAndReassignModule() {
      // The same cast as in the other transfer and call entry points: ClassCastException if the
      // bound repository is another class.
      com.zoho.salesiq.data.conversations.repository.ConversationsRepository conversationsRepository = (com.zoho.salesiq.data.conversations.repository.ConversationsRepository) conversationsRepositoryProvider.get();
      // Four of the six arguments are new objects over the cast repository, and the helper and
      // syncSingleConversationUseCase() are fresh too, so each module owns its whole set of
      // collaborators.
      return new TransferAndReassignModule(new unnamed.ConversationsRepositoryHolder5(conversationsRepository), getConversationsJavaHelper(), new unnamed.DeleteConversationByChatIdUseCase(conversationsRepository), new unnamed.UpdateTransferDetailsUseCase(conversationsRepository), syncSingleConversationUseCase(), new unnamed.CheckIfChatIdExistsUseCase(conversationsRepository));
    }

    @Override
    public unnamed.PortalTransferManager transferTimeoutManager() {
      // Pairs a fresh reject-transfer use case with the memoized repository after the same cast.
      return new unnamed.PortalTransferManager(rejectTransferUseCase(), (com.zoho.salesiq.data.conversations.repository.ConversationsRepository) conversationsRepositoryProvider.get());
    }

    @Override
    public unnamed.ChatCallHandler callActionApiImpl() {
      // The cast repository is passed four times below, once to each conversation-facing
      // collaborator.
      com.zoho.salesiq.data.conversations.repository.ConversationsRepository conversationsRepository = (com.zoho.salesiq.data.conversations.repository.ConversationsRepository) conversationsRepositoryProvider.get();
      // RtcpStarter.INSTANCE is one shared object passed to both the transfer and accept handlers.
      // Everything else is built per call, and callUseCase() adds a new media repository.
      return new unnamed.ChatCallHandler(callUseCase(), new unnamed.CallTransferHandler(unnamed.RtcpStarter.INSTANCE, new GetConversationUseCase(conversationsRepository), conversationsRepository), new unnamed.PortalConversationUseCase(conversationsRepository), rejectTransferUseCase(), new unnamed.AcceptCallHandler(unnamed.RtcpStarter.INSTANCE, conversationsRepository), getConversationsJavaHelper());
    }

    @Override
    public SiqDatabase roomDb() {
      // Same object as getRoomDb().
      return siqDatabaseProvider.get();
    }

    /**
     * The call collaborators of the entry point's call helpers, all over one media repository.
     */
    private unnamed.CallUseCase callUseCase() {
      // One CallMediaRepository per call, over a data source wrapping a new MediaApi proxy on the
      // shared Retrofit.
      unnamed.CallRepository2 callRepository = new unnamed.CallMediaRepository(new unnamed.CallDataSource(retrofitProvider.get().create(unnamed.MediaApi.class)));
      // All seven collaborators wrap that single repository; the acceptor also gets
      // RtcpStarter.INSTANCE.
      return new unnamed.CallUseCase(new unnamed.RepositoryFetcher(callRepository), new unnamed.MediaRemoteDataSource(callRepository), new unnamed.CallAcceptor(unnamed.RtcpStarter.INSTANCE, callRepository), new unnamed.MediaUrlFetcher(callRepository), new unnamed.GetStatusUseCase(callRepository), new unnamed.ChatFetcher(callRepository), new unnamed.AudioHoldStateUseCase(callRepository));
    }

    private DaggerApplication injectDaggerApplication(DaggerApplication instance) {
      // The dispatching injector is built here, after the constructor, so the 23 factory providers
      // are already set; the application then resolves each screen's injector through it.
      DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }

    private WidgetsView injectWidgetsView(WidgetsView instance) {
      // Retrofit, syncWidgets and getWidgets are per-component singletons shared by every
      // WidgetsView; the nine use cases from per-call methods are new for each view.
      WidgetsView_MembersInjector.injectRetrofit(instance, retrofitProvider.get());
      WidgetsView_MembersInjector.injectGetWidgetsMeta(instance, getWidgetsMetaUseCase());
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

    private TranslationUtil injectTranslationUtil(TranslationUtil instance) {
      // Memoized providers supply translateUsersMessage, updateStatus, getStatus, getLanguage,
      // detectLanguage, getTranslatedMessage and updateTranscriptVisibility. The remaining use
      // cases are built for this injection.
      TranslationUtil_MembersInjector.injectGetConversationIdForChatId(instance, getConversationIdForChatIdUseCase());
      TranslationUtil_MembersInjector.injectTranslateUsersMessage(instance, translateUsersMessageUseCaseProvider.get());
      TranslationUtil_MembersInjector.injectUpdateLanguage(instance, updateTranslationLanguageUseCase());
      TranslationUtil_MembersInjector.injectUpdateStatus(instance, updateTranslationStatusUseCaseProvider.get());
      TranslationUtil_MembersInjector.injectGetStatus(instance, getTranslationStatusUseCaseProvider.get());
      TranslationUtil_MembersInjector.injectGetLanguage(instance, getTranslationLanguageUseCaseProvider.get());
      TranslationUtil_MembersInjector.injectDetectLanguage(instance, detectTranslationLanguageUseCaseProvider.get());
      TranslationUtil_MembersInjector.injectGetTranslatedMessage(instance, getTranslatedMessageUseCaseProvider.get());
      // The helper built here belongs to this TranslationUtil alone.
      TranslationUtil_MembersInjector.injectConversationsJavaHelper(instance, getConversationsJavaHelper());
      TranslationUtil_MembersInjector.injectUpdateTranscriptVisibility(instance, updateTranscriptVisibilityUseCaseProvider.get());
      TranslationUtil_MembersInjector.injectGetIntegration(instance, getIntegrationUseCase());
      TranslationUtil_MembersInjector.injectUpdateTranslatedMessage(instance, updateTranslatedMessageUseCase());
      TranslationUtil_MembersInjector.injectUpdateMessageAndTranslatedMessage(instance, updateMessageAndTranslatedMessageUseCase());
      TranslationUtil_MembersInjector.injectInsertTypingMessage(instance, insertTypingMessageUseCase());
      TranslationUtil_MembersInjector.injectAddMessageJob(instance, addMessageJobUseCase());
      TranslationUtil_MembersInjector.injectGson(instance, gsonProvider.get());
      return instance;
    }

    private PortalsUtil injectPortalsUtil(PortalsUtil instance) {
      // Four fresh use cases: two over the portals repository, one over integrations and one over
      // conversations.
      PortalsUtil_MembersInjector.injectSyncPortalConfigurations(instance, syncPortalConfigurationsUseCase());
      PortalsUtil_MembersInjector.injectGetPortalConfigurations(instance, getPortalConfigurationsUseCase());
      PortalsUtil_MembersInjector.injectSyncIntegration(instance, syncIntegrationUseCase());
      PortalsUtil_MembersInjector.injectSyncSupportedLanguages(instance, syncSupportedLanguagesUseCase());
      return instance;
    }

    private LiveVisitorUtil injectLiveVisitorUtil(LiveVisitorUtil instance) {
      // Nine fresh use cases, all over the memoized live-visitor repository, unlike
      // liveVisitorUtil(), which builds its own repository.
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

    private ChannelsUtil injectChannelsUtil(ChannelsUtil instance) {
      // A fresh use case over the memoized channels repository.
      ChannelsUtil_MembersInjector.injectDeviceRegistration(instance, deviceRegistrationUseCase());
      return instance;
    }

    private ArticlesAndFaqsUtil injectArticlesAndFaqsUtil(ArticlesAndFaqsUtil instance) {
      // Fresh sync use cases over the memoized article and FAQ repositories.
      ArticlesAndFaqsUtil_MembersInjector.injectSyncArticles(instance, syncArticlesUseCase());
      ArticlesAndFaqsUtil_MembersInjector.injectSyncFaqs(instance, syncFaqsUseCase());
      return instance;
    }

    private MessagesUtil injectMessagesUtil(MessagesUtil instance) {
      // The first seventeen injections here are message-side: most wrap the messages repository,
      // and the two operator-conversation sends wrap that repository.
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
      // The last three use cases wrap the conversations repository: the chat-id lookup and the
      // unread status and count updates.
      MessagesUtil_MembersInjector.injectGetConversationIdForChatId(instance, getConversationIdForChatIdUseCase());
      MessagesUtil_MembersInjector.injectUpdateUnreadStatus(instance, updateUnreadStatusUseCase());
      MessagesUtil_MembersInjector.injectUpdateUnreadCount(instance, updateUnreadCountUseCase());
      MessagesUtil_MembersInjector.injectGson(instance, gsonProvider.get());
      return instance;
    }

    private ChatNotificationCleanupWorker injectChatNotificationCleanupWorker(
        ChatNotificationCleanupWorker instance) {
      // Both use cases are fresh for this worker and wrap the memoized conversations repository.
      ChatNotificationCleanupWorker_MembersInjector.injectGetConversation(instance, getSingleConversationUseCase());
      ChatNotificationCleanupWorker_MembersInjector.injectSyncConversation(instance, syncSingleConversationUseCase());
      return instance;
    }

    // Stateless. create is the only way to build the component, because its constructor is
    // private.
    private static final class Factory implements AppComponent.Factory {
      @Override
      public AppComponent create(DaggerApplication app) {
        // A null application fails here with NullPointerException, before any module is made.
        Preconditions.checkNotNull(app);
        // Every call makes new module instances and thus a new, independent component; memoized
        // objects such as the database and Retrofit are per component, so a second component would
        // build its own.
        return new DaggerAppComponent(new DataModule(), new VisitorHistoryModule(), new ConversationsDataModule(), new WidgetsDataModule(), new IntegrationsDataModule(), new DepartmentsDataModule(), new OperatorsDataModule(), new PortalDataModule(), new ResourcesDataModule(), new LiveVisitorDataModule(), new ArticlesDataModule(), new FaqsDataModule(), new MessagesDataModule(), new ChannelsDataModule(), new WidgetsDomainModule(), app);
      }
    }

    // Subcomponent for the chat action bottom sheet. It holds the same three view models as the
    // conversation screens, wired from use-case providers it builds itself plus shared ones from
    // the outer component.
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
         * The fragment passed in is not stored; initialize only sets the providers this
         * subcomponent owns.
         */
        private ChatActionBottomSheetFragmentSubcomponentImpl(ChatActionBottomSheetFragment arg0) {

          initialize(arg0);

        }

        /**
         * Three view models keyed by class. The map is rebuilt per call and ImmutableMap rejects
         * null providers, so it must run after initialize.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
            ) {
          return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ConversationsViewModel.class, (Provider) conversationsViewModelProvider, TranscriptViewModel.class, (Provider) transcriptViewModelProvider, ConversationInfoViewModel.class, (Provider) conversationInfoViewModelProvider);
        }

        /**
         * A new SiqViewModelFactory per call; the injection method hands one to the fragment.
         */
        private SiqViewModelFactory siqViewModelFactory() {
          return new SiqViewModelFactory(mapOfClassOfAndProviderOfViewModel());
        }

        /**
         * Unqualified names such as conversationsRepositoryProvider resolve to the enclosing
         * component's fields, since this inner class declares no field of that name; fields it
         * does declare, like getOpenConversationsUseCaseProvider, are its own.
         */
        private void initialize(final ChatActionBottomSheetFragment chatActionBottomSheetFragmentParam) {
          this.getOpenConversationsUseCaseProvider = GetOpenConversationsUseCase_Factory.create(conversationsRepositoryProvider);
          this.getMissedConversationsUseCaseProvider = GetMissedConversationsUseCase_Factory.create(conversationsRepositoryProvider);
          this.getReopenedConversationsUseCaseProvider = GetReopenedConversationsUseCase_Factory.create(conversationsRepositoryProvider);
          this.getClosedConversationsUseCaseProvider = GetClosedConversationsUseCase_Factory.create(conversationsRepositoryProvider);
          this.getMonitoredConversationsUseCaseProvider = GetMonitoredConversationsUseCase_Factory.create(conversationsRepositoryProvider);
          this.getConversationsInQueueUseCaseProvider = GetConversationsInQueueUseCase_Factory.create(conversationsRepositoryProvider);
          this.getRecentConversationsUseCaseProvider = GetRecentConversationsUseCase_Factory.create(conversationsRepositoryProvider);
          // The eight providers up to here feed the conversations view model and must be set
          // before the create call below captures them.
          syncRecentChatsUseCaseProvider = SyncRecentChatsUseCase_Factory.create(conversationsRepositoryProvider);
          // Thirteen providers in factory order. The eleventh is a CloseMissedConversationUseCase
          // factory made inline, separate from the field set a few lines below, and the last is a
          // method reference serving as Provider<RejectTransferUseCase>.
          this.conversationsViewModelProvider = ConversationsViewModel_Factory.create(syncConversationsUseCaseProvider, getOpenConversationsUseCaseProvider, getMissedConversationsUseCaseProvider, getReopenedConversationsUseCaseProvider, getClosedConversationsUseCaseProvider, getMonitoredConversationsUseCaseProvider, getConversationsInQueueUseCaseProvider, getRecentConversationsUseCaseProvider, syncRecentChatsUseCaseProvider, DaggerAppComponent.this.closeConversationUseCaseProvider, CloseMissedConversationUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider), DaggerAppComponent.this.acceptTransferUseCaseProvider, DaggerAppComponent.this::rejectTransferUseCase);
          // From here the fields feed TranscriptViewModel. Each is a plain factory, so every
          // transcript view model gets its own use cases over the shared repositories.
          syncMessageBoardTranscriptUseCaseProvider = SyncMessageBoardTranscriptUseCase_Factory.create(operatorConversationsRepositoryProvider);
          updateMessageTypingStatusUseCaseProvider = UpdateMessageTypingStatusUseCase_Factory.create(conversationsRepositoryProvider);
          startProactiveConversationUseCaseProvider = StartProactiveConversationUseCase_Factory.create(messagesRepositoryProvider);
          syncProactiveMessagesUseCaseProvider = SyncProactiveMessagesUseCase_Factory.create(messagesRepositoryProvider);
          // This is the close-missed provider that TranscriptViewModel receives; the conversations
          // view model above got a separate inline factory of the same class.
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
          // Sixty providers in the factory's positional order, mixing this subcomponent's fields
          // with the outer component's. Gson and the translation use cases among them are memoized
          // and shared across screens; the rest build new objects for each view model.
          transcriptViewModelProvider = TranscriptViewModel_Factory.create(gsonProvider, syncSingleConversationUseCaseProvider, getSingleConversationUseCaseProvider, syncMessageBoardTranscriptUseCaseProvider, updateMessageTypingStatusUseCaseProvider, insertAndSendMessageUseCaseProvider, sendMessageUseCaseProvider, startProactiveConversationUseCaseProvider, syncProactiveMessagesUseCaseProvider, closeConversationUseCaseProvider, closeMissedConversationUseCaseProvider, initScheduledCloseUseCaseProvider, stopScheduledCloseUseCaseProvider, markConversationAsReadUseCaseProvider, syncNotesUseCaseProvider, syncConversationVisitorInfoUseCaseProvider, getConversationVisitorInfoUseCaseProvider, updateVisitorDataUseCaseProvider, blockVisitorIpUseCaseProvider, pickupChatUseCaseProvider, joinConversationUseCaseProvider, getMessageDraftUseCaseProvider, updateMessageDraftUseCaseProvider, syncRecentConversationsUseCaseProvider, syncSingleMessageUseCaseProvider, syncOperatorConversationMessagesUseCaseProvider, getCannedRepliesUseCaseProvider, updateDetectedTranslationLanguageUseCaseProvider, getTranslatedMessageUseCaseProvider, translateMessagesUseCaseProvider, deleteDetectedLanguageUseCaseProvider, updateTranslationStatusUseCaseProvider, readConversationMessagesProvider, updateReadMessagesUseCaseProvider, editMessageUseCaseProvider, deleteMessageUseCaseProvider, detectTranslationLanguageUseCaseProvider, getIntegrationUseCaseProvider, getSupportedLanguagesUseCaseProvider, getLiveVisitorUseCaseProvider, updateConversationPageEndReachedUseCaseProvider, syncMessagesUseCaseProvider, insertMessageUseCaseProvider, deleteMessageFromDbUseCaseProvider, deleteMessagesFromDbUseCaseProvider, getMessagesUseCaseProvider, getQuestionUseCaseProvider, insertVisitorHeaderUseCaseProvider, updateMessageStatusUseCaseProvider, updateMessageProgressUseCaseProvider, getLastVisitorMessageUseCaseProvider, getMessagesAsChunkUseCaseProvider, updateTranslatedMessageAndTextUseCaseProvider, updateChatHeaderInfoUseCaseProvider, addMessageJobUseCaseProvider, removeUploadJobUseCaseProvider, getUploadJobUseCaseProvider, getMessagesCountUseCaseProvider, getConversationVisitorUseCaseProvider, deleteMessageFromDbByTypeUseCaseProvider);
          // Reuses the sync visitor-info provider built above and the outer get visitor-info
          // provider, the same pair TranscriptViewModel receives.
          this.conversationInfoViewModelProvider = ConversationInfoViewModel_Factory.create(syncConversationVisitorInfoUseCaseProvider, getConversationVisitorInfoUseCaseProvider);
        }

        @Override
        public void inject(ChatActionBottomSheetFragment arg0) {
          injectChatActionBottomSheetFragment(arg0);
        }

        private ChatActionBottomSheetFragment injectChatActionBottomSheetFragment(
            ChatActionBottomSheetFragment instance) {
          // Only the view-model factory is set on this fragment.
          ChatActionBottomSheetFragment_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
          return instance;
        }
    }

    // Each of these factories rejects a null screen and returns a new subcomponent, so every
    // injected activity or fragment gets its own providers and view-model factory.
    private final class MainActivitySubcomponentFactory implements MainModule_MainActivity.MainActivitySubcomponent.Factory {
      @Override
      public MainModule_MainActivity.MainActivitySubcomponent create(MainActivity arg0) {
        Preconditions.checkNotNull(arg0);
        // A new MainActivitySubcomponentImpl per activity instance.
        return new MainActivitySubcomponentImpl(arg0);
      }
    }

    private final class ViewCampaignFragmentSubcomponentFactory implements ViewCampaignModule_ViewCampaignFragment.ViewCampaignFragmentSubcomponent.Factory {
      @Override
      public ViewCampaignModule_ViewCampaignFragment.ViewCampaignFragmentSubcomponent create(ViewCampaignFragment arg0) {
        Preconditions.checkNotNull(arg0);
        // One subcomponent per fragment instance.
        return new ViewCampaignFragmentSubcomponentImpl(arg0);
      }
    }

    private final class LiveVisitorsRingsSubcomponentFactory implements LiveVisitorsRingsModule_LiveVisitorsRings.LiveVisitorsRingsSubcomponent.Factory {
      @Override
      public LiveVisitorsRingsModule_LiveVisitorsRings.LiveVisitorsRingsSubcomponent create(LiveVisitorsRings arg0) {
        Preconditions.checkNotNull(arg0);
        // One subcomponent per rings view instance.
        return new LiveVisitorsRingsSubcomponentImpl(arg0);
      }
    }

    private final class ArticlesAndFaqsFragmentSubcomponentFactory implements ArticlesAndFaqsFragmentModule_ArticlesAndFaqsFragment.ArticlesAndFaqsFragmentSubcomponent.Factory {
      @Override
      public ArticlesAndFaqsFragmentModule_ArticlesAndFaqsFragment.ArticlesAndFaqsFragmentSubcomponent create(ArticlesAndFaqsFragment arg0) {
        Preconditions.checkNotNull(arg0);
        // One subcomponent per fragment instance.
        return new ArticlesAndFaqsFragmentSubcomponentImpl(arg0);
      }
    }

    private final class ArticleAndFaqBottomSheetFragmentSubcomponentFactory implements ArticlesAndFaqsBottomSheetFragmentModule_ArticleAndFaqBottomSheetFragment.ArticleAndFaqBottomSheetFragmentSubcomponent.Factory {
      @Override
      public ArticlesAndFaqsBottomSheetFragmentModule_ArticleAndFaqBottomSheetFragment.ArticleAndFaqBottomSheetFragmentSubcomponent create(
          ArticleAndFaqBottomSheetFragment arg0) {
        Preconditions.checkNotNull(arg0);
        // One subcomponent per bottom sheet instance.
        return new ArticleAndFaqBottomSheetFragmentSubcomponentImpl(arg0);
      }
    }

    private final class ChatActionBottomSheetFragmentSubcomponentFactory implements ChatActionBottomSheetFragmentModule_ChatActionBottomSheetFragment.ChatActionBottomSheetFragmentSubcomponent.Factory {
      @Override
      public ChatActionBottomSheetFragmentModule_ChatActionBottomSheetFragment.ChatActionBottomSheetFragmentSubcomponent create(
          ChatActionBottomSheetFragment arg0) {
        Preconditions.checkNotNull(arg0);
        // Each bottom sheet gets a subcomponent that rebuilds all its conversation use-case
        // factories.
        return new ChatActionBottomSheetFragmentSubcomponentImpl(arg0);
      }
    }

    // Subcomponent for MainActivity. Its three view models are the main one and the two report
    // ones, whose providers are lambdas that assemble the report graph on each get.
    private final class MainActivitySubcomponentImpl implements MainModule_MainActivity.MainActivitySubcomponent {
      private Provider<GetConversationUseCase> getConversationUseCaseProvider;

      private Provider<MainViewModel> mainViewModelProvider;

      private Provider<ReportViewModel> reportViewModelProvider;

      private Provider<ReportsDetailViewmodel> reportsDetailViewmodelProvider;

      /**
       * The activity is not kept; initialize only assigns the four providers.
       */
      private MainActivitySubcomponentImpl(MainActivity arg0) {

        initialize(arg0);

      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        // The raw (Provider) casts let each Provider sit where the map expects
        // Provider<ViewModel>. The factory built from it knows MainViewModel, ReportViewModel and
        // ReportsDetailViewmodel (the report screens take the activity's). The fields are read when this method runs, so it is only
        // meaningful after initialize has assigned them.
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MainViewModel.class, (Provider) mainViewModelProvider,
            ReportViewModel.class, (Provider) reportViewModelProvider,
            ReportsDetailViewmodel.class, (Provider) reportsDetailViewmodelProvider);
      }

      private SiqViewModelFactory siqViewModelFactory() {
        return new SiqViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

      private void initialize(final MainActivity arg0) {
        // The only provider of GetConversationUseCase in the component; callActionApiImpl
        // constructs the same class directly.
        this.getConversationUseCaseProvider = GetConversationUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
        // Fifteen providers for MainViewModel. The three lambdas build new objects on each get:
        // the roles repository on a new service proxy from Retrofit, the custom-role use case over
        // the memoized operators API, and an OperatorsLoader over the memoized operators
        // repository. The two method references likewise build new use cases per get.
        this.mainViewModelProvider = MainViewModel_Factory.create(DaggerAppComponent.this.gsonProvider, DaggerAppComponent.this.acceptTransferUseCaseProvider, DaggerAppComponent.this.getConversationIdForChatIdUseCaseProvider, DaggerAppComponent.this.updateConversationUseCaseProvider, DaggerAppComponent.this.getParticipantsUseCaseProvider, DaggerAppComponent.this.getLiveVisitorsCountUseCaseProvider, DaggerAppComponent.this.pickupChatUseCaseProvider, getConversationUseCaseProvider, () -> new RolesAndPermissionsRepository(DaggerAppComponent.this.retrofitProvider.get().create(RolesAndPermissionsRepository.RolesApiService.class)), () -> new GetOperatorCustomRoleIdUseCase(DaggerAppComponent.this.operatorsApiProvider.get()), DaggerAppComponent.this.syncConversationsUseCaseProvider, DaggerAppComponent.this.syncConversationsUseCaseProvider, DaggerAppComponent.this::getClosedChatsLastModifiedTimeUseCase, DaggerAppComponent.this::getConversationsCountsUseCase, () -> new OperatorsLoader(DaggerAppComponent.this.operatorsRepositoryProvider.get()));
        // The report view model's use cases share one reports repository: the local source over the
        // database's reports DAO, the remote source on the app's Retrofit, the conversations
        // repository, the application and the app's OkHttp client (the export downloads with it).
        this.reportViewModelProvider = () -> {
          // Runs on each get of the provider, so every ReportViewModel gets its own
          // OperatorReportsSync, with a new local source and a new ReportsRepository on a new
          // ReportsApiService proxy. The DAO's database, Retrofit, conversations repository,
          // application and OkHttp client are the component's shared instances.
          OperatorReportsSync reportsSync = new OperatorReportsSync(
              new ReportsLocalSource(DaggerAppComponent.this.siqDatabaseProvider.get().getReportsDao()),
              new ReportsRepository(DaggerAppComponent.this.retrofitProvider.get().create(ReportsApiService.class)),
              DaggerAppComponent.this.conversationsRepositoryProvider.get(), DaggerAppComponent.this.arg0Provider.get(),
              DaggerAppComponent.this.okHttpClientProvider.get());
          // The nine use cases, including the exporter, all wrap the single reportsSync above, so
          // syncs and reads within one view model go through one object.
          return new ReportViewModel(new SyncOperatorReportsUseCase(reportsSync), new GetOperatorReportsUseCase(reportsSync),
              new SyncLiveInsightsUseCase(reportsSync), new GetLiveInsightsUseCase(reportsSync),
              new GetOperatorFilterItemsUseCase(reportsSync), new GetDepartmentFilterItemsUseCase(reportsSync),
              new ReportExporter(reportsSync), new SyncBrandReportsUseCase(reportsSync), new GetBrandReportsUseCase(reportsSync));
        };
        // The report detail view's sections read the same stored reports.
        this.reportsDetailViewmodelProvider = () -> {
          // A second OperatorReportsSync, independent of any ReportViewModel's; the two view
          // models share no sync object, only the singletons beneath it.
          OperatorReportsSync reportsSync = new OperatorReportsSync(
              new ReportsLocalSource(DaggerAppComponent.this.siqDatabaseProvider.get().getReportsDao()),
              new ReportsRepository(DaggerAppComponent.this.retrofitProvider.get().create(ReportsApiService.class)),
              DaggerAppComponent.this.conversationsRepositoryProvider.get(), DaggerAppComponent.this.arg0Provider.get(),
              DaggerAppComponent.this.okHttpClientProvider.get());
          // Ten arguments: nine wrap this reportsSync, and one is a new
          // GetSingleConversationUseCase over the memoized conversations repository.
          return new ReportsDetailViewmodel(new GetBrandVisitsByRegionUseCase(reportsSync),
              new GetOperatorAvailabilitySectionUseCase(reportsSync), new GetOperatorChatLoadSectionUseCase(reportsSync),
              new GetLiveLongRunningChatsUseCase(reportsSync), new GetLiveOngoingCallsUseCase(reportsSync),
              new GetLiveOperatorEngagementUseCase(reportsSync), new GetLiveFeedbackUseCase(reportsSync),
              new GetSingleConversationUseCase(DaggerAppComponent.this.conversationsRepositoryProvider.get()),
              new GetOperatorFilterItemsUseCase(reportsSync), new GetDepartmentFilterItemsUseCase(reportsSync));
        };
      }

      @Override
      public void inject(MainActivity arg0) {
        injectMainActivity(arg0);
      }

      private MainActivity injectMainActivity(MainActivity instance) {
        // Only the view-model factory is set on the activity.
        MainActivity_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
        return instance;
      }
    }

    // Subcomponent for the view-campaign fragment, with one view model that reads articles.
    private final class ViewCampaignFragmentSubcomponentImpl implements ViewCampaignModule_ViewCampaignFragment.ViewCampaignFragmentSubcomponent {
      private Provider<GetArticleUseCase> getArticleUseCaseProvider;

      private Provider<ViewCampaignViewModel> viewCampaignViewModelProvider;

      private ViewCampaignFragmentSubcomponentImpl(ViewCampaignFragment arg0) {

        initialize(arg0);

      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ViewCampaignViewModel.class, (Provider) viewCampaignViewModelProvider);
      }

      private SiqViewModelFactory siqViewModelFactory() {
        return new SiqViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

      private void initialize(final ViewCampaignFragment arg0) {
        // A plain factory over the memoized article repository.
        this.getArticleUseCaseProvider = GetArticleUseCase_Factory.create(DaggerAppComponent.this.articlesRepositoryProvider);
        // The view model's only dependency is the article read provider above, so it must be set
        // first.
        this.viewCampaignViewModelProvider = ViewCampaignViewModel_Factory.create(getArticleUseCaseProvider);
      }

      @Override
      public void inject(ViewCampaignFragment arg0) {
        injectViewCampaignFragment(arg0);
      }

      private ViewCampaignFragment injectViewCampaignFragment(ViewCampaignFragment instance) {
        ViewCampaignFragment_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
        return instance;
      }
    }

    // Subcomponent for the live visitors list, with one view model.
    private final class LiveVisitorsListSubcomponentImpl implements LiveVisitorsListModule_LiveVisitorsList.LiveVisitorsListSubcomponent {
        private Provider<GetTrackingFilterTitlesUseCase> getTrackingFilterTitlesUseCaseProvider;

        private Provider<LiveVisitorsListViewModel> liveVisitorsListViewModelProvider;

        private LiveVisitorsListSubcomponentImpl(LiveVisitorsList liveVisitorsList) {

          initialize(liveVisitorsList);
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
            ) {
          return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(LiveVisitorsListViewModel.class, (Provider) liveVisitorsListViewModelProvider);
        }

        private SiqViewModelFactory siqViewModelFactory() {
          return new SiqViewModelFactory(mapOfClassOfAndProviderOfViewModel());
        }

        private void initialize(final LiveVisitorsList liveVisitorsList) {
          // Unqualified liveVisitorsRepositoryProvider is the outer component's memoized field.
          this.getTrackingFilterTitlesUseCaseProvider = GetTrackingFilterTitlesUseCase_Factory.create(liveVisitorsRepositoryProvider);
          // Combines two outer plain factories with the tracking-titles provider above; each get
          // builds a new view model.
          this.liveVisitorsListViewModelProvider = LiveVisitorsListViewModel_Factory.create(getLiveVisitorsUseCaseProvider, getLiveVisitorsCountUseCaseProvider, getTrackingFilterTitlesUseCaseProvider);
        }

        @Override
        public void inject(LiveVisitorsList liveVisitorsList) {
          injectLiveVisitorsList(liveVisitorsList);
        }

        // Uses the component-level view model factory.
        private LiveVisitorsList injectLiveVisitorsList(LiveVisitorsList instance) {
          // siqViewModelFactory here resolves to this subcomponent's own method, whose map holds
          // only LiveVisitorsListViewModel.
          LiveVisitorsList_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
          return instance;
        }
    }

    // Subcomponent for the live visitors rings view.
    private final class LiveVisitorsRingsSubcomponentImpl implements LiveVisitorsRingsModule_LiveVisitorsRings.LiveVisitorsRingsSubcomponent {
      private Provider<GetLiveVisitorsTrackingUseCase> getLiveVisitorsTrackingUseCaseProvider;

      private Provider<LiveVisitorsRingsViewModel> liveVisitorsRingsViewModelProvider;

      private LiveVisitorsRingsSubcomponentImpl(LiveVisitorsRings arg0) {

        initialize(arg0);

      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(LiveVisitorsRingsViewModel.class, (Provider) liveVisitorsRingsViewModelProvider);
      }

      private SiqViewModelFactory siqViewModelFactory() {
        return new SiqViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

      private void initialize(final LiveVisitorsRings arg0) {
        // A plain factory over the outer memoized live-visitor repository.
        this.getLiveVisitorsTrackingUseCaseProvider = GetLiveVisitorsTrackingUseCase_Factory.create(DaggerAppComponent.this.liveVisitorsRepositoryProvider);
        // The rings view model pairs tracking data with the outer visitor-count provider.
        this.liveVisitorsRingsViewModelProvider = LiveVisitorsRingsViewModel_Factory.create(getLiveVisitorsTrackingUseCaseProvider, DaggerAppComponent.this.getLiveVisitorsCountUseCaseProvider);
      }

      @Override
      public void inject(LiveVisitorsRings arg0) {
        injectLiveVisitorsRings(arg0);
      }

      private LiveVisitorsRings injectLiveVisitorsRings(LiveVisitorsRings instance) {
        LiveVisitorsRings_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
        return instance;
      }
    }

    // Subcomponent for the articles-and-FAQs fragment. It builds the same view model as the bottom
    // sheet and as getArticlesAndFaqsViewModel.
    private final class ArticlesAndFaqsFragmentSubcomponentImpl implements ArticlesAndFaqsFragmentModule_ArticlesAndFaqsFragment.ArticlesAndFaqsFragmentSubcomponent {
      private Provider<GetArticlesUseCase> getArticlesUseCaseProvider;

      private Provider<GetArticleUseCase> getArticleUseCaseProvider;

      private Provider<GetFaqsUseCase> getFaqsUseCaseProvider;

      private Provider<GetFaqUseCase> getFaqUseCaseProvider;

      private Provider<ArticlesAndFaqsViewModel> articlesAndFaqsViewModelProvider;

      private ArticlesAndFaqsFragmentSubcomponentImpl(ArticlesAndFaqsFragment arg0) {

        initialize(arg0);

      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ArticlesAndFaqsViewModel.class, (Provider) articlesAndFaqsViewModelProvider);
      }

      private SiqViewModelFactory siqViewModelFactory() {
        return new SiqViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

      /**
       * Four read factories, two over the article repository and two over the FAQ repository, each
       * a new use case per get.
       */
      private void initialize(final ArticlesAndFaqsFragment arg0) {
        this.getArticlesUseCaseProvider = GetArticlesUseCase_Factory.create(DaggerAppComponent.this.articlesRepositoryProvider);
        this.getArticleUseCaseProvider = GetArticleUseCase_Factory.create(DaggerAppComponent.this.articlesRepositoryProvider);
        this.getFaqsUseCaseProvider = GetFaqsUseCase_Factory.create(DaggerAppComponent.this.faqsRepositoryProvider);
        this.getFaqUseCaseProvider = GetFaqUseCase_Factory.create(DaggerAppComponent.this.faqsRepositoryProvider);
        // Seven providers. The sync and send providers come from the outer component; the four
        // read ones come from the lines above.
        this.articlesAndFaqsViewModelProvider = ArticlesAndFaqsViewModel_Factory.create(DaggerAppComponent.this.syncArticlesUseCaseProvider, getArticlesUseCaseProvider, getArticleUseCaseProvider, DaggerAppComponent.this.syncFaqsUseCaseProvider, getFaqsUseCaseProvider, getFaqUseCaseProvider, DaggerAppComponent.this.insertAndSendMessageUseCaseProvider);
      }

      @Override
      public void inject(ArticlesAndFaqsFragment arg0) {
        injectArticlesAndFaqsFragment(arg0);
      }

      private ArticlesAndFaqsFragment injectArticlesAndFaqsFragment(ArticlesAndFaqsFragment instance) {
        // Only the view-model factory is set.
        ArticlesAndFaqsFragment_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
        return instance;
      }
    }

    // Subcomponent for the articles-and-FAQs bottom sheet. Its wiring matches the fragment's, and
    // its injection also sets Gson.
    private final class ArticleAndFaqBottomSheetFragmentSubcomponentImpl implements ArticlesAndFaqsBottomSheetFragmentModule_ArticleAndFaqBottomSheetFragment.ArticleAndFaqBottomSheetFragmentSubcomponent {
      private Provider<GetArticlesUseCase> getArticlesUseCaseProvider;

      private Provider<GetArticleUseCase> getArticleUseCaseProvider;

      private Provider<GetFaqsUseCase> getFaqsUseCaseProvider;

      private Provider<GetFaqUseCase> getFaqUseCaseProvider;

      private Provider<ArticlesAndFaqsViewModel> articlesAndFaqsViewModelProvider;

      private ArticleAndFaqBottomSheetFragmentSubcomponentImpl(ArticleAndFaqBottomSheetFragment arg0) {

        initialize(arg0);

      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ArticlesAndFaqsViewModel.class, (Provider) articlesAndFaqsViewModelProvider);
      }

      private SiqViewModelFactory siqViewModelFactory() {
        return new SiqViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

      private void initialize(final ArticleAndFaqBottomSheetFragment arg0) {
        this.getArticlesUseCaseProvider = GetArticlesUseCase_Factory.create(DaggerAppComponent.this.articlesRepositoryProvider);
        this.getArticleUseCaseProvider = GetArticleUseCase_Factory.create(DaggerAppComponent.this.articlesRepositoryProvider);
        this.getFaqsUseCaseProvider = GetFaqsUseCase_Factory.create(DaggerAppComponent.this.faqsRepositoryProvider);
        this.getFaqUseCaseProvider = GetFaqUseCase_Factory.create(DaggerAppComponent.this.faqsRepositoryProvider);
        // Seven providers in the same order as the fragment subcomponent's view model.
        this.articlesAndFaqsViewModelProvider = ArticlesAndFaqsViewModel_Factory.create(DaggerAppComponent.this.syncArticlesUseCaseProvider, getArticlesUseCaseProvider, getArticleUseCaseProvider, DaggerAppComponent.this.syncFaqsUseCaseProvider, getFaqsUseCaseProvider, getFaqUseCaseProvider, DaggerAppComponent.this.insertAndSendMessageUseCaseProvider);
      }

      @Override
      public void inject(ArticleAndFaqBottomSheetFragment arg0) {
        injectArticleAndFaqBottomSheetFragment(arg0);
      }

      private ArticleAndFaqBottomSheetFragment injectArticleAndFaqBottomSheetFragment(
          ArticleAndFaqBottomSheetFragment instance) {
        ArticleAndFaqBottomSheetFragment_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
        // The component's single Gson, set after the factory.
        ArticleAndFaqBottomSheetFragment_MembersInjector.injectGson(instance, gsonProvider.get());
        return instance;
      }
    }

    // Rejects a null list and returns a new subcomponent.
    private final class LiveVisitorsListSubcomponentFactory implements LiveVisitorsListModule_LiveVisitorsList.LiveVisitorsListSubcomponent.Factory {
      @Override
      public LiveVisitorsListModule_LiveVisitorsList.LiveVisitorsListSubcomponent create(LiveVisitorsList liveVisitorsList) {
        Preconditions.checkNotNull(liveVisitorsList);
        return new LiveVisitorsListSubcomponentImpl(liveVisitorsList);
      }
    }

    // Subcomponent for the live CRM info fragment. Its provider field is declared below the
    // methods but is set in the constructor, before any method reads it.
    private final class LiveCrmInfoFragmentSubcomponentImpl implements LiveCrmInfoFragmentModule_LiveCrmInfoFragment.LiveCrmInfoFragmentSubcomponent {
      private LiveCrmInfoFragmentSubcomponentImpl(LiveCrmInfoFragment liveCrmInfoFragment) {

        initialize(liveCrmInfoFragment);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(LiveCrmInfoViewModel.class, ((Provider) liveCrmInfoViewModelProvider));
      }

      private SiqViewModelFactory siqViewModelFactory() {
        return new SiqViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

      private Provider<LiveCrmInfoViewModel> liveCrmInfoViewModelProvider;

      private void initialize(final LiveCrmInfoFragment liveCrmInfoFragment) {
        // The only input is the outer plain factory for reading a live visitor.
        this.liveCrmInfoViewModelProvider = LiveCrmInfoViewModel_Factory.create(getLiveVisitorUseCaseProvider);
      }

      @Override
      public void inject(LiveCrmInfoFragment liveCrmInfoFragment) {
        injectLiveCrmInfoFragment(liveCrmInfoFragment);
      }

      private LiveCrmInfoFragment injectLiveCrmInfoFragment(LiveCrmInfoFragment instance) {
        // Only the view-model factory is set.
        LiveCrmInfoFragment_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
        return instance;
      }
    }

    private final class LiveCrmInfoFragmentSubcomponentFactory implements LiveCrmInfoFragmentModule_LiveCrmInfoFragment.LiveCrmInfoFragmentSubcomponent.Factory {
      @Override
      public LiveCrmInfoFragmentModule_LiveCrmInfoFragment.LiveCrmInfoFragmentSubcomponent create(
          LiveCrmInfoFragment liveCrmInfoFragment) {
        Preconditions.checkNotNull(liveCrmInfoFragment);
        return new LiveCrmInfoFragmentSubcomponentImpl(liveCrmInfoFragment);
      }
    }

    // Subcomponent for the foot-path fragment.
    private final class FootPathFragmentSubcomponentImpl implements FootPathFragmentModule_FootPathFragment.FootPathFragmentSubcomponent {
      private FootPathFragmentSubcomponentImpl(FootPathFragment footPathFragment) {

        initialize(footPathFragment);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(FootPathViewModel.class, ((Provider) footPathViewModelProvider));
      }

      private SiqViewModelFactory siqViewModelFactory() {
        return new SiqViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

      private Provider<FootPathViewModel> footPathViewModelProvider;

      private void initialize(final FootPathFragment footPathFragment) {
        // Reads and updates go to one view model, each through a new use case over the shared
        // live-visitor repository.
        this.footPathViewModelProvider = FootPathViewModel_Factory.create(getLiveVisitorUseCaseProvider, updateLiveVisitorUseCaseProvider);
      }

      @Override
      public void inject(FootPathFragment footPathFragment) {
        injectFootPathFragment(footPathFragment);
      }

      private FootPathFragment injectFootPathFragment(FootPathFragment instance) {
        FootPathFragment_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
        return instance;
      }
    }

    private final class FootPathFragmentSubcomponentFactory implements FootPathFragmentModule_FootPathFragment.FootPathFragmentSubcomponent.Factory {
      @Override
      public FootPathFragmentModule_FootPathFragment.FootPathFragmentSubcomponent create(FootPathFragment footPathFragment) {
        Preconditions.checkNotNull(footPathFragment);
        return new FootPathFragmentSubcomponentImpl(footPathFragment);
      }
    }

    // Subcomponent for the live advance fragment.
    private final class LiveAdvanceFragmentSubcomponentImpl implements LiveVisitorFragmentModule_LiveAdvanceFragment.LiveAdvanceFragmentSubcomponent {
      private LiveAdvanceFragmentSubcomponentImpl(LiveAdvanceFragment liveAdvanceFragment) {

        initialize(liveAdvanceFragment);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(LiveAdvanceViewModel.class, ((Provider) liveAdvanceViewModelProvider));
      }

      private SiqViewModelFactory siqViewModelFactory() {
        return new SiqViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

      private Provider<LiveAdvanceViewModel> liveAdvanceViewModelProvider;

      private void initialize(final LiveAdvanceFragment liveAdvanceFragment) {
        // One input, the outer live-visitor read provider.
        this.liveAdvanceViewModelProvider = LiveAdvanceViewModel_Factory.create(getLiveVisitorUseCaseProvider);
      }

      @Override
      public void inject(LiveAdvanceFragment liveAdvanceFragment) {
        injectLiveAdvanceFragment(liveAdvanceFragment);
      }

      private LiveAdvanceFragment injectLiveAdvanceFragment(LiveAdvanceFragment instance) {
        LiveAdvanceFragment_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
        return instance;
      }
    }

    private final class LiveAdvanceFragmentSubcomponentFactory implements LiveVisitorFragmentModule_LiveAdvanceFragment.LiveAdvanceFragmentSubcomponent.Factory {
      @Override
      public LiveVisitorFragmentModule_LiveAdvanceFragment.LiveAdvanceFragmentSubcomponent create(LiveAdvanceFragment liveAdvanceFragment) {
        Preconditions.checkNotNull(liveAdvanceFragment);
        return new LiveAdvanceFragmentSubcomponentImpl(liveAdvanceFragment);
      }
    }

    // Subcomponent for the live visitor info fragment.
    private final class LiveVisitorsInfoFragmentSubcomponentImpl implements LiveVisitorFragmentModule_LiveVisitorsInfoFragment.LiveVisitorsInfoFragmentSubcomponent {
      private LiveVisitorsInfoFragmentSubcomponentImpl(LiveVisitorsInfoFragment liveVisitorsInfoFragment) {

        initialize(liveVisitorsInfoFragment);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(LiveVisitorsInfoViewModel.class, ((Provider) liveVisitorsInfoViewModelProvider));
      }

      private SiqViewModelFactory siqViewModelFactory() {
        return new SiqViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

      private Provider<LiveVisitorsInfoViewModel> liveVisitorsInfoViewModelProvider;

      private void initialize(final LiveVisitorsInfoFragment liveVisitorsInfoFragment) {
        // Same single input as the live advance and CRM view models.
        this.liveVisitorsInfoViewModelProvider = LiveVisitorsInfoViewModel_Factory.create(getLiveVisitorUseCaseProvider);
      }

      @Override
      public void inject(LiveVisitorsInfoFragment liveVisitorsInfoFragment) {
        injectLiveVisitorsInfoFragment(liveVisitorsInfoFragment);
      }

      private LiveVisitorsInfoFragment injectLiveVisitorsInfoFragment(
          LiveVisitorsInfoFragment instance) {
        LiveVisitorsInfoFragment_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
        // Gson is set after the view-model factory; it is the component's single instance.
        LiveVisitorsInfoFragment_MembersInjector.injectGson(instance, gsonProvider.get());
        return instance;
      }
    }

    private final class LiveVisitorsInfoFragmentSubcomponentFactory implements LiveVisitorFragmentModule_LiveVisitorsInfoFragment.LiveVisitorsInfoFragmentSubcomponent.Factory {
      @Override
      public LiveVisitorFragmentModule_LiveVisitorsInfoFragment.LiveVisitorsInfoFragmentSubcomponent create(
          LiveVisitorsInfoFragment liveVisitorsInfoFragment) {
        Preconditions.checkNotNull(liveVisitorsInfoFragment);
        return new LiveVisitorsInfoFragmentSubcomponentImpl(liveVisitorsInfoFragment);
      }
    }

    // Subcomponent for the resolve-notifications fragment. It has no fields, because its view
    // model needs no dependencies.
    private final class ResolveNotificationsFragmentSubcomponentImpl implements ResolveNotificationFragmentModule_ResolveNotificationFragment.ResolveNotificationsFragmentSubcomponent {
      /**
       * The fragment is neither stored nor used, and there is no initialize to run.
       */
      private ResolveNotificationsFragmentSubcomponentImpl(
          ResolveNotificationsFragment resolveNotificationsFragment) {

      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        // The view-model factory is created inside the map on each call rather than held in a
        // field.
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(ResolveNotificationViewModel.class, ((Provider) ResolveNotificationViewModel_Factory.create()));
      }

      private SiqViewModelFactory siqViewModelFactory() {
        return new SiqViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

      @Override
      public void inject(ResolveNotificationsFragment resolveNotificationsFragment) {
        injectResolveNotificationsFragment(resolveNotificationsFragment);
      }

      private ResolveNotificationsFragment injectResolveNotificationsFragment(
          ResolveNotificationsFragment instance) {
        ResolveNotificationsFragment_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
        return instance;
      }
    }

    private final class ResolveNotificationsFragmentSubcomponentFactory implements ResolveNotificationFragmentModule_ResolveNotificationFragment.ResolveNotificationsFragmentSubcomponent.Factory {
      @Override
      public ResolveNotificationFragmentModule_ResolveNotificationFragment.ResolveNotificationsFragmentSubcomponent create(
          ResolveNotificationsFragment resolveNotificationsFragment) {
        Preconditions.checkNotNull(resolveNotificationsFragment);
        return new ResolveNotificationsFragmentSubcomponentImpl(resolveNotificationsFragment);
      }
    }

    // Subcomponent for the canned reply fragment.
    private final class CannedReplyFragmentSubcomponentImpl implements CannedFragmentsModule_CannedReplyFragment.CannedReplyFragmentSubcomponent {
      private CannedReplyFragmentSubcomponentImpl(CannedReplyFragment cannedReplyFragment) {

        initialize(cannedReplyFragment);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(CannedRepliesViewModel.class, ((Provider) cannedRepliesViewModelProvider));
      }

      private SiqViewModelFactory siqViewModelFactory() {
        return new SiqViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

      private Provider<GetCannedRepliesUseCase> getCannedRepliesUseCaseProvider;

      private Provider<CannedRepliesViewModel> cannedRepliesViewModelProvider;

      private void initialize(final CannedReplyFragment cannedReplyFragment) {
        // A new canned-replies read factory over the outer memoized resources repository.
        this.getCannedRepliesUseCaseProvider = GetCannedRepliesUseCase_Factory.create(resourcesRepositoryProvider);
        // The view model's single input is the provider above.
        this.cannedRepliesViewModelProvider = CannedRepliesViewModel_Factory.create(getCannedRepliesUseCaseProvider);
      }

      @Override
      public void inject(CannedReplyFragment cannedReplyFragment) {
        injectCannedReplyFragment(cannedReplyFragment);
      }

      private CannedReplyFragment injectCannedReplyFragment(CannedReplyFragment instance) {
        CannedReplyFragment_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
        return instance;
      }
    }

    private final class CannedReplyFragmentSubcomponentFactory implements CannedFragmentsModule_CannedReplyFragment.CannedReplyFragmentSubcomponent.Factory {
      @Override
      public CannedFragmentsModule_CannedReplyFragment.CannedReplyFragmentSubcomponent create(CannedReplyFragment cannedReplyFragment) {
        Preconditions.checkNotNull(cannedReplyFragment);
        return new CannedReplyFragmentSubcomponentImpl(cannedReplyFragment);
      }
    }

    // Subcomponent for the canned category fragment, wired identically to the reply one but with
    // separate providers.
    private final class CannedCategoryFragmentSubcomponentImpl implements CannedFragmentsModule_CannedCategoryFragment.CannedCategoryFragmentSubcomponent {
      private CannedCategoryFragmentSubcomponentImpl(CannedCategoryFragment cannedCategoryFragment) {

        initialize(cannedCategoryFragment);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(CannedRepliesViewModel.class, ((Provider) cannedRepliesViewModelProvider));
      }

      private SiqViewModelFactory siqViewModelFactory() {
        return new SiqViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

      private Provider<GetCannedRepliesUseCase> getCannedRepliesUseCaseProvider;

      private Provider<CannedRepliesViewModel> cannedRepliesViewModelProvider;

      private void initialize(final CannedCategoryFragment cannedCategoryFragment) {
        // Its own factory, distinct from the reply subcomponent's, over the same repository.
        this.getCannedRepliesUseCaseProvider = GetCannedRepliesUseCase_Factory.create(resourcesRepositoryProvider);
        this.cannedRepliesViewModelProvider = CannedRepliesViewModel_Factory.create(getCannedRepliesUseCaseProvider);
      }

      @Override
      public void inject(CannedCategoryFragment cannedCategoryFragment) {
        injectCannedCategoryFragment(cannedCategoryFragment);
      }

      private CannedCategoryFragment injectCannedCategoryFragment(CannedCategoryFragment instance) {
        CannedCategoryFragment_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
        return instance;
      }
    }

    private final class CannedCategoryFragmentSubcomponentFactory implements CannedFragmentsModule_CannedCategoryFragment.CannedCategoryFragmentSubcomponent.Factory {
      @Override
      public CannedFragmentsModule_CannedCategoryFragment.CannedCategoryFragmentSubcomponent create(CannedCategoryFragment cannedCategoryFragment) {
        Preconditions.checkNotNull(cannedCategoryFragment);
        return new CannedCategoryFragmentSubcomponentImpl(cannedCategoryFragment);
      }
    }

    // Subcomponent for the create-portal fragment.
    private final class CreatePortalFragmentSubcomponentImpl implements CreatePortalFragmentModule_CreatePortalFragment.CreatePortalFragmentSubcomponent {
        private CreatePortalFragmentSubcomponentImpl(CreatePortalFragment createPortalFragment) {

          initialize(createPortalFragment);
        }

        private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
            ) {
          return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(CreatePortalViewModel.class, ((Provider) createPortalViewModelProvider));
        }

        private SiqViewModelFactory siqViewModelFactory() {
          return new SiqViewModelFactory(mapOfClassOfAndProviderOfViewModel());
        }

        private Provider<CreatePortalUseCase> createPortalUseCaseProvider;

        private Provider<GetTimeZoneUseCase> getTimeZoneUseCaseProvider;

        private Provider<CreatePortalViewModel> createPortalViewModelProvider;

        private void initialize(final CreatePortalFragment createPortalFragment) {
          // Both portal use cases wrap the outer memoized portals repository.
          this.createPortalUseCaseProvider = CreatePortalUseCase_Factory.create(portalsRepositoryProvider);
          this.getTimeZoneUseCaseProvider = GetTimeZoneUseCase_Factory.create(portalsRepositoryProvider);
          // Takes the two providers above plus the outer Gson provider.
          this.createPortalViewModelProvider = CreatePortalViewModel_Factory.create(createPortalUseCaseProvider, getTimeZoneUseCaseProvider, gsonProvider);
        }

        @Override
        public void inject(CreatePortalFragment createPortalFragment) {
          injectCreatePortalFragment(createPortalFragment);
        }

        private CreatePortalFragment injectCreatePortalFragment(CreatePortalFragment instance) {
          CreatePortalFragment_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
          return instance;
        }
    }

    private final class CreatePortalFragmentSubcomponentFactory
        implements CreatePortalFragmentModule_CreatePortalFragment.CreatePortalFragmentSubcomponent.Factory {
      @Override
      public CreatePortalFragmentModule_CreatePortalFragment.CreatePortalFragmentSubcomponent create(CreatePortalFragment createPortalFragment) {
        Preconditions.checkNotNull(createPortalFragment);
        return new CreatePortalFragmentSubcomponentImpl(createPortalFragment);
      }
    }

    // Subcomponent for the conversation info fragment, with the same three conversation view
    // models and the same wiring as the chat action bottom sheet.
    private final class ConversationInfoFragmentSubcomponentImpl
        implements ConversationsFragmentsModule_ConversationInfoFragment.ConversationInfoFragmentSubcomponent {
        private Provider<BlockVisitorIpUseCase> blockVisitorIpUseCaseProvider;

        private Provider<CloseMissedConversationUseCase> closeMissedConversationUseCaseProvider;

        private Provider<ConversationInfoViewModel> conversationInfoViewModelProvider;

        private Provider<ConversationsViewModel> conversationsViewModelProvider;

        private Provider<DeleteMessageUseCase> deleteMessageUseCaseProvider;

        private Provider<DeleteMessagesFromDbUseCase> deleteMessagesFromDbUseCaseProvider;

        private Provider<EditMessageUseCase> editMessageUseCaseProvider;

        private Provider<GetCannedRepliesUseCase> getCannedRepliesUseCaseProvider;

        private Provider<GetClosedConversationsUseCase> getClosedConversationsUseCaseProvider;

        private Provider<GetConversationVisitorUseCase> getConversationVisitorUseCaseProvider;

        private Provider<GetConversationsInQueueUseCase> getConversationsInQueueUseCaseProvider;

        private Provider<GetLastVisitorMessageUseCase> getLastVisitorMessageUseCaseProvider;

        private Provider<GetMessageDraftUseCase> getMessageDraftUseCaseProvider;

        private Provider<GetMessagesAsChunkUseCase> getMessagesAsChunkUseCaseProvider;

        private Provider<GetMessagesCountUseCase> getMessagesCountUseCaseProvider;

        private Provider<GetMessagesUseCase> getMessagesUseCaseProvider;

        private Provider<GetMissedConversationsUseCase> getMissedConversationsUseCaseProvider;

        private Provider<GetMonitoredConversationsUseCase> getMonitoredConversationsUseCaseProvider;

        private Provider<GetOpenConversationsUseCase> getOpenConversationsUseCaseProvider;

        private Provider<GetQuestionUseCase> getQuestionUseCaseProvider;

        private Provider<GetRecentConversationsUseCase> getRecentConversationsUseCaseProvider;

        private Provider<GetReopenedConversationsUseCase> getReopenedConversationsUseCaseProvider;

        private Provider<GetSupportedLanguagesUseCase> getSupportedLanguagesUseCaseProvider;

        private Provider<GetUploadJobUseCase> getUploadJobUseCaseProvider;

        private Provider<InitScheduledCloseUseCase> initScheduledCloseUseCaseProvider;

        private Provider<InsertVisitorHeaderUseCase> insertVisitorHeaderUseCaseProvider;

        private Provider<JoinConversationUseCase> joinConversationUseCaseProvider;

        private Provider<MarkConversationAsReadUseCase> markConversationAsReadUseCaseProvider;

        private Provider<RemoveUploadJobUseCase> removeUploadJobUseCaseProvider;

        private Provider<StartProactiveConversationUseCase> startProactiveConversationUseCaseProvider;

        private Provider<StopScheduledCloseUseCase> stopScheduledCloseUseCaseProvider;

        private Provider<SyncConversationVisitorInfoUseCase> syncConversationVisitorInfoUseCaseProvider;

        private Provider<SyncMessageBoardTranscriptUseCase> syncMessageBoardTranscriptUseCaseProvider;

        private Provider<SyncMessagesUseCase> syncMessagesUseCaseProvider;

        private Provider<SyncOperatorConversationMessagesUseCase> syncOperatorConversationMessagesUseCaseProvider;

        private Provider<SyncProactiveMessagesUseCase> syncProactiveMessagesUseCaseProvider;

        private Provider<SyncRecentChatsUseCase> syncRecentChatsUseCaseProvider;

        private Provider<SyncRecentConversationsUseCase> syncRecentConversationsUseCaseProvider;

        private Provider<SyncSingleMessageUseCase> syncSingleMessageUseCaseProvider;

        private Provider<TranscriptViewModel> transcriptViewModelProvider;

        private Provider<TranslateMessagesUseCase> translateMessagesUseCaseProvider;

        private Provider<UpdateChatHeaderInfoUseCase> updateChatHeaderInfoUseCaseProvider;

        private Provider<UpdateConversationPageEndReachedUseCase> updateConversationPageEndReachedUseCaseProvider;

        private Provider<UpdateMessageDraftUseCase> updateMessageDraftUseCaseProvider;

        private Provider<UpdateMessageTypingStatusUseCase> updateMessageTypingStatusUseCaseProvider;

        private Provider<UpdateTranslatedMessageAndTextUseCase> updateTranslatedMessageAndTextUseCaseProvider;

        /**
         * The fragment argument is only passed to initialize, which does not keep it.
         */
        private ConversationInfoFragmentSubcomponentImpl(ConversationInfoFragment conversationInfoFragment) {
          initialize(conversationInfoFragment);
        }

        /**
         * Map of the three view models, built per call after initialize has set every provider.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
          return ImmutableMap.of(ConversationsViewModel.class, (Provider) conversationsViewModelProvider,
              TranscriptViewModel.class, (Provider) transcriptViewModelProvider, ConversationInfoViewModel.class,
              (Provider) conversationInfoViewModelProvider);
        }

        private SiqViewModelFactory siqViewModelFactory() {
          return new SiqViewModelFactory(mapOfClassOfAndProviderOfViewModel());
        }

        @SuppressWarnings("unchecked")
        private void initialize(final ConversationInfoFragment fragment) {
          // Each conversation list factory is new per subcomponent, over the outer memoized
          // conversations repository.
          this.getOpenConversationsUseCaseProvider = GetOpenConversationsUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
          this.getMissedConversationsUseCaseProvider = GetMissedConversationsUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
          this.getReopenedConversationsUseCaseProvider = GetReopenedConversationsUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
          this.getClosedConversationsUseCaseProvider = GetClosedConversationsUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
          this.getMonitoredConversationsUseCaseProvider = GetMonitoredConversationsUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
          this.getConversationsInQueueUseCaseProvider = GetConversationsInQueueUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
          this.getRecentConversationsUseCaseProvider = GetRecentConversationsUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
          this.syncRecentChatsUseCaseProvider = SyncRecentChatsUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
          // Same thirteen providers as the other conversation subcomponents; the inline
          // close-missed factory and the reject-transfer method reference are built here rather
          // than kept in fields.
          this.conversationsViewModelProvider = ConversationsViewModel_Factory.create(DaggerAppComponent.this.syncConversationsUseCaseProvider, getOpenConversationsUseCaseProvider, getMissedConversationsUseCaseProvider, getReopenedConversationsUseCaseProvider, getClosedConversationsUseCaseProvider, getMonitoredConversationsUseCaseProvider, getConversationsInQueueUseCaseProvider, getRecentConversationsUseCaseProvider, syncRecentChatsUseCaseProvider, DaggerAppComponent.this.closeConversationUseCaseProvider, CloseMissedConversationUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider), DaggerAppComponent.this.acceptTransferUseCaseProvider, DaggerAppComponent.this::rejectTransferUseCase);
          this.syncMessageBoardTranscriptUseCaseProvider = SyncMessageBoardTranscriptUseCase_Factory.create(DaggerAppComponent.this.operatorConversationsRepositoryProvider);
          this.updateMessageTypingStatusUseCaseProvider = UpdateMessageTypingStatusUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
          this.startProactiveConversationUseCaseProvider = StartProactiveConversationUseCase_Factory.create(DaggerAppComponent.this.messagesRepositoryProvider);
          this.syncProactiveMessagesUseCaseProvider = SyncProactiveMessagesUseCase_Factory.create(DaggerAppComponent.this.messagesRepositoryProvider);
          // The close-missed field that TranscriptViewModel gets, distinct from the inline one
          // above.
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
          // Sixty providers in the same positional order as the other transcript factories; the
          // outer component's providers are written with the DaggerAppComponent.this prefix.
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
          // Shares the sync visitor-info provider with the transcript view model built above.
          this.conversationInfoViewModelProvider = ConversationInfoViewModel_Factory.create(syncConversationVisitorInfoUseCaseProvider, DaggerAppComponent.this.getConversationVisitorInfoUseCaseProvider);
        }

        @Override
        public void inject(ConversationInfoFragment fragment) {
          injectConversationInfoFragment(fragment);
        }

        private ConversationInfoFragment injectConversationInfoFragment(
            ConversationInfoFragment instance) {
          // Only the view-model factory is set.
          ConversationInfoFragment_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
          return instance;
        }
    }

    private final class ConversationInfoFragmentSubcomponentFactory
        implements ConversationsFragmentsModule_ConversationInfoFragment.ConversationInfoFragmentSubcomponent.Factory {
      @Override
      public ConversationsFragmentsModule_ConversationInfoFragment.ConversationInfoFragmentSubcomponent create(
          ConversationInfoFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ConversationInfoFragmentSubcomponentImpl(fragment);
      }
    }

    // Subcomponent for the chat transcript fragment. Its view models match the other conversation
    // screens, and its injection also sets a call notification handler.
    private final class ChatTranscriptFragmentSubcomponentImpl
        implements ConversationsFragmentsModule_ChatTranscriptFragment.ChatTranscriptFragmentSubcomponent {
        private Provider<BlockVisitorIpUseCase> blockVisitorIpUseCaseProvider;

        private Provider<CloseMissedConversationUseCase> closeMissedConversationUseCaseProvider;

        private Provider<ConversationInfoViewModel> conversationInfoViewModelProvider;

        private Provider<ConversationsViewModel> conversationsViewModelProvider;

        private Provider<DeleteMessageUseCase> deleteMessageUseCaseProvider;

        private Provider<DeleteMessagesFromDbUseCase> deleteMessagesFromDbUseCaseProvider;

        private Provider<EditMessageUseCase> editMessageUseCaseProvider;

        private Provider<GetCannedRepliesUseCase> getCannedRepliesUseCaseProvider;

        private Provider<GetClosedConversationsUseCase> getClosedConversationsUseCaseProvider;

        private Provider<GetConversationVisitorUseCase> getConversationVisitorUseCaseProvider;

        private Provider<GetConversationsInQueueUseCase> getConversationsInQueueUseCaseProvider;

        private Provider<GetLastVisitorMessageUseCase> getLastVisitorMessageUseCaseProvider;

        private Provider<GetMessageDraftUseCase> getMessageDraftUseCaseProvider;

        private Provider<GetMessagesAsChunkUseCase> getMessagesAsChunkUseCaseProvider;

        private Provider<GetMessagesCountUseCase> getMessagesCountUseCaseProvider;

        private Provider<GetMessagesUseCase> getMessagesUseCaseProvider;

        private Provider<GetMissedConversationsUseCase> getMissedConversationsUseCaseProvider;

        private Provider<GetMonitoredConversationsUseCase> getMonitoredConversationsUseCaseProvider;

        private Provider<GetOpenConversationsUseCase> getOpenConversationsUseCaseProvider;

        private Provider<GetQuestionUseCase> getQuestionUseCaseProvider;

        private Provider<GetRecentConversationsUseCase> getRecentConversationsUseCaseProvider;

        private Provider<GetReopenedConversationsUseCase> getReopenedConversationsUseCaseProvider;

        private Provider<GetSupportedLanguagesUseCase> getSupportedLanguagesUseCaseProvider;

        private Provider<GetUploadJobUseCase> getUploadJobUseCaseProvider;

        private Provider<InitScheduledCloseUseCase> initScheduledCloseUseCaseProvider;

        private Provider<InsertVisitorHeaderUseCase> insertVisitorHeaderUseCaseProvider;

        private Provider<JoinConversationUseCase> joinConversationUseCaseProvider;

        private Provider<MarkConversationAsReadUseCase> markConversationAsReadUseCaseProvider;

        private Provider<RemoveUploadJobUseCase> removeUploadJobUseCaseProvider;

        private Provider<StartProactiveConversationUseCase> startProactiveConversationUseCaseProvider;

        private Provider<StopScheduledCloseUseCase> stopScheduledCloseUseCaseProvider;

        private Provider<SyncConversationVisitorInfoUseCase> syncConversationVisitorInfoUseCaseProvider;

        private Provider<SyncMessageBoardTranscriptUseCase> syncMessageBoardTranscriptUseCaseProvider;

        private Provider<SyncMessagesUseCase> syncMessagesUseCaseProvider;

        private Provider<SyncOperatorConversationMessagesUseCase> syncOperatorConversationMessagesUseCaseProvider;

        private Provider<SyncProactiveMessagesUseCase> syncProactiveMessagesUseCaseProvider;

        private Provider<SyncRecentChatsUseCase> syncRecentChatsUseCaseProvider;

        private Provider<SyncRecentConversationsUseCase> syncRecentConversationsUseCaseProvider;

        private Provider<SyncSingleMessageUseCase> syncSingleMessageUseCaseProvider;

        private Provider<TranscriptViewModel> transcriptViewModelProvider;

        private Provider<TranslateMessagesUseCase> translateMessagesUseCaseProvider;

        private Provider<UpdateChatHeaderInfoUseCase> updateChatHeaderInfoUseCaseProvider;

        private Provider<UpdateConversationPageEndReachedUseCase> updateConversationPageEndReachedUseCaseProvider;

        private Provider<UpdateMessageDraftUseCase> updateMessageDraftUseCaseProvider;

        private Provider<UpdateMessageTypingStatusUseCase> updateMessageTypingStatusUseCaseProvider;

        private Provider<UpdateTranslatedMessageAndTextUseCase> updateTranslatedMessageAndTextUseCaseProvider;

        /**
         * The fragment is handed only to initialize.
         */
        private ChatTranscriptFragmentSubcomponentImpl(ChatTranscriptFragment chatTranscriptFragment) {

          initialize(chatTranscriptFragment);
        }

        // View models available to the transcript screen, keyed by class.
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
          return ImmutableMap.of(ConversationsViewModel.class, (Provider) conversationsViewModelProvider,
              TranscriptViewModel.class, (Provider) transcriptViewModelProvider, ConversationInfoViewModel.class,
              (Provider) conversationInfoViewModelProvider);
        }

        private SiqViewModelFactory siqViewModelFactory() {
          return new SiqViewModelFactory(mapOfClassOfAndProviderOfViewModel());
        }

        private void initialize(final ChatTranscriptFragment chatTranscriptFragment) {
          // The list-view factories here feed the conversations view model, as in the other
          // conversation subcomponents.
          this.getOpenConversationsUseCaseProvider = GetOpenConversationsUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
          this.getMissedConversationsUseCaseProvider = GetMissedConversationsUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
          this.getReopenedConversationsUseCaseProvider = GetReopenedConversationsUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
          this.getClosedConversationsUseCaseProvider = GetClosedConversationsUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
          this.getMonitoredConversationsUseCaseProvider = GetMonitoredConversationsUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
          this.getConversationsInQueueUseCaseProvider = GetConversationsInQueueUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
          this.getRecentConversationsUseCaseProvider = GetRecentConversationsUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
          this.syncRecentChatsUseCaseProvider = SyncRecentChatsUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
          // Thirteen providers, including an inline close-missed factory and the reject-transfer
          // method reference.
          this.conversationsViewModelProvider = ConversationsViewModel_Factory.create(DaggerAppComponent.this.syncConversationsUseCaseProvider, getOpenConversationsUseCaseProvider, getMissedConversationsUseCaseProvider, getReopenedConversationsUseCaseProvider, getClosedConversationsUseCaseProvider, getMonitoredConversationsUseCaseProvider, getConversationsInQueueUseCaseProvider, getRecentConversationsUseCaseProvider, syncRecentChatsUseCaseProvider, DaggerAppComponent.this.closeConversationUseCaseProvider, CloseMissedConversationUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider), DaggerAppComponent.this.acceptTransferUseCaseProvider, DaggerAppComponent.this::rejectTransferUseCase);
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
          // Sixty providers in the shared positional order; every transcript view model built here
          // gets new use cases except the memoized ones from the outer component.
          this.transcriptViewModelProvider = TranscriptViewModel_Factory.create(DaggerAppComponent.this.gsonProvider, DaggerAppComponent.this.syncSingleConversationUseCaseProvider, DaggerAppComponent.this.getSingleConversationUseCaseProvider, syncMessageBoardTranscriptUseCaseProvider, updateMessageTypingStatusUseCaseProvider, DaggerAppComponent.this.insertAndSendMessageUseCaseProvider, DaggerAppComponent.this.sendMessageUseCaseProvider, startProactiveConversationUseCaseProvider, syncProactiveMessagesUseCaseProvider, DaggerAppComponent.this.closeConversationUseCaseProvider, closeMissedConversationUseCaseProvider, initScheduledCloseUseCaseProvider, stopScheduledCloseUseCaseProvider, markConversationAsReadUseCaseProvider, DaggerAppComponent.this.syncNotesUseCaseProvider, syncConversationVisitorInfoUseCaseProvider, DaggerAppComponent.this.getConversationVisitorInfoUseCaseProvider, DaggerAppComponent.this.updateVisitorDataUseCaseProvider, blockVisitorIpUseCaseProvider, DaggerAppComponent.this.pickupChatUseCaseProvider, joinConversationUseCaseProvider, getMessageDraftUseCaseProvider, updateMessageDraftUseCaseProvider, syncRecentConversationsUseCaseProvider, syncSingleMessageUseCaseProvider, syncOperatorConversationMessagesUseCaseProvider, getCannedRepliesUseCaseProvider, DaggerAppComponent.this.updateDetectedTranslationLanguageUseCaseProvider, DaggerAppComponent.this.getTranslatedMessageUseCaseProvider, translateMessagesUseCaseProvider, DaggerAppComponent.this.deleteDetectedLanguageUseCaseProvider, DaggerAppComponent.this.updateTranslationStatusUseCaseProvider, DaggerAppComponent.this.readConversationMessagesProvider, DaggerAppComponent.this.updateReadMessagesUseCaseProvider, editMessageUseCaseProvider, deleteMessageUseCaseProvider, DaggerAppComponent.this.detectTranslationLanguageUseCaseProvider, DaggerAppComponent.this.getIntegrationUseCaseProvider, getSupportedLanguagesUseCaseProvider, DaggerAppComponent.this.getLiveVisitorUseCaseProvider, updateConversationPageEndReachedUseCaseProvider, syncMessagesUseCaseProvider, DaggerAppComponent.this.insertMessageUseCaseProvider, DaggerAppComponent.this.deleteMessageFromDbUseCaseProvider, deleteMessagesFromDbUseCaseProvider, getMessagesUseCaseProvider, getQuestionUseCaseProvider, insertVisitorHeaderUseCaseProvider, DaggerAppComponent.this.updateMessageStatusUseCaseProvider, DaggerAppComponent.this.updateMessageProgressUseCaseProvider, getLastVisitorMessageUseCaseProvider, getMessagesAsChunkUseCaseProvider, updateTranslatedMessageAndTextUseCaseProvider, updateChatHeaderInfoUseCaseProvider, DaggerAppComponent.this.addMessageJobUseCaseProvider, removeUploadJobUseCaseProvider, getUploadJobUseCaseProvider, getMessagesCountUseCaseProvider, getConversationVisitorUseCaseProvider, DaggerAppComponent.this.deleteMessageFromDbByTypeUseCaseProvider);
          // Pairs this subcomponent's sync visitor-info provider with the outer read provider.
          this.conversationInfoViewModelProvider = ConversationInfoViewModel_Factory.create(syncConversationVisitorInfoUseCaseProvider, DaggerAppComponent.this.getConversationVisitorInfoUseCaseProvider);
        }

        @Override
        public void inject(ChatTranscriptFragment arg0) {
          injectChatTranscriptFragment(arg0);
        }

        /**
         * Sets the view model factory and the call helper on the given fragment and returns that
         * same instance.
         */
        private ChatTranscriptFragment injectChatTranscriptFragment(
            ChatTranscriptFragment instance) {
          ChatTranscriptFragment_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
          // avLibraryUtil() builds a new CallNotificationHandler on every injection, with its own
          // helper and call use case.
          ChatTranscriptFragment_MembersInjector.injectAvLibraryUtil(instance, avLibraryUtil());
          return instance;
        }
    }

    // Subcomponent for the conversations list fragment, wired like the other conversation screens.
    private final class ConversationsFragmentSubcomponentImpl
        implements ConversationsFragmentsModule_ConversationsFragment.ConversationsFragmentSubcomponent {
        private Provider<BlockVisitorIpUseCase> blockVisitorIpUseCaseProvider;

        private Provider<CloseMissedConversationUseCase> closeMissedConversationUseCaseProvider;

        private Provider<ConversationInfoViewModel> conversationInfoViewModelProvider;

        private Provider<ConversationsViewModel> conversationsViewModelProvider;

        private Provider<DeleteMessageUseCase> deleteMessageUseCaseProvider;

        private Provider<DeleteMessagesFromDbUseCase> deleteMessagesFromDbUseCaseProvider;

        private Provider<EditMessageUseCase> editMessageUseCaseProvider;

        private Provider<GetCannedRepliesUseCase> getCannedRepliesUseCaseProvider;

        private Provider<GetClosedConversationsUseCase> getClosedConversationsUseCaseProvider;

        private Provider<GetConversationVisitorUseCase> getConversationVisitorUseCaseProvider;

        private Provider<GetConversationsInQueueUseCase> getConversationsInQueueUseCaseProvider;

        private Provider<GetLastVisitorMessageUseCase> getLastVisitorMessageUseCaseProvider;

        private Provider<GetMessageDraftUseCase> getMessageDraftUseCaseProvider;

        private Provider<GetMessagesAsChunkUseCase> getMessagesAsChunkUseCaseProvider;

        private Provider<GetMessagesCountUseCase> getMessagesCountUseCaseProvider;

        private Provider<GetMessagesUseCase> getMessagesUseCaseProvider;

        private Provider<GetMissedConversationsUseCase> getMissedConversationsUseCaseProvider;

        private Provider<GetMonitoredConversationsUseCase> getMonitoredConversationsUseCaseProvider;

        private Provider<GetOpenConversationsUseCase> getOpenConversationsUseCaseProvider;

        private Provider<GetQuestionUseCase> getQuestionUseCaseProvider;

        private Provider<GetRecentConversationsUseCase> getRecentConversationsUseCaseProvider;

        private Provider<GetReopenedConversationsUseCase> getReopenedConversationsUseCaseProvider;

        private Provider<GetSupportedLanguagesUseCase> getSupportedLanguagesUseCaseProvider;

        private Provider<GetUploadJobUseCase> getUploadJobUseCaseProvider;

        private Provider<InitScheduledCloseUseCase> initScheduledCloseUseCaseProvider;

        private Provider<InsertVisitorHeaderUseCase> insertVisitorHeaderUseCaseProvider;

        private Provider<JoinConversationUseCase> joinConversationUseCaseProvider;

        private Provider<MarkConversationAsReadUseCase> markConversationAsReadUseCaseProvider;

        private Provider<RemoveUploadJobUseCase> removeUploadJobUseCaseProvider;

        private Provider<StartProactiveConversationUseCase> startProactiveConversationUseCaseProvider;

        private Provider<StopScheduledCloseUseCase> stopScheduledCloseUseCaseProvider;

        private Provider<SyncConversationVisitorInfoUseCase> syncConversationVisitorInfoUseCaseProvider;

        private Provider<SyncMessageBoardTranscriptUseCase> syncMessageBoardTranscriptUseCaseProvider;

        private Provider<SyncMessagesUseCase> syncMessagesUseCaseProvider;

        private Provider<SyncOperatorConversationMessagesUseCase> syncOperatorConversationMessagesUseCaseProvider;

        private Provider<SyncProactiveMessagesUseCase> syncProactiveMessagesUseCaseProvider;

        private Provider<SyncRecentChatsUseCase> syncRecentChatsUseCaseProvider;

        private Provider<SyncRecentConversationsUseCase> syncRecentConversationsUseCaseProvider;

        private Provider<SyncSingleMessageUseCase> syncSingleMessageUseCaseProvider;

        private Provider<TranscriptViewModel> transcriptViewModelProvider;

        private Provider<TranslateMessagesUseCase> translateMessagesUseCaseProvider;

        private Provider<UpdateChatHeaderInfoUseCase> updateChatHeaderInfoUseCaseProvider;

        private Provider<UpdateConversationPageEndReachedUseCase> updateConversationPageEndReachedUseCaseProvider;

        private Provider<UpdateMessageDraftUseCase> updateMessageDraftUseCaseProvider;

        private Provider<UpdateMessageTypingStatusUseCase> updateMessageTypingStatusUseCaseProvider;

        private Provider<UpdateTranslatedMessageAndTextUseCase> updateTranslatedMessageAndTextUseCaseProvider;

        /**
         * The fragment is handed only to initialize.
         */
        private ConversationsFragmentSubcomponentImpl(ConversationsFragment conversationsFragment) {
          initialize(conversationsFragment);
        }

        /**
         * The three view models, keyed by class; all three providers must be set first, or
         * ImmutableMap would reject a null.
         */
        private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel() {
          return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(
              ConversationsViewModel.class,
              ((Provider) conversationsViewModelProvider),
              TranscriptViewModel.class,
              ((Provider) transcriptViewModelProvider),
              ConversationInfoViewModel.class,
              ((Provider) conversationInfoViewModelProvider));
        }

        private SiqViewModelFactory siqViewModelFactory() {
          return new SiqViewModelFactory(mapOfClassOfAndProviderOfViewModel());
        }

        private void initialize(final ConversationsFragment conversationsFragment) {
          // Unqualified outer names such as conversationsRepositoryProvider refer to the enclosing
          // component's memoized fields.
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
          // The eighth list-view provider; all of them are set before the view-model factory below
          // captures them.
          syncRecentChatsUseCaseProvider =
              SyncRecentChatsUseCase_Factory.create(conversationsRepositoryProvider);
          // Arguments follow the factory's create signature; syncConversationsUseCaseProvider and the
          // last four come from the enclosing component, the other eight are built just above.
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
                  syncRecentChatsUseCaseProvider,
                  DaggerAppComponent.this.closeConversationUseCaseProvider,
                  CloseMissedConversationUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider),
                  DaggerAppComponent.this.acceptTransferUseCaseProvider,
                  DaggerAppComponent.this::rejectTransferUseCase);
          // Transcript inputs start here; the message-board sync wraps the operator-conversations
          // repository.
          syncMessageBoardTranscriptUseCaseProvider =
              SyncMessageBoardTranscriptUseCase_Factory.create(operatorConversationsRepositoryProvider);
          updateMessageTypingStatusUseCaseProvider =
              UpdateMessageTypingStatusUseCase_Factory.create(conversationsRepositoryProvider);
          startProactiveConversationUseCaseProvider =
              StartProactiveConversationUseCase_Factory.create(messagesRepositoryProvider);
          syncProactiveMessagesUseCaseProvider =
              SyncProactiveMessagesUseCase_Factory.create(messagesRepositoryProvider);
          // The close-missed field for TranscriptViewModel, separate from the inline factory
          // inside the conversations view model.
          this.closeMissedConversationUseCaseProvider =
              CloseMissedConversationUseCase_Factory.create(conversationsRepositoryProvider);
          initScheduledCloseUseCaseProvider =
              InitScheduledCloseUseCase_Factory.create(conversationsRepositoryProvider);
          stopScheduledCloseUseCaseProvider =
              StopScheduledCloseUseCase_Factory.create(conversationsRepositoryProvider);
          markConversationAsReadUseCaseProvider =
              MarkConversationAsReadUseCase_Factory.create(conversationsRepositoryProvider);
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
          this.getCannedRepliesUseCaseProvider =
              GetCannedRepliesUseCase_Factory.create(resourcesRepositoryProvider);
          translateMessagesUseCaseProvider =
              TranslateMessagesUseCase_Factory.create(messagesRepositoryProvider);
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
          this.getConversationVisitorUseCaseProvider =
              GetConversationVisitorUseCase_Factory.create(conversationsRepositoryProvider);
          // The same sixty providers in the same order as the other subcomponents, here written
          // without the outer prefix because no field in this class shadows them.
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
          // Reuses the sync visitor-info provider created above and the outer read provider.
          this.conversationInfoViewModelProvider =
              ConversationInfoViewModel_Factory.create(
                  syncConversationVisitorInfoUseCaseProvider, getConversationVisitorInfoUseCaseProvider);
        }

        @Override
        public void inject(ConversationsFragment fragment) {
          injectConversationsFragment(fragment);
        }

        private ConversationsFragment injectConversationsFragment(ConversationsFragment instance) {
          // Only the view-model factory is set.
          ConversationsFragment_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
          return instance;
        }
    }

    // One subcomponent per transcript fragment, after a null check.
    private final class ChatTranscriptFragmentSubcomponentFactory
        implements ConversationsFragmentsModule_ChatTranscriptFragment.ChatTranscriptFragmentSubcomponent.Factory {
      @Override
      public ConversationsFragmentsModule_ChatTranscriptFragment.ChatTranscriptFragmentSubcomponent create(ChatTranscriptFragment arg0) {
        Preconditions.checkNotNull(arg0);
        return new ChatTranscriptFragmentSubcomponentImpl(arg0);
      }
    }

    // The visitor-history factories below each null-check their fragment and build a new
    // subcomponent with five view-model providers.
    private final class VisitorHistoryFragmentV2SubcomponentFactory implements VisitorHistoryFragmentsModule_VisitorHistoryFragment.VisitorHistoryFragmentV2Subcomponent.Factory {
      @Override
      public VisitorHistoryFragmentsModule_VisitorHistoryFragment.VisitorHistoryFragmentV2Subcomponent create(VisitorHistoryFragmentV2 fragment) {
        Preconditions.checkNotNull(fragment);
        return new VisitorHistoryFragmentV2SubcomponentImpl(fragment);
      }
    }

    private final class VisitorHistoryInfoFragmentV2SubcomponentFactory implements VisitorHistoryFragmentsModule_VisitorHistoryInfoFragment.VisitorHistoryInfoFragmentV2Subcomponent.Factory {
      @Override
      public VisitorHistoryFragmentsModule_VisitorHistoryInfoFragment.VisitorHistoryInfoFragmentV2Subcomponent create(VisitorHistoryInfoFragmentV2 fragment) {
        Preconditions.checkNotNull(fragment);
        return new VisitorHistoryInfoFragmentV2SubcomponentImpl(fragment);
      }
    }

    private final class VisitorInfoFragmentV2SubcomponentFactory implements VisitorHistoryFragmentsModule_VisitorInfoFragment.VisitorInfoFragmentV2Subcomponent.Factory {
      @Override
      public VisitorHistoryFragmentsModule_VisitorInfoFragment.VisitorInfoFragmentV2Subcomponent create(VisitorInfoFragmentV2 fragment) {
        Preconditions.checkNotNull(fragment);
        return new VisitorInfoFragmentV2SubcomponentImpl(fragment);
      }
    }

    private final class EmailFragmentV2SubcomponentFactory implements VisitorHistoryFragmentsModule_EmailFragment.EmailFragmentV2Subcomponent.Factory {
      @Override
      public VisitorHistoryFragmentsModule_EmailFragment.EmailFragmentV2Subcomponent create(EmailFragmentV2 fragment) {
        Preconditions.checkNotNull(fragment);
        return new EmailFragmentV2SubcomponentImpl(fragment);
      }
    }

    private final class PushNotificationFragmentV2SubcomponentFactory implements VisitorHistoryFragmentsModule_PushNotificationFragment.PushNotificationFragmentV2Subcomponent.Factory {
      @Override
      public VisitorHistoryFragmentsModule_PushNotificationFragment.PushNotificationFragmentV2Subcomponent create(PushNotificationFragmentV2 fragment) {
        Preconditions.checkNotNull(fragment);
        return new PushNotificationFragmentV2SubcomponentImpl(fragment);
      }
    }

    // One subcomponent per conversations fragment instance.
    private final class ConversationsFragmentSubcomponentFactory implements ConversationsFragmentsModule_ConversationsFragment.ConversationsFragmentSubcomponent.Factory {
      @Override
      public ConversationsFragmentsModule_ConversationsFragment.ConversationsFragmentSubcomponent create(ConversationsFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new ConversationsFragmentSubcomponentImpl(fragment);
      }
    }

    // Subcomponent for the visitor history fragment. Its map holds five view models, all over the
    // memoized visitor-history repository.
    private final class VisitorHistoryFragmentV2SubcomponentImpl implements VisitorHistoryFragmentsModule_VisitorHistoryFragment.VisitorHistoryFragmentV2Subcomponent {
      private Provider<VisitorHistoryViewModel> visitorHistoryViewModelProvider;

      private Provider<VisitorHistoryInfoViewModel> visitorHistoryInfoViewModelProvider;

      private Provider<VisitorInfoViewModel> visitorInfoViewModelProvider;

      private Provider<EmailViewModel> emailViewModelProvider;

      private Provider<PushNotificationViewModel> pushNotificationViewModelProvider;

      /**
       * The fragment is handed only to initialize.
       */
      private VisitorHistoryFragmentV2SubcomponentImpl(VisitorHistoryFragmentV2 fragment) {

        initialize(fragment);
      }

      private SiqViewModelFactory siqViewModelFactory() {
        return new SiqViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        // Five entries, built per call; every provider must already be set.
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(VisitorHistoryViewModel.class, (Provider) visitorHistoryViewModelProvider, VisitorHistoryInfoViewModel.class, (Provider) visitorHistoryInfoViewModelProvider, VisitorInfoViewModel.class, (Provider) visitorInfoViewModelProvider, EmailViewModel.class, (Provider) emailViewModelProvider, PushNotificationViewModel.class, (Provider) pushNotificationViewModelProvider);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final VisitorHistoryFragmentV2 fragment) {
        // Three view models take only the repository; email and push-notification also take Gson.
        this.visitorHistoryViewModelProvider = VisitorHistoryViewModel_Factory.create(visitorsHistoryRepositoryProvider);
        this.visitorHistoryInfoViewModelProvider = VisitorHistoryInfoViewModel_Factory.create(visitorsHistoryRepositoryProvider);
        this.visitorInfoViewModelProvider = VisitorInfoViewModel_Factory.create(visitorsHistoryRepositoryProvider);
        this.emailViewModelProvider = EmailViewModel_Factory.create(visitorsHistoryRepositoryProvider, gsonProvider);
        this.pushNotificationViewModelProvider = PushNotificationViewModel_Factory.create(visitorsHistoryRepositoryProvider, gsonProvider);
      }

      @Override
      public void inject(VisitorHistoryFragmentV2 fragment) {
        injectVisitorHistoryFragmentV2(fragment);
      }

      private VisitorHistoryFragmentV2 injectVisitorHistoryFragmentV2(
          VisitorHistoryFragmentV2 instance) {
        // Only the view-model factory is set.
        VisitorHistoryFragmentV2_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
        return instance;
      }
    }

    // Subcomponent for the visitor history info fragment, with the same five view models plus Gson
    // injection.
    private final class VisitorHistoryInfoFragmentV2SubcomponentImpl implements VisitorHistoryFragmentsModule_VisitorHistoryInfoFragment.VisitorHistoryInfoFragmentV2Subcomponent {
      private Provider<VisitorHistoryViewModel> visitorHistoryViewModelProvider;

      private Provider<VisitorHistoryInfoViewModel> visitorHistoryInfoViewModelProvider;

      private Provider<VisitorInfoViewModel> visitorInfoViewModelProvider;

      private Provider<EmailViewModel> emailViewModelProvider;

      private Provider<PushNotificationViewModel> pushNotificationViewModelProvider;

      private VisitorHistoryInfoFragmentV2SubcomponentImpl(VisitorHistoryInfoFragmentV2 fragment) {

        initialize(fragment);
      }

      private SiqViewModelFactory siqViewModelFactory() {
        return new SiqViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(VisitorHistoryViewModel.class, (Provider) visitorHistoryViewModelProvider, VisitorHistoryInfoViewModel.class, (Provider) visitorHistoryInfoViewModelProvider, VisitorInfoViewModel.class, (Provider) visitorInfoViewModelProvider, EmailViewModel.class, (Provider) emailViewModelProvider, PushNotificationViewModel.class, (Provider) pushNotificationViewModelProvider);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final VisitorHistoryInfoFragmentV2 fragment) {
        // Same five providers as the history fragment, but separate instances owned by this
        // subcomponent.
        this.visitorHistoryViewModelProvider = VisitorHistoryViewModel_Factory.create(visitorsHistoryRepositoryProvider);
        this.visitorHistoryInfoViewModelProvider = VisitorHistoryInfoViewModel_Factory.create(visitorsHistoryRepositoryProvider);
        this.visitorInfoViewModelProvider = VisitorInfoViewModel_Factory.create(visitorsHistoryRepositoryProvider);
        this.emailViewModelProvider = EmailViewModel_Factory.create(visitorsHistoryRepositoryProvider, gsonProvider);
        this.pushNotificationViewModelProvider = PushNotificationViewModel_Factory.create(visitorsHistoryRepositoryProvider, gsonProvider);
      }

      @Override
      public void inject(VisitorHistoryInfoFragmentV2 fragment) {
        injectVisitorHistoryInfoFragmentV2(fragment);
      }

      private VisitorHistoryInfoFragmentV2 injectVisitorHistoryInfoFragmentV2(
          VisitorHistoryInfoFragmentV2 instance) {
        VisitorHistoryInfoFragmentV2_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
        // The component's single Gson, set after the factory.
        VisitorHistoryInfoFragmentV2_MembersInjector.injectGson(instance, DaggerAppComponent.this.gsonProvider.get());
        return instance;
      }
    }

    // Subcomponent for the visitor info fragment; same view models, plus Gson.
    private final class VisitorInfoFragmentV2SubcomponentImpl implements VisitorHistoryFragmentsModule_VisitorInfoFragment.VisitorInfoFragmentV2Subcomponent {
      private Provider<VisitorHistoryViewModel> visitorHistoryViewModelProvider;

      private Provider<VisitorHistoryInfoViewModel> visitorHistoryInfoViewModelProvider;

      private Provider<VisitorInfoViewModel> visitorInfoViewModelProvider;

      private Provider<EmailViewModel> emailViewModelProvider;

      private Provider<PushNotificationViewModel> pushNotificationViewModelProvider;

      private VisitorInfoFragmentV2SubcomponentImpl(VisitorInfoFragmentV2 fragment) {

        initialize(fragment);
      }

      private SiqViewModelFactory siqViewModelFactory() {
        return new SiqViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(VisitorHistoryViewModel.class, (Provider) visitorHistoryViewModelProvider, VisitorHistoryInfoViewModel.class, (Provider) visitorHistoryInfoViewModelProvider, VisitorInfoViewModel.class, (Provider) visitorInfoViewModelProvider, EmailViewModel.class, (Provider) emailViewModelProvider, PushNotificationViewModel.class, (Provider) pushNotificationViewModelProvider);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final VisitorInfoFragmentV2 fragment) {
        // Five providers over the shared repository, new per subcomponent.
        this.visitorHistoryViewModelProvider = VisitorHistoryViewModel_Factory.create(visitorsHistoryRepositoryProvider);
        this.visitorHistoryInfoViewModelProvider = VisitorHistoryInfoViewModel_Factory.create(visitorsHistoryRepositoryProvider);
        this.visitorInfoViewModelProvider = VisitorInfoViewModel_Factory.create(visitorsHistoryRepositoryProvider);
        this.emailViewModelProvider = EmailViewModel_Factory.create(visitorsHistoryRepositoryProvider, gsonProvider);
        this.pushNotificationViewModelProvider = PushNotificationViewModel_Factory.create(visitorsHistoryRepositoryProvider, gsonProvider);
      }

      @Override
      public void inject(VisitorInfoFragmentV2 fragment) {
        injectVisitorInfoFragmentV2(fragment);
      }

      private VisitorInfoFragmentV2 injectVisitorInfoFragmentV2(VisitorInfoFragmentV2 instance) {
        VisitorInfoFragmentV2_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
        // Gson from the outer component, the same instance every screen gets.
        VisitorInfoFragmentV2_MembersInjector.injectGson(instance, DaggerAppComponent.this.gsonProvider.get());
        return instance;
      }
    }

    // Subcomponent for the email fragment; same five view models, no Gson member.
    private final class EmailFragmentV2SubcomponentImpl implements VisitorHistoryFragmentsModule_EmailFragment.EmailFragmentV2Subcomponent {
      private Provider<VisitorHistoryViewModel> visitorHistoryViewModelProvider;

      private Provider<VisitorHistoryInfoViewModel> visitorHistoryInfoViewModelProvider;

      private Provider<VisitorInfoViewModel> visitorInfoViewModelProvider;

      private Provider<EmailViewModel> emailViewModelProvider;

      private Provider<PushNotificationViewModel> pushNotificationViewModelProvider;

      private EmailFragmentV2SubcomponentImpl(EmailFragmentV2 fragment) {

        initialize(fragment);
      }

      private SiqViewModelFactory siqViewModelFactory() {
        return new SiqViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(VisitorHistoryViewModel.class, (Provider) visitorHistoryViewModelProvider, VisitorHistoryInfoViewModel.class, (Provider) visitorHistoryInfoViewModelProvider, VisitorInfoViewModel.class, (Provider) visitorInfoViewModelProvider, EmailViewModel.class, (Provider) emailViewModelProvider, PushNotificationViewModel.class, (Provider) pushNotificationViewModelProvider);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final EmailFragmentV2 fragment) {
        // The email view model's provider here combines the repository with Gson.
        this.visitorHistoryViewModelProvider = VisitorHistoryViewModel_Factory.create(visitorsHistoryRepositoryProvider);
        this.visitorHistoryInfoViewModelProvider = VisitorHistoryInfoViewModel_Factory.create(visitorsHistoryRepositoryProvider);
        this.visitorInfoViewModelProvider = VisitorInfoViewModel_Factory.create(visitorsHistoryRepositoryProvider);
        this.emailViewModelProvider = EmailViewModel_Factory.create(visitorsHistoryRepositoryProvider, gsonProvider);
        this.pushNotificationViewModelProvider = PushNotificationViewModel_Factory.create(visitorsHistoryRepositoryProvider, gsonProvider);
      }

      @Override
      public void inject(EmailFragmentV2 fragment) {
        injectEmailFragmentV2(fragment);
      }

      private EmailFragmentV2 injectEmailFragmentV2(EmailFragmentV2 instance) {
        // Only the view-model factory is set.
        EmailFragmentV2_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
        return instance;
      }
    }

    // Subcomponent for the push-notification fragment, wired like the email one.
    private final class PushNotificationFragmentV2SubcomponentImpl implements VisitorHistoryFragmentsModule_PushNotificationFragment.PushNotificationFragmentV2Subcomponent {
      private Provider<VisitorHistoryViewModel> visitorHistoryViewModelProvider;

      private Provider<VisitorHistoryInfoViewModel> visitorHistoryInfoViewModelProvider;

      private Provider<VisitorInfoViewModel> visitorInfoViewModelProvider;

      private Provider<EmailViewModel> emailViewModelProvider;

      private Provider<PushNotificationViewModel> pushNotificationViewModelProvider;

      private PushNotificationFragmentV2SubcomponentImpl(PushNotificationFragmentV2 fragment) {

        initialize(fragment);
      }

      private SiqViewModelFactory siqViewModelFactory() {
        return new SiqViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(VisitorHistoryViewModel.class, (Provider) visitorHistoryViewModelProvider, VisitorHistoryInfoViewModel.class, (Provider) visitorHistoryInfoViewModelProvider, VisitorInfoViewModel.class, (Provider) visitorInfoViewModelProvider, EmailViewModel.class, (Provider) emailViewModelProvider, PushNotificationViewModel.class, (Provider) pushNotificationViewModelProvider);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final PushNotificationFragmentV2 fragment) {
        // Same five providers; push-notification's also takes Gson.
        this.visitorHistoryViewModelProvider = VisitorHistoryViewModel_Factory.create(visitorsHistoryRepositoryProvider);
        this.visitorHistoryInfoViewModelProvider = VisitorHistoryInfoViewModel_Factory.create(visitorsHistoryRepositoryProvider);
        this.visitorInfoViewModelProvider = VisitorInfoViewModel_Factory.create(visitorsHistoryRepositoryProvider);
        this.emailViewModelProvider = EmailViewModel_Factory.create(visitorsHistoryRepositoryProvider, gsonProvider);
        this.pushNotificationViewModelProvider = PushNotificationViewModel_Factory.create(visitorsHistoryRepositoryProvider, gsonProvider);
      }

      @Override
      public void inject(PushNotificationFragmentV2 fragment) {
        injectPushNotificationFragmentV2(fragment);
      }

      private PushNotificationFragmentV2 injectPushNotificationFragmentV2(
          PushNotificationFragmentV2 instance) {
        // Only the view-model factory is set.
        PushNotificationFragmentV2_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
        return instance;
      }
    }
}
