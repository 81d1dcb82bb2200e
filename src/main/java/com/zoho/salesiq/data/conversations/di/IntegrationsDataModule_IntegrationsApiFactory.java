/*
 * Turns the module's integrationsApi provider method into a Factory. The constructor and create()
 * only store the module and the Retrofit provider. get() later pulls a Retrofit from that provider
 * and hands it to the module.
 */
package com.zoho.salesiq.data.conversations.di;

import com.zoho.salesiq.data.integrations.datasources.remote.services.IntegrationsApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class IntegrationsDataModule_IntegrationsApiFactory implements Factory<IntegrationsApiService> {
  private final IntegrationsDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public IntegrationsDataModule_IntegrationsApiFactory(IntegrationsDataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IntegrationsApiService get() {
    // Resolves Retrofit again and calls the module on every call. This class keeps no instance, so
    // any reuse comes from the module or the provider.
    return integrationsApi(module, retrofitProvider.get());
  }

  public static IntegrationsDataModule_IntegrationsApiFactory create(IntegrationsDataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new IntegrationsDataModule_IntegrationsApiFactory(module, retrofitProvider);
  }

  public static IntegrationsApiService integrationsApi(IntegrationsDataModule instance,
      Retrofit retrofit) {
    // A null result from the module becomes a NullPointerException with this message, so it never
    // reaches callers.
    return Preconditions.checkNotNull(instance.integrationsApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
