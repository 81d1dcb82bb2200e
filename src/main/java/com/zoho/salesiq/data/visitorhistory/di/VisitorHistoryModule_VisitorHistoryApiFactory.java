/*
 * Supplies VisitorHistoryApiService by passing a Retrofit taken from the held provider to
 * VisitorHistoryModule.visitorHistoryApi.
 */
package com.zoho.salesiq.data.visitorhistory.di;

import com.zoho.salesiq.data.visitorhistory.datasources.remote.services.VisitorHistoryApiService;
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
public final class VisitorHistoryModule_VisitorHistoryApiFactory implements Factory<VisitorHistoryApiService> {
  private final VisitorHistoryModule module;

  private final Provider<Retrofit> retrofitProvider;

  public VisitorHistoryModule_VisitorHistoryApiFactory(VisitorHistoryModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VisitorHistoryApiService get() {
    // Nothing is cached here, so each get() fetches Retrofit again and asks the module for a
    // service again.
    return visitorHistoryApi(module, retrofitProvider.get());
  }

  public static VisitorHistoryModule_VisitorHistoryApiFactory create(VisitorHistoryModule module, Provider<Retrofit> retrofitProvider) {
    return new VisitorHistoryModule_VisitorHistoryApiFactory(module, retrofitProvider);
  }

  public static VisitorHistoryApiService visitorHistoryApi(VisitorHistoryModule instance, Retrofit retrofit) {
    // Static form usable without a factory instance; the null check makes a null service from the
    // module throw a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.visitorHistoryApi(retrofit));
  }
}
