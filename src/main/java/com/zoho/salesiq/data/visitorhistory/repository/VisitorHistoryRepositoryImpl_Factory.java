/*
 * Builds VisitorHistoryRepositoryImpl instances for Dagger from three providers: a local data
 * source, a remote data source and a Gson instance. The factory is made through create and keeps
 * the providers. Each get pulls one value from each provider and hands them to newInstance, which
 * calls the constructor in the order local, remote, gson.
 */
package com.zoho.salesiq.data.visitorhistory.repository;

import com.google.gson.Gson;
import com.zoho.salesiq.data.visitorhistory.datasources.local.VisitorHistoryLocalDataSource;
import com.zoho.salesiq.data.visitorhistory.datasources.remote.VisitorHistoryRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VisitorHistoryRepositoryImpl_Factory implements Factory<VisitorHistoryRepositoryImpl> {
  private final Provider<VisitorHistoryLocalDataSource> localDataSourceProvider;

  private final Provider<VisitorHistoryRemoteDataSource> remoteDataSourceProvider;

  private final Provider<Gson> gsonProvider;

  public VisitorHistoryRepositoryImpl_Factory(
      Provider<VisitorHistoryLocalDataSource> localDataSourceProvider,
      Provider<VisitorHistoryRemoteDataSource> remoteDataSourceProvider,
      Provider<Gson> gsonProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public VisitorHistoryRepositoryImpl get() {
    // Every call asks each provider again, so whether repositories share their dependencies
    // depends on how those providers are scoped.
    return newInstance(localDataSourceProvider.get(), remoteDataSourceProvider.get(), gsonProvider.get());
  }

  public static VisitorHistoryRepositoryImpl_Factory create(
      Provider<VisitorHistoryLocalDataSource> localDataSourceProvider,
      Provider<VisitorHistoryRemoteDataSource> remoteDataSourceProvider,
      Provider<Gson> gsonProvider) {
    return new VisitorHistoryRepositoryImpl_Factory(localDataSourceProvider, remoteDataSourceProvider, gsonProvider);
  }

  public static VisitorHistoryRepositoryImpl newInstance(
      VisitorHistoryLocalDataSource localDataSource, VisitorHistoryRemoteDataSource remoteDataSource,
      Gson gson) {
    return new VisitorHistoryRepositoryImpl(localDataSource, remoteDataSource, gson);
  }
}
