/*
 * Builds ConversationsRemoteDataSource objects for Dagger from providers of the conversations and
 * translations API services. get() asks each provider for one value, conversations first, and
 * passes both to newInstance, which calls the constructor. The static create and newInstance
 * methods let callers build the factory, or a data source, without going through get().
 */
package com.zoho.salesiq.data.conversations.datasources.remote;

import com.zoho.salesiq.data.conversations.datasources.remote.services.ConversationsApiService;
import com.zoho.salesiq.data.conversations.datasources.remote.services.TranslationsApiService;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ConversationsRemoteDataSource_Factory implements Factory<ConversationsRemoteDataSource> {
  private final Provider<ConversationsApiService> conversationsApiServiceProvider;

  private final Provider<TranslationsApiService> translationsApiServiceProvider;

  public ConversationsRemoteDataSource_Factory(Provider<ConversationsApiService> conversationsApiServiceProvider, Provider<TranslationsApiService> translationsApiServiceProvider) {
    this.conversationsApiServiceProvider = conversationsApiServiceProvider;
    this.translationsApiServiceProvider = translationsApiServiceProvider;
  }

  // The factory keeps no instance of its own, so two calls to get() yield two data sources, each
  // built from whatever the providers return at that moment.
  @Override
  public ConversationsRemoteDataSource get() {
    return newInstance(conversationsApiServiceProvider.get(), translationsApiServiceProvider.get());
  }

  public static ConversationsRemoteDataSource_Factory create(Provider<ConversationsApiService> conversationsApiServiceProvider, Provider<TranslationsApiService> translationsApiServiceProvider) {
    return new ConversationsRemoteDataSource_Factory(conversationsApiServiceProvider, translationsApiServiceProvider);
  }

  public static ConversationsRemoteDataSource newInstance(ConversationsApiService conversationsApiService, TranslationsApiService translationsApiService) {
    return new ConversationsRemoteDataSource(conversationsApiService, translationsApiService);
  }
}
