/*
 * Fills a FootPathFragment's siqViewModelFactory field through Dagger's member injection. create
 * wraps a provider in a new injector. Each injectMembers call pulls one factory from that provider
 * and hands it to the static injectSiqViewModelFactory, which callers can also use directly with a
 * ready factory.
 */
package com.zoho.salesiq;

import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FootPathFragment_MembersInjector implements MembersInjector<FootPathFragment> {
  private final Provider<SiqViewModelFactory> siqViewModelFactoryProvider;

  public FootPathFragment_MembersInjector(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
    this.siqViewModelFactoryProvider = siqViewModelFactoryProvider;
  }

  public static MembersInjector<FootPathFragment> create(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
    return new FootPathFragment_MembersInjector(siqViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FootPathFragment instance) {
    injectSiqViewModelFactory(instance, siqViewModelFactoryProvider.get());
  }

  public static void injectSiqViewModelFactory(FootPathFragment instance,
      SiqViewModelFactory siqViewModelFactory) {
    instance.siqViewModelFactory = siqViewModelFactory;
  }
}
