/*
 * Supplies ResourcesDao to a Dagger graph: get() takes a SiqDatabase from the held provider and
 * hands it to ResourcesDataModule.resourcesDao through the static helper.
 */
package com.zoho.salesiq.data.resources.di;

import com.zoho.salesiq.data.common.local.SiqDatabase;
import com.zoho.salesiq.data.resources.datasources.local.dao.ResourcesDao;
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
public final class ResourcesDataModule_ResourcesDaoFactory implements Factory<ResourcesDao> {
  private final ResourcesDataModule module;

  private final Provider<SiqDatabase> siqDatabaseProvider;

  public ResourcesDataModule_ResourcesDaoFactory(ResourcesDataModule module, Provider<SiqDatabase> siqDatabaseProvider) {
    this.module = module;
    this.siqDatabaseProvider = siqDatabaseProvider;
  }

  @Override
  public ResourcesDao get() {
    // Nothing is cached, so every get() re-reads the database provider and calls the module method
    // again.
    return resourcesDao(module, siqDatabaseProvider.get());
  }

  public static ResourcesDataModule_ResourcesDaoFactory create(ResourcesDataModule module, Provider<SiqDatabase> siqDatabaseProvider) {
    return new ResourcesDataModule_ResourcesDaoFactory(module, siqDatabaseProvider);
  }

  public static ResourcesDao resourcesDao(ResourcesDataModule instance, SiqDatabase siqDatabase) {
    // A null return from the module method makes checkNotNullFromProvides throw, keeping null out
    // of the graph.
    return Preconditions.checkNotNullFromProvides(instance.resourcesDao(siqDatabase));
  }
}
