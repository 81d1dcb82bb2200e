/*
 * Injects a view model factory into a ViewCampaignFragment. The injector holds a provider, and
 * each injectMembers call takes one factory from it and writes it into the fragment's
 * siqViewModelFactory field. The static setter makes the same assignment with a factory the caller
 * passes in, so that field must stay reachable from this package.
 */
package com.zoho.salesiq;

import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewCampaignFragment_MembersInjector implements MembersInjector<ViewCampaignFragment> {
  private final Provider<SiqViewModelFactory> siqViewModelFactoryProvider;

  public ViewCampaignFragment_MembersInjector(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
    this.siqViewModelFactoryProvider = siqViewModelFactoryProvider;
  }

  public static MembersInjector<ViewCampaignFragment> create(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider) {
    return new ViewCampaignFragment_MembersInjector(siqViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ViewCampaignFragment instance) {
    injectSiqViewModelFactory(instance, siqViewModelFactoryProvider.get());
  }

  public static void injectSiqViewModelFactory(ViewCampaignFragment instance,
      SiqViewModelFactory siqViewModelFactory) {
    instance.siqViewModelFactory = siqViewModelFactory;
  }
}
