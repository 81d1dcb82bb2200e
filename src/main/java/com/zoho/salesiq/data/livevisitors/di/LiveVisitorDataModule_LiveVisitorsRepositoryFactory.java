/*
 * Builds the BaseLiveVisitorRepository binding through
 * LiveVisitorDataModule.liveVisitorsRepository. Its get() resolves three Providers, Gson, the
 * remote data source and the local data source, and passes them with the module to the static
 * helper, whose null check rejects a missing repository. The declared type is the domain
 * interface, so injection sites see only BaseLiveVisitorRepository.
 */
package com.zoho.salesiq.data.livevisitors.di;

import com.google.gson.Gson;
import com.zoho.salesiq.data.livevisitors.datasources.local.LiveVisitorLocalDataSource;
import com.zoho.salesiq.data.livevisitors.datasources.remote.LiveVisitorsRemoteDataSource;
import com.zoho.salesiq.domain.livevisitors.repositories.BaseLiveVisitorRepository;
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
public final class LiveVisitorDataModule_LiveVisitorsRepositoryFactory implements Factory<BaseLiveVisitorRepository> {
  private final LiveVisitorDataModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<LiveVisitorsRemoteDataSource> liveVisitorsRemoteDataSourceProvider;

  // Supplies the LiveVisitorLocalDataSource passed as the module method's last argument.
  private final Provider<LiveVisitorLocalDataSource> trackingVisitorLocalDataSourceProvider;

  public LiveVisitorDataModule_LiveVisitorsRepositoryFactory(LiveVisitorDataModule module, Provider<Gson> gsonProvider, Provider<LiveVisitorsRemoteDataSource> liveVisitorsRemoteDataSourceProvider, Provider<LiveVisitorLocalDataSource> trackingVisitorLocalDataSourceProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.liveVisitorsRemoteDataSourceProvider = liveVisitorsRemoteDataSourceProvider;
    this.trackingVisitorLocalDataSourceProvider = trackingVisitorLocalDataSourceProvider;
  }

  @Override
  public BaseLiveVisitorRepository get() {
    // Each Provider is asked once per call, in argument order, so the repository receives whatever
    // instances their scopes give; this factory caches no value.
    return liveVisitorsRepository(module, gsonProvider.get(), liveVisitorsRemoteDataSourceProvider.get(), trackingVisitorLocalDataSourceProvider.get());
  }

  public static LiveVisitorDataModule_LiveVisitorsRepositoryFactory create(LiveVisitorDataModule module, Provider<Gson> gsonProvider, Provider<LiveVisitorsRemoteDataSource> liveVisitorsRemoteDataSourceProvider, Provider<LiveVisitorLocalDataSource> trackingVisitorLocalDataSourceProvider) {
    return new LiveVisitorDataModule_LiveVisitorsRepositoryFactory(module, gsonProvider, liveVisitorsRemoteDataSourceProvider, trackingVisitorLocalDataSourceProvider);
  }

  // Static form for already resolved values; the argument order follows the module method: Gson,
  // then remote, then local.
  public static BaseLiveVisitorRepository liveVisitorsRepository(LiveVisitorDataModule instance, Gson gson, LiveVisitorsRemoteDataSource liveVisitorsRemoteDataSource, LiveVisitorLocalDataSource trackingVisitorLocalDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.liveVisitorsRepository(gson, liveVisitorsRemoteDataSource, trackingVisitorLocalDataSource));
  }
}
