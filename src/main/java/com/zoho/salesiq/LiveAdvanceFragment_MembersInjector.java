/*
 * Sets the siqViewModelFactory field of a LiveAdvanceFragment using Dagger's MembersInjector
 * contract. The injector keeps only the provider given to create or the constructor. injectMembers
 * asks that provider for a factory on every call and assigns it through the static
 * injectSiqViewModelFactory, which can also be called on its own.
 */
package com.zoho.salesiq;

import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveAdvanceFragment_MembersInjector implements MembersInjector<LiveAdvanceFragment> {
  private final Provider<SiqViewModelFactory> siqViewModelFactoryProvider;

  public LiveAdvanceFragment_MembersInjector(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
    this.siqViewModelFactoryProvider = siqViewModelFactoryProvider;
  }

  public static MembersInjector<LiveAdvanceFragment> create(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
    return new LiveAdvanceFragment_MembersInjector(siqViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LiveAdvanceFragment instance) {
    injectSiqViewModelFactory(instance, siqViewModelFactoryProvider.get());
  }

  public static void injectSiqViewModelFactory(LiveAdvanceFragment instance,
      SiqViewModelFactory siqViewModelFactory) {
    instance.siqViewModelFactory = siqViewModelFactory;
  }
}
