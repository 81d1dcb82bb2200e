/*
 * Builds one dependency per call and picks which one from the integer id fixed at construction.
 * Each branch reads its inputs from the shared component, either through its provider fields (the
 * `.get()` calls) or its helper methods such as chatScope() or conversationLocalStore(). It then
 * wraps those inputs in repositories, data sources, use cases, network clients or DAO lookups. The
 * switch keeps no state beyond the component and the id, so whether a result is reused depends on
 * how the component holds each field. An id outside 0 to 85 ends in an AssertionError instead of a
 * value.
 */
package unnamed

import com.zoho.salesiq.call.util.CallNotificationHandler
import com.zoho.salesiq.pexhandlers.core.CustomMessageDispatcher
import com.zoho.salesiq.pexhandlers.modules.TransferAndReassignModule
import com.zoho.salesiq.pexhandlers.processors.AccTransChatProcessor
import com.zoho.salesiq.pexhandlers.processors.AddSupportRepProcessor
import com.zoho.salesiq.pexhandlers.processors.BotDeptChangeProcessor
import com.zoho.salesiq.pexhandlers.processors.ChatQueueProcessor
import com.zoho.salesiq.pexhandlers.processors.ChatSummaryProcessor
import com.zoho.salesiq.pexhandlers.processors.DirectCallProcessor
import com.zoho.salesiq.pexhandlers.processors.EndSupportProcessor
import com.zoho.salesiq.pexhandlers.processors.ForwardSupportProcessor
import com.zoho.salesiq.pexhandlers.processors.LeaveSupportProcessor
import com.zoho.salesiq.pexhandlers.processors.LiveReportsProcessor
import com.zoho.salesiq.pexhandlers.processors.MediaProcessor
import com.zoho.salesiq.pexhandlers.processors.MissedVisitorProcessor
import com.zoho.salesiq.pexhandlers.processors.NewChatProcessor
import com.zoho.salesiq.pexhandlers.processors.PickupCompletionProcessor
import com.zoho.salesiq.pexhandlers.processors.PickupSupportProcessor
import com.zoho.salesiq.pexhandlers.processors.ReassignProcessor
import com.zoho.salesiq.pexhandlers.processors.RejectTransChatProcessor
import com.zoho.salesiq.pexhandlers.processors.RolePermissionsProcessor
import com.zoho.salesiq.pexhandlers.processors.TransChatProcessor
import com.zoho.salesiq.pexhandlers.processors.TransferCompleteProcessor
import com.zoho.salesiq.pexhandlers.processors.UpdateMonitorProcessor
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Resolves each binding of [AppComponent] by its provider id.
 */
