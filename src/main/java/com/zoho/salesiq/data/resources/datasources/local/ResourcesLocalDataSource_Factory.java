/*
 * Supplies ResourcesLocalDataSource objects to Dagger by taking a ResourcesDao from the held
 * provider and building the data source around it.
 */
package com.zoho.salesiq.data.resources.datasources.local;

import com.zoho.salesiq.data.resources.datasources.local.dao.ResourcesDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesLocalDataSource_Factory implements Factory<ResourcesLocalDataSource> {
  private final Provider<ResourcesDao> resourcesDaoProvider;

  public ResourcesLocalDataSource_Factory(Provider<ResourcesDao> resourcesDaoProvider) {
    this.resourcesDaoProvider = resourcesDaoProvider;
  }

  @Override
  public ResourcesLocalDataSource get() {
    // A new data source is built on each call; the DAO's lifetime follows its own provider.
    return newInstance(resourcesDaoProvider.get());
  }

  public static ResourcesLocalDataSource_Factory create(
      Provider<ResourcesDao> resourcesDaoProvider) {
    return new ResourcesLocalDataSource_Factory(resourcesDaoProvider);
  }

  public static ResourcesLocalDataSource newInstance(ResourcesDao resourcesDao) {
    return new ResourcesLocalDataSource(resourcesDao);
  }
}
