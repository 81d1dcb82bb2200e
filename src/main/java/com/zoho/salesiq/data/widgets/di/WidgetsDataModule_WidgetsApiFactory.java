/*
 * Provides a WidgetsApiService for Dagger. On each get it takes a Retrofit instance from its
 * provider and passes it to the widgetsApi method of a held WidgetsDataModule.
 */
package com.zoho.salesiq.data.widgets.di;

import com.zoho.salesiq.data.widgets.datasources.remote.services.WidgetsApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class WidgetsDataModule_WidgetsApiFactory implements Factory<WidgetsApiService> {
  private final WidgetsDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public WidgetsDataModule_WidgetsApiFactory(WidgetsDataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WidgetsApiService get() {
    return widgetsApi(module, retrofitProvider.get());
  }

  public static WidgetsDataModule_WidgetsApiFactory create(WidgetsDataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new WidgetsDataModule_WidgetsApiFactory(module, retrofitProvider);
  }

  public static WidgetsApiService widgetsApi(WidgetsDataModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null, so injected consumers
    // never receive a null service.
    return Preconditions.checkNotNullFromProvides(instance.widgetsApi(retrofit));
  }
}
