/*
 * Supplies BaseConversationsRepository to Dagger through
 * ConversationsDataModule.conversationsRepository. It holds the module plus providers for the
 * local and remote conversation data sources, the DaggerApplication and Gson. get() takes one
 * value from each provider, in that order, and forwards them with the module to the static
 * conversationsRepository. The module method decides which repository is built, and its result is
 * checked for null before it is returned.
 */
package com.zoho.salesiq.data.conversations.di;

import com.google.gson.Gson;
import com.zoho.salesiq.data.conversations.datasources.local.ConversationsLocalDataSource;
import com.zoho.salesiq.data.conversations.datasources.remote.ConversationsRemoteDataSource;
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository;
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
public final class ConversationsDataModule_ConversationsRepositoryFactory implements Factory<BaseConversationsRepository> {
  // This is the module whose conversationsRepository method does the construction; every get()
  // uses the same module instance.
  private final ConversationsDataModule module;

  private final Provider<ConversationsLocalDataSource> conversationsLocalDataSourceProvider;

  private final Provider<ConversationsRemoteDataSource> conversationsRemoteDataSourceProvider;

  private final Provider<DaggerApplication> daggerApplicationProvider;

  private final Provider<Gson> gsonProvider;

  public ConversationsDataModule_ConversationsRepositoryFactory(ConversationsDataModule module, Provider<ConversationsLocalDataSource> conversationsLocalDataSourceProvider, Provider<ConversationsRemoteDataSource> conversationsRemoteDataSourceProvider, Provider<DaggerApplication> daggerApplicationProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.conversationsLocalDataSourceProvider = conversationsLocalDataSourceProvider;
    this.conversationsRemoteDataSourceProvider = conversationsRemoteDataSourceProvider;
    this.daggerApplicationProvider = daggerApplicationProvider;
    this.gsonProvider = gsonProvider;
  }

  // Every provider is queried on each call and nothing is cached here, so repeated calls repeat
  // the module call.
  @Override
  public BaseConversationsRepository get() {
    return conversationsRepository(module, conversationsLocalDataSourceProvider.get(), conversationsRemoteDataSourceProvider.get(), daggerApplicationProvider.get(), gsonProvider.get());
  }

  public static ConversationsDataModule_ConversationsRepositoryFactory create(ConversationsDataModule module, Provider<ConversationsLocalDataSource> conversationsLocalDataSourceProvider, Provider<ConversationsRemoteDataSource> conversationsRemoteDataSourceProvider, Provider<DaggerApplication> daggerApplicationProvider, Provider<Gson> gsonProvider) {
    return new ConversationsDataModule_ConversationsRepositoryFactory(module, conversationsLocalDataSourceProvider, conversationsRemoteDataSourceProvider, daggerApplicationProvider, gsonProvider);
  }

  // The arguments follow the module method's order: local source, remote source, application,
  // Gson. A null result throws a NullPointerException.
  public static BaseConversationsRepository conversationsRepository(ConversationsDataModule instance, ConversationsLocalDataSource conversationsLocalDataSource, ConversationsRemoteDataSource conversationsRemoteDataSource, DaggerApplication daggerApplication, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.conversationsRepository(conversationsLocalDataSource, conversationsRemoteDataSource, daggerApplication, gson));
  }
}
