package com.zoho.salesiq.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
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
import com.zoho.salesiq.domain.livevisitors.repositories.BaseLiveVisitorRepository;
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorsCountUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorsUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.GetTrackingFilterTitlesUseCase;
import com.zoho.salesiq.domain.livevisitors.usecase.GetTrackingFilterTitlesUseCase_Factory;
import com.zoho.salesiq.domain.livevisitors.usecase.UpdateLiveVisitorUseCase;
import com.zoho.salesiq.domain.portal.repositories.BasePortalRepository;
import com.zoho.salesiq.domain.portal.usecases.CreatePortalUseCase;
import com.zoho.salesiq.domain.portal.usecases.CreatePortalUseCase_Factory;
import com.zoho.salesiq.domain.portal.usecases.GetTimeZoneUseCase;
import com.zoho.salesiq.domain.portal.usecases.GetTimeZoneUseCase_Factory;
import com.zoho.salesiq.domain.resources.repositories.BaseResourcesRepository;
import com.zoho.salesiq.domain.resources.usecases.GetCannedRepliesUseCase;
import com.zoho.salesiq.domain.resources.usecases.GetCannedRepliesUseCase_Factory;
import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory;
import com.zoho.salesiq.presentation.footPath.di.FootPathFragmentModule_FootPathFragment;
import com.zoho.salesiq.presentation.footPath.viewmodels.FootPathViewModel;
import com.zoho.salesiq.presentation.footPath.viewmodels.FootPathViewModel_Factory;
import com.zoho.salesiq.presentation.livecrminfo.di.LiveCrmInfoFragmentModule_LiveCrmInfoFragment;
import com.zoho.salesiq.presentation.livecrminfo.viewmodels.LiveCrmInfoViewModel;
import com.zoho.salesiq.presentation.livecrminfo.viewmodels.LiveCrmInfoViewModel_Factory;
import com.zoho.salesiq.presentation.livevisitor.di.LiveVisitorFragmentModule_LiveAdvanceFragment;
import com.zoho.salesiq.presentation.livevisitor.di.LiveVisitorFragmentModule_LiveVisitorsInfoFragment;
import com.zoho.salesiq.presentation.livevisitor.viewmodels.LiveAdvanceViewModel;
import com.zoho.salesiq.presentation.livevisitor.viewmodels.LiveAdvanceViewModel_Factory;
import com.zoho.salesiq.presentation.livevisitor.viewmodels.LiveVisitorsInfoViewModel;
import com.zoho.salesiq.presentation.livevisitor.viewmodels.LiveVisitorsInfoViewModel_Factory;
import com.zoho.salesiq.presentation.livevisitorslist.di.LiveVisitorsListModule_LiveVisitorsList;
import com.zoho.salesiq.presentation.livevisitorslist.viewmodels.LiveVisitorsListViewModel;
import com.zoho.salesiq.presentation.livevisitorslist.viewmodels.LiveVisitorsListViewModel_Factory;
import com.zoho.salesiq.presentation.notifications.di.ResolveNotificationFragmentModule_ResolveNotificationFragment;
import com.zoho.salesiq.presentation.notifications.fragments.ResolveNotificationsFragment;
import com.zoho.salesiq.presentation.notifications.fragments.ResolveNotificationsFragment_MembersInjector;
import com.zoho.salesiq.presentation.notifications.viewmodels.ResolveNotificationViewModel;
import com.zoho.salesiq.presentation.notifications.viewmodels.ResolveNotificationViewModel_Factory;
import com.zoho.salesiq.presentation.portal.di.CreatePortalFragmentModule_CreatePortalFragment;
import com.zoho.salesiq.presentation.portal.fragments.CreatePortalFragment;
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
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * The unchecked, rawtypes and cast suppressions cover the raw Provider casts used when each
 * subcomponent puts its typed view model provider into a Map of Provider<ViewModel>.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerAppComponent implements AppComponent {
  // These component-level providers are plain mutable fields. Each subcomponent reads them in its
  // initialize step and passes the current value into a factory. They must therefore be assigned
  // before any subcomponent is created, because a null captured at that point stays null in the
  // subcomponent's providers.
  private Provider<GetLiveVisitorUseCase> getLiveVisitorUseCaseProvider;

  private Provider<GetLiveVisitorsCountUseCase> getLiveVisitorsCountUseCaseProvider;

  private Provider<GetLiveVisitorsUseCase> getLiveVisitorsUseCaseProvider;

  private Provider<Gson> gsonProvider;

  private Provider<BaseLiveVisitorRepository> liveVisitorsRepositoryProvider;

  private Provider<BasePortalRepository> portalsRepositoryProvider;

  private Provider<BaseResourcesRepository> resourcesRepositoryProvider;

  private Provider<UpdateLiveVisitorUseCase> updateLiveVisitorUseCaseProvider;

  // This is the subcomponent for LiveVisitorsList. Its providers are built once per instance in
  // the constructor, and each reads the outer component's fields at that moment.
  private final class LiveVisitorsListSubcomponentImpl implements LiveVisitorsListModule_LiveVisitorsList.LiveVisitorsListSubcomponent {
    private LiveVisitorsListSubcomponentImpl(LiveVisitorsList liveVisitorsList) {

      initialize(liveVisitorsList);
    }

    private Provider<GetTrackingFilterTitlesUseCase> getTrackingFilterTitlesUseCaseProvider;

    private Provider<LiveVisitorsListViewModel> liveVisitorsListViewModelProvider;

    private void initialize(final LiveVisitorsList liveVisitorsList) {
      this.getTrackingFilterTitlesUseCaseProvider = GetTrackingFilterTitlesUseCase_Factory.create(liveVisitorsRepositoryProvider);
      // This must run after the tracking filter provider above is assigned. Swapping the two lines
      // would hand a null getTrackingFilterTitlesUseCaseProvider to the view model factory.
      this.liveVisitorsListViewModelProvider = LiveVisitorsListViewModel_Factory.create(getLiveVisitorsUseCaseProvider, getLiveVisitorsCountUseCaseProvider, getTrackingFilterTitlesUseCaseProvider);
    }

    @Override
    public void inject(LiveVisitorsList liveVisitorsList) {
      injectLiveVisitorsList(liveVisitorsList);
    }

    // Uses the component-level view model factory.
    private LiveVisitorsList injectLiveVisitorsList(LiveVisitorsList instance) {
      LiveVisitorsList_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
      return instance;
    }
  }

  // Each create call builds a fresh subcomponent with its own provider chain. Separate
  // LiveVisitorsList instances do not share these providers.
  private final class LiveVisitorsListSubcomponentFactory implements LiveVisitorsListModule_LiveVisitorsList.LiveVisitorsListSubcomponent.Factory {
    @Override
    public LiveVisitorsListModule_LiveVisitorsList.LiveVisitorsListSubcomponent create(LiveVisitorsList liveVisitorsList) {
      // This throws NullPointerException for a null fragment, so a subcomponent is never built
      // without its target.
      Preconditions.checkNotNull(liveVisitorsList);
      return new LiveVisitorsListSubcomponentImpl(liveVisitorsList);
    }
  }

  private final class LiveCrmInfoFragmentSubcomponentImpl implements LiveCrmInfoFragmentModule_LiveCrmInfoFragment.LiveCrmInfoFragmentSubcomponent {
    private LiveCrmInfoFragmentSubcomponentImpl(LiveCrmInfoFragment liveCrmInfoFragment) {

      initialize(liveCrmInfoFragment);
    }

    /**
     * The map is built anew on every call. ImmutableMap.of throws NullPointerException for a null
     * value, so this must only run after initialize has set liveCrmInfoViewModelProvider, which
     * the constructor ensures.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // The raw (Provider) cast is needed because Provider<LiveCrmInfoViewModel> is not a
      // Provider<ViewModel> under Java's invariant generics. The map holds exactly one entry, so
      // this fragment's factory knows only LiveCrmInfoViewModel.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(LiveCrmInfoViewModel.class, ((Provider) liveCrmInfoViewModelProvider));
    }

    /**
     * A new factory is created on each call, and every inject call creates one for the fragment
     * being injected.
     */
    private SiqViewModelFactory siqViewModelFactory() {
      return new SiqViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    private Provider<LiveCrmInfoViewModel> liveCrmInfoViewModelProvider;

    private void initialize(final LiveCrmInfoFragment liveCrmInfoFragment) {
      this.liveCrmInfoViewModelProvider = LiveCrmInfoViewModel_Factory.create(getLiveVisitorUseCaseProvider);
    }

    @Override
    public void inject(LiveCrmInfoFragment liveCrmInfoFragment) {
      injectLiveCrmInfoFragment(liveCrmInfoFragment);
    }

    /**
     * The method returns the same instance it was given, and inject discards that return value.
     */
    private LiveCrmInfoFragment injectLiveCrmInfoFragment(LiveCrmInfoFragment instance) {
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
      // FootPathViewModel is the only view model in this component that also takes
      // updateLiveVisitorUseCaseProvider. The other live visitor fragments receive only
      // getLiveVisitorUseCaseProvider.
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

  // This is built like the other live visitor subcomponents, except that its injection also sets a
  // Gson instance on the fragment.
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
      this.liveVisitorsInfoViewModelProvider = LiveVisitorsInfoViewModel_Factory.create(getLiveVisitorUseCaseProvider);
    }

    @Override
    public void inject(LiveVisitorsInfoFragment liveVisitorsInfoFragment) {
      injectLiveVisitorsInfoFragment(liveVisitorsInfoFragment);
    }

    /**
     * The view model factory is injected before Gson, and both are set before the instance is
     * returned.
     */
    private LiveVisitorsInfoFragment injectLiveVisitorsInfoFragment(
        LiveVisitorsInfoFragment instance) {
      LiveVisitorsInfoFragment_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
      // gsonProvider.get() runs at injection time, so the outer gsonProvider must already be
      // assigned when the fragment is injected, not only when the subcomponent is created.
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

  private final class ResolveNotificationsFragmentSubcomponentImpl implements ResolveNotificationFragmentModule_ResolveNotificationFragment.ResolveNotificationsFragmentSubcomponent {
    /**
     * There is no initialize step. The view model provider takes no component dependencies and is
     * obtained only when the map is built.
     */
    private ResolveNotificationsFragmentSubcomponentImpl(
        ResolveNotificationsFragment resolveNotificationsFragment) {

    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // ResolveNotificationViewModel_Factory.create() is called each time the map is built, behind
      // the same raw cast the other subcomponents use.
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

  // This mirrors CannedCategoryFragmentSubcomponentImpl, and both register CannedRepliesViewModel
  // under the same key. Each instance builds its own use case and view model providers, so only
  // resourcesRepositoryProvider is common between them.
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
      // The use case provider is assigned first because the view model provider on the next line
      // reads it.
      this.getCannedRepliesUseCaseProvider = GetCannedRepliesUseCase_Factory.create(resourcesRepositoryProvider);
      // This reads the use case provider assigned just above. Swapping the two lines would pass
      // null to the view model factory.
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
      // The same ordering rule as in the canned reply subcomponent applies: the use case provider
      // must exist before the view model provider reads it.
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

  // Use case providers are created before the view model provider that depends on them. Both use
  // cases draw on the same portalsRepositoryProvider.
  private final class CreatePortalFragmentSubcomponentImpl implements CreatePortalFragmentModule_CreatePortalFragment.CreatePortalFragmentSubcomponent {
    private CreatePortalFragmentSubcomponentImpl(CreatePortalFragment createPortalFragment) {

      initialize(createPortalFragment);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // The map holds the single CreatePortalViewModel entry, so this must only run after
      // initialize, since ImmutableMap.of rejects a null provider.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(CreatePortalViewModel.class, ((Provider) createPortalViewModelProvider));
    }

    private SiqViewModelFactory siqViewModelFactory() {
      return new SiqViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    private Provider<CreatePortalUseCase> createPortalUseCaseProvider;

    private Provider<GetTimeZoneUseCase> getTimeZoneUseCaseProvider;

    private Provider<CreatePortalViewModel> createPortalViewModelProvider;

    private void initialize(final CreatePortalFragment createPortalFragment) {
      // This reads portalsRepositoryProvider as it stands when the subcomponent is constructed.
      this.createPortalUseCaseProvider = CreatePortalUseCase_Factory.create(portalsRepositoryProvider);
      this.getTimeZoneUseCaseProvider = GetTimeZoneUseCase_Factory.create(portalsRepositoryProvider);
      // This receives gsonProvider itself rather than a Gson instance, unlike the
      // LiveVisitorsInfoFragment injection, so resolving Gson is left to the view model factory.
      // It must also come after the two use case providers above, which it reads.
      this.createPortalViewModelProvider = CreatePortalViewModel_Factory.create(createPortalUseCaseProvider, getTimeZoneUseCaseProvider, gsonProvider);
    }
  }
}
