/*
 * Builds OperatorConversationsRemoteDataSource objects for Dagger. The factory holds a Provider
 * for the API service, and each get() takes a service from it and passes it to newInstance.
 * create() wraps a provider in a new factory, while newInstance() builds the data source from a
 * service the caller already holds.
 */
package com.zoho.salesiq.data.operators.datasources.remote;

import com.zoho.salesiq.data.operators.datasources.remote.services.OperatorConversationsApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OperatorConversationsRemoteDataSource_Factory implements Factory<OperatorConversationsRemoteDataSource> {
  private final Provider<OperatorConversationsApiService> operatorConversationsApiServiceProvider;

  public OperatorConversationsRemoteDataSource_Factory(
      Provider<OperatorConversationsApiService> operatorConversationsApiServiceProvider) {
    this.operatorConversationsApiServiceProvider = operatorConversationsApiServiceProvider;
  }

  @Override
  public OperatorConversationsRemoteDataSource get() {
    // A service is requested from the provider on every call, so whether it is shared depends on
    // how that provider is scoped.
    return newInstance(operatorConversationsApiServiceProvider.get());
  }

  public static OperatorConversationsRemoteDataSource_Factory create(
      Provider<OperatorConversationsApiService> operatorConversationsApiServiceProvider) {
    return new OperatorConversationsRemoteDataSource_Factory(operatorConversationsApiServiceProvider);
  }

  public static OperatorConversationsRemoteDataSource newInstance(
      OperatorConversationsApiService operatorConversationsApiService) {
    return new OperatorConversationsRemoteDataSource(operatorConversationsApiService);
  }
}
