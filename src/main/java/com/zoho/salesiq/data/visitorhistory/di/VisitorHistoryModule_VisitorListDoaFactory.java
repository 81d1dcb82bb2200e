/*
 * Supplies VisitorListDao by passing a SiqDatabase from the held provider to
 * VisitorHistoryModule.visitorListDoa.
 */
package com.zoho.salesiq.data.visitorhistory.di;

import com.zoho.salesiq.data.common.local.SiqDatabase;
import com.zoho.salesiq.data.visitorhistory.datasources.local.dao.VisitorListDao;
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
public final class VisitorHistoryModule_VisitorListDoaFactory implements Factory<VisitorListDao> {
  private final VisitorHistoryModule module;

  private final Provider<SiqDatabase> siqDatabaseProvider;

  public VisitorHistoryModule_VisitorListDoaFactory(VisitorHistoryModule module, Provider<SiqDatabase> siqDatabaseProvider) {
    this.module = module;
    this.siqDatabaseProvider = siqDatabaseProvider;
  }

  @Override
  public VisitorListDao get() {
    // No caching: both the database provider and the module method are invoked again on every
    // call.
    return visitorListDoa(module, siqDatabaseProvider.get());
  }

  // Equivalent to the constructor; the providers are stored unresolved.
  public static VisitorHistoryModule_VisitorListDoaFactory create(VisitorHistoryModule module, Provider<SiqDatabase> siqDatabaseProvider) {
    return new VisitorHistoryModule_VisitorListDoaFactory(module, siqDatabaseProvider);
  }

  public static VisitorListDao visitorListDoa(VisitorHistoryModule instance, SiqDatabase siqDatabase) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException at provision
    // time, instead of a later failure when the DAO is first used.
    return Preconditions.checkNotNullFromProvides(instance.visitorListDoa(siqDatabase));
  }
}
