/*
 * Wraps MessagesDataModule.messageApiService as a Factory: get() takes a Retrofit from its
 * Provider and asks the module to build the MessageApiService from it.
 */
package com.zoho.salesiq.data.messages.di;

import com.zoho.salesiq.data.messages.datasource.remote.services.MessageApiService;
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
public final class MessagesDataModule_MessageApiServiceFactory implements Factory<MessageApiService> {
  private final MessagesDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MessagesDataModule_MessageApiServiceFactory(MessagesDataModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MessageApiService get() {
    return messageApiService(module, retrofitProvider.get());
  }

  public static MessagesDataModule_MessageApiServiceFactory create(MessagesDataModule module, Provider<Retrofit> retrofitProvider) {
    return new MessagesDataModule_MessageApiServiceFactory(module, retrofitProvider);
  }

  public static MessageApiService messageApiService(MessagesDataModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException here,
    // before the service reaches the object graph; since Retrofit is read per call, each get()
    // asks the module again.
    return Preconditions.checkNotNullFromProvides(instance.messageApiService(retrofit));
  }
}
