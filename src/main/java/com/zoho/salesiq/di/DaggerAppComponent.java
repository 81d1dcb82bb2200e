package com.zoho.salesiq.di;

import com.google.gson.Gson;
import com.zoho.salesiq.data.articles.datasource.local.ArticlesLocalDataSource;
import com.zoho.salesiq.data.articles.datasource.local.dao.ArticlesDao;
import com.zoho.salesiq.data.articles.datasource.remote.ArticlesRemoteDataSource;
import com.zoho.salesiq.data.articles.datasource.remote.services.ArticlesApiService;
import com.zoho.salesiq.data.channels.remote.deviceregistration.ChannelsRemoteDataSource;
import com.zoho.salesiq.data.channels.remote.deviceregistration.services.ChannelsApiService;
import com.zoho.salesiq.data.common.local.SiqDatabase;
import com.zoho.salesiq.data.common.remote.convertor.SiqRetrofitConverterFactory;
import com.zoho.salesiq.data.conversations.datasources.local.ConversationsLocalDataSource;
import com.zoho.salesiq.data.conversations.datasources.local.doa.ConversationsDao;
import com.zoho.salesiq.data.conversations.datasources.remote.ConversationsRemoteDataSource;
import com.zoho.salesiq.data.conversations.datasources.remote.services.ConversationsApiService;
import com.zoho.salesiq.data.conversations.datasources.remote.services.TranslationsApiService;
import com.zoho.salesiq.data.departments.datasources.remote.DepartmentsRemoteDataSource;
import com.zoho.salesiq.data.departments.datasources.remote.services.DepartmentsApiService;
import com.zoho.salesiq.data.faqs.datasource.local.FaqsLocalDataSource;
import com.zoho.salesiq.data.faqs.datasource.local.dao.FaqsDao;
import com.zoho.salesiq.data.faqs.datasource.remote.FaqsRemoteDataSource;
import com.zoho.salesiq.data.faqs.datasource.remote.services.FaqsApiService;
import com.zoho.salesiq.data.integrations.datasources.local.IntegrationsLocalDataSource;
import com.zoho.salesiq.data.integrations.datasources.local.dao.IntegrationsDao;
import com.zoho.salesiq.data.integrations.datasources.remote.IntegrationsRemoteDataSource;
import com.zoho.salesiq.data.integrations.datasources.remote.services.IntegrationsApiService;
import com.zoho.salesiq.data.livevisitors.datasources.local.LiveVisitorLocalDataSource;
import com.zoho.salesiq.data.livevisitors.datasources.local.dao.LiveVisitorsDao;
import com.zoho.salesiq.data.livevisitors.datasources.remote.LiveVisitorsRemoteDataSource;
import com.zoho.salesiq.data.livevisitors.datasources.remote.services.LiveVisitorsApiService;
import com.zoho.salesiq.data.messages.datasource.local.MessagesLocalDataSource;
import com.zoho.salesiq.data.messages.datasource.local.dao.MessagesDao;
import com.zoho.salesiq.data.messages.datasource.remote.MessageRemoteDataSource;
import com.zoho.salesiq.data.messages.datasource.remote.services.MessageApiService;
import com.zoho.salesiq.data.operators.datasources.remote.OperatorConversationsRemoteDataSource;
import com.zoho.salesiq.data.operators.datasources.remote.OperatorsRemoteDataSource;
import com.zoho.salesiq.data.operators.datasources.remote.services.OperatorConversationsApiService;
import com.zoho.salesiq.data.operators.datasources.remote.services.OperatorsApiService;
import com.zoho.salesiq.data.portal.datasources.remote.PortalsRemoteDataSource;
import com.zoho.salesiq.data.portal.datasources.remote.services.PortalsApiService;
import com.zoho.salesiq.data.resources.datasources.local.ResourcesLocalDataSource;
import com.zoho.salesiq.data.resources.datasources.local.dao.ResourcesDao;
import com.zoho.salesiq.data.resources.datasources.remote.ResourcesRemoteDataSource;
import com.zoho.salesiq.data.resources.datasources.remote.services.ResourcesApiService;
import com.zoho.salesiq.data.widgets.datasources.local.dao.WidgetsDao;
import com.zoho.salesiq.domain.articles.repositories.BaseArticlesRepository;
import com.zoho.salesiq.domain.articles.usecase.SyncArticlesUseCase;
import com.zoho.salesiq.domain.channels.repositories.BaseChannelsRepository;
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository;
import com.zoho.salesiq.domain.conversations.usecases.AcceptTransferUseCase;
import com.zoho.salesiq.domain.conversations.usecases.CloseConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.DeleteDetectedLanguageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.DetectTranslationLanguageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationIdForChatIdUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationVisitorInfoUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetParticipantsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetSingleConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetTranslatedMessageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetTranslationLanguageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetTranslationStatusUseCase;
import com.zoho.salesiq.domain.conversations.usecases.PickupChatUseCase;
import com.zoho.salesiq.domain.conversations.usecases.SyncConversationsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.SyncNotesUseCase;
import com.zoho.salesiq.domain.conversations.usecases.SyncSingleConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.TranslateUsersMessageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateDetectedTranslationLanguageUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateTranscriptVisibilityUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateTranslationStatusUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateVisitorDataUseCase;
import com.zoho.salesiq.domain.departments.repositories.BaseDepartmentsRepository;
import com.zoho.salesiq.domain.faqs.repositories.BaseFaqsRepository;
import com.zoho.salesiq.domain.faqs.usecase.SyncFaqsUseCase;
import com.zoho.salesiq.domain.integrations.repositories.BaseIntegrationsRepository;
import com.zoho.salesiq.domain.integrations.usecases.GetIntegrationUseCase;
import com.zoho.salesiq.domain.livevisitors.repositories.BaseLiveVisitorRepository;
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorsCountUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorsUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.UpdateLiveVisitorUseCase;
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository;
import com.zoho.salesiq.domain.messages.usecase.AddMessageJobUseCase;
import com.zoho.salesiq.domain.messages.usecase.DeleteMessageFromDbByTypeUseCase;
import com.zoho.salesiq.domain.messages.usecase.DeleteMessageFromDbUseCase;
import com.zoho.salesiq.domain.messages.usecase.InsertAndSendMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.InsertMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.ReadConversationMessages;
import com.zoho.salesiq.domain.messages.usecase.SendMessageUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateMessageProgressUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateMessageStatusUseCase;
import com.zoho.salesiq.domain.messages.usecase.UpdateReadMessagesUseCase;
import com.zoho.salesiq.domain.operators.repositories.BaseOperatorConversationsRepository;
import com.zoho.salesiq.domain.operators.repositories.BaseOperatorsRepository;
import com.zoho.salesiq.domain.portal.repositories.BasePortalRepository;
import com.zoho.salesiq.domain.resources.repositories.BaseResourcesRepository;
import com.zoho.salesiq.domain.widgets.usecases.GetWidgetsUseCase;
import com.zoho.salesiq.domain.widgets.usecases.SyncWidgetsUseCase;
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
import com.zoho.salesiq.presentation.visitorhistory.di.VisitorHistoryFragmentsModule_EmailFragment;
import com.zoho.salesiq.presentation.visitorhistory.di.VisitorHistoryFragmentsModule_PushNotificationFragment;
import dagger.android.support.DaggerApplication;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds one javax.inject.Provider field for each type this component can supply. Every field is
 * private and non-final, so under Java rules each one starts as null. Calling get() on a field
 * that has not been assigned yet throws NullPointerException. Anything that wires these fields
 * must assign a provider before any provider that calls it.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * The only provider here typed to the application class. DaggerApplication comes from
     * dagger.android's support package and extends the platform Application.
     */
    private Provider<DaggerApplication> arg0Provider;

    /**
     * Provider.get() may return a new object or a shared one, depending on how the binding is
     * scoped. Do not assume that two calls on gsonProvider, okHttpClientProvider or
     * retrofitProvider return the same instance.
     */
    private Provider<Gson> gsonProvider;

    private Provider<OkHttpClient> okHttpClientProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<SiqDatabase> siqDatabaseProvider;

    private Provider<FaqsApiService> faqsApiServicesProvider;

    private Provider<FaqsDao> faqsDaoProvider;

    private Provider<FaqsLocalDataSource> faqsLocalDataSourceProvider;

    private Provider<FaqsRemoteDataSource> faqsRemoteDataSourceProvider;

    /**
     * Typed as BaseFaqsRepository rather than a concrete class, so callers of get() see only what
     * that type declares. The same holds for every Base*Repository provider in this class.
     */
    private Provider<BaseFaqsRepository> faqsRepositoryProvider;

    private Provider<ArticlesApiService> articlesApiServicesProvider;

    private Provider<ArticlesDao> articlesDaoProvider;

    private Provider<ArticlesLocalDataSource> articlesLocalDataSourceProvider;

    private Provider<ArticlesRemoteDataSource> articlesRemoteDataSourceProvider;

    private Provider<BaseArticlesRepository> articlesRepositoryProvider;

    private Provider<LiveVisitorsApiService> liveVisitorsApiServiceProvider;

    private Provider<LiveVisitorsDao> liveVisitorsDaoProvider;

    private Provider<LiveVisitorLocalDataSource> liveVisitorLocalDataSourceProvider;

    private Provider<LiveVisitorsRemoteDataSource> liveVisitorsRemoteDataSourceProvider;

    private Provider<BaseLiveVisitorRepository> liveVisitorsRepositoryProvider;

    private Provider<UpdateLiveVisitorUseCase> updateLiveVisitorUseCaseProvider;

    private Provider<GetLiveVisitorsCountUseCase> getLiveVisitorsCountUseCaseProvider;

    private Provider<ConversationsApiService> conversationsApiProvider;

    /**
     * Despite its name, this field supplies WidgetsDao, not ConversationsDao. The ConversationsDao
     * provider is conversationsDaoProvider2, just below. Match these fields by their type
     * parameter rather than by name.
     */
    private Provider<WidgetsDao> conversationsDaoProvider;

    /**
     * This is the ConversationsDao provider, so code that needs the conversations DAO reads this
     * field, not conversationsDaoProvider.
     */
    private Provider<ConversationsDao> conversationsDaoProvider2;

    private Provider<ConversationsLocalDataSource> conversationsLocalDataSourceProvider;

    private Provider<ConversationsRemoteDataSource> conversationsRemoteDataSourceProvider;

    private Provider<BaseConversationsRepository> conversationsRepositoryProvider;

    private Provider<GetLiveVisitorsUseCase> getLiveVisitorsUseCaseProvider;

    private Provider<GetLiveVisitorUseCase> getLiveVisitorUseCaseProvider;

    private Provider<GetWidgetsUseCase> getWidgetsUseCaseProvider;

    private Provider<SyncWidgetsUseCase> syncWidgetsUseCaseProvider;

    private Provider<GetSingleConversationUseCase> getSingleConversationUseCaseProvider;

    private Provider<GetTranslationLanguageUseCase> getTranslationLanguageUseCaseProvider;

    private Provider<SyncFaqsUseCase> syncFaqsUseCaseProvider;

    private Provider<SyncArticlesUseCase> syncArticlesUseCaseProvider;

    private Provider<SyncSingleConversationUseCase> syncSingleConversationUseCaseProvider;

    private Provider<SiqRetrofitConverterFactory> siqRetrofitConverterFactoryProvider;

    private Provider<MessageApiService> messageApiServiceProvider;

    private Provider<MessagesDao> messagesDaoProvider;

    private Provider<MessagesLocalDataSource> messagesLocalDataSourceProvider;

    private Provider<MessageRemoteDataSource> messageRemoteDataSourceProvider;

    /**
     * The field name uses "messages" while the type is BaseMessageRepository. Its data sources are
     * MessagesLocalDataSource and MessageRemoteDataSource, and their spellings differ in the same
     * way.
     */
    private Provider<BaseMessageRepository> messagesRepositoryProvider;

    private Provider<UpdateMessageStatusUseCase> updateMessageStatusUseCaseProvider;

    private Provider<UpdateMessageProgressUseCase> updateMessageProgressUseCaseProvider;

    private Provider<UpdateReadMessagesUseCase> updateReadMessagesUseCaseProvider;

    private Provider<IntegrationsApiService> integrationsApiProvider;

    private Provider<IntegrationsDao> integrationsDaoProvider;

    private Provider<IntegrationsLocalDataSource> integrationsLocalDataSourceProvider;

    private Provider<IntegrationsRemoteDataSource> integrationsRemoteDataSourceProvider;

    private Provider<BaseIntegrationsRepository> integrationsRepositoryProvider;

    private Provider<GetIntegrationUseCase> getIntegrationUseCaseProvider;

    private Provider<ChannelsApiService> channelsApiServiceProvider;

    private Provider<ChannelsRemoteDataSource> channelsRemoteDataSourceProvider;

    private Provider<BaseChannelsRepository> channelsRepositoryProvider;

    private Provider<DepartmentsApiService> departmentsApiProvider;

    private Provider<DepartmentsRemoteDataSource> departmentsRemoteDataSourceProvider;

    private Provider<BaseDepartmentsRepository> departmentsRepositoryProvider;

    private Provider<UpdateDetectedTranslationLanguageUseCase> updateDetectedTranslationLanguageUseCaseProvider;

    private Provider<DetectTranslationLanguageUseCase> detectTranslationLanguageUseCaseProvider;

    private Provider<CloseConversationUseCase> closeConversationUseCaseProvider;

    private Provider<PortalsApiService> portalsApiProvider;

    private Provider<PortalsRemoteDataSource> portalsRemoteDataSourceProvider;

    private Provider<BasePortalRepository> portalsRepositoryProvider;

    private Provider<OperatorConversationsApiService> operatorConversationsApiProvider;

    private Provider<OperatorConversationsRemoteDataSource> operatorConversationsRemoteDataSourceProvider;

    /**
     * Operator conversations have their own API service, remote data source and repository type.
     * None of them share a field with the conversations providers above.
     */
    private Provider<BaseOperatorConversationsRepository> operatorConversationsRepositoryProvider;

    private Provider<InsertMessageUseCase> insertMessageUseCaseProvider;

    private Provider<AcceptTransferUseCase> acceptTransferUseCaseProvider;

    private Provider<PickupChatUseCase> pickupChatUseCaseProvider;

    private Provider<UpdateVisitorDataUseCase> updateVisitorDataUseCaseProvider;

    private Provider<GetConversationVisitorInfoUseCase> getConversationVisitorInfoUseCaseProvider;

    private Provider<GetConversationIdForChatIdUseCase> getConversationIdForChatIdUseCaseProvider;

    private Provider<DeleteDetectedLanguageUseCase> deleteDetectedLanguageUseCaseProvider;

    private Provider<TranslateUsersMessageUseCase> translateUsersMessageUseCaseProvider;

    private Provider<GetTranslatedMessageUseCase> getTranslatedMessageUseCaseProvider;

    private Provider<SyncNotesUseCase> syncNotesUseCaseProvider;

    private Provider<OperatorsApiService> operatorsApiProvider;

    private Provider<OperatorsRemoteDataSource> operatorsRemoteDataSourceProvider;

    private Provider<BaseOperatorsRepository> operatorsRepositoryProvider;

    private Provider<SyncConversationsUseCase> syncConversationsUseCaseProvider;

    private Provider<DeleteMessageFromDbUseCase> deleteMessageFromDbUseCaseProvider;

    private Provider<ReadConversationMessages> readConversationMessagesProvider;

    private Provider<SendMessageUseCase> sendMessageUseCaseProvider;

    private Provider<DeleteMessageFromDbByTypeUseCase> deleteMessageFromDbByTypeUseCaseProvider;

    private Provider<AddMessageJobUseCase> addMessageJobUseCaseProvider;

    private Provider<GetParticipantsUseCase> getParticipantsUseCaseProvider;

    private Provider<UpdateConversationUseCase> updateConversationUseCaseProvider;

    /**
     * Each Factory provider from here down supplies the factory for one screen's subcomponent. The
     * screen is named by the enclosing module type, for example
     * LiveVisitorsRingsModule_LiveVisitorsRings. One field exists per module type, so two screens
     * never share a factory field.
     */
    private Provider<LiveVisitorsRingsModule_LiveVisitorsRings.LiveVisitorsRingsSubcomponent.Factory> liveVisitorsRingsSubcomponentFactoryProvider;

    /**
     * Factory for the subcomponent of MainModule_MainActivity. It is the only Activity-level
     * module among these factory providers; the others are named after fragments, lists or rings.
     */
    private Provider<MainModule_MainActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

    private Provider<LiveVisitorsListModule_LiveVisitorsList.LiveVisitorsListSubcomponent.Factory> liveVisitorsListSubcomponentFactoryProvider;

    private Provider<LiveVisitorFragmentModule_LiveAdvanceFragment.LiveAdvanceFragmentSubcomponent.Factory> liveAdvanceFragmentSubcomponentFactoryProvider;

    private Provider<ConversationsFragmentsModule_ConversationsFragment.ConversationsFragmentSubcomponent.Factory> conversationsFragmentSubcomponentFactoryProvider;

    /**
     * This field is a use-case provider, not a subcomponent factory, even though it sits among the
     * factory fields. Its position in the field list has no effect on Java semantics.
     */
    private Provider<InsertAndSendMessageUseCase> insertAndSendMessageUseCaseProvider;

    private Provider<CreatePortalFragmentModule_CreatePortalFragment.CreatePortalFragmentSubcomponent.Factory> createPortalFragmentSubcomponentFactoryProvider;

    private Provider<ConversationsFragmentsModule_ConversationInfoFragment.ConversationInfoFragmentSubcomponent.Factory> conversationInfoFragmentSubcomponentFactoryProvider;

    private Provider<LiveVisitorFragmentModule_LiveVisitorsInfoFragment.LiveVisitorsInfoFragmentSubcomponent.Factory> liveVisitorsInfoFragmentSubcomponentFactoryProvider;

    private Provider<ConversationsFragmentsModule_ChatTranscriptFragment.ChatTranscriptFragmentSubcomponent.Factory> chatTranscriptFragmentSubcomponentFactoryProvider;

    private Provider<ChatActionBottomSheetFragmentModule_ChatActionBottomSheetFragment.ChatActionBottomSheetFragmentSubcomponent.Factory> chatActionBottomSheetFragmentSubcomponentFactoryProvider;

    /**
     * The subcomponent type here is EmailFragmentV2Subcomponent, while the module is
     * VisitorHistoryFragmentsModule_EmailFragment. Look it up by the nested type name, not the
     * module name.
     */
    private Provider<VisitorHistoryFragmentsModule_EmailFragment.EmailFragmentV2Subcomponent.Factory> emailFragmentV2SubcomponentFactoryProvider;

    /**
     * As above, the nested type is PushNotificationFragmentV2Subcomponent inside
     * VisitorHistoryFragmentsModule_PushNotificationFragment.
     */
    private Provider<VisitorHistoryFragmentsModule_PushNotificationFragment.PushNotificationFragmentV2Subcomponent.Factory> pushNotificationFragmentV2SubcomponentFactoryProvider;

    private Provider<FootPathFragmentModule_FootPathFragment.FootPathFragmentSubcomponent.Factory> footPathFragmentSubcomponentFactoryProvider;

    private Provider<LiveCrmInfoFragmentModule_LiveCrmInfoFragment.LiveCrmInfoFragmentSubcomponent.Factory> liveCrmInfoFragmentSubcomponentFactoryProvider;

    private Provider<ResourcesApiService> resourcesApiServiceProvider;

    private Provider<ResourcesDao> resourcesDaoProvider;

    private Provider<ResourcesLocalDataSource> resourcesLocalDataSourceProvider;

    private Provider<ResourcesRemoteDataSource> resourcesRemoteDataSourceProvider;

    private Provider<BaseResourcesRepository> resourcesRepositoryProvider;

    /**
     * Canned replies and canned categories each have their own subcomponent factory, even though
     * both modules are nested in CannedFragmentsModule.
     */
    private Provider<CannedFragmentsModule_CannedReplyFragment.CannedReplyFragmentSubcomponent.Factory> cannedReplyFragmentSubcomponentFactoryProvider;

    private Provider<CannedFragmentsModule_CannedCategoryFragment.CannedCategoryFragmentSubcomponent.Factory> cannedCategoryFragmentSubcomponentFactoryProvider;

    /**
     * Articles-and-FAQs has two factories: one for the bottom sheet module and one for the full
     * fragment module. They are separate fields of different nested types.
     */
    private Provider<ArticlesAndFaqsBottomSheetFragmentModule_ArticleAndFaqBottomSheetFragment.ArticleAndFaqBottomSheetFragmentSubcomponent.Factory> articleAndFaqBottomSheetFragmentSubcomponentFactoryProvider;

    private Provider<ArticlesAndFaqsFragmentModule_ArticlesAndFaqsFragment.ArticlesAndFaqsFragmentSubcomponent.Factory> articlesAndFaqsFragmentSubcomponentFactoryProvider;

    /**
     * The service type lives in the conversations remote services package, but it has a separate
     * field from conversationsApiProvider. Each Provider supplies only its own declared type.
     */
    private Provider<TranslationsApiService> translationsApiProvider;

    private Provider<GetTranslationStatusUseCase> getTranslationStatusUseCaseProvider;

    private Provider<UpdateTranslationStatusUseCase> updateTranslationStatusUseCaseProvider;

    /**
     * The nested subcomponent type is ResolveNotificationsFragmentSubcomponent (plural), while its
     * module is ResolveNotificationFragmentModule_ResolveNotificationFragment (singular). Use the
     * exact spelling when referring to it.
     */
    private Provider<ResolveNotificationFragmentModule_ResolveNotificationFragment.ResolveNotificationsFragmentSubcomponent.Factory> resolveNotificationsFragmentSubcomponentFactoryProvider;

    private Provider<UpdateTranscriptVisibilityUseCase> updateTranscriptVisibilityUseCaseProvider;
}
