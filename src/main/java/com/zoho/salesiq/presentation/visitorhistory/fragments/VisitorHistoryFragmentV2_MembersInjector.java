/*
 * Injects the siqViewModelFactory field of a VisitorHistoryFragmentV2 for dagger. create and the
 * constructor only store the Provider, and each injectMembers call takes a factory from it and
 * assigns it through the static injectSiqViewModelFactory.
 */
package com.zoho.salesiq.presentation.visitorhistory.fragments;

import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VisitorHistoryFragmentV2_MembersInjector implements MembersInjector<VisitorHistoryFragmentV2> {
  private final Provider<SiqViewModelFactory> siqViewModelFactoryProvider;

  public VisitorHistoryFragmentV2_MembersInjector(Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
    this.siqViewModelFactoryProvider = siqViewModelFactoryProvider;
  }

  public static MembersInjector<VisitorHistoryFragmentV2> create(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
    return new VisitorHistoryFragmentV2_MembersInjector(siqViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(VisitorHistoryFragmentV2 instance) {
    // The Provider is asked again on every injection, so any reuse of one factory comes from its
    // binding.
    injectSiqViewModelFactory(instance, siqViewModelFactoryProvider.get());
  }

  public static void injectSiqViewModelFactory(VisitorHistoryFragmentV2 instance,
      SiqViewModelFactory siqViewModelFactory) {
    instance.siqViewModelFactory = siqViewModelFactory;
  }
}
