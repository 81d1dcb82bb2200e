/*
 * Fills the two injected fields of a LiveVisitorsInfoFragment, siqViewModelFactory and gson, from
 * Dagger providers. The constructor and create only store the providers. injectMembers then calls
 * get() on each provider and passes the result to the static inject methods, which assign the
 * field directly. Each injectMembers call asks the providers afresh, so whether the fragment gets
 * a shared object or a new one depends on how the providers are bound.
 */
package com.zoho.salesiq;

import com.google.gson.Gson;
import com.zoho.salesiq.presentation.common.viewmodel.SiqViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveVisitorsInfoFragment_MembersInjector implements MembersInjector<LiveVisitorsInfoFragment> {
  private final Provider<SiqViewModelFactory> siqViewModelFactoryProvider;

  private final Provider<Gson> gsonProvider;

  public LiveVisitorsInfoFragment_MembersInjector(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider,
      Provider<Gson> gsonProvider) {
    this.siqViewModelFactoryProvider = siqViewModelFactoryProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<LiveVisitorsInfoFragment> create(
      Provider<SiqViewModelFactory> siqViewModelFactoryProvider,
      Provider<Gson> gsonProvider) {
    return new LiveVisitorsInfoFragment_MembersInjector(siqViewModelFactoryProvider, gsonProvider);
  }

  @Override
  public void injectMembers(LiveVisitorsInfoFragment instance) {
    injectSiqViewModelFactory(instance, siqViewModelFactoryProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectSiqViewModelFactory(LiveVisitorsInfoFragment instance,
      SiqViewModelFactory siqViewModelFactory) {
    instance.siqViewModelFactory = siqViewModelFactory;
  }

  public static void injectGson(LiveVisitorsInfoFragment instance, Gson gson) {
    instance.gson = gson;
  }
}
