/*
 * Dagger factory for the Retrofit converter factory. Each get takes a Gson from its provider and
 * constructs a new SiqRetrofitConverterFactory around it.
 */
package com.zoho.salesiq.data.common.remote.convertor;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SiqRetrofitConverterFactory_Factory implements Factory<SiqRetrofitConverterFactory> {
  private final Provider<Gson> gsonProvider;

  public SiqRetrofitConverterFactory_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SiqRetrofitConverterFactory get() {
    return newInstance(gsonProvider.get());
  }

  public static SiqRetrofitConverterFactory_Factory create(Provider<Gson> gsonProvider) {
    return new SiqRetrofitConverterFactory_Factory(gsonProvider);
  }

  /**
   * Lets a caller that holds a Gson build the converter factory without a provider; get goes
   * through it too.
   */
  public static SiqRetrofitConverterFactory newInstance(Gson gson) {
    return new SiqRetrofitConverterFactory(gson);
  }
}
