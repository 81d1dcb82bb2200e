/*
 * Supplies the OperatorsApiService to Dagger. get() takes a Retrofit from its provider and passes
 * it, with the OperatorsDataModule, to the static operatorsApi, which calls the module's
 * operatorsApi and null-checks the result.
 */
package com.zoho.salesiq.data.conversations.di;

import com.zoho.salesiq.data.operators.datasources.remote.services.OperatorsApiService;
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
public final class OperatorsDataModule_OperatorsApiFactory implements Factory<OperatorsApiService> {
  private final OperatorsDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public OperatorsDataModule_OperatorsApiFactory(OperatorsDataModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public OperatorsApiService get() {
    return operatorsApi(module, retrofitProvider.get());
  }

  public static OperatorsDataModule_OperatorsApiFactory create(OperatorsDataModule module, Provider<Retrofit> retrofitProvider) {
    return new OperatorsDataModule_OperatorsApiFactory(module, retrofitProvider);
  }

  // checkNotNullFromProvides turns a null from the module into a NullPointerException, so
  // injection never yields a null service.
  public static OperatorsApiService operatorsApi(OperatorsDataModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.operatorsApi(retrofit));
  }
}
