/*
 * Fills the siqViewModelFactory field of a ResolveNotificationsFragment: injectMembers draws one
 * SiqViewModelFactory from the stored provider on each call and hands it to the static setter,
 * which writes the field directly.
 */
package com.zoho.salesiq.presentation.notifications.fragments;

import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResolveNotificationsFragment_MembersInjector implements MembersInjector<ResolveNotificationsFragment> {
  private final Provider<SiqViewModelFactory> siqViewModelFactoryProvider;

  public ResolveNotificationsFragment_MembersInjector(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
    this.siqViewModelFactoryProvider = siqViewModelFactoryProvider;
  }

  public static MembersInjector<ResolveNotificationsFragment> create(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
    return new ResolveNotificationsFragment_MembersInjector(siqViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ResolveNotificationsFragment instance) {
    // get() is called again on every injection, so whether fragments share one factory instance
    // depends on how the provider is scoped.
    injectSiqViewModelFactory(instance, siqViewModelFactoryProvider.get());
  }

  public static void injectSiqViewModelFactory(ResolveNotificationsFragment instance,
      SiqViewModelFactory siqViewModelFactory) {
    // Assigns the field directly, so the field must be visible from this package rather than
    // private.
    instance.siqViewModelFactory = siqViewModelFactory;
  }
}
