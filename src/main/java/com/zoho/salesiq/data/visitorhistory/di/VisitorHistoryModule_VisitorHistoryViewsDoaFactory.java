/*
 * Supplies VisitorHistoryViewsDao by handing a SiqDatabase from the held provider to
 * VisitorHistoryModule.visitorHistoryViewsDoa, with the result null-checked.
 */
package com.zoho.salesiq.data.visitorhistory.di;

import com.zoho.salesiq.data.common.local.SiqDatabase;
import com.zoho.salesiq.data.visitorhistory.datasources.local.dao.VisitorHistoryViewsDao;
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
public final class VisitorHistoryModule_VisitorHistoryViewsDoaFactory implements Factory<VisitorHistoryViewsDao> {
  private final VisitorHistoryModule module;

  private final Provider<SiqDatabase> siqDatabaseProvider;

  public VisitorHistoryModule_VisitorHistoryViewsDoaFactory(VisitorHistoryModule module, Provider<SiqDatabase> siqDatabaseProvider) {
    this.module = module;
    this.siqDatabaseProvider = siqDatabaseProvider;
  }

  @Override
  public VisitorHistoryViewsDao get() {
    // Each get() re-reads the database provider and re-invokes the module; no DAO is kept here
    // between calls.
    return visitorHistoryViewsDoa(module, siqDatabaseProvider.get());
  }

  public static VisitorHistoryModule_VisitorHistoryViewsDoaFactory create(VisitorHistoryModule module, Provider<SiqDatabase> siqDatabaseProvider) {
    return new VisitorHistoryModule_VisitorHistoryViewsDoaFactory(module, siqDatabaseProvider);
  }

  public static VisitorHistoryViewsDao visitorHistoryViewsDoa(VisitorHistoryModule instance, SiqDatabase siqDatabase) {
    // Static form callable with an already resolved database; checkNotNullFromProvides throws if
    // the module hands back null, so injection never receives a null DAO.
    return Preconditions.checkNotNullFromProvides(instance.visitorHistoryViewsDoa(siqDatabase));
  }
}
