/*
 * Dagger factory for Retrofit. get resolves the OkHttpClient first, then the
 * SiqRetrofitConverterFactory, and hands both to DataModule.retrofit, which builds the instance.
 */
package com.zoho.salesiq.data.common.di;

import com.zoho.salesiq.data.common.remote.convertor.SiqRetrofitConverterFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DataModule_RetrofitFactory implements Factory<Retrofit> {
  private final DataModule module;

  // Resolved only inside get, so building this factory creates neither the HTTP client nor the
  // converter.
  private final Provider<OkHttpClient> okHttpClientProvider;

  // Supplies the converter factory that the module method receives. Its responseBodyConverter
  // reads every response body through SiqResponseBodyConverter.
  private final Provider<SiqRetrofitConverterFactory> siqRetrofitConverterFactoryProvider;

  public DataModule_RetrofitFactory(DataModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<SiqRetrofitConverterFactory> siqRetrofitConverterFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.siqRetrofitConverterFactoryProvider = siqRetrofitConverterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    return retrofit(module, okHttpClientProvider.get(), siqRetrofitConverterFactoryProvider.get());
  }

  public static DataModule_RetrofitFactory create(DataModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<SiqRetrofitConverterFactory> siqRetrofitConverterFactoryProvider) {
    return new DataModule_RetrofitFactory(module, okHttpClientProvider, siqRetrofitConverterFactoryProvider);
  }

  public static Retrofit retrofit(DataModule instance, OkHttpClient okHttpClient, SiqRetrofitConverterFactory siqRetrofitConverterFactory) {
    // A null Retrofit from the module becomes a NullPointerException here, before any API service
    // factory tries to create a service from it.
    return Preconditions.checkNotNullFromProvides(instance.retrofit(okHttpClient, siqRetrofitConverterFactory));
  }
}
