/*
 * Gives a LiveCrmInfoFragment its SiqViewModelFactory by writing the siqViewModelFactory field,
 * following Dagger's MembersInjector contract. The provider passed to create is the injector's
 * only state. injectMembers fetches a factory from it on every call and delegates the field write
 * to the static injectSiqViewModelFactory.
 */
package com.zoho.salesiq;

import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveCrmInfoFragment_MembersInjector implements MembersInjector<LiveCrmInfoFragment> {
  private final Provider<SiqViewModelFactory> siqViewModelFactoryProvider;

  public LiveCrmInfoFragment_MembersInjector(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
    this.siqViewModelFactoryProvider = siqViewModelFactoryProvider;
  }

  public static MembersInjector<LiveCrmInfoFragment> create(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
    return new LiveCrmInfoFragment_MembersInjector(siqViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LiveCrmInfoFragment instance) {
    injectSiqViewModelFactory(instance, siqViewModelFactoryProvider.get());
  }

  public static void injectSiqViewModelFactory(LiveCrmInfoFragment instance,
      SiqViewModelFactory siqViewModelFactory) {
    instance.siqViewModelFactory = siqViewModelFactory;
  }
}
