/*
 * Fills the siqViewModelFactory field of a PushNotificationFragmentV2 for dagger. The injector
 * holds a Provider, pulls one factory from it per injectMembers call, and passes it to the static
 * injectSiqViewModelFactory that assigns the field.
 */
package com.zoho.salesiq.presentation.visitorhistory.fragments;

import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushNotificationFragmentV2_MembersInjector implements MembersInjector<PushNotificationFragmentV2> {
  private final Provider<SiqViewModelFactory> siqViewModelFactoryProvider;

  public PushNotificationFragmentV2_MembersInjector(Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
    this.siqViewModelFactoryProvider = siqViewModelFactoryProvider;
  }

  public static MembersInjector<PushNotificationFragmentV2> create(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
    return new PushNotificationFragmentV2_MembersInjector(siqViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PushNotificationFragmentV2 instance) {
    // A fresh get() call happens for each injected fragment. Sharing one factory across fragments
    // is therefore up to the Provider binding.
    injectSiqViewModelFactory(instance, siqViewModelFactoryProvider.get());
  }

  public static void injectSiqViewModelFactory(PushNotificationFragmentV2 instance,
      SiqViewModelFactory siqViewModelFactory) {
    instance.siqViewModelFactory = siqViewModelFactory;
  }
}
