/*
 * Dagger factory for the OkHttpClient. get takes a Gson from its provider and passes it to
 * DataModule.okHttpClient, so the client is built with the Gson from the same graph.
 */
package com.zoho.salesiq.data.common.di;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DataModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final DataModule module;

  private final Provider<Gson> gsonProvider;

  public DataModule_OkHttpClientFactory(DataModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public OkHttpClient get() {
    // Gson is resolved before the module method runs, and again on every call.
    return okHttpClient(module, gsonProvider.get());
  }

  public static DataModule_OkHttpClientFactory create(DataModule module, Provider<Gson> gsonProvider) {
    return new DataModule_OkHttpClientFactory(module, gsonProvider);
  }

  public static OkHttpClient okHttpClient(DataModule instance, Gson gson) {
    // checkNotNullFromProvides turns a null client from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.okHttpClient(gson));
  }
}
