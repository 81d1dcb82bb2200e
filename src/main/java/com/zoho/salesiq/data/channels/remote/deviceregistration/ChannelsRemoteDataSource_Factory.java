/*
 * Dagger factory that builds a ChannelsRemoteDataSource from the channels API service. The
 * provider is asked for the service only when get runs.
 */
package com.zoho.salesiq.data.channels.remote.deviceregistration;

import com.zoho.salesiq.data.channels.remote.deviceregistration.services.ChannelsApiService;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ChannelsRemoteDataSource_Factory implements Factory<ChannelsRemoteDataSource> {
  private final Provider<ChannelsApiService> channelsApiServiceProvider;

  public ChannelsRemoteDataSource_Factory(Provider<ChannelsApiService> channelsApiServiceProvider) {
    this.channelsApiServiceProvider = channelsApiServiceProvider;
  }

  @Override
  public ChannelsRemoteDataSource get() {
    // Every call resolves the service afresh and wraps it in a new data source; no built instance
    // is kept between calls.
    return newInstance(channelsApiServiceProvider.get());
  }

  public static ChannelsRemoteDataSource_Factory create(Provider<ChannelsApiService> channelsApiServiceProvider) {
    return new ChannelsRemoteDataSource_Factory(channelsApiServiceProvider);
  }

  // Static, so a caller that already holds the service can build the data source without a
  // factory; get uses it as well.
  public static ChannelsRemoteDataSource newInstance(ChannelsApiService channelsApiService) {
    return new ChannelsRemoteDataSource(channelsApiService);
  }
}
