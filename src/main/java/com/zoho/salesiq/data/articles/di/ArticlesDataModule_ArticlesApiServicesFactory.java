/*
 * Dagger factory for the articles API service. It hands the Retrofit instance from its provider to
 * ArticlesDataModule.articlesApiServices and returns what that method builds.
 */
package com.zoho.salesiq.data.articles.di;

import com.zoho.salesiq.data.articles.datasource.remote.services.ArticlesApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ArticlesDataModule_ArticlesApiServicesFactory implements Factory<ArticlesApiService> {
  // The module whose provides method does the building; it is held so that each get can call it
  // again.
  private final ArticlesDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ArticlesDataModule_ArticlesApiServicesFactory(ArticlesDataModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ArticlesApiService get() {
    return articlesApiServices(module, retrofitProvider.get());
  }

  public static ArticlesDataModule_ArticlesApiServicesFactory create(ArticlesDataModule module, Provider<Retrofit> retrofitProvider) {
    return new ArticlesDataModule_ArticlesApiServicesFactory(module, retrofitProvider);
  }

  public static ArticlesApiService articlesApiServices(ArticlesDataModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a missing service fails here rather than at its first use.
    return Preconditions.checkNotNullFromProvides(instance.articlesApiServices(retrofit));
  }
}
