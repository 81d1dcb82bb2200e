/*
 * Creates an IntegrationsLocalDataSource around an IntegrationsDao. get() takes a DAO from the
 * provider on each call and hands it to newInstance, which constructs a new data source every
 * time. create builds the factory from a provider, and newInstance serves callers that already
 * have a DAO.
 */
package com.zoho.salesiq.data.integrations.datasources.local;

import com.zoho.salesiq.data.integrations.datasources.local.dao.IntegrationsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class IntegrationsLocalDataSource_Factory implements Factory<IntegrationsLocalDataSource> {
  // Read only inside get(), so the DAO is looked up again for each construction.
  private final Provider<IntegrationsDao> integrationsDaoProvider;

  public IntegrationsLocalDataSource_Factory(Provider<IntegrationsDao> integrationsDaoProvider) {
    this.integrationsDaoProvider = integrationsDaoProvider;
  }

  @Override
  public IntegrationsLocalDataSource get() {
    return newInstance(integrationsDaoProvider.get());
  }

  public static IntegrationsLocalDataSource_Factory create(
      Provider<IntegrationsDao> integrationsDaoProvider) {
    return new IntegrationsLocalDataSource_Factory(integrationsDaoProvider);
  }

  public static IntegrationsLocalDataSource newInstance(IntegrationsDao integrationsDao) {
    return new IntegrationsLocalDataSource(integrationsDao);
  }
}
