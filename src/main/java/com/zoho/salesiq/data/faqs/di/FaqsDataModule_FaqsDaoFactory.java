/*
 * Supplies a FaqsDao by passing a SiqDatabase to FaqsDataModule.faqsDao. get() takes the database
 * from its provider on each call and hands it, with the module held since construction, to the
 * static faqsDao. That helper rejects a null result through checkNotNullFromProvides, so the
 * module's faqsDao must return an object.
 */
package com.zoho.salesiq.data.faqs.di;

import com.zoho.salesiq.data.common.local.SiqDatabase;
import com.zoho.salesiq.data.faqs.datasource.local.dao.FaqsDao;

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
public final class FaqsDataModule_FaqsDaoFactory implements Factory<FaqsDao> {
  private final FaqsDataModule module;

  private final Provider<SiqDatabase> siqDatabaseProvider;

  public FaqsDataModule_FaqsDaoFactory(FaqsDataModule module,
      Provider<SiqDatabase> siqDatabaseProvider) {
    this.module = module;
    this.siqDatabaseProvider = siqDatabaseProvider;
  }

  @Override
  public FaqsDao get() {
    return faqsDao(module, siqDatabaseProvider.get());
  }

  public static FaqsDataModule_FaqsDaoFactory create(FaqsDataModule module,
      Provider<SiqDatabase> siqDatabaseProvider) {
    return new FaqsDataModule_FaqsDaoFactory(module, siqDatabaseProvider);
  }

  public static FaqsDao faqsDao(FaqsDataModule instance, SiqDatabase siqDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.faqsDao(siqDatabase));
  }
}
