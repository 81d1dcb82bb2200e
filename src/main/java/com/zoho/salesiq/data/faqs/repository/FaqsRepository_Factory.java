/*
 * Builds FaqsRepository instances directly through the constructor, from a Gson, a
 * FaqsRemoteDataSource and a FaqsLocalDataSource. get() resolves each provider once per call and
 * passes the three values to newInstance, which calls new, so every get() returns a new
 * repository. create stores the providers for later calls, and newInstance lets callers build a
 * repository from values they already hold.
 */
package com.zoho.salesiq.data.faqs.repository;

import com.google.gson.Gson;
import com.zoho.salesiq.data.faqs.datasource.local.FaqsLocalDataSource;
import com.zoho.salesiq.data.faqs.datasource.remote.FaqsRemoteDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FaqsRepository_Factory implements Factory<FaqsRepository> {
  private final Provider<Gson> gsonProvider;

  private final Provider<FaqsRemoteDataSource> remoteDataSourceProvider;

  private final Provider<FaqsLocalDataSource> localDataSourceProvider;

  public FaqsRepository_Factory(Provider<Gson> gsonProvider,
      Provider<FaqsRemoteDataSource> remoteDataSourceProvider,
      Provider<FaqsLocalDataSource> localDataSourceProvider) {
    this.gsonProvider = gsonProvider;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
  }

  @Override
  public FaqsRepository get() {
    // Providers are resolved in constructor-argument order. Unlike the module-backed
    // BaseFaqsRepository factory, this factory does no null check.
    return newInstance(gsonProvider.get(), remoteDataSourceProvider.get(), localDataSourceProvider.get());
  }

  public static FaqsRepository_Factory create(Provider<Gson> gsonProvider,
      Provider<FaqsRemoteDataSource> remoteDataSourceProvider,
      Provider<FaqsLocalDataSource> localDataSourceProvider) {
    return new FaqsRepository_Factory(gsonProvider, remoteDataSourceProvider, localDataSourceProvider);
  }

  public static FaqsRepository newInstance(Gson gson, FaqsRemoteDataSource remoteDataSource,
      FaqsLocalDataSource localDataSource) {
    return new FaqsRepository(gson, remoteDataSource, localDataSource);
  }
}
