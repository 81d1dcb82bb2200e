/*
 * Supplies the ConversationsApiService to Dagger by calling
 * ConversationsDataModule.conversationsApi with a Retrofit taken from its provider. get() fetches
 * the Retrofit on each call and forwards it to the static conversationsApi, which runs the module
 * method and passes the result through checkNotNullFromProvides.
 */
package com.zoho.salesiq.data.conversations.di;

import com.zoho.salesiq.data.conversations.datasources.remote.services.ConversationsApiService;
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
public final class ConversationsDataModule_ConversationsApiFactory implements Factory<ConversationsApiService> {
  private final ConversationsDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ConversationsDataModule_ConversationsApiFactory(ConversationsDataModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConversationsApiService get() {
    return conversationsApi(module, retrofitProvider.get());
  }

  public static ConversationsDataModule_ConversationsApiFactory create(ConversationsDataModule module, Provider<Retrofit> retrofitProvider) {
    return new ConversationsDataModule_ConversationsApiFactory(module, retrofitProvider);
  }

  // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
  // callers never receive a null service.
  public static ConversationsApiService conversationsApi(ConversationsDataModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.conversationsApi(retrofit));
  }
}
