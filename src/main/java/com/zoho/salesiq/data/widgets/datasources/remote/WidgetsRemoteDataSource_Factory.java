/*
 * Supplies WidgetsRemoteDataSource instances for Dagger. Each get asks the WidgetsApiService
 * provider for a service and passes it to newInstance, which wraps it in a new remote data source.
 * create lets callers build the factory from a provider without calling the constructor.
 */
package com.zoho.salesiq.data.widgets.datasources.remote;

import com.zoho.salesiq.data.widgets.datasources.remote.services.WidgetsApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WidgetsRemoteDataSource_Factory implements Factory<WidgetsRemoteDataSource> {
  private final Provider<WidgetsApiService> widgetsApiServiceProvider;

  public WidgetsRemoteDataSource_Factory(Provider<WidgetsApiService> widgetsApiServiceProvider) {
    this.widgetsApiServiceProvider = widgetsApiServiceProvider;
  }

  @Override
  public WidgetsRemoteDataSource get() {
    return newInstance(widgetsApiServiceProvider.get());
  }

  public static WidgetsRemoteDataSource_Factory create(
      Provider<WidgetsApiService> widgetsApiServiceProvider) {
    return new WidgetsRemoteDataSource_Factory(widgetsApiServiceProvider);
  }

  public static WidgetsRemoteDataSource newInstance(WidgetsApiService widgetsApiService) {
    return new WidgetsRemoteDataSource(widgetsApiService);
  }
}
