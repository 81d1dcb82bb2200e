/*
 * Dagger factory that builds an ArticlesRemoteDataSource from the articles API service. The
 * service is asked for only when get runs, not when the factory is made.
 */
package com.zoho.salesiq.data.articles.datasource.remote;

import com.zoho.salesiq.data.articles.datasource.remote.services.ArticlesApiService;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ArticlesRemoteDataSource_Factory implements Factory<ArticlesRemoteDataSource> {
  private final Provider<ArticlesApiService> articlesApiServicesProvider;

  public ArticlesRemoteDataSource_Factory(Provider<ArticlesApiService> articlesApiServicesProvider) {
    this.articlesApiServicesProvider = articlesApiServicesProvider;
  }

  @Override
  public ArticlesRemoteDataSource get() {
    // Every call resolves the service again and wraps it in a new data source; this factory holds
    // no built instance between calls.
    return newInstance(articlesApiServicesProvider.get());
  }

  public static ArticlesRemoteDataSource_Factory create(Provider<ArticlesApiService> articlesApiServicesProvider) {
    return new ArticlesRemoteDataSource_Factory(articlesApiServicesProvider);
  }

  // get goes through this too, so a change to how the data source is constructed needs to be made
  // only here.
  public static ArticlesRemoteDataSource newInstance(ArticlesApiService articlesApiServices) {
    return new ArticlesRemoteDataSource(articlesApiServices);
  }
}
