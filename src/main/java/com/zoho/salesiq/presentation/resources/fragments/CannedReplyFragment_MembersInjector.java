/*
 * Sets a CannedReplyFragment's siqViewModelFactory field using a factory taken from the Provider
 * held since construction. injectMembers performs the lookup and delegates the assignment to the
 * static injectSiqViewModelFactory.
 */
package com.zoho.salesiq.presentation.resources.fragments;

import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CannedReplyFragment_MembersInjector implements MembersInjector<CannedReplyFragment> {
  private final Provider<SiqViewModelFactory> siqViewModelFactoryProvider;

  public CannedReplyFragment_MembersInjector(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
    this.siqViewModelFactoryProvider = siqViewModelFactoryProvider;
  }

  public static MembersInjector<CannedReplyFragment> create(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
    return new CannedReplyFragment_MembersInjector(siqViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CannedReplyFragment instance) {
    // The lookup happens here rather than in the constructor, so every injection reads the
    // provider afresh.
    injectSiqViewModelFactory(instance, siqViewModelFactoryProvider.get());
  }

  public static void injectSiqViewModelFactory(CannedReplyFragment instance,
      SiqViewModelFactory siqViewModelFactory) {
    // A direct field write, which needs the field to be non-private and reachable from this
    // package.
    instance.siqViewModelFactory = siqViewModelFactory;
  }
}
