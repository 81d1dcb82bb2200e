/*
 * Exposes the module's integrationsDao method as a Dagger factory: the database is fetched from
 * its provider on each get, then handed with the module to the static integrationsDao, which
 * delegates to the module and checks the result.
 */
package com.zoho.salesiq.data.integrations.di;

import com.zoho.salesiq.data.common.local.SiqDatabase;
import com.zoho.salesiq.data.integrations.datasources.local.dao.IntegrationsDao;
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
public final class IntegrationsDataModule_IntegrationsDaoFactory implements Factory<IntegrationsDao> {
  private final IntegrationsDataModule module;

  private final Provider<SiqDatabase> siqDatabaseProvider;

  public IntegrationsDataModule_IntegrationsDaoFactory(IntegrationsDataModule module, Provider<SiqDatabase> siqDatabaseProvider) {
    this.module = module;
    this.siqDatabaseProvider = siqDatabaseProvider;
  }

  @Override
  public IntegrationsDao get() {
    // The database is only requested here, not in the constructor, so building the factory needs
    // no database instance yet.
    return integrationsDao(module, siqDatabaseProvider.get());
  }

  public static IntegrationsDataModule_IntegrationsDaoFactory create(IntegrationsDataModule module, Provider<SiqDatabase> siqDatabaseProvider) {
    return new IntegrationsDataModule_IntegrationsDaoFactory(module, siqDatabaseProvider);
  }

  public static IntegrationsDao integrationsDao(IntegrationsDataModule instance, SiqDatabase siqDatabase) {
    // A null DAO from the module fails here with a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.integrationsDao(siqDatabase));
  }
}
