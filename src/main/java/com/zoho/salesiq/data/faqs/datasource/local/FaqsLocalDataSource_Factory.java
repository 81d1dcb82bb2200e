/*
 * Supplies FaqsLocalDataSource objects for Dagger: get asks the stored FaqsDao provider for a DAO
 * and passes it to newInstance, which runs the constructor.
 */
package com.zoho.salesiq.data.faqs.datasource.local;

import com.zoho.salesiq.data.faqs.datasource.local.dao.FaqsDao;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FaqsLocalDataSource_Factory implements Factory<FaqsLocalDataSource> {
  private final Provider<FaqsDao> faqsDaoProvider;

  public FaqsLocalDataSource_Factory(Provider<FaqsDao> faqsDaoProvider) {
    this.faqsDaoProvider = faqsDaoProvider;
  }

  @Override
  public FaqsLocalDataSource get() {
    // Nothing is cached here, so each get call yields a separate data source object.
    return newInstance(faqsDaoProvider.get());
  }

  public static FaqsLocalDataSource_Factory create(Provider<FaqsDao> faqsDaoProvider) {
    return new FaqsLocalDataSource_Factory(faqsDaoProvider);
  }

  // Static so a caller that already holds a DAO can build the data source without a provider.
  public static FaqsLocalDataSource newInstance(FaqsDao faqsDao) {
    return new FaqsLocalDataSource(faqsDao);
  }
}
