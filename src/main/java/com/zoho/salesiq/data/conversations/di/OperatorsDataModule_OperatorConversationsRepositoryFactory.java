/*
 * Supplies BaseOperatorConversationsRepository to Dagger through
 * OperatorsDataModule.operatorConversationsRepository. The repository is assembled from an
 * operator-conversations remote data source, the messages local data source and Gson. get() pulls
 * one value from each provider in that order and forwards them with the module to the static
 * operatorConversationsRepository, which rejects a null result.
 */
package com.zoho.salesiq.data.conversations.di;

import com.google.gson.Gson;
import com.zoho.salesiq.data.messages.datasource.local.MessagesLocalDataSource;
import com.zoho.salesiq.data.operators.datasources.remote.OperatorConversationsRemoteDataSource;
import com.zoho.salesiq.domain.operators.repositories.BaseOperatorConversationsRepository;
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
public final class OperatorsDataModule_OperatorConversationsRepositoryFactory implements Factory<BaseOperatorConversationsRepository> {
  private final OperatorsDataModule module;

  private final Provider<OperatorConversationsRemoteDataSource> remoteDataSourceProvider;

  // The local source here is the messages data source; this binding takes no conversations local
  // source.
  private final Provider<MessagesLocalDataSource> localDataSourceProvider;

  private final Provider<Gson> gsonProvider;

  public OperatorsDataModule_OperatorConversationsRepositoryFactory(OperatorsDataModule module, Provider<OperatorConversationsRemoteDataSource> remoteDataSourceProvider, Provider<MessagesLocalDataSource> localDataSourceProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.gsonProvider = gsonProvider;
  }

  // All three providers are read on every call, and the factory keeps nothing between calls.
  @Override
  public BaseOperatorConversationsRepository get() {
    return operatorConversationsRepository(module, remoteDataSourceProvider.get(), localDataSourceProvider.get(), gsonProvider.get());
  }

  public static OperatorsDataModule_OperatorConversationsRepositoryFactory create(OperatorsDataModule module, Provider<OperatorConversationsRemoteDataSource> remoteDataSourceProvider, Provider<MessagesLocalDataSource> localDataSourceProvider, Provider<Gson> gsonProvider) {
    return new OperatorsDataModule_OperatorConversationsRepositoryFactory(module, remoteDataSourceProvider, localDataSourceProvider, gsonProvider);
  }

  // The arguments keep the module method's order: remote source, local source, Gson. A null result
  // throws a NullPointerException.
  public static BaseOperatorConversationsRepository operatorConversationsRepository(OperatorsDataModule instance, OperatorConversationsRemoteDataSource remoteDataSource, MessagesLocalDataSource localDataSource, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.operatorConversationsRepository(remoteDataSource, localDataSource, gson));
  }
}
