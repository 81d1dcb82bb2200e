/*
 * Provides VisitorHistoryRepository: get() resolves the local data source, the remote data source
 * and a Gson from their providers and passes them to
 * VisitorHistoryModule.visitorsHistoryRepository, returning the null-checked result. The static
 * create method builds the factory without resolving anything. The static helper runs the module
 * method on values the caller already holds.
 */
package com.zoho.salesiq.data.visitorhistory.di;

import com.google.gson.Gson;
import com.zoho.salesiq.data.visitorhistory.datasources.local.VisitorHistoryLocalDataSource;
import com.zoho.salesiq.data.visitorhistory.datasources.remote.VisitorHistoryRemoteDataSource;
import com.zoho.salesiq.domain.visitorhistory.repository.VisitorHistoryRepository;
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
public final class VisitorHistoryModule_VisitorsHistoryRepositoryFactory implements Factory<VisitorHistoryRepository> {
  // Module whose visitorsHistoryRepository method builds the repository.
  private final VisitorHistoryModule module;

  private final Provider<VisitorHistoryLocalDataSource> localDataSourceProvider;

  private final Provider<VisitorHistoryRemoteDataSource> remoteDataSourceProvider;

  private final Provider<Gson> gsonProvider;

  // Stores the module and three providers; none of them is called until get().
  public VisitorHistoryModule_VisitorsHistoryRepositoryFactory(VisitorHistoryModule module, Provider<VisitorHistoryLocalDataSource> localDataSourceProvider, Provider<VisitorHistoryRemoteDataSource> remoteDataSourceProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public VisitorHistoryRepository get() {
    // Left-to-right evaluation fetches the local source, then the remote source, then Gson; if any
    // provider throws, the module is not called.
    return visitorsHistoryRepository(module, localDataSourceProvider.get(), remoteDataSourceProvider.get(), gsonProvider.get());
  }

  public static VisitorHistoryModule_VisitorsHistoryRepositoryFactory create(VisitorHistoryModule module, Provider<VisitorHistoryLocalDataSource> localDataSourceProvider, Provider<VisitorHistoryRemoteDataSource> remoteDataSourceProvider, Provider<Gson> gsonProvider) {
    return new VisitorHistoryModule_VisitorsHistoryRepositoryFactory(module, localDataSourceProvider, remoteDataSourceProvider, gsonProvider);
  }

  public static VisitorHistoryRepository visitorsHistoryRepository(VisitorHistoryModule instance, VisitorHistoryLocalDataSource localDataSource, VisitorHistoryRemoteDataSource remoteDataSource, Gson gson) {
    // The null check throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.visitorsHistoryRepository(localDataSource, remoteDataSource, gson));
  }
}
