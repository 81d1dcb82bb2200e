/*
 * Builds the VisitorHistoryLocalDataSource binding from three DAOs (visitor list, visitor details
 * and history views). On get(), each DAO is drawn from its own provider and handed to
 * VisitorHistoryModule.visitorHistoryLocalDataSource, and the result is null-checked. The
 * providers stay unresolved until then, so constructing this factory touches no database.
 */
package com.zoho.salesiq.data.visitorhistory.di;

import com.zoho.salesiq.data.visitorhistory.datasources.local.VisitorHistoryLocalDataSource;
import com.zoho.salesiq.data.visitorhistory.datasources.local.dao.VisitorDetailsDao;
import com.zoho.salesiq.data.visitorhistory.datasources.local.dao.VisitorHistoryViewsDao;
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
public final class VisitorHistoryModule_VisitorHistoryLocalDataSourceFactory implements Factory<VisitorHistoryLocalDataSource> {
  private final VisitorHistoryModule module;

  private final Provider<VisitorListDao> visitorListDaoProvider;

  private final Provider<VisitorDetailsDao> visitorDetailsDaoProvider;

  private final Provider<VisitorHistoryViewsDao> visitorHistoryViewsDaoProvider;

  // Keeps the module and the three providers as passed; no DAO is obtained yet.
  public VisitorHistoryModule_VisitorHistoryLocalDataSourceFactory(VisitorHistoryModule module, Provider<VisitorListDao> visitorListDaoProvider, Provider<VisitorDetailsDao> visitorDetailsDaoProvider, Provider<VisitorHistoryViewsDao> visitorHistoryViewsDaoProvider) {
    this.module = module;
    this.visitorListDaoProvider = visitorListDaoProvider;
    this.visitorDetailsDaoProvider = visitorDetailsDaoProvider;
    this.visitorHistoryViewsDaoProvider = visitorHistoryViewsDaoProvider;
  }

  @Override
  public VisitorHistoryLocalDataSource get() {
    // Arguments are evaluated left to right, so the list DAO is fetched first, then details, then
    // views. Each DAO has its own type, so passing them in the wrong order to the module method
    // would not compile.
    return visitorHistoryLocalDataSource(module, visitorListDaoProvider.get(), visitorDetailsDaoProvider.get(), visitorHistoryViewsDaoProvider.get());
  }

  public static VisitorHistoryModule_VisitorHistoryLocalDataSourceFactory create(VisitorHistoryModule module, Provider<VisitorListDao> visitorListDaoProvider, Provider<VisitorDetailsDao> visitorDetailsDaoProvider, Provider<VisitorHistoryViewsDao> visitorHistoryViewsDaoProvider) {
    return new VisitorHistoryModule_VisitorHistoryLocalDataSourceFactory(module, visitorListDaoProvider, visitorDetailsDaoProvider, visitorHistoryViewsDaoProvider);
  }

  public static VisitorHistoryLocalDataSource visitorHistoryLocalDataSource(VisitorHistoryModule instance, VisitorListDao visitorListDao, VisitorDetailsDao visitorDetailsDao, VisitorHistoryViewsDao visitorHistoryViewsDao) {
    // Throws a NullPointerException through checkNotNullFromProvides if the module returns null,
    // so the local data source is never injected as null.
    return Preconditions.checkNotNullFromProvides(instance.visitorHistoryLocalDataSource(visitorListDao, visitorDetailsDao, visitorHistoryViewsDao));
  }
}
