/*
 * Supplies the BaseFaqsRepository binding by handing a Gson, a remote FAQ data source and a local
 * FAQ data source to FaqsDataModule.faqsRepository. get() takes one value from each provider in
 * the order Gson, remote, local. It passes them with the stored module to the static
 * faqsRepository, which throws through checkNotNullFromProvides if the module returns null. The
 * concrete class behind the interface is whatever the module returns; this factory does not pick
 * it.
 */
package com.zoho.salesiq.data.faqs.di;

import com.google.gson.Gson;
import com.zoho.salesiq.data.faqs.datasource.local.FaqsLocalDataSource;
import com.zoho.salesiq.data.faqs.datasource.remote.FaqsRemoteDataSource;
import com.zoho.salesiq.domain.faqs.repositories.BaseFaqsRepository;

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
public final class FaqsDataModule_FaqsRepositoryFactory implements Factory<BaseFaqsRepository> {
  // Module whose faqsRepository method does the construction; it is fixed when the factory is
  // created and reused on every get().
  private final FaqsDataModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<FaqsRemoteDataSource> faqsRemoteDataSourceProvider;

  private final Provider<FaqsLocalDataSource> faqsLocalDataSourceProvider;

  public FaqsDataModule_FaqsRepositoryFactory(FaqsDataModule module, Provider<Gson> gsonProvider,
      Provider<FaqsRemoteDataSource> faqsRemoteDataSourceProvider,
      Provider<FaqsLocalDataSource> faqsLocalDataSourceProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.faqsRemoteDataSourceProvider = faqsRemoteDataSourceProvider;
    this.faqsLocalDataSourceProvider = faqsLocalDataSourceProvider;
  }

  @Override
  public BaseFaqsRepository get() {
    // The factory caches no result, so each call resolves all three providers and asks the module
    // again.
    return faqsRepository(module, gsonProvider.get(), faqsRemoteDataSourceProvider.get(), faqsLocalDataSourceProvider.get());
  }

  public static FaqsDataModule_FaqsRepositoryFactory create(FaqsDataModule module,
      Provider<Gson> gsonProvider, Provider<FaqsRemoteDataSource> faqsRemoteDataSourceProvider,
      Provider<FaqsLocalDataSource> faqsLocalDataSourceProvider) {
    return new FaqsDataModule_FaqsRepositoryFactory(module, gsonProvider, faqsRemoteDataSourceProvider, faqsLocalDataSourceProvider);
  }

  public static BaseFaqsRepository faqsRepository(FaqsDataModule instance, Gson gson,
      FaqsRemoteDataSource faqsRemoteDataSource, FaqsLocalDataSource faqsLocalDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.faqsRepository(gson, faqsRemoteDataSource, faqsLocalDataSource));
  }
}
