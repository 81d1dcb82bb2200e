/*
 * Produces IntegrationsRemoteDataSource objects for Dagger from a Provider of
 * IntegrationsApiService. The provider is stored at construction and only consulted inside get, so
 * the service is not resolved until a data source is actually needed.
 */
package com.zoho.salesiq.data.integrations.datasources.remote;

import com.zoho.salesiq.data.integrations.datasources.remote.services.IntegrationsApiService;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class IntegrationsRemoteDataSource_Factory implements Factory<IntegrationsRemoteDataSource> {
  private final Provider<IntegrationsApiService> integrationsApiServiceProvider;

  public IntegrationsRemoteDataSource_Factory(Provider<IntegrationsApiService> integrationsApiServiceProvider) {
    this.integrationsApiServiceProvider = integrationsApiServiceProvider;
  }

  @Override
  public IntegrationsRemoteDataSource get() {
    // Fetches the service on every call and wraps a fresh data source around it; this factory
    // keeps no instance.
    return newInstance(integrationsApiServiceProvider.get());
  }

  public static IntegrationsRemoteDataSource_Factory create(Provider<IntegrationsApiService> integrationsApiServiceProvider) {
    return new IntegrationsRemoteDataSource_Factory(integrationsApiServiceProvider);
  }

  public static IntegrationsRemoteDataSource newInstance(IntegrationsApiService integrationsApiService) {
    return new IntegrationsRemoteDataSource(integrationsApiService);
  }
}
