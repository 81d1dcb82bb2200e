/*
 * Fills the siqViewModelFactory field of a CannedCategoryFragment from a Provider. injectMembers
 * asks the stored provider for a factory and passes it to the static setter. That setter can also
 * be called directly with a factory already in hand.
 */
package com.zoho.salesiq.presentation.resources.fragments;

import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CannedCategoryFragment_MembersInjector implements MembersInjector<CannedCategoryFragment> {
  private final Provider<SiqViewModelFactory> siqViewModelFactoryProvider;

  public CannedCategoryFragment_MembersInjector(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
    this.siqViewModelFactoryProvider = siqViewModelFactoryProvider;
  }

  public static MembersInjector<CannedCategoryFragment> create(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
    return new CannedCategoryFragment_MembersInjector(siqViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CannedCategoryFragment instance) {
    // The provider is queried again on every call, so whether two fragments share one factory
    // depends on what this provider returns.
    injectSiqViewModelFactory(instance, siqViewModelFactoryProvider.get());
  }

  public static void injectSiqViewModelFactory(CannedCategoryFragment instance,
      SiqViewModelFactory siqViewModelFactory) {
    // Assigns the field directly, so the field must stay visible to this package; making it
    // private would break this line.
    instance.siqViewModelFactory = siqViewModelFactory;
  }
}
