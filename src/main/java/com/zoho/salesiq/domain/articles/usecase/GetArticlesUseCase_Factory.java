/*
 * Supplies GetArticlesUseCase objects to the dependency graph. Each get asks the stored
 * articles-repository provider for a repository and passes it to the use case constructor through
 * newInstance.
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
public final class GetArticlesUseCase_Factory implements Factory<GetArticlesUseCase> {
  // Stores the provider instead of a repository, so the repository lookup is deferred to each get.
  private final Provider<BaseArticlesRepository> articlesRepositoryProvider;

  public GetArticlesUseCase_Factory(Provider<BaseArticlesRepository> articlesRepositoryProvider) {
    this.articlesRepositoryProvider = articlesRepositoryProvider;
  }

  // Returns a new use case every time, because newInstance always calls the constructor.
  @Override
  public GetArticlesUseCase get() {
    return newInstance(articlesRepositoryProvider.get());
  }

  public static GetArticlesUseCase_Factory create(Provider<BaseArticlesRepository> articlesRepositoryProvider) {
    return new GetArticlesUseCase_Factory(articlesRepositoryProvider);
  }

  public static GetArticlesUseCase newInstance(BaseArticlesRepository articlesRepository) {
    return new GetArticlesUseCase(articlesRepository);
  }
}
