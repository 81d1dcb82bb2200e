/*
 * Sets the siqViewModelFactory field of an EmailFragmentV2 for dagger. injectMembers fetches a
 * factory from the stored Provider and hands it to the static injectSiqViewModelFactory, which
 * does the field write and can also be called on its own.
 */
package com.zoho.salesiq.presentation.visitorhistory.fragments;

import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailFragmentV2_MembersInjector implements MembersInjector<EmailFragmentV2> {
  private final Provider<SiqViewModelFactory> siqViewModelFactoryProvider;

  public EmailFragmentV2_MembersInjector(Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
    this.siqViewModelFactoryProvider = siqViewModelFactoryProvider;
  }

  public static MembersInjector<EmailFragmentV2> create(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
    return new EmailFragmentV2_MembersInjector(siqViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(EmailFragmentV2 instance) {
    // get() runs on every injection, so whether fragments share one factory depends on how the
    // Provider is bound.
    injectSiqViewModelFactory(instance, siqViewModelFactoryProvider.get());
  }

  public static void injectSiqViewModelFactory(EmailFragmentV2 instance,
      SiqViewModelFactory siqViewModelFactory) {
    instance.siqViewModelFactory = siqViewModelFactory;
  }
}
