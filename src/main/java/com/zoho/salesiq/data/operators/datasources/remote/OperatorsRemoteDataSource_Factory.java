/*
 * Supplies OperatorsRemoteDataSource objects through Dagger's Factory interface by wrapping a
 * Provider of OperatorsApiService.
 */
package com.zoho.salesiq.data.operators.datasources.remote;

import com.zoho.salesiq.data.operators.datasources.remote.services.OperatorsApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OperatorsRemoteDataSource_Factory implements Factory<OperatorsRemoteDataSource> {
  private final Provider<OperatorsApiService> operatorsApiServiceProvider;

  public OperatorsRemoteDataSource_Factory(
      Provider<OperatorsApiService> operatorsApiServiceProvider) {
    this.operatorsApiServiceProvider = operatorsApiServiceProvider;
  }

  @Override
  public OperatorsRemoteDataSource get() {
    // Each call asks the provider for a service and builds a new data source; nothing is cached in
    // the factory.
    return newInstance(operatorsApiServiceProvider.get());
  }

  public static OperatorsRemoteDataSource_Factory create(
      Provider<OperatorsApiService> operatorsApiServiceProvider) {
    return new OperatorsRemoteDataSource_Factory(operatorsApiServiceProvider);
  }

  /**
   * Builds the data source from a service the caller already has, without going through the
   * provider.
   */
  public static OperatorsRemoteDataSource newInstance(OperatorsApiService operatorsApiService) {
    return new OperatorsRemoteDataSource(operatorsApiService);
  }
}
