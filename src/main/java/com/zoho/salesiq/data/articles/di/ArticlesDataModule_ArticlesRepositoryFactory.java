/*
 * Dagger factory for the articles repository. On each get it pulls a Gson, the remote data source
 * and the local data source from their providers, in that order. It passes all three to
 * ArticlesDataModule.articlesRepository and returns the result as a BaseArticlesRepository.
 */
package com.zoho.salesiq.data.articles.di;

import com.google.gson.Gson;
import com.zoho.salesiq.data.articles.datasource.local.ArticlesLocalDataSource;
import com.zoho.salesiq.data.articles.datasource.remote.ArticlesRemoteDataSource;
import com.zoho.salesiq.domain.articles.repositories.BaseArticlesRepository;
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
public final class ArticlesDataModule_ArticlesRepositoryFactory implements Factory<BaseArticlesRepository> {
  private final ArticlesDataModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<ArticlesRemoteDataSource> articlesRemoteDataSourceProvider;

  private final Provider<ArticlesLocalDataSource> articlesLocalDataSourceProvider;

  // Only stores the module and the three providers; nothing is resolved until get runs.
  public ArticlesDataModule_ArticlesRepositoryFactory(ArticlesDataModule module, Provider<Gson> gsonProvider, Provider<ArticlesRemoteDataSource> articlesRemoteDataSourceProvider, Provider<ArticlesLocalDataSource> articlesLocalDataSourceProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.articlesRemoteDataSourceProvider = articlesRemoteDataSourceProvider;
    this.articlesLocalDataSourceProvider = articlesLocalDataSourceProvider;
  }

  @Override
  public BaseArticlesRepository get() {
    // Each call asks all three providers once, from left to right. If one of them throws, the
    // later ones are not asked and no repository is built.
    return articlesRepository(module, gsonProvider.get(), articlesRemoteDataSourceProvider.get(), articlesLocalDataSourceProvider.get());
  }

  public static ArticlesDataModule_ArticlesRepositoryFactory create(ArticlesDataModule module, Provider<Gson> gsonProvider, Provider<ArticlesRemoteDataSource> articlesRemoteDataSourceProvider, Provider<ArticlesLocalDataSource> articlesLocalDataSourceProvider) {
    return new ArticlesDataModule_ArticlesRepositoryFactory(module, gsonProvider, articlesRemoteDataSourceProvider, articlesLocalDataSourceProvider);
  }

  public static BaseArticlesRepository articlesRepository(ArticlesDataModule instance, Gson gson, ArticlesRemoteDataSource articlesRemoteDataSource, ArticlesLocalDataSource articlesLocalDataSource) {
    // Callers see only the abstract BaseArticlesRepository type. A null return from the module
    // method becomes a NullPointerException through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.articlesRepository(gson, articlesRemoteDataSource, articlesLocalDataSource));
  }
}
