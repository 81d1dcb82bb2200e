/*
 * Supplies VisitorDetailsDao to a Dagger graph by passing a SiqDatabase from the held provider to
 * VisitorHistoryModule.visitorDetailsDoa.
 */
package com.zoho.salesiq.data.visitorhistory.di;

import com.zoho.salesiq.data.common.local.SiqDatabase;
import com.zoho.salesiq.data.visitorhistory.datasources.local.dao.VisitorDetailsDao;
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
public final class VisitorHistoryModule_VisitorDetailsDoaFactory implements Factory<VisitorDetailsDao> {
  private final VisitorHistoryModule module;

  private final Provider<SiqDatabase> siqDatabaseProvider;

  public VisitorHistoryModule_VisitorDetailsDoaFactory(VisitorHistoryModule module, Provider<SiqDatabase> siqDatabaseProvider) {
    this.module = module;
    this.siqDatabaseProvider = siqDatabaseProvider;
  }

  @Override
  public VisitorDetailsDao get() {
    // The database provider is queried on every get() and the module method is re-run; this class
    // keeps no DAO between calls.
    return visitorDetailsDoa(module, siqDatabaseProvider.get());
  }

  public static VisitorHistoryModule_VisitorDetailsDoaFactory create(VisitorHistoryModule module, Provider<SiqDatabase> siqDatabaseProvider) {
    return new VisitorHistoryModule_VisitorDetailsDoaFactory(module, siqDatabaseProvider);
  }

  public static VisitorDetailsDao visitorDetailsDoa(VisitorHistoryModule instance, SiqDatabase siqDatabase) {
    // checkNotNullFromProvides throws when the module method returns null, so a missing DAO
    // surfaces at injection instead of at its first query.
    return Preconditions.checkNotNullFromProvides(instance.visitorDetailsDoa(siqDatabase));
  }
}
