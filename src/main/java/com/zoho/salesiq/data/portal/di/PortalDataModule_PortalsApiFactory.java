/*
 * Turns PortalDataModule's portalsApi method into a Dagger Factory. get() takes a Retrofit
 * instance from its provider and passes it, with the module, to the static portalsApi helper,
 * which calls the module.
 */
package com.zoho.salesiq.data.portal.di;

import com.zoho.salesiq.data.portal.datasources.remote.services.PortalsApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PortalDataModule_PortalsApiFactory implements Factory<PortalsApiService> {
  private final PortalDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public PortalDataModule_PortalsApiFactory(PortalDataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PortalsApiService get() {
    return portalsApi(module, retrofitProvider.get());
  }

  public static PortalDataModule_PortalsApiFactory create(PortalDataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new PortalDataModule_PortalsApiFactory(module, retrofitProvider);
  }

  public static PortalsApiService portalsApi(PortalDataModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // service fails here rather than at its later use.
    return Preconditions.checkNotNullFromProvides(instance.portalsApi(retrofit));
  }
}
