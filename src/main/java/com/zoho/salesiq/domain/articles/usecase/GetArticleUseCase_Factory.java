/*
 * Supplies GetArticleUseCase objects to the dependency graph. The articles-repository provider
 * given at construction is asked for a repository on each get, and that repository goes straight
 * into the use case constructor.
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
public final class GetArticleUseCase_Factory implements Factory<GetArticleUseCase> {
  // Kept as a provider rather than a repository, so the repository is resolved only when a use
  // case is requested.
  private final Provider<BaseArticlesRepository> articlesRepositoryProvider;

  public GetArticleUseCase_Factory(Provider<BaseArticlesRepository> articlesRepositoryProvider) {
    this.articlesRepositoryProvider = articlesRepositoryProvider;
  }

  // Builds a fresh use case on every call, and nothing is cached here.
  @Override
  public GetArticleUseCase get() {
    return newInstance(articlesRepositoryProvider.get());
  }

  public static GetArticleUseCase_Factory create(Provider<BaseArticlesRepository> articlesRepositoryProvider) {
    return new GetArticleUseCase_Factory(articlesRepositoryProvider);
  }

  public static GetArticleUseCase newInstance(BaseArticlesRepository articlesRepository) {
    return new GetArticleUseCase(articlesRepository);
  }
}
