/*
 * Adapts LiveVisitorDataModule's liveVisitorsApiService method to a Dagger Factory: get() pulls a
 * Retrofit from its Provider and hands it, with the module instance, to the static
 * liveVisitorsApiService helper.
 */
package com.zoho.salesiq.data.livevisitors.di;

import com.zoho.salesiq.data.livevisitors.datasources.remote.services.LiveVisitorsApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LiveVisitorDataModule_LiveVisitorsApiServiceFactory implements Factory<LiveVisitorsApiService> {
  private final LiveVisitorDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public LiveVisitorDataModule_LiveVisitorsApiServiceFactory(LiveVisitorDataModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LiveVisitorsApiService get() {
    return liveVisitorsApiService(module, retrofitProvider.get());
  }

  public static LiveVisitorDataModule_LiveVisitorsApiServiceFactory create(LiveVisitorDataModule module, Provider<Retrofit> retrofitProvider) {
    return new LiveVisitorDataModule_LiveVisitorsApiServiceFactory(module, retrofitProvider);
  }

  public static LiveVisitorsApiService liveVisitorsApiService(LiveVisitorDataModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a null service never reaches an injection site; Retrofit is read from its Provider again on
    // every get().
    return Preconditions.checkNotNullFromProvides(instance.liveVisitorsApiService(retrofit));
  }
}
