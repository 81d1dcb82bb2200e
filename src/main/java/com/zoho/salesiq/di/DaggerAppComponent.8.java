package com.zoho.salesiq.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.zoho.salesiq.LiveVisitorsList;
import com.zoho.salesiq.LiveVisitorsRings;
import com.zoho.salesiq.LiveVisitorsRings_MembersInjector;
import com.zoho.salesiq.MainActivity;
import com.zoho.salesiq.MainActivity_MembersInjector;
import com.zoho.salesiq.ViewCampaignFragment;
import com.zoho.salesiq.ViewCampaignFragment_MembersInjector;
import com.zoho.salesiq.domain.articles.repositories.BaseArticlesRepository;
import com.zoho.salesiq.domain.articles.usecase.GetArticleUseCase;
import com.zoho.salesiq.domain.articles.usecase.GetArticleUseCase_Factory;
import com.zoho.salesiq.domain.articles.usecase.GetArticlesUseCase;
import com.zoho.salesiq.domain.articles.usecase.GetArticlesUseCase_Factory;
import com.zoho.salesiq.domain.articles.usecase.SyncArticlesUseCase;
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository;
import com.zoho.salesiq.domain.conversations.usecases.AcceptTransferUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationIdForChatIdUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationUseCase;
import com.zoho.salesiq.domain.conversations.usecases.GetConversationUseCase_Factory;
import com.zoho.salesiq.domain.conversations.usecases.GetParticipantsUseCase;
import com.zoho.salesiq.domain.conversations.usecases.PickupChatUseCase;
import com.zoho.salesiq.domain.conversations.usecases.UpdateConversationUseCase;
import com.zoho.salesiq.domain.faqs.repositories.BaseFaqsRepository;
import com.zoho.salesiq.domain.faqs.usecase.GetFaqUseCase;
import com.zoho.salesiq.domain.faqs.usecase.GetFaqUseCase_Factory;
import com.zoho.salesiq.domain.faqs.usecase.GetFaqsUseCase;
import com.zoho.salesiq.domain.faqs.usecase.GetFaqsUseCase_Factory;
import com.zoho.salesiq.domain.faqs.usecase.SyncFaqsUseCase;
import com.zoho.salesiq.domain.livevisitors.repositories.BaseLiveVisitorRepository;
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorsCountUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorsTrackingUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorsTrackingUseCase_Factory;
import com.zoho.salesiq.domain.livevisitors.usecase.GetTrackingFilterTitlesUseCase;
import com.zoho.salesiq.domain.messages.usecase.InsertAndSendMessageUseCase;
import com.zoho.salesiq.presentation.articlesandfaqs.di.ArticlesAndFaqsBottomSheetFragmentModule_ArticleAndFaqBottomSheetFragment;
import com.zoho.salesiq.presentation.articlesandfaqs.di.ArticlesAndFaqsFragmentModule_ArticlesAndFaqsFragment;
import com.zoho.salesiq.presentation.articlesandfaqs.fragments.ArticleAndFaqBottomSheetFragment;
import com.zoho.salesiq.presentation.articlesandfaqs.fragments.ArticleAndFaqBottomSheetFragment_MembersInjector;
import com.zoho.salesiq.presentation.articlesandfaqs.fragments.ArticlesAndFaqsFragment;
import com.zoho.salesiq.presentation.articlesandfaqs.fragments.ArticlesAndFaqsFragment_MembersInjector;
import com.zoho.salesiq.presentation.articlesandfaqs.viewmodel.ArticlesAndFaqsViewModel;
import com.zoho.salesiq.presentation.articlesandfaqs.viewmodel.ArticlesAndFaqsViewModel_Factory;
import com.zoho.salesiq.presentation.chatTranscript.di.ChatActionBottomSheetFragmentModule_ChatActionBottomSheetFragment;
import com.zoho.salesiq.presentation.chatTranscript.fragments.ChatActionBottomSheetFragment;
import com.zoho.salesiq.presentation.chatTranscript.fragments.ChatActionBottomSheetFragment_MembersInjector;
import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory;
import com.zoho.salesiq.presentation.livevisitorslist.di.LiveVisitorsListModule_LiveVisitorsList;
import com.zoho.salesiq.presentation.livevisitorslist.viewmodels.LiveVisitorsListViewModel;
import com.zoho.salesiq.presentation.livevisitorsrings.di.LiveVisitorsRingsModule_LiveVisitorsRings;
import com.zoho.salesiq.presentation.livevisitorsrings.viewmodels.LiveVisitorsRingsViewModel;
import com.zoho.salesiq.presentation.livevisitorsrings.viewmodels.LiveVisitorsRingsViewModel_Factory;
import com.zoho.salesiq.presentation.mainActivity.di.MainModule_MainActivity;
import com.zoho.salesiq.presentation.mainActivity.viewmodel.MainViewModel;
import com.zoho.salesiq.presentation.mainActivity.viewmodel.MainViewModel_Factory;
import com.zoho.salesiq.presentation.viewcampaign.di.ViewCampaignModule_ViewCampaignFragment;
import com.zoho.salesiq.presentation.viewcampaign.viewmodels.ViewCampaignViewModel;
import com.zoho.salesiq.presentation.viewcampaign.viewmodels.ViewCampaignViewModel_Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Root component. It holds providers for repositories and use cases that several screens share.
 * The inner classes are non-static so their subcomponents can read those providers through
 * DaggerAppComponent.this.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * These component-level providers are read by every subcomponent below when that subcomponent is
   * initialized. Each one must therefore be assigned before any subcomponent is created.
   */
  private Provider<BaseLiveVisitorRepository> liveVisitorsRepositoryProvider;

  private Provider<BaseArticlesRepository> articlesRepositoryProvider;

  private Provider<BaseFaqsRepository> faqsRepositoryProvider;

  private Provider<SyncArticlesUseCase> syncArticlesUseCaseProvider;

  private Provider<SyncFaqsUseCase> syncFaqsUseCaseProvider;

  private Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  private Provider<Gson> gsonProvider;

  private Provider<AcceptTransferUseCase> acceptTransferUseCaseProvider;

  private Provider<GetConversationIdForChatIdUseCase> getConversationIdForChatIdUseCaseProvider;

  private Provider<UpdateConversationUseCase> updateConversationUseCaseProvider;

  private Provider<GetParticipantsUseCase> getParticipantsUseCaseProvider;

  private Provider<GetLiveVisitorsCountUseCase> getLiveVisitorsCountUseCaseProvider;

  private Provider<PickupChatUseCase> pickupChatUseCaseProvider;

  private Provider<InsertAndSendMessageUseCase> insertAndSendMessageUseCaseProvider;

  /**
   * Builds one subcomponent per MainActivity. Preconditions.checkNotNull throws
   * NullPointerException on a null activity, so no subcomponent is ever created for null.
   */
  private final class MainActivitySubcomponentFactory implements MainModule_MainActivity.MainActivitySubcomponent.Factory {
    @Override
    public MainModule_MainActivity.MainActivitySubcomponent create(MainActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new MainActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * Same contract as the MainActivity factory: a null fragment is rejected before any subcomponent
   * exists.
   */
  private final class ViewCampaignFragmentSubcomponentFactory implements ViewCampaignModule_ViewCampaignFragment.ViewCampaignFragmentSubcomponent.Factory {
    @Override
    public ViewCampaignModule_ViewCampaignFragment.ViewCampaignFragmentSubcomponent create(ViewCampaignFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ViewCampaignFragmentSubcomponentImpl(arg0);
    }
  }

  private final class LiveVisitorsRingsSubcomponentFactory implements LiveVisitorsRingsModule_LiveVisitorsRings.LiveVisitorsRingsSubcomponent.Factory {
    @Override
    public LiveVisitorsRingsModule_LiveVisitorsRings.LiveVisitorsRingsSubcomponent create(LiveVisitorsRings arg0) {
      Preconditions.checkNotNull(arg0);
      return new LiveVisitorsRingsSubcomponentImpl(arg0);
    }
  }

  private final class ArticlesAndFaqsFragmentSubcomponentFactory implements ArticlesAndFaqsFragmentModule_ArticlesAndFaqsFragment.ArticlesAndFaqsFragmentSubcomponent.Factory {
    @Override
    public ArticlesAndFaqsFragmentModule_ArticlesAndFaqsFragment.ArticlesAndFaqsFragmentSubcomponent create(ArticlesAndFaqsFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ArticlesAndFaqsFragmentSubcomponentImpl(arg0);
    }
  }

  private final class ArticleAndFaqBottomSheetFragmentSubcomponentFactory implements ArticlesAndFaqsBottomSheetFragmentModule_ArticleAndFaqBottomSheetFragment.ArticleAndFaqBottomSheetFragmentSubcomponent.Factory {
    @Override
    public ArticlesAndFaqsBottomSheetFragmentModule_ArticleAndFaqBottomSheetFragment.ArticleAndFaqBottomSheetFragmentSubcomponent create(
        ArticleAndFaqBottomSheetFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ArticleAndFaqBottomSheetFragmentSubcomponentImpl(arg0);
    }
  }

  private final class ChatActionBottomSheetFragmentSubcomponentFactory implements ChatActionBottomSheetFragmentModule_ChatActionBottomSheetFragment.ChatActionBottomSheetFragmentSubcomponent.Factory {
    @Override
    public ChatActionBottomSheetFragmentModule_ChatActionBottomSheetFragment.ChatActionBottomSheetFragmentSubcomponent create(
        ChatActionBottomSheetFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new ChatActionBottomSheetFragmentSubcomponentImpl(arg0);
    }
  }

  /**
   * Per-activity graph. getConversationUseCaseProvider lives here rather than on the component, so
   * each activity subcomponent builds its own provider for it.
   */
  private final class MainActivitySubcomponentImpl implements MainModule_MainActivity.MainActivitySubcomponent {
    private Provider<GetConversationUseCase> getConversationUseCaseProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    /**
     * initialize runs in the constructor, so the provider fields are set before inject can read
     * them through siqViewModelFactory.
     */
    private MainActivitySubcomponentImpl(MainActivity arg0) {

      initialize(arg0);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // The raw (Provider) cast lets a Provider<MainViewModel> sit where the map expects
      // Provider<ViewModel>. The map holds exactly one entry, so the factory built from it only
      // knows MainViewModel. The field is read when this method runs, so it is only meaningful
      // after initialize has assigned it.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MainViewModel.class, (Provider) mainViewModelProvider);
    }

    /**
     * Each call builds a new map and a new SiqViewModelFactory, so every inject hands the target
     * its own factory instance.
     */
    private SiqViewModelFactory siqViewModelFactory() {
      return new SiqViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Only component providers and the local use case provider feed MainViewModel; the activity
     * argument itself is not used in the graph.
     */
    private void initialize(final MainActivity arg0) {
      this.getConversationUseCaseProvider = GetConversationUseCase_Factory.create(DaggerAppComponent.this.conversationsRepositoryProvider);
      // This line must stay after the one above. getConversationUseCaseProvider is passed by
      // value, so if it were still null here, MainViewModel_Factory would keep that null.
      this.mainViewModelProvider = MainViewModel_Factory.create(DaggerAppComponent.this.gsonProvider, DaggerAppComponent.this.acceptTransferUseCaseProvider, DaggerAppComponent.this.getConversationIdForChatIdUseCaseProvider, DaggerAppComponent.this.updateConversationUseCaseProvider, DaggerAppComponent.this.getParticipantsUseCaseProvider, DaggerAppComponent.this.getLiveVisitorsCountUseCaseProvider, DaggerAppComponent.this.pickupChatUseCaseProvider, getConversationUseCaseProvider);
    }

    @Override
    public void inject(MainActivity arg0) {
      injectMainActivity(arg0);
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      // The activity receives a factory, not a view model. View models are only created later,
      // through the providers held in the map.
      MainActivity_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
      return instance;
    }
  }

  /**
   * Per-fragment graph whose view model depends only on a locally built article use case. That use
   * case reads the component's articles repository provider.
   */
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
      this.getArticleUseCaseProvider = GetArticleUseCase_Factory.create(DaggerAppComponent.this.articlesRepositoryProvider);
      // Must follow the line above, because getArticleUseCaseProvider is captured by value when
      // the view model provider is created.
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

  private final class LiveVisitorsListSubcomponentImpl implements LiveVisitorsListModule_LiveVisitorsList.LiveVisitorsListSubcomponent {
    private Provider<GetTrackingFilterTitlesUseCase> getTrackingFilterTitlesUseCaseProvider;

    private Provider<LiveVisitorsListViewModel> liveVisitorsListViewModelProvider;

    private LiveVisitorsListSubcomponentImpl(LiveVisitorsList arg0) {

      initialize(arg0);

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(LiveVisitorsListViewModel.class, (Provider) liveVisitorsListViewModelProvider);
    }

    private SiqViewModelFactory siqViewModelFactory() {
      return new SiqViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

  }

  /**
   * Per-instance graph for LiveVisitorsRings. The tracking use case is built locally from the
   * component's live visitor repository provider.
   */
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
      this.getLiveVisitorsTrackingUseCaseProvider = GetLiveVisitorsTrackingUseCase_Factory.create(DaggerAppComponent.this.liveVisitorsRepositoryProvider);
      // Must follow the line above, because the tracking use case provider is captured by value.
      // The count use case provider comes from the component, so it is the same provider
      // MainViewModel is built with.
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

  /**
   * Builds the articles and FAQs view model from seven providers. The list and single-item use
   * cases are created here per subcomponent, while the sync and message use cases are shared from
   * the component.
   */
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

    private void initialize(final ArticlesAndFaqsFragment arg0) {
      this.getArticlesUseCaseProvider = GetArticlesUseCase_Factory.create(DaggerAppComponent.this.articlesRepositoryProvider);
      this.getArticleUseCaseProvider = GetArticleUseCase_Factory.create(DaggerAppComponent.this.articlesRepositoryProvider);
      this.getFaqsUseCaseProvider = GetFaqsUseCase_Factory.create(DaggerAppComponent.this.faqsRepositoryProvider);
      this.getFaqUseCaseProvider = GetFaqUseCase_Factory.create(DaggerAppComponent.this.faqsRepositoryProvider);
      // The four local use case providers above must be assigned before this line, since they are
      // captured by value. The two sync use case providers and the message use case provider come
      // from the component and are shared with every subcomponent that uses them.
      this.articlesAndFaqsViewModelProvider = ArticlesAndFaqsViewModel_Factory.create(DaggerAppComponent.this.syncArticlesUseCaseProvider, getArticlesUseCaseProvider, getArticleUseCaseProvider, DaggerAppComponent.this.syncFaqsUseCaseProvider, getFaqsUseCaseProvider, getFaqUseCaseProvider, DaggerAppComponent.this.insertAndSendMessageUseCaseProvider);
    }

    @Override
    public void inject(ArticlesAndFaqsFragment arg0) {
      injectArticlesAndFaqsFragment(arg0);
    }

    private ArticlesAndFaqsFragment injectArticlesAndFaqsFragment(ArticlesAndFaqsFragment instance) {
      ArticlesAndFaqsFragment_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
      return instance;
    }
  }

  /**
   * Same provider graph as ArticlesAndFaqsFragmentSubcomponentImpl, so both screens map
   * ArticlesAndFaqsViewModel to the same kind of provider. This one additionally injects Gson into
   * the fragment.
   */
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
      // Must come after the four assignments above for the same reason: the providers are captured
      // by value, so none of them may still be null here.
      this.articlesAndFaqsViewModelProvider = ArticlesAndFaqsViewModel_Factory.create(DaggerAppComponent.this.syncArticlesUseCaseProvider, getArticlesUseCaseProvider, getArticleUseCaseProvider, DaggerAppComponent.this.syncFaqsUseCaseProvider, getFaqsUseCaseProvider, getFaqUseCaseProvider, DaggerAppComponent.this.insertAndSendMessageUseCaseProvider);
    }

    @Override
    public void inject(ArticleAndFaqBottomSheetFragment arg0) {
      injectArticleAndFaqBottomSheetFragment(arg0);
    }

    /**
     * The view model factory is injected before Gson. Both are plain field assignments on the
     * instance, and the instance is returned unchanged.
     */
    private ArticleAndFaqBottomSheetFragment injectArticleAndFaqBottomSheetFragment(
        ArticleAndFaqBottomSheetFragment instance) {
      ArticleAndFaqBottomSheetFragment_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
      // Gson is fetched once, when the fragment is injected, and stored on the instance. Later
      // changes to gsonProvider do not reach an already injected fragment.
      ArticleAndFaqBottomSheetFragment_MembersInjector.injectGson(instance, gsonProvider.get());
      return instance;
    }
  }

  private final class ChatActionBottomSheetFragmentSubcomponentImpl implements ChatActionBottomSheetFragmentModule_ChatActionBottomSheetFragment.ChatActionBottomSheetFragmentSubcomponent {
    private ChatActionBottomSheetFragmentSubcomponentImpl(ChatActionBottomSheetFragment arg0) {

    }

    @Override
    public void inject(ChatActionBottomSheetFragment arg0) {
      injectChatActionBottomSheetFragment(arg0);
    }

    private ChatActionBottomSheetFragment injectChatActionBottomSheetFragment(
        ChatActionBottomSheetFragment instance) {
      ChatActionBottomSheetFragment_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
      return instance;
    }
  }
}
