/*
 * Assigns the siqViewModelFactory field of a LiveVisitorsList from a Dagger provider. create and
 * the constructor only keep the provider. Nothing is resolved until injectMembers calls get(), so
 * each injection fetches whatever the provider supplies at that moment. The static
 * injectSiqViewModelFactory lets a caller set the field with a factory it already holds, bypassing
 * the provider.
 */
package com.zoho.salesiq;

import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveVisitorsList_MembersInjector implements MembersInjector<LiveVisitorsList> {
  private final Provider<SiqViewModelFactory> siqViewModelFactoryProvider;

  public LiveVisitorsList_MembersInjector(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
    this.siqViewModelFactoryProvider = siqViewModelFactoryProvider;
  }

  public static MembersInjector<LiveVisitorsList> create(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
    return new LiveVisitorsList_MembersInjector(siqViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LiveVisitorsList instance) {
    injectSiqViewModelFactory(instance, siqViewModelFactoryProvider.get());
  }

  public static void injectSiqViewModelFactory(LiveVisitorsList instance,
      SiqViewModelFactory siqViewModelFactory) {
    instance.siqViewModelFactory = siqViewModelFactory;
  }
}
