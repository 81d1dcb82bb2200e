/*
 * Dagger factory for the articles DAO. On each get it takes the SiqDatabase from its provider and
 * asks ArticlesDataModule.articlesDao for the DAO.
 */
package com.zoho.salesiq.data.articles.di;

import com.zoho.salesiq.data.articles.datasource.local.dao.ArticlesDao;
import com.zoho.salesiq.data.common.local.SiqDatabase;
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
public final class ArticlesDataModule_ArticlesDaoFactory implements Factory<ArticlesDao> {
  private final ArticlesDataModule module;

  // The database is fetched from this provider only inside get, so creating the factory does not
  // ask for the database at all.
  private final Provider<SiqDatabase> siqDatabaseProvider;

  public ArticlesDataModule_ArticlesDaoFactory(ArticlesDataModule module, Provider<SiqDatabase> siqDatabaseProvider) {
    this.module = module;
    this.siqDatabaseProvider = siqDatabaseProvider;
  }

  @Override
  public ArticlesDao get() {
    return articlesDao(module, siqDatabaseProvider.get());
  }

  public static ArticlesDataModule_ArticlesDaoFactory create(ArticlesDataModule module, Provider<SiqDatabase> siqDatabaseProvider) {
    return new ArticlesDataModule_ArticlesDaoFactory(module, siqDatabaseProvider);
  }

  public static ArticlesDao articlesDao(ArticlesDataModule instance, SiqDatabase siqDatabase) {
    // A null DAO from the module is turned into a NullPointerException here, before any data
    // source receives it.
    return Preconditions.checkNotNullFromProvides(instance.articlesDao(siqDatabase));
  }
}
