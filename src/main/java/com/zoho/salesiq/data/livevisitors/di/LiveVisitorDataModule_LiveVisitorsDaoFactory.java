/*
 * Turns LiveVisitorDataModule.liveVisitorsDao into a Factory for LiveVisitorsDao, taking the
 * SiqDatabase from a Provider at the moment get() is called rather than when the factory is built.
 */
package com.zoho.salesiq.data.livevisitors.di;

import com.zoho.salesiq.data.common.local.SiqDatabase;
import com.zoho.salesiq.data.livevisitors.datasources.local.dao.LiveVisitorsDao;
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
public final class LiveVisitorDataModule_LiveVisitorsDaoFactory implements Factory<LiveVisitorsDao> {
  private final LiveVisitorDataModule module;

  // Kept as a Provider, so obtaining the database waits until get(); the constructor only stores
  // it.
  private final Provider<SiqDatabase> siqDatabaseProvider;

  public LiveVisitorDataModule_LiveVisitorsDaoFactory(LiveVisitorDataModule module, Provider<SiqDatabase> siqDatabaseProvider) {
    this.module = module;
    this.siqDatabaseProvider = siqDatabaseProvider;
  }

  @Override
  public LiveVisitorsDao get() {
    return liveVisitorsDao(module, siqDatabaseProvider.get());
  }

  public static LiveVisitorDataModule_LiveVisitorsDaoFactory create(LiveVisitorDataModule module, Provider<SiqDatabase> siqDatabaseProvider) {
    return new LiveVisitorDataModule_LiveVisitorsDaoFactory(module, siqDatabaseProvider);
  }

  public static LiveVisitorsDao liveVisitorsDao(LiveVisitorDataModule instance, SiqDatabase siqDatabase) {
    // The module method builds the DAO from the database, and checkNotNullFromProvides throws
    // NullPointerException if that method returns null instead of a DAO.
    return Preconditions.checkNotNullFromProvides(instance.liveVisitorsDao(siqDatabase));
  }
}