class SwitchingProvider(
    private val component: AppComponent,
    private val providerId: Int
) : d7c<Any?> {
    /**
     * Every branch returns or throws at once, so exactly one branch runs per call. Inputs are
     * pulled lazily inside the chosen branch, so asking for one id triggers only that branch's
     * `.get()` calls and helper methods. For example, id 64 touches only the database field, while
     * id 11 reads dozens of fields. Nothing is cached here: each construction branch makes new
     * objects on every call.
     */
    override fun get(): Any {
        // The id never changes after construction, so one instance always takes the same branch.
        // For example, id 85 returns the value for WhatsappTemplateApi, while id 86 or -1 reaches
        // the else branch and throws AssertionError(86) or AssertionError(-1), carrying the bad
        // id.
        when (providerId) {
            0 -> {
                // Hands this SwitchingProvider itself to ComponentBuilder, not the component. The
                // builder therefore holds the same id 0 instance, and any get() it makes on that
                // instance lands back in this branch.
                return ComponentBuilder(
                    this
                )
            }
            1 -> {
                // Needs the API module plus reads of the conversation and translation APIs, the
                // messages DAO, Gson and the application derived from the app module's context.
                // The ChatRemoteRepository and MessagesRepository wrappers are new on each call.
                // Id 28 builds its own pair from the same fields, so these wrapper objects are
                // never shared between the two results.
                return DatabaseModule.provideSyncService(
                    component.apiModule,
                    component.conversationLocalStore(),
                    ChatRemoteRepository(
                        component.conversationApi.get(),
                        component.translationApi.get()
                    ),
                    MessagesRepository(
                        component.messagesDao.get()
                    ),
                    ComposeHelpers.findApplication(component.appModule.context),
                    component.gson.get()
                )
            }
            2 -> {
                // Gson is produced by DatabaseModule from the network module. Most other branches
                // read Gson through the component.gson field rather than calling DatabaseModule
                // again.
                return DatabaseModule.provideGson(
                    component.networkModule
                )
            }
            3 -> {
                // The database is read through its component field before DatabaseModule derives
                // the conversations DAO from it. Any failure opening the database therefore
                // surfaces when this DAO is requested.
                return DatabaseModule.provideConversationsDao(
                    component.apiModule,
                    component.database.get()
                )
            }
            4 -> {
                // Built from the network module and the app module's context. Every DAO branch in
                // this switch reads the database through component.database rather than calling
                // this factory directly.
                return DatabaseModule.provideDatabase(
                    component.networkModule,
                    component.appModule.context
                )
            }
            5 -> {
                // Calls b on the retrofit field's value with an interface class and returns the
                // result unchanged. Ids 9, 13, 16, 19, 21, 23, 25, 29, 33, 37, 40, 44, 47, 50, 66,
                // 75, 76, 79 and 85 follow the same shape with other interface classes. Adding a
                // new API interface means adding one more branch of this form.
                return component.retrofit.get().b(
                    ConversationApi::class.java
                )
            }
            6 -> {
                // Reads the OkHttp client and the converter factory before building anything, so a
                // failure in either stops this branch before the s0d builder is created.
                val client = component.okHttpClient.get()
                val converterFactory = component.gsonConverterFactory.get()
                val builder = s0d()
                // The builder gets i7d.b(true) through b, the converter factory through method a,
                // and the client through field a. c() then yields the value this id returns.
                builder.b(i7d.b(true))
                builder.a(converterFactory)
                builder.a = client
                return builder.c()
            }
            7 -> {
                // Gson is resolved here but not used by the client
                component.gson.get()
                val interceptor = HttpLoggingInterceptor()
                // At level NONE the interceptor passes every request and response through without
                // logging anything. It already sits in the chain, so raising this level is the
                // only change needed to log traffic.
                interceptor.level = HttpLoggingInterceptor.Level.NONE
                val unit = TimeUnit.SECONDS
                // Timeouts are 30 seconds to connect and 60 seconds each to read and write.
                // Application interceptors run in the order added: BaseInterceptor sees a request
                // first, then ClientInterceptor, then the logger, and ApiInterceptor last. The
                // logger therefore sees changes made by the first two interceptors but not by
                // ApiInterceptor. Each call builds a separate client.
                return OkHttpClient.Builder()
                    .connectTimeout(30L, unit)
                    .readTimeout(60L, unit)
                    .writeTimeout(60L, unit)
                    .addInterceptor(BaseInterceptor())
                    .addInterceptor(ClientInterceptor())
                    .addInterceptor(interceptor)
                    .addInterceptor(ApiInterceptor())
                    .build()
            }
            8 -> {
                // Wraps the Gson field's value in a new lz6 on every call.
                return lz6(
                    component.gson.get()
                )
            }
            9 -> {
                return component.retrofit.get().b(
                    TranslationApi::class.java
                )
            }
            10 -> {
                // Asks the database object for its messages DAO. Ids 14, 17, 26, 27, 38, 41, 64,
                // 71, 72, 73, 78 and 84 fetch their DAOs the same way, so every one of them
                // depends on the database field resolving first.
                return component.database.get().messagesDao()
            }
            // Assembles the largest object in the switch, from fifty positional constructor
            // arguments. Most are new single-argument wrappers, plus coroutine scopes and use
            // cases taken from component helper methods and the portal transfer manager field.
            11 -> {
                // component.conversationsRepository2.get() is called separately for more than
                // thirty wrappers here. Whether they all see one repository depends on how the
                // component binds that field. ChatAssignment and DeleteUnsentMessagesUseCase wrap
                // messageRepository2 instead. Arguments are matched by position, so adding or
                // moving a ConversationsJavaHelper parameter means changing this list at the same
                // spot.
                return ConversationsJavaHelper(
                    component.gson.get(),
                    AddConversationUseCase(
                        component.conversationsRepository2.get()
                    ),
                    ConversationUpdater2(
                        component.conversationsRepository2.get()
                    ),
                    component.chatScope(),
                    ChatHistoryMapper(
                        component.conversationsRepository2.get()
                    ),
                    component.syncConversationsUseCase(),
                    component.applicationScope(),
                    ConversationsUseCase3(
                        component.conversationsRepository2.get()
                    ),
                    PortalConversationLoader(
                        component.conversationsRepository2.get()
                    ),
                    ConversationsFetcher3(
                        component.conversationsRepository2.get()
                    ),
                    FetchConversationsUseCase(
                        component.conversationsRepository2.get()
                    ),
                    UpdateUnreadStatusUseCase(
                        component.conversationsRepository2.get()
                    ),
                    UpdateUnreadCountUseCase(
                        component.conversationsRepository2.get()
                    ),
                    MessageRepository(
                        component.conversationsRepository2.get()
                    ),
                    component.backgroundScope(),
                    ChatStatus(
                        component.conversationsRepository2.get()
                    ),
                    ChatPreferences(
                        component.chatPreferencesStore.get()
                    ),
                    component.transferTimeoutManager(),
                    DirectCallsFetcher(
                        component.conversationsRepository2.get()
                    ),
                    PortalConversationsUseCase2(
                        component.conversationsRepository2.get()
                    ),
                    ConversationsFetcher(
                        component.conversationsRepository2.get()
                    ),
                    UpdatedConversationsFetcher(
                        component.conversationsRepository2.get()
                    ),
                    SyncTagsUseCase(
                        component.tagsRepository3.get()
                    ),
                    ConversationsLoader(
                        component.conversationsRepository2.get()
                    ),
                    PortalConversationsUseCase(
                        component.conversationsRepository2.get()
                    ),
                    SyncAllDepartmentsUseCase(
                        component.translationStore.get()
                    ),
                    OperatorsUseCase(
                        component.coroutineContextHolder2.get()
                    ),
                    AgentRoster(
                        component.agentStore.get()
                    ),
                    PortalLoader(
                        component.agentStore.get()
                    ),
                    PortalUpdateUseCase2(
                        component.agentStore.get()
                    ),
                    component.conversationsScope(),
                    ConversationByUvidFetcher(
                        component.conversationsRepository2.get()
                    ),
                    GetConversationsUseCase(
                        component.conversationsRepository2.get()
                    ),
                    component.conversationVisitorInfoUseCase(),
                    PortalResourceUseCase(
                        component.chatArchiveStore.get()
                    ),
                    ConversationMessageSender(
                        component.conversationsRepository2.get()
                    ),
                    ConversationsFetcher2(
                        component.conversationsRepository2.get()
                    ),
                    DeleteUnsentMessagesUseCase(
                        component.messageRepository2.get()
                    ),
                    PortalConversationsLoader(
                        component.conversationsRepository2.get()
                    ),
                    ChatEvent(
                        component.conversationsRepository2.get()
                    ),
                    PortalConfigurationsDataSource(
                        component.conversationsRepository2.get()
                    ),
                    ChatWebhook(
                        component.conversationsRepository2.get()
                    ),
                    CloseConversationUseCase(
                        component.conversationsRepository2.get()
                    ),
                    ChatAssignment(
                        component.messageRepository2.get()
                    ),
                    ConversationsHolder(
                        component.conversationsRepository2.get()
                    ),
                    ChatPriority(
                        component.conversationsRepository2.get()
                    ),
                    ConversationSummaryUseCase(
                        component.conversationsRepository2.get()
                    ),
                    TransferConversationUseCase(
                        component.conversationsRepository2.get()
                    ),
                    ChatConfig(
                        component.conversationsRepository2.get()
                    ),
                    component.portalTransferManager.get()
                )
            }
            12 -> {
                // Pairs a remote source over the integrations API with a local source over the
                // integrations DAO, with Gson passed last. Both sources are new on each call.
                return IntegrationsRepositoryImpl(
                    IntegrationsRemoteDataSource(
                        component.integrationsApi.get()
                    ),
                    IntegrationsLocalDataSource(
                        component.integrationsDao.get()
                    ),
                    component.gson.get()
                )
            }
            13 -> {
                return component.retrofit.get().b(
                    IntegrationsApi::class.java
                )
            }
            14 -> {
                return component.database.get().getIntegrationsDao()
            }
            15 -> {
                // The remote source is built first, but TagsRepositoryImpl receives the local
                // source first and the remote source second. Argument order follows the
                // constructor, not the build order.
                val tagsRemoteDataSource = TagsRemoteDataSource(
                    component.tagsService.get()
                )
                val tagsLocalDataSource = TagsLocalDataSource(
                    component.tagsDao.get()
                )
                return TagsRepositoryImpl(
                    tagsLocalDataSource,
                    tagsRemoteDataSource,
                    component.conversationLocalStore()
                )
            }
            16 -> {
                return component.retrofit.get().b(
                    TagsService::class.java
                )
            }
            17 -> {
                return component.database.get().getTagsDao()
            }
            18 -> {
                // The presence repository has a remote source and the shared conversation local
                // store, but no DAO of its own.
                return PresenceRepository(
                    PresenceRemoteDataSource(
                        component.presenceApiService.get()
                    ),
                    component.conversationLocalStore()
                )
            }
            19 -> {
                return component.retrofit.get().b(
                    PresenceApiService::class.java
                )
            }
            20 -> {
                // The operator repository gets only a remote source over the operators API: no
                // DAO, local store or Gson.
                return ProvidesOperatorRepository(
                    OperatorsRemoteDataSource(
                        component.operatorsApi.get()
                    )
                )
            }
            21 -> {
                return component.retrofit.get().b(
                    OperatorsApi::class.java
                )
            }
            22 -> {
                // Wraps the messages DAO field in its own MessagesRepository, as ids 1 and 28 do.
                // Each of the three results holds a different wrapper instance around that field's
                // value.
                return ProvidesConversationRepository(
                    ChatApiRemoteSource(
                        component.chatApiService.get()
                    ),
                    MessagesRepository(
                        component.messagesDao.get()
                    ),
                    component.gson.get()
                )
            }
            23 -> {
                return component.retrofit.get().b(
                    ChatApiService::class.java
                )
            }
            24 -> {
                // Takes six inputs in this order: the canned responses remote source, the
                // resources DAO source, the conversation local store, the application, a
                // TrackingVisitorsHolder over the live visitors DAO, and Gson. Id 49 builds
                // another TrackingVisitorsHolder over the same DAO field, so the two holders are
                // separate objects.
                return ProvidesCannedReplyRepository(
                    CannedResponsesRemoteSource(
                        component.cannedResponsesApi.get()
                    ),
                    ResourcesLocalSource(
                        component.resourcesDao.get()
                    ),
                    component.conversationLocalStore(),
                    ComposeHelpers.findApplication(component.appModule.context),
                    TrackingVisitorsHolder(
                        component.liveVisitorsDao.get()
                    ),
                    component.gson.get()
                )
            }
            25 -> {
                return component.retrofit.get().b(
                    CannedResponsesApi::class.java
                )
            }
            26 -> {
                return component.database.get().getResourcesDao()
            }
            27 -> {
                return component.database.get().liveVisitorsDao()
            }
            28 -> {
                // Each input is built into a local first, in order: Gson, conversation local
                // store, ChatRemoteRepository, ChatApiRemoteSource, MessagesRepository,
                // application, then MessageRepository3. The locals are then passed in a different
                // order, with messageRepository3 ahead of chatApiRemoteSource and the application
                // last. Positions must follow the ProvidesMessagesRepository constructor, not the
                // build order.
                val gson = component.gson.get()
                val conversationLocalStore = component.conversationLocalStore()
                val chatRemoteRepository = ChatRemoteRepository(
                    component.conversationApi.get(),
                    component.translationApi.get()
                )
                val chatApiRemoteSource = ChatApiRemoteSource(
                    component.chatApiService.get()
                )
                val messagesRepository = MessagesRepository(
                    component.messagesDao.get()
                )
                val application = ComposeHelpers.findApplication(component.appModule.context)
                val messageRepository3 = MessageRepository3(
                    component.chatConversationApi.get()
                )
                return ProvidesMessagesRepository(
                    gson,
                    conversationLocalStore,
                    chatRemoteRepository,
                    messagesRepository,
                    messageRepository3,
                    chatApiRemoteSource,
                    application
                )
            }
            29 -> {
                return component.retrofit.get().b(
                    ChatConversationApi::class.java
                )
            }
            30 -> {
                // Built from the application scope and the conversations repository field. Id 11
                // receives a portal transfer manager only through the
                // component.portalTransferManager field, never by constructing one.
                return PortalTransferManager(
                    component.applicationScope(),
                    component.conversationsRepository2.get()
                )
            }
            31 -> {
                // Reads Gson, the visitor info use case, the conversationsJavaHelper field and the
                // call use case. In id 60, eight processors take the callNotificationHandler
                // field: the leave, pickup, missed visitor, transfer, accept, reject, media and
                // direct call processors.
                return CallNotificationHandler(
                    component.gson.get(),
                    component.conversationVisitorInfoUseCase(),
                    component.conversationsJavaHelper.get(),
                    component.callUseCase()
                )
            }
            32 -> {
                // MediaRepository gets a CallRepository2 over the media API and nothing else.
                return MediaRepository(
                    CallRepository2(
                        component.mediaApi.get()
                    )
                )
            }
            33 -> {
                return component.retrofit.get().b(
                    MediaApi::class.java
                )
            }
            34 -> {
                // Creates two separate RtcpStarter instances, one inside CallTransferHandler and
                // one inside AcceptCallHandler. Any state an RtcpStarter keeps is therefore not
                // shared between the transfer path and the accept path. CallTransferHandler also
                // gets its own new ChatConfig, separate from the one id 11 builds.
                return ChatCallHandler(
                    component.callUseCase(),
                    CallTransferHandler(
                        RtcpStarter(),
                        ChatConfig(
                            component.conversationsRepository2.get()
                        ),
                        component.conversationsRepository2.get()
                    ),
                    component.chatScope(),
                    component.applicationScope(),
                    AcceptCallHandler(
                        RtcpStarter(),
                        component.conversationsRepository2.get()
                    ),
                    component.conversationsJavaHelper.get()
                )
            }
            35 -> {
                // Combines an articles loader over the article repository field and a FAQ fetcher
                // over the FAQ repository field. Neither reads the network or database directly
                // here.
                return ArticlesAndFaqsUtil(
                    ArticlesLoader(
                        component.articleRepository.get()
                    ),
                    FaqsFetcher(
                        component.faqsRepository.get()
                    )
                )
            }
            36 -> {
                // Gson comes first, then a remote source over the articles API, then a local
                // source over the articles DAO.
                return ProvidesArticleRepositoryImpl(
                    component.gson.get(),
                    ProvidesDataSourceRemoteSource(
                        component.articlesApi.get()
                    ),
                    ProvidesArticleLocalSource(
                        component.articlesDao.get()
                    )
                )
            }
            37 -> {
                return component.retrofit.get().b(
                    ArticlesApi::class.java
                )
            }
            38 -> {
                return component.database.get().articlesDao()
            }
            39 -> {
                // Follows the same order as id 36: Gson first, then FaqsFetchUseCase over the FAQ
                // API service as the remote part, then FaqsRepository2 over the FAQ DAO as the
                // local part.
                return ProvidesFaqsRepository(
                    component.gson.get(),
                    FaqsFetchUseCase(
                        component.faqsApiService.get()
                    ),
                    FaqsRepository2(
                        component.faqsDao.get()
                    )
                )
            }
            40 -> {
                return component.retrofit.get().b(
                    FaqsApiService::class.java
                )
            }
            41 -> {
                return component.database.get().faqsDao()
            }
            42 -> {
                // Both wrappers call component.deviceRegistrator.get() separately. Whether they
                // share one registrator depends on how the component binds that field.
                return PushRegistrationManager(
                    PortalRepositoryWrapper(
                        component.deviceRegistrator.get()
                    ),
                    CommonRepositoryUseCase(
                        component.deviceRegistrator.get()
                    )
                )
            }
            43 -> {
                // Wraps the agent channel service in DeviceRegistrationRepository2 and adds the
                // application derived from the app module's context.
                return ProvidesRepository(
                    DeviceRegistrationRepository2(
                        component.agentChannelService.get()
                    ),
                    ComposeHelpers.findApplication(component.appModule.context)
                )
            }
            44 -> {
                return component.retrofit.get().b(
                    AgentChannelService::class.java
                )
            }
            45 -> {
                // Takes eight collaborators: three over conversationStore, two over
                // chatPreferencesStore, two over the conversations repository, and a
                // ConversationClock built with no inputs.
                return PortalsUtil(
                    GetPortalUseCase(
                        component.conversationStore.get()
                    ),
                    ConversationCache(
                        component.conversationsRepository2.get()
                    ),
                    PortalConfigFetcher(
                        component.conversationStore.get()
                    ),
                    IntegrationDataFetcher(
                        component.chatPreferencesStore.get()
                    ),
                    ContinuationOwner(
                        component.conversationsRepository2.get()
                    ),
                    ConversationClock(),
                    ConversationSearch(
                        component.conversationStore.get()
                    ),
                    IntegrationsFetcher(
                        component.chatPreferencesStore.get()
                    )
                )
            }
            46 -> {
                // Portal sync gets only a remote source over the portal API plus Gson, so it has
                // no local storage input.
                return ProvidesPortalSync(
                    PortalRemoteDataSource(
                        component.portalApiService.get()
                    ),
                    component.gson.get()
                )
            }
            47 -> {
                return component.retrofit.get().b(
                    PortalApiService::class.java
                )
            }
            48 -> {
                // Takes nine positional arguments: seven new wrappers over the live visitors
                // repository field, the visitor scope third and the visitor count cache eighth.
                // The scope and the cache come from component helper methods, not from fields.
                return LiveVisitorUtil(
                    LiveVisitorsUseCase3(
                        component.liveVisitorsRepository.get()
                    ),
                    LiveVisitorsInteractor(
                        component.liveVisitorsRepository.get()
                    ),
                    component.visitorScope(),
                    LiveVisitorsUseCase(
                        component.liveVisitorsRepository.get()
                    ),
                    LiveVisitorsUseCase2(
                        component.liveVisitorsRepository.get()
                    ),
                    LiveVisitorsFetcher3(
                        component.liveVisitorsRepository.get()
                    ),
                    LiveVisitorsFetcher2(
                        component.liveVisitorsRepository.get()
                    ),
                    component.visitorCountCache(),
                    LiveVisitorsFetcher(
                        component.liveVisitorsRepository.get()
                    )
                )
            }
            49 -> {
                // Gson first, then a remote part over the live visitors API, then a
                // TrackingVisitorsHolder over the live visitors DAO. The holder is a new instance,
                // separate from the one id 24 creates.
                return ProvidesLiveVisitorsRepositoryImpl(
                    component.gson.get(),
                    TrackingVisitorsRepository(
                        component.liveVisitorsApi.get()
                    ),
                    TrackingVisitorsHolder(
                        component.liveVisitorsDao.get()
                    )
                )
            }
            50 -> {
                return component.retrofit.get().b(
                    LiveVisitorsApi::class.java
                )
            }
            51 -> {
                // Takes twenty-two arguments: sixteen wrappers over messageRepository2, two over
                // agentStore, two over the conversations repository, then the background scope and
                // Gson. The unread status and count use cases are new instances, separate from
                // those built for id 11.
                return MessagesUtil(
                    MessageSender5(
                        component.messageRepository2.get()
                    ),
                    PortalRepository(
                        component.messageRepository2.get()
                    ),
                    PortalMessageUseCase(
                        component.messageRepository2.get()
                    ),
                    MessageStatusUpdater(
                        component.messageRepository2.get()
                    ),
                    MessageUpdater(
                        component.messageRepository2.get()
                    ),
                    MessageSender6(
                        component.messageRepository2.get()
                    ),
                    PortalUseCase(
                        component.agentStore.get()
                    ),
                    MessageLinks(
                        component.agentStore.get()
                    ),
                    PortalMessageUseCase3(
                        component.messageRepository2.get()
                    ),
                    LoadMessagesUseCase2(
                        component.messageRepository2.get()
                    ),
                    MessageFetcher(
                        component.messageRepository2.get()
                    ),
                    MessageLoader2(
                        component.messageRepository2.get()
                    ),
                    DeleteMessageFromDb(
                        component.messageRepository2.get()
                    ),
                    MessageSender(
                        component.messageRepository2.get()
                    ),
                    PortalMessageFetcher(
                        component.messageRepository2.get()
                    ),
                    MessageSchedule(
                        component.messageRepository2.get()
                    ),
                    UpdateMessageStatusUseCase(
                        component.messageRepository2.get()
                    ),
                    component.backgroundScope(),
                    UpdateUnreadStatusUseCase(
                        component.conversationsRepository2.get()
                    ),
                    UpdateUnreadCountUseCase(
                        component.conversationsRepository2.get()
                    ),
                    PortalMessagesUseCase(
                        component.messageRepository2.get()
                    ),
                    component.gson.get()
                )
            }
            52 -> {
                // Takes sixteen arguments. Eight come straight from component fields, including
                // conversationsJavaHelper, and six are wrappers built here: ConversationsUseCase2,
                // IntegrationFetcher, InboxPagination, both MessageRepositoryHolder variants and
                // SendMessageUseCase2. The background scope and Gson fill the first and last
                // positions. The six wrappers are new on every call.
                return TranslationManager(
                    component.backgroundScope(),
                    component.inboxLocalSource.get(),
                    ConversationsUseCase2(
                        component.conversationsRepository2.get()
                    ),
                    component.conversationsLoader3.get(),
                    component.conversationSuspendFetcher.get(),
                    component.inboxFilter.get(),
                    component.portalConversationFetcher2.get(),
                    component.conversationsUseCase.get(),
                    component.conversationsJavaHelper.get(),
                    component.conversationFetcher.get(),
                    IntegrationFetcher(
                        component.chatPreferencesStore.get()
                    ),
                    InboxPagination(
                        component.messageRepository2.get()
                    ),
                    MessageRepositoryHolder2(
                        component.messageRepository2.get()
                    ),
                    SendMessageUseCase2(
                        component.messageRepository2.get()
                    ),
                    MessageRepositoryHolder3(
                        component.messageRepository2.get()
                    ),
                    component.gson.get()
                )
            }
            53 -> {
                // Ids 53 through 59 each wrap the conversations repository field in one class and
                // take no other input. Their class names mirror the field names id 52 reads, such
                // as inboxLocalSource and conversationsLoader3.
                return InboxLocalSource(
                    component.conversationsRepository2.get()
                )
            }
            54 -> {
                return ConversationsLoader3(
                    component.conversationsRepository2.get()
                )
            }
            55 -> {
                return ConversationSuspendFetcher(
                    component.conversationsRepository2.get()
                )
            }
            56 -> {
                return InboxFilter(
                    component.conversationsRepository2.get()
                )
            }
            57 -> {
                return PortalConversationFetcher2(
                    component.conversationsRepository2.get()
                )
            }
            58 -> {
                return ConversationsUseCase(
                    component.conversationsRepository2.get()
                )
            }
            59 -> {
                return ConversationFetcher(
                    component.conversationsRepository2.get()
                )
            }
            60 -> {
                // Passes twenty-one processors in a fixed order. Three of them, the pickup
                // completion, role permissions and live reports processors, take no inputs.
                // DirectCallProcessor takes the call notification handler before the conversations
                // helper, the reverse of the leave, pickup and transfer processors. Only the
                // accept, reject and reassign processors get the transfer and reassign module.
                return CustomMessageDispatcher(
                    NewChatProcessor(
                        component.conversationsJavaHelper.get()
                    ),
                    EndSupportProcessor(
                        component.conversationsJavaHelper.get()
                    ),
                    LeaveSupportProcessor(
                        component.conversationsJavaHelper.get(),
                        component.callNotificationHandler.get()
                    ),
                    PickupSupportProcessor(
                        component.conversationsJavaHelper.get(),
                        component.callNotificationHandler.get()
                    ),
                    PickupCompletionProcessor(),
                    MissedVisitorProcessor(
                        component.conversationsJavaHelper.get(),
                        component.callNotificationHandler.get()
                    ),
                    TransChatProcessor(
                        component.conversationsJavaHelper.get(),
                        component.callNotificationHandler.get()
                    ),
                    TransferCompleteProcessor(
                        component.conversationsJavaHelper.get()
                    ),
                    AccTransChatProcessor(
                        component.conversationsJavaHelper.get(),
                        component.callNotificationHandler.get(),
                        component.transferAndReassignModule.get()
                    ),
                    RejectTransChatProcessor(
                        component.conversationsJavaHelper.get(),
                        component.callNotificationHandler.get(),
                        component.transferAndReassignModule.get()
                    ),
                    ReassignProcessor(
                        component.transferAndReassignModule.get()
                    ),
                    ForwardSupportProcessor(
                        component.conversationsJavaHelper.get()
                    ),
                    ChatQueueProcessor(
                        component.conversationsJavaHelper.get()
                    ),
                    BotDeptChangeProcessor(
                        component.conversationsJavaHelper.get()
                    ),
                    AddSupportRepProcessor(
                        component.conversationsJavaHelper.get()
                    ),
                    MediaProcessor(
                        component.callNotificationHandler.get()
                    ),
                    DirectCallProcessor(
                        component.callNotificationHandler.get(),
                        component.conversationsJavaHelper.get()
                    ),
                    UpdateMonitorProcessor(
                        component.conversationsJavaHelper.get()
                    ),
                    ChatSummaryProcessor(
                        component.conversationsJavaHelper.get()
                    ),
                    RolePermissionsProcessor(),
                    LiveReportsProcessor()
                )
            }
            61 -> {
                // Takes the conversations helper field, the transfer timeout manager from a
                // component helper method, and four new wrappers over the conversations
                // repository. Id 11 also gets a transfer timeout manager through that same helper
                // method.
                return TransferAndReassignModule(
                    ConversationsRepositoryHolder5(
                        component.conversationsRepository2.get()
                    ),
                    component.conversationsJavaHelper.get(),
                    TransferQueue(
                        component.conversationsRepository2.get()
                    ),
                    TransferNotifier(
                        component.conversationsRepository2.get()
                    ),
                    component.transferTimeoutManager(),
                    TransferHistory(
                        component.conversationsRepository2.get()
                    )
                )
            }
            62 -> {
                // Gson, the widget local data source and the widget repository are all read from
                // component fields. Ids 63 and 65 construct classes of the same names,
                // ProvidesLocalDataSource and ProvidesWidgetRepository.
                return ProvidesWidgetRepositoryImpl(
                    component.gson.get(),
                    component.widgetLocalDataSource.get(),
                    component.widgetRepository.get()
                )
            }
            63 -> {
                return ProvidesLocalDataSource(
                    component.widgetsDao.get()
                )
            }
            64 -> {
                return component.database.get().getWidgetsDoa()
            }
            65 -> {
                return ProvidesWidgetRepository(
                    component.widgetFormApi.get()
                )
            }
            66 -> {
                return component.retrofit.get().b(
                    WidgetsApiService::class.java
                )
            }
            67 -> {
                // Ids 67 and 68 each build one use case over the widgetRepository2 field and
                // nothing else.
                return ProvidesGetWidgetsUseCase(
                    component.widgetRepository2.get()
                )
            }
            68 -> {
                return ProvidesWidgetsUseCase(
                    component.widgetRepository2.get()
                )
            }
            69 -> {
                return ProvidesRepositoryImpl(
                    component.visitorDaos.get(),
                    component.visitorHistoryRepository.get(),
                    component.gson.get()
                )
            }
            70 -> {
                // Bundles three DAOs in this order: visitor list, visitor details and visitor
                // history views. Ids 71, 72 and 73 read those three DAOs from the database in the
                // same order.
                return ProvidesVisitorDaos(
                    component.visitorListDao.get(),
                    component.visitorDetailsDao.get(),
                    component.visitorHistoryViewsDao.get()
                )
            }
            71 -> {
                return component.database.get().getVisitorListDoa()
            }
            72 -> {
                return component.database.get().getVisitorDetailsDoa()
            }
            73 -> {
                return component.database.get().getVisitorHistoryViewsDao()
            }
            74 -> {
                return ProvidesVisitorHistoryRepository(
                    component.visitorHistoryApiService.get()
                )
            }
            75 -> {
                return component.retrofit.get().b(
                    VisitorHistoryApiService::class.java
                )
            }
            76 -> {
                return component.retrofit.get().b(
                    ReportsApiService::class.java
                )
            }
            77 -> {
                // Builds the local and remote report wrappers and the application before the sync
                // repository. The final constructor call also takes the conversations repository
                // field and the fileDownloadOkHttpClient field as its last two arguments.
                val reportsLocalSource = ProvidesReportsLocalSource(
                    component.reportsDao.get()
                )
                val reportsRepository = ProvidesReportsRepository(
                    component.reportsApi.get()
                )
                val application = ComposeHelpers.findApplication(component.appModule.context)
                return ProvidesReportsSyncRepository(
                    reportsLocalSource,
                    reportsRepository,
                    component.conversationsRepository2.get(),
                    application,
                    component.fileDownloadOkHttpClient.get()
                )
            }
            78 -> {
                return component.database.get().getReportsDao()
            }
            79 -> {
                return component.retrofit.get().b(
                    ReportsApi::class.java
                )
            }
            80 -> {
                val unit = TimeUnit.SECONDS
                // Uses the same timeouts as id 7, 30 seconds to connect and 60 to read and write,
                // but only BaseInterceptor and ClientInterceptor. No logging interceptor or
                // ApiInterceptor is added, and Gson is not read.
                return OkHttpClient.Builder()
                    .connectTimeout(30L, unit)
                    .readTimeout(60L, unit)
                    .writeTimeout(60L, unit)
                    .addInterceptor(BaseInterceptor())
                    .addInterceptor(ClientInterceptor())
                    .build()
            }
            81 -> {
                // Ids 81 and 82 each wrap the conversations repository field in one fetcher and
                // take no other input.
                return ProvidesTrackingConversationsFetcher(
                    component.conversationsRepository2.get()
                )
            }
            82 -> {
                return PortalConversationFetcher(
                    component.conversationsRepository2.get()
                )
            }
            83 -> {
                // Gson first, then the local source over the WhatsApp template DAO, then the
                // remote part over the template API. Unlike ids 36 and 39, the local source comes
                // before the remote part.
                return ProvidesWhatsappTemplateRepositoryImpl(
                    component.gson.get(),
                    ProvidesWhatsappTemplateLocalSource(
                        component.whatsappTemplateDao.get()
                    ),
                    ProvidesWhatsappTemplateRepository(
                        component.whatsappTemplateApi.get()
                    )
                )
            }
            84 -> {
                return component.database.get().whatsappTemplateDao()
            }
            85 -> {
                return component.retrofit.get().b(
                    WhatsappTemplateApi::class.java
                )
            }
            else -> throw AssertionError(
                providerId
            )
        }
    }
}
