/*
 * Supplies LiveVisitorsRemoteDataSource instances on demand: the stored Provider yields a
 * LiveVisitorsApiService on each get(), and newInstance passes it to the data source constructor.
 */
package com.zoho.salesiq.data.livevisitors.datasources.remote;

import com.zoho.salesiq.data.livevisitors.datasources.remote.services.LiveVisitorsApiService;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LiveVisitorsRemoteDataSource_Factory implements Factory<LiveVisitorsRemoteDataSource> {
  private final Provider<LiveVisitorsApiService> trackingVisitorsApiServiceProvider;

  public LiveVisitorsRemoteDataSource_Factory(Provider<LiveVisitorsApiService> trackingVisitorsApiServiceProvider) {
    this.trackingVisitorsApiServiceProvider = trackingVisitorsApiServiceProvider;
  }

  @Override
  public LiveVisitorsRemoteDataSource get() {
    return newInstance(trackingVisitorsApiServiceProvider.get());
  }

  // Only wraps the Provider, so nothing is fetched until get() runs and the API service is
  // resolved lazily, once per call.
  public static LiveVisitorsRemoteDataSource_Factory create(Provider<LiveVisitorsApiService> trackingVisitorsApiServiceProvider) {
    return new LiveVisitorsRemoteDataSource_Factory(trackingVisitorsApiServiceProvider);
  }

  // Direct construction path for callers that already hold a service instance, with no Provider
  // involved.
  public static LiveVisitorsRemoteDataSource newInstance(LiveVisitorsApiService trackingVisitorsApiService) {
    return new LiveVisitorsRemoteDataSource(trackingVisitorsApiService);
  }
}
