/*
 * Dagger factory for the channels API service. It passes the Retrofit instance from its provider
 * to ChannelsDataModule.channelsApiService and returns what that method builds.
 */
package com.zoho.salesiq.data.channels.di;

import com.zoho.salesiq.data.channels.remote.deviceregistration.services.ChannelsApiService;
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
public final class ChannelsDataModule_ChannelsApiServiceFactory implements Factory<ChannelsApiService> {
  // The module whose provides method creates the service; it is kept so that every get can call it
  // again.
  private final ChannelsDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ChannelsDataModule_ChannelsApiServiceFactory(ChannelsDataModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChannelsApiService get() {
    return channelsApiService(module, retrofitProvider.get());
  }

  public static ChannelsDataModule_ChannelsApiServiceFactory create(ChannelsDataModule module, Provider<Retrofit> retrofitProvider) {
    return new ChannelsDataModule_ChannelsApiServiceFactory(module, retrofitProvider);
  }

  public static ChannelsApiService channelsApiService(ChannelsDataModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // missing service fails at injection rather than at its first call.
    return Preconditions.checkNotNullFromProvides(instance.channelsApiService(retrofit));
  }
}
