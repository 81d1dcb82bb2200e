/*
 * Fills the siqViewModelFactory field of a CreatePortalFragment: injectMembers takes one
 * SiqViewModelFactory from the stored provider on each call and passes it to the static setter,
 * which assigns the field.
 */
package com.zoho.salesiq.presentation.portal.fragments;

import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreatePortalFragment_MembersInjector implements MembersInjector<CreatePortalFragment> {
  private final Provider<SiqViewModelFactory> siqViewModelFactoryProvider;

  public CreatePortalFragment_MembersInjector(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
    this.siqViewModelFactoryProvider = siqViewModelFactoryProvider;
  }

  public static MembersInjector<CreatePortalFragment> create(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
    return new CreatePortalFragment_MembersInjector(siqViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(CreatePortalFragment instance) {
    // A new provider get() happens per injection, so repeated injections share a factory only if
    // the provider is scoped.
    injectSiqViewModelFactory(instance, siqViewModelFactoryProvider.get());
  }

  public static void injectSiqViewModelFactory(CreatePortalFragment instance,
      SiqViewModelFactory siqViewModelFactory) {
    // Writes the field directly, so it cannot be private in CreatePortalFragment, and a null
    // argument is stored as is.
    instance.siqViewModelFactory = siqViewModelFactory;
  }
}
