/*
 * Supplies SyncArticlesUseCase objects to the dependency graph. The stored articles-repository
 * provider is asked for a repository on each get, and newInstance wraps that repository in a new
 * use case.
 */
package com.zoho.salesiq.domain.articles.usecase;

import com.zoho.salesiq.domain.articles.repositories.BaseArticlesRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SyncArticlesUseCase_Factory implements Factory<SyncArticlesUseCase> {
  // The repository is not resolved here, only when get runs.
  private final Provider<BaseArticlesRepository> articlesRepositoryProvider;

  public SyncArticlesUseCase_Factory(Provider<BaseArticlesRepository> articlesRepositoryProvider) {
    this.articlesRepositoryProvider = articlesRepositoryProvider;
  }

  // A new use case is built on each call, and no instance is kept between calls.
  @Override
  public SyncArticlesUseCase get() {
    return newInstance(articlesRepositoryProvider.get());
  }

  public static SyncArticlesUseCase_Factory create(Provider<BaseArticlesRepository> articlesRepositoryProvider) {
    return new SyncArticlesUseCase_Factory(articlesRepositoryProvider);
  }

  // Lets a caller that already holds a repository build the use case directly, without a provider.
  public static SyncArticlesUseCase newInstance(BaseArticlesRepository articlesRepository) {
    return new SyncArticlesUseCase(articlesRepository);
  }
}
