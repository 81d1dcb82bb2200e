/*
 * Supplies the TranslationsApiService to Dagger. get() takes a Retrofit from its provider and
 * passes it, together with the ConversationsDataModule, to the static translationsApi, which calls
 * the module's translationsApi method.
 */
package com.zoho.salesiq.data.conversations.di;

import com.zoho.salesiq.data.conversations.datasources.remote.services.TranslationsApiService;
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
public final class ConversationsDataModule_TranslationsApiFactory implements Factory<TranslationsApiService> {
  private final ConversationsDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ConversationsDataModule_TranslationsApiFactory(ConversationsDataModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  // The Retrofit is fetched anew on each call, and the factory stores no service.
  @Override
  public TranslationsApiService get() {
    return translationsApi(module, retrofitProvider.get());
  }

  public static ConversationsDataModule_TranslationsApiFactory create(ConversationsDataModule module, Provider<Retrofit> retrofitProvider) {
    return new ConversationsDataModule_TranslationsApiFactory(module, retrofitProvider);
  }

  // The module result must be non-null; otherwise checkNotNullFromProvides throws a
  // NullPointerException.
  public static TranslationsApiService translationsApi(ConversationsDataModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.translationsApi(retrofit));
  }
}
