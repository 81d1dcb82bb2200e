package com.zoho.salesiq.di;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.zoho.salesiq.domain.visitorhistory.repository.VisitorHistoryRepository;
import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory;
import com.zoho.salesiq.presentation.conversations.di.ConversationsFragmentsModule_ConversationsFragment;
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment;
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment_MembersInjector;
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
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * App-level component that holds the repository and Gson providers. It creates one subcomponent
 * per fragment type through the nested factories, and every fragment subcomponent reads these two
 * shared fields.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Shared by every fragment subcomponent below. Each subcomponent captures this reference when it
   * is constructed.
   */
  private Provider<VisitorHistoryRepository> visitorsHistoryRepositoryProvider;

  /**
   * Used by the Email and PushNotification view-model providers, and injected directly into
   * VisitorHistoryInfoFragmentV2 and VisitorInfoFragmentV2.
   */
  private Provider<Gson> gsonProvider;

  /**
   * Each nested factory validates the fragment and returns a fresh subcomponent. No subcomponent
   * is cached or reused across calls.
   */
  private final class VisitorHistoryFragmentV2SubcomponentFactory implements VisitorHistoryFragmentsModule_VisitorHistoryFragment.VisitorHistoryFragmentV2Subcomponent.Factory {
    @Override
    public VisitorHistoryFragmentsModule_VisitorHistoryFragment.VisitorHistoryFragmentV2Subcomponent create(VisitorHistoryFragmentV2 fragment) {
      // A null fragment fails here with a NullPointerException, before any subcomponent or
      // provider is created.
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

  private final class ConversationsFragmentSubcomponentFactory implements ConversationsFragmentsModule_ConversationsFragment.ConversationsFragmentSubcomponent.Factory {
    @Override
    public ConversationsFragmentsModule_ConversationsFragment.ConversationsFragmentSubcomponent create(ConversationsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ConversationsFragmentSubcomponentImpl(fragment);
    }
  }

  /**
   * Wires VisitorHistoryFragmentV2. All five visitor-history subcomponents register the same five
   * view-model classes, so any of these fragments can request any of the five from its
   * SiqViewModelFactory.
   */
  private final class VisitorHistoryFragmentV2SubcomponentImpl implements VisitorHistoryFragmentsModule_VisitorHistoryFragment.VisitorHistoryFragmentV2Subcomponent {
    private Provider<VisitorHistoryViewModel> visitorHistoryViewModelProvider;

    private Provider<VisitorHistoryInfoViewModel> visitorHistoryInfoViewModelProvider;

    private Provider<VisitorInfoViewModel> visitorInfoViewModelProvider;

    private Provider<EmailViewModel> emailViewModelProvider;

    private Provider<PushNotificationViewModel> pushNotificationViewModelProvider;

    private VisitorHistoryFragmentV2SubcomponentImpl(VisitorHistoryFragmentV2 fragment) {

      // initialize runs inside the constructor, so every provider field is set before inject can
      // build the view-model map.
      initialize(fragment);
    }

    private SiqViewModelFactory siqViewModelFactory() {
      // A new factory and map are built on every call, so each injected fragment gets its own
      // SiqViewModelFactory rather than sharing one.
      return new SiqViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Keys are the concrete ViewModel classes. SiqViewModelFactory can only supply a class that
     * has an entry in this map.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      // ImmutableMap.of rejects null keys and values, so this must only run after initialize has
      // assigned all five providers. It also throws if the same class appears twice, so each view
      // model class can be registered only once. The raw Provider casts are needed because
      // Provider<VisitorHistoryViewModel> is not a Provider<ViewModel> under Java's invariant
      // generics.
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(VisitorHistoryViewModel.class, (Provider) visitorHistoryViewModelProvider, VisitorHistoryInfoViewModel.class, (Provider) visitorHistoryInfoViewModelProvider, VisitorInfoViewModel.class, (Provider) visitorInfoViewModelProvider, EmailViewModel.class, (Provider) emailViewModelProvider, PushNotificationViewModel.class, (Provider) pushNotificationViewModelProvider);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final VisitorHistoryFragmentV2 fragment) {
      // This reads the outer component's repository and Gson providers once, at subcomponent
      // creation, and keeps those Provider references. Both outer fields must already be assigned
      // before any factory's create() runs. Reassigning them later does not reach subcomponents
      // that already exist.
      this.visitorHistoryViewModelProvider = VisitorHistoryViewModel_Factory.create(visitorsHistoryRepositoryProvider);
      this.visitorHistoryInfoViewModelProvider = VisitorHistoryInfoViewModel_Factory.create(visitorsHistoryRepositoryProvider);
      this.visitorInfoViewModelProvider = VisitorInfoViewModel_Factory.create(visitorsHistoryRepositoryProvider);
      // Email and push-notification view models are the only ones here that take Gson as well as
      // the repository.
      this.emailViewModelProvider = EmailViewModel_Factory.create(visitorsHistoryRepositoryProvider, gsonProvider);
      this.pushNotificationViewModelProvider = PushNotificationViewModel_Factory.create(visitorsHistoryRepositoryProvider, gsonProvider);
    }

    @Override
    public void inject(VisitorHistoryFragmentV2 fragment) {
      // Injection mutates the passed fragment in place. The returned instance from the helper is
      // ignored.
      injectVisitorHistoryFragmentV2(fragment);
    }

    private VisitorHistoryFragmentV2 injectVisitorHistoryFragmentV2(
        VisitorHistoryFragmentV2 instance) {
      // Only the view-model factory is injected here. This fragment, unlike the Info fragments,
      // receives no Gson.
      VisitorHistoryFragmentV2_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
      return instance;
    }
  }

  /**
   * Same five view-model providers as the other visitor-history subcomponents. It additionally
   * injects Gson into the fragment.
   */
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
      // The factory is injected before Gson. Each is an independent field assignment, so neither
      // injection depends on the other having run.
      VisitorHistoryInfoFragmentV2_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
      // Gson is resolved from the outer provider on each injection. Whether fragments share one
      // Gson instance depends on how gsonProvider is bound, not on this subcomponent.
      VisitorHistoryInfoFragmentV2_MembersInjector.injectGson(instance, DaggerAppComponent.this.gsonProvider.get());
      return instance;
    }
  }

  /**
   * Same provider wiring as VisitorHistoryInfoFragmentV2SubcomponentImpl, including the direct
   * Gson injection.
   */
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
      VisitorInfoFragmentV2_MembersInjector.injectGson(instance, DaggerAppComponent.this.gsonProvider.get());
      return instance;
    }
  }

  /**
   * Gets the full five-entry view-model map, although the fragment itself receives only the
   * factory.
   */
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
      EmailFragmentV2_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
      return instance;
    }
  }

  /**
   * Same wiring as EmailFragmentV2SubcomponentImpl: factory injection only, with no Gson on the
   * fragment.
   */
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
      PushNotificationFragmentV2_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
      return instance;
    }
  }

  /**
   * Holds no provider fields of its own and keeps no reference to the fragment passed to the
   * constructor.
   */
  private final class ConversationsFragmentSubcomponentImpl implements ConversationsFragmentsModule_ConversationsFragment.ConversationsFragmentSubcomponent {
    private ConversationsFragmentSubcomponentImpl(ConversationsFragment fragment) {
    }

    @Override
    public void inject(ConversationsFragment fragment) {
      injectConversationsFragment(fragment);
    }

    private ConversationsFragment injectConversationsFragment(ConversationsFragment instance) {
      ConversationsFragment_MembersInjector.injectSiqViewModelFactory(instance, siqViewModelFactory());
      return instance;
    }
  }
}
