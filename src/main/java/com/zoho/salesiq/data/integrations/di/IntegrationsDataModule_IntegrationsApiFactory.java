/*
 * Exposes the module's integrationsApi method as a Dagger factory: get takes a Retrofit from the
 * provider and passes it, with the held module, to the static integrationsApi, which calls the
 * module and rejects a null result.
 */
package com.zoho.salesiq.data.integrations.di;

import com.zoho.salesiq.data.integrations.datasources.remote.services.IntegrationsApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class IntegrationsDataModule_IntegrationsApiFactory implements Factory<IntegrationsApiService> {
  // The module whose integrationsApi method actually creates the service; this factory only
  // forwards to it.
  private final IntegrationsDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public IntegrationsDataModule_IntegrationsApiFactory(IntegrationsDataModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IntegrationsApiService get() {
    return integrationsApi(module, retrofitProvider.get());
  }

  public static IntegrationsDataModule_IntegrationsApiFactory create(IntegrationsDataModule module, Provider<Retrofit> retrofitProvider) {
    return new IntegrationsDataModule_IntegrationsApiFactory(module, retrofitProvider);
  }

  public static IntegrationsApiService integrationsApi(IntegrationsDataModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null service never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.integrationsApi(retrofit));
  }
}
