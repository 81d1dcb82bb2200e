/*
 * Sets the siqViewModelFactory field of a LiveVisitorsRings instance from a Dagger provider. The
 * provider is stored when the injector is built and read only inside injectMembers. injectMembers
 * hands the provider's value to the static injectSiqViewModelFactory, which writes the field
 * directly, so the field must be reachable from this package.
 */
package com.zoho.salesiq;

import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveVisitorsRings_MembersInjector implements MembersInjector<LiveVisitorsRings> {
  private final Provider<SiqViewModelFactory> siqViewModelFactoryProvider;

  public LiveVisitorsRings_MembersInjector(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
    this.siqViewModelFactoryProvider = siqViewModelFactoryProvider;
  }

  public static MembersInjector<LiveVisitorsRings> create(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
    return new LiveVisitorsRings_MembersInjector(siqViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LiveVisitorsRings instance) {
    injectSiqViewModelFactory(instance, siqViewModelFactoryProvider.get());
  }

  public static void injectSiqViewModelFactory(LiveVisitorsRings instance,
      SiqViewModelFactory siqViewModelFactory) {
    instance.siqViewModelFactory = siqViewModelFactory;
  }
}
