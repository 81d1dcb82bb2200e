/*
 * Supplies BaseDepartmentsRepository to Dagger through
 * DepartmentsDataModule.departmentsRepository. It combines a DepartmentsRemoteDataSource with a
 * ConversationsLocalDataSource. get() takes one of each from its providers, remote first, and
 * forwards them with the module to the static departmentsRepository, which null-checks the
 * module's result.
 */
package com.zoho.salesiq.data.conversations.di;

import com.zoho.salesiq.data.conversations.datasources.local.ConversationsLocalDataSource;
import com.zoho.salesiq.data.departments.datasources.remote.DepartmentsRemoteDataSource;
import com.zoho.salesiq.domain.departments.repositories.BaseDepartmentsRepository;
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
public final class DepartmentsDataModule_DepartmentsRepositoryFactory implements Factory<BaseDepartmentsRepository> {
  private final DepartmentsDataModule module;

  private final Provider<DepartmentsRemoteDataSource> remoteDataSourceProvider;

  // The local side is the conversations data source; no departments-specific local source is
  // injected into this binding.
  private final Provider<ConversationsLocalDataSource> conversationsLocalDataSourceProvider;

  public DepartmentsDataModule_DepartmentsRepositoryFactory(DepartmentsDataModule module, Provider<DepartmentsRemoteDataSource> remoteDataSourceProvider, Provider<ConversationsLocalDataSource> conversationsLocalDataSourceProvider) {
    this.module = module;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    this.conversationsLocalDataSourceProvider = conversationsLocalDataSourceProvider;
  }

  // The providers are read on every call and nothing is kept between calls, so each call runs the
  // module method again.
  @Override
  public BaseDepartmentsRepository get() {
    return departmentsRepository(module, remoteDataSourceProvider.get(), conversationsLocalDataSourceProvider.get());
  }

  public static DepartmentsDataModule_DepartmentsRepositoryFactory create(DepartmentsDataModule module, Provider<DepartmentsRemoteDataSource> remoteDataSourceProvider, Provider<ConversationsLocalDataSource> conversationsLocalDataSourceProvider) {
    return new DepartmentsDataModule_DepartmentsRepositoryFactory(module, remoteDataSourceProvider, conversationsLocalDataSourceProvider);
  }

  // Throws a NullPointerException if the module method returns null.
  public static BaseDepartmentsRepository departmentsRepository(DepartmentsDataModule instance, DepartmentsRemoteDataSource remoteDataSource, ConversationsLocalDataSource conversationsLocalDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.departmentsRepository(remoteDataSource, conversationsLocalDataSource));
  }
}
