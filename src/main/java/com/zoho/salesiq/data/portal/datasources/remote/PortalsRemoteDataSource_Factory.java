/*
 * Provides PortalsRemoteDataSource instances to Dagger by taking a PortalsApiService from the
 * stored provider and passing it to the data source's constructor.
 */
package com.zoho.salesiq.data.portal.datasources.remote;

import com.zoho.salesiq.data.portal.datasources.remote.services.PortalsApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PortalsRemoteDataSource_Factory implements Factory<PortalsRemoteDataSource> {
  private final Provider<PortalsApiService> portalsApiServiceProvider;

  public PortalsRemoteDataSource_Factory(Provider<PortalsApiService> portalsApiServiceProvider) {
    this.portalsApiServiceProvider = portalsApiServiceProvider;
  }

  @Override
  public PortalsRemoteDataSource get() {
    // Nothing is cached, so each call returns a new data source; the service is reused only if its
    // provider reuses it.
    return newInstance(portalsApiServiceProvider.get());
  }

  public static PortalsRemoteDataSource_Factory create(
      Provider<PortalsApiService> portalsApiServiceProvider) {
    return new PortalsRemoteDataSource_Factory(portalsApiServiceProvider);
  }

  public static PortalsRemoteDataSource newInstance(PortalsApiService portalsApiService) {
    return new PortalsRemoteDataSource(portalsApiService);
  }
}
