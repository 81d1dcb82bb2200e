/*
 * Supplies FaqsApiService by asking FaqsDataModule to build it from a Retrofit instance. get()
 * takes a Retrofit from its provider on each call and passes it, with the module stored at
 * construction, to the static faqsApiServices. That helper sends the module's result through
 * checkNotNullFromProvides, so a null from the module fails right away and never reaches callers.
 */
package com.zoho.salesiq.data.faqs.di;

import com.zoho.salesiq.data.faqs.datasource.remote.services.FaqsApiService;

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
public final class FaqsDataModule_FaqsApiServicesFactory implements Factory<FaqsApiService> {
  private final FaqsDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public FaqsDataModule_FaqsApiServicesFactory(FaqsDataModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FaqsApiService get() {
    return faqsApiServices(module, retrofitProvider.get());
  }

  public static FaqsDataModule_FaqsApiServicesFactory create(FaqsDataModule module,
      Provider<Retrofit> retrofitProvider) {
    return new FaqsDataModule_FaqsApiServicesFactory(module, retrofitProvider);
  }

  public static FaqsApiService faqsApiServices(FaqsDataModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.faqsApiServices(retrofit));
  }
}
