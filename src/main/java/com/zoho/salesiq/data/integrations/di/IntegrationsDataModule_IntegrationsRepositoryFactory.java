/*
 * Builds the BaseIntegrationsRepository binding from IntegrationsDataModule: get resolves the
 * remote source, the local source and Gson from their providers, then the static
 * integrationsRepository passes all three to the module and null-checks what it returns. The
 * factory stores only a module and three providers and keeps no repository, so each get call runs
 * the module method again.
 */
package com.zoho.salesiq.data.integrations.di;

import com.google.gson.Gson;
import com.zoho.salesiq.data.integrations.datasources.local.IntegrationsLocalDataSource;
import com.zoho.salesiq.data.integrations.datasources.remote.IntegrationsRemoteDataSource;
import com.zoho.salesiq.domain.integrations.repositories.BaseIntegrationsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class IntegrationsDataModule_IntegrationsRepositoryFactory implements Factory<BaseIntegrationsRepository> {
  // Holds the repository construction logic; the declared return type is the domain-layer
  // BaseIntegrationsRepository, so callers see only that type.
  private final IntegrationsDataModule module;

  private final Provider<IntegrationsRemoteDataSource> integrationsRemoteDataSourceProvider;

  private final Provider<IntegrationsLocalDataSource> integrationsLocalDataSourceProvider;

  private final Provider<Gson> gsonProvider;

  public IntegrationsDataModule_IntegrationsRepositoryFactory(IntegrationsDataModule module, Provider<IntegrationsRemoteDataSource> integrationsRemoteDataSourceProvider, Provider<IntegrationsLocalDataSource> integrationsLocalDataSourceProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.integrationsRemoteDataSourceProvider = integrationsRemoteDataSourceProvider;
    this.integrationsLocalDataSourceProvider = integrationsLocalDataSourceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BaseIntegrationsRepository get() {
    // Providers are queried left to right (remote source, then local source, then Gson), matching
    // the module method's parameter order.
    return integrationsRepository(module, integrationsRemoteDataSourceProvider.get(), integrationsLocalDataSourceProvider.get(), gsonProvider.get());
  }

  public static IntegrationsDataModule_IntegrationsRepositoryFactory create(IntegrationsDataModule module, Provider<IntegrationsRemoteDataSource> integrationsRemoteDataSourceProvider, Provider<IntegrationsLocalDataSource> integrationsLocalDataSourceProvider, Provider<Gson> gsonProvider) {
    return new IntegrationsDataModule_IntegrationsRepositoryFactory(module, integrationsRemoteDataSourceProvider, integrationsLocalDataSourceProvider, gsonProvider);
  }

  public static BaseIntegrationsRepository integrationsRepository(IntegrationsDataModule instance, IntegrationsRemoteDataSource integrationsRemoteDataSource, IntegrationsLocalDataSource integrationsLocalDataSource, Gson gson) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so the
    // failure appears when the binding is resolved rather than at first use of the repository.
    return Preconditions.checkNotNullFromProvides(instance.integrationsRepository(integrationsRemoteDataSource, integrationsLocalDataSource, gson));
  }
}
