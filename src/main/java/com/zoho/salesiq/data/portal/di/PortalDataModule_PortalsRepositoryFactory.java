/*
 * Exposes PortalDataModule.portalsRepository as a Dagger Factory for BasePortalRepository. On each
 * get(), it takes a PortalsRemoteDataSource and then a Gson from their providers and passes both,
 * with the module, to the static portalsRepository helper. That helper calls the module method and
 * rejects a null result.
 */
package com.zoho.salesiq.data.portal.di;

import com.google.gson.Gson;
import com.zoho.salesiq.data.portal.datasources.remote.PortalsRemoteDataSource;
import com.zoho.salesiq.domain.portal.repositories.BasePortalRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PortalDataModule_PortalsRepositoryFactory implements Factory<BasePortalRepository> {
  private final PortalDataModule module;

  private final Provider<PortalsRemoteDataSource> portalsRemoteDataSourceProvider;

  private final Provider<Gson> gsonProvider;

  public PortalDataModule_PortalsRepositoryFactory(PortalDataModule module,
      Provider<PortalsRemoteDataSource> portalsRemoteDataSourceProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.portalsRemoteDataSourceProvider = portalsRemoteDataSourceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BasePortalRepository get() {
    // Both dependencies are requested from their providers on every call; the repository returned
    // is whatever the module method builds from them.
    return portalsRepository(module, portalsRemoteDataSourceProvider.get(), gsonProvider.get());
  }

  public static PortalDataModule_PortalsRepositoryFactory create(PortalDataModule module,
      Provider<PortalsRemoteDataSource> portalsRemoteDataSourceProvider,
      Provider<Gson> gsonProvider) {
    return new PortalDataModule_PortalsRepositoryFactory(module, portalsRemoteDataSourceProvider, gsonProvider);
  }

  public static BasePortalRepository portalsRepository(PortalDataModule instance,
      PortalsRemoteDataSource portalsRemoteDataSource, Gson gson) {
    // A null repository from the module raises NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.portalsRepository(portalsRemoteDataSource, gson));
  }
}
