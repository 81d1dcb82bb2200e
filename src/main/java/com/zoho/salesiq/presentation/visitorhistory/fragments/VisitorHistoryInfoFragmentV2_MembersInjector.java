/*
 * Dagger members injector for VisitorHistoryInfoFragmentV2. injectMembers takes one
 * SiqViewModelFactory and one Gson from the stored providers and assigns them to the fragment
 * through the static inject methods. A component can also call those methods directly. The
 * assignments write fields straight into the fragment, so those fields must stay visible to this
 * package.
 */
package com.zoho.salesiq.presentation.visitorhistory.fragments;

import com.google.gson.Gson;
import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VisitorHistoryInfoFragmentV2_MembersInjector implements MembersInjector<VisitorHistoryInfoFragmentV2> {
  private final Provider<SiqViewModelFactory> siqViewModelFactoryProvider;

  private final Provider<Gson> gsonProvider;

  public VisitorHistoryInfoFragmentV2_MembersInjector(Provider<SiqViewModelFactory> siqViewModelFactoryProvider,
      Provider<Gson> gsonProvider) {
    this.siqViewModelFactoryProvider = siqViewModelFactoryProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<VisitorHistoryInfoFragmentV2> create(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider,
      Provider<Gson> gsonProvider) {
    return new VisitorHistoryInfoFragmentV2_MembersInjector(siqViewModelFactoryProvider, gsonProvider);
  }

  @Override
  public void injectMembers(VisitorHistoryInfoFragmentV2 instance) {
    // Every injectMembers call asks both providers again, and whether they return a shared
    // instance depends on how the component scopes the bindings.
    injectSiqViewModelFactory(instance, siqViewModelFactoryProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectSiqViewModelFactory(VisitorHistoryInfoFragmentV2 instance,
      SiqViewModelFactory siqViewModelFactory) {
    instance.siqViewModelFactory = siqViewModelFactory;
  }

  public static void injectGson(VisitorHistoryInfoFragmentV2 instance, Gson gson) {
    instance.gson = gson;
  }
}
