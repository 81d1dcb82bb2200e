/*
 * Produces MessageRemoteDataSource instances, pulling a MessageApiService from the stored Provider
 * each time get() runs and wrapping it through newInstance.
 */
package com.zoho.salesiq.data.messages.datasource.remote;

import com.zoho.salesiq.data.messages.datasource.remote.services.MessageApiService;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MessageRemoteDataSource_Factory implements Factory<MessageRemoteDataSource> {
  private final Provider<MessageApiService> messageApiServiceProvider;

  public MessageRemoteDataSource_Factory(Provider<MessageApiService> messageApiServiceProvider) {
    this.messageApiServiceProvider = messageApiServiceProvider;
  }

  @Override
  public MessageRemoteDataSource get() {
    return newInstance(messageApiServiceProvider.get());
  }

  // Only stores the Provider; the service is requested later, once per get().
  public static MessageRemoteDataSource_Factory create(Provider<MessageApiService> messageApiServiceProvider) {
    return new MessageRemoteDataSource_Factory(messageApiServiceProvider);
  }

  // Lets callers that already hold a MessageApiService build the data source without a Provider.
  public static MessageRemoteDataSource newInstance(MessageApiService messageApiService) {
    return new MessageRemoteDataSource(messageApiService);
  }
}
