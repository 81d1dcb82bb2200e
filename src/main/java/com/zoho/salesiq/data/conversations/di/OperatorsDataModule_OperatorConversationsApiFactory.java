/*
 * Supplies the OperatorConversationsApiService to Dagger by passing a Retrofit from its provider
 * to OperatorsDataModule.operatorConversationsApi. get() fetches the Retrofit every time and
 * delegates to the static operatorConversationsApi, so the factory holds only the module and the
 * provider.
 */
package com.zoho.salesiq.data.conversations.di;

import com.zoho.salesiq.data.operators.datasources.remote.services.OperatorConversationsApiService;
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
public final class OperatorsDataModule_OperatorConversationsApiFactory implements Factory<OperatorConversationsApiService> {
  private final OperatorsDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public OperatorsDataModule_OperatorConversationsApiFactory(OperatorsDataModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  // Calls the module once per get(); no result is cached.
  @Override
  public OperatorConversationsApiService get() {
    return operatorConversationsApi(module, retrofitProvider.get());
  }

  public static OperatorsDataModule_OperatorConversationsApiFactory create(OperatorsDataModule module, Provider<Retrofit> retrofitProvider) {
    return new OperatorsDataModule_OperatorConversationsApiFactory(module, retrofitProvider);
  }

  // checkNotNullFromProvides turns a null module result into a NullPointerException, so the bound
  // service is never null.
  public static OperatorConversationsApiService operatorConversationsApi(OperatorsDataModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.operatorConversationsApi(retrofit));
  }
}
