/*
 * Dagger factory that builds an ArticlesLocalDataSource around an ArticlesDao. It asks the DAO
 * provider only when get runs.
 */
package com.zoho.salesiq.data.articles.datasource.local;

import com.zoho.salesiq.data.articles.datasource.local.dao.ArticlesDao;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ArticlesLocalDataSource_Factory implements Factory<ArticlesLocalDataSource> {
  private final Provider<ArticlesDao> articlesDaoProvider;

  public ArticlesLocalDataSource_Factory(Provider<ArticlesDao> articlesDaoProvider) {
    this.articlesDaoProvider = articlesDaoProvider;
  }

  @Override
  public ArticlesLocalDataSource get() {
    // Each call asks the provider again and constructs a new data source with whatever DAO comes
    // back at that moment.
    return newInstance(articlesDaoProvider.get());
  }

  public static ArticlesLocalDataSource_Factory create(Provider<ArticlesDao> articlesDaoProvider) {
    return new ArticlesLocalDataSource_Factory(articlesDaoProvider);
  }

  // Static, so a data source can be built from a DAO already at hand without a factory instance.
  public static ArticlesLocalDataSource newInstance(ArticlesDao articlesDao) {
    return new ArticlesLocalDataSource(articlesDao);
  }
}
