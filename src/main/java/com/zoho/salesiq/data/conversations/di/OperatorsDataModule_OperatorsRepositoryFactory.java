/*
 * Supplies BaseOperatorsRepository to Dagger from OperatorsDataModule.operatorsRepository and a
 * single OperatorsRemoteDataSource provider. get() takes the remote source from its provider and
 * forwards it with the module to the static operatorsRepository. No local data source is part of
 * this binding.
 */
package com.zoho.salesiq.data.conversations.di;

import com.zoho.salesiq.data.operators.datasources.remote.OperatorsRemoteDataSource;
import com.zoho.salesiq.domain.operators.repositories.BaseOperatorsRepository;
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
public final class OperatorsDataModule_OperatorsRepositoryFactory implements Factory<BaseOperatorsRepository> {
  private final OperatorsDataModule module;

  private final Provider<OperatorsRemoteDataSource> remoteDataSourceProvider;

  public OperatorsDataModule_OperatorsRepositoryFactory(OperatorsDataModule module, Provider<OperatorsRemoteDataSource> remoteDataSourceProvider) {
    this.module = module;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  // The provider is queried on every call, so each get() runs the module method again.
  @Override
  public BaseOperatorsRepository get() {
    return operatorsRepository(module, remoteDataSourceProvider.get());
  }

  public static OperatorsDataModule_OperatorsRepositoryFactory create(OperatorsDataModule module, Provider<OperatorsRemoteDataSource> remoteDataSourceProvider) {
    return new OperatorsDataModule_OperatorsRepositoryFactory(module, remoteDataSourceProvider);
  }

  // Throws a NullPointerException when the module method returns null.
  public static BaseOperatorsRepository operatorsRepository(OperatorsDataModule instance, OperatorsRemoteDataSource remoteDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.operatorsRepository(remoteDataSource));
  }
}
