/*
 * Builds a FaqsRemoteDataSource from a provider of FaqsApiService. get() takes one service from
 * the provider and passes it to newInstance, which calls the constructor, so every get() returns a
 * new data source. create wraps a provider in a factory, and newInstance builds one from a service
 * the caller already holds.
 */
package com.zoho.salesiq.data.faqs.datasource.remote;

import com.zoho.salesiq.data.faqs.datasource.remote.services.FaqsApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class FaqsRemoteDataSource_Factory implements Factory<FaqsRemoteDataSource> {
  private final Provider<FaqsApiService> faqsApiServicesProvider;

  public FaqsRemoteDataSource_Factory(Provider<FaqsApiService> faqsApiServicesProvider) {
    this.faqsApiServicesProvider = faqsApiServicesProvider;
  }

  @Override
  public FaqsRemoteDataSource get() {
    return newInstance(faqsApiServicesProvider.get());
  }

  public static FaqsRemoteDataSource_Factory create(
      Provider<FaqsApiService> faqsApiServicesProvider) {
    return new FaqsRemoteDataSource_Factory(faqsApiServicesProvider);
  }

  public static FaqsRemoteDataSource newInstance(FaqsApiService faqsApiServices) {
    return new FaqsRemoteDataSource(faqsApiServices);
  }
}
