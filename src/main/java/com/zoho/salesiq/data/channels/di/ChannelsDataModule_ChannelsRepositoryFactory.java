/*
 * Dagger factory for the channels repository. Each get resolves the remote data source and the
 * DaggerApplication from their providers and hands both to ChannelsDataModule.channelsRepository.
 * The result is returned as a BaseChannelsRepository.
 */
package com.zoho.salesiq.data.channels.di;

import com.zoho.salesiq.data.channels.remote.deviceregistration.ChannelsRemoteDataSource;
import com.zoho.salesiq.domain.channels.repositories.BaseChannelsRepository;
import dagger.android.support.DaggerApplication;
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
public final class ChannelsDataModule_ChannelsRepositoryFactory implements Factory<BaseChannelsRepository> {
  private final ChannelsDataModule module;

  private final Provider<ChannelsRemoteDataSource> channelsRemoteDataSourceProvider;

  // Typed as DaggerApplication, so the graph must bind the application under that type for this
  // factory to be created.
  private final Provider<DaggerApplication> daggerApplicationProvider;

  public ChannelsDataModule_ChannelsRepositoryFactory(ChannelsDataModule module, Provider<ChannelsRemoteDataSource> channelsRemoteDataSourceProvider, Provider<DaggerApplication> daggerApplicationProvider) {
    this.module = module;
    this.channelsRemoteDataSourceProvider = channelsRemoteDataSourceProvider;
    this.daggerApplicationProvider = daggerApplicationProvider;
  }

  @Override
  public BaseChannelsRepository get() {
    // The remote data source is asked for first, then the application; both are resolved again on
    // every call.
    return channelsRepository(module, channelsRemoteDataSourceProvider.get(), daggerApplicationProvider.get());
  }

  public static ChannelsDataModule_ChannelsRepositoryFactory create(ChannelsDataModule module, Provider<ChannelsRemoteDataSource> channelsRemoteDataSourceProvider, Provider<DaggerApplication> daggerApplicationProvider) {
    return new ChannelsDataModule_ChannelsRepositoryFactory(module, channelsRemoteDataSourceProvider, daggerApplicationProvider);
  }

  public static BaseChannelsRepository channelsRepository(ChannelsDataModule instance, ChannelsRemoteDataSource channelsRemoteDataSource, DaggerApplication daggerApplication) {
    // A null repository from the module becomes a NullPointerException here instead of reaching
    // the code that injects it.
    return Preconditions.checkNotNullFromProvides(instance.channelsRepository(channelsRemoteDataSource, daggerApplication));
  }
}
