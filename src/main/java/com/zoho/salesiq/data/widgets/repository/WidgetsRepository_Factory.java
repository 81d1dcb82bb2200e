/*
 * Builds WidgetsRepository instances for Dagger from three providers: one for Gson, one for the
 * local widgets data source and one for the remote widgets data source. create wraps the providers
 * in a factory. Each call to get pulls one value from every provider and passes them to
 * newInstance, which calls the repository constructor in the order gson, local, remote. The
 * factory caches nothing, so whether two repositories share dependencies is decided by the
 * providers.
 */
package com.zoho.salesiq.data.widgets.repository;

import com.google.gson.Gson;
import com.zoho.salesiq.data.widgets.datasources.local.WidgetsLocalDataSource;
import com.zoho.salesiq.data.widgets.datasources.remote.WidgetsRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WidgetsRepository_Factory implements Factory<WidgetsRepository> {
  private final Provider<Gson> gsonProvider;

  private final Provider<WidgetsLocalDataSource> widgetsLocalDataSourceProvider;

  private final Provider<WidgetsRemoteDataSource> widgetsRemoteDataSourceProvider;

  public WidgetsRepository_Factory(Provider<Gson> gsonProvider,
      Provider<WidgetsLocalDataSource> widgetsLocalDataSourceProvider,
      Provider<WidgetsRemoteDataSource> widgetsRemoteDataSourceProvider) {
    this.gsonProvider = gsonProvider;
    this.widgetsLocalDataSourceProvider = widgetsLocalDataSourceProvider;
    this.widgetsRemoteDataSourceProvider = widgetsRemoteDataSourceProvider;
  }

  @Override
  public WidgetsRepository get() {
    // The providers are asked in argument order on every call, so each call yields a new
    // repository. Any scoping belongs to the providers, not to this factory.
    return newInstance(gsonProvider.get(), widgetsLocalDataSourceProvider.get(), widgetsRemoteDataSourceProvider.get());
  }

  public static WidgetsRepository_Factory create(Provider<Gson> gsonProvider,
      Provider<WidgetsLocalDataSource> widgetsLocalDataSourceProvider,
      Provider<WidgetsRemoteDataSource> widgetsRemoteDataSourceProvider) {
    return new WidgetsRepository_Factory(gsonProvider, widgetsLocalDataSourceProvider, widgetsRemoteDataSourceProvider);
  }

  // Lets a caller that already holds the three dependencies build a repository without going
  // through providers.
  public static WidgetsRepository newInstance(Gson gson,
      WidgetsLocalDataSource widgetsLocalDataSource,
      WidgetsRemoteDataSource widgetsRemoteDataSource) {
    return new WidgetsRepository(gson, widgetsLocalDataSource, widgetsRemoteDataSource);
  }
}
