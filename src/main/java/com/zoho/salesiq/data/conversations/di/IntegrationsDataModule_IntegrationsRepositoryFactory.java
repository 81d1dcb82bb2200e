/*
 * Turns the module's integrationsRepository provider method into a Factory. get() resolves a
 * remote data source and then a Gson from their providers, and passes both to the module. The
 * constructor and the static create() only store the module and the providers, so nothing is
 * resolved until get() runs.
 */
package com.zoho.salesiq.data.conversations.di;

import com.google.gson.Gson;
import com.zoho.salesiq.data.integrations.datasources.remote.IntegrationsRemoteDataSource;
import com.zoho.salesiq.domain.integrations.repositories.BaseIntegrationsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class IntegrationsDataModule_IntegrationsRepositoryFactory implements Factory<BaseIntegrationsRepository> {
  private final IntegrationsDataModule module;

  private final Provider<IntegrationsRemoteDataSource> integrationsRemoteDataSourceProvider;

  private final Provider<Gson> gsonProvider;

  public IntegrationsDataModule_IntegrationsRepositoryFactory(IntegrationsDataModule module,
      Provider<IntegrationsRemoteDataSource> integrationsRemoteDataSourceProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.integrationsRemoteDataSourceProvider = integrationsRemoteDataSourceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BaseIntegrationsRepository get() {
    // Each call resolves both providers again and asks the module for a repository. This factory
    // holds no repository of its own.
    return integrationsRepository(module, integrationsRemoteDataSourceProvider.get(), gsonProvider.get());
  }

  public static IntegrationsDataModule_IntegrationsRepositoryFactory create(
      IntegrationsDataModule module,
      Provider<IntegrationsRemoteDataSource> integrationsRemoteDataSourceProvider,
      Provider<Gson> gsonProvider) {
    return new IntegrationsDataModule_IntegrationsRepositoryFactory(module, integrationsRemoteDataSourceProvider, gsonProvider);
  }

  public static BaseIntegrationsRepository integrationsRepository(IntegrationsDataModule instance,
      IntegrationsRemoteDataSource integrationsRemoteDataSource, Gson gson) {
    // This static form builds a repository from arguments that are already resolved. A null return
    // from the module is turned into a NullPointerException.
    return Preconditions.checkNotNull(instance.integrationsRepository(integrationsRemoteDataSource, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
