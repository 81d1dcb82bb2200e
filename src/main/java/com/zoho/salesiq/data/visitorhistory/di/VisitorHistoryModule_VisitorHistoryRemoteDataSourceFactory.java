/*
 * Provides VisitorHistoryRemoteDataSource: get() obtains a VisitorHistoryApiService from the held
 * provider and passes it to VisitorHistoryModule.visitorHistoryRemoteDataSource, whose result is
 * null-checked. Unlike ResourcesRemoteDataSource_Factory, construction goes through a module
 * method rather than a direct constructor call.
 */
package com.zoho.salesiq.data.visitorhistory.di;

import com.zoho.salesiq.data.visitorhistory.datasources.remote.VisitorHistoryRemoteDataSource;
import com.zoho.salesiq.data.visitorhistory.datasources.remote.services.VisitorHistoryApiService;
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
public final class VisitorHistoryModule_VisitorHistoryRemoteDataSourceFactory implements Factory<VisitorHistoryRemoteDataSource> {
  private final VisitorHistoryModule module;

  private final Provider<VisitorHistoryApiService> visitorHistoryApiServiceProvider;

  public VisitorHistoryModule_VisitorHistoryRemoteDataSourceFactory(VisitorHistoryModule module, Provider<VisitorHistoryApiService> visitorHistoryApiServiceProvider) {
    this.module = module;
    this.visitorHistoryApiServiceProvider = visitorHistoryApiServiceProvider;
  }

  @Override
  public VisitorHistoryRemoteDataSource get() {
    // The API service is requested on each call; this class stores none, so whether the service is
    // fresh or shared depends only on the provider passed in.
    return visitorHistoryRemoteDataSource(module, visitorHistoryApiServiceProvider.get());
  }

  public static VisitorHistoryModule_VisitorHistoryRemoteDataSourceFactory create(VisitorHistoryModule module, Provider<VisitorHistoryApiService> visitorHistoryApiServiceProvider) {
    return new VisitorHistoryModule_VisitorHistoryRemoteDataSourceFactory(module, visitorHistoryApiServiceProvider);
  }

  public static VisitorHistoryRemoteDataSource visitorHistoryRemoteDataSource(VisitorHistoryModule instance, VisitorHistoryApiService visitorHistoryApiService) {
    // A null from the module method triggers a NullPointerException here rather than reaching the
    // data source's users.
    return Preconditions.checkNotNullFromProvides(instance.visitorHistoryRemoteDataSource(visitorHistoryApiService));
  }
}
