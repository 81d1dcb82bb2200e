/*
 * Builds LiveVisitorLocalDataSource objects for Dagger's Factory contract: each get() asks the
 * stored Provider for a LiveVisitorsDao and wraps it in a new data source through newInstance.
 */
package com.zoho.salesiq.data.livevisitors.datasources.local;

import com.zoho.salesiq.data.livevisitors.datasources.local.dao.LiveVisitorsDao;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LiveVisitorLocalDataSource_Factory implements Factory<LiveVisitorLocalDataSource> {
  private final Provider<LiveVisitorsDao> trackingVisitorsDaoProvider;

  public LiveVisitorLocalDataSource_Factory(Provider<LiveVisitorsDao> trackingVisitorsDaoProvider) {
    this.trackingVisitorsDaoProvider = trackingVisitorsDaoProvider;
  }

  @Override
  public LiveVisitorLocalDataSource get() {
    // Every call builds a fresh data source, and nothing is cached here; whether two data sources
    // share one DAO depends only on how the Provider is scoped.
    return newInstance(trackingVisitorsDaoProvider.get());
  }

  public static LiveVisitorLocalDataSource_Factory create(Provider<LiveVisitorsDao> trackingVisitorsDaoProvider) {
    return new LiveVisitorLocalDataSource_Factory(trackingVisitorsDaoProvider);
  }

  public static LiveVisitorLocalDataSource newInstance(LiveVisitorsDao trackingVisitorsDao) {
    return new LiveVisitorLocalDataSource(trackingVisitorsDao);
  }
}
