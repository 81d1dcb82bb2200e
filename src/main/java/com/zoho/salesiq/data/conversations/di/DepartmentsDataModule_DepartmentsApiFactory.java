/*
 * Supplies the DepartmentsApiService to Dagger from the DepartmentsDataModule's departmentsApi
 * method and a Retrofit taken from its provider. get() reads the provider on each call and goes
 * through the static departmentsApi, which also serves callers that already hold a module and a
 * Retrofit.
 */
package com.zoho.salesiq.data.conversations.di;

import com.zoho.salesiq.data.departments.datasources.remote.services.DepartmentsApiService;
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
public final class DepartmentsDataModule_DepartmentsApiFactory implements Factory<DepartmentsApiService> {
  private final DepartmentsDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public DepartmentsDataModule_DepartmentsApiFactory(DepartmentsDataModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DepartmentsApiService get() {
    return departmentsApi(module, retrofitProvider.get());
  }

  public static DepartmentsDataModule_DepartmentsApiFactory create(DepartmentsDataModule module, Provider<Retrofit> retrofitProvider) {
    return new DepartmentsDataModule_DepartmentsApiFactory(module, retrofitProvider);
  }

  // A null from the module method ends in a NullPointerException rather than an injected null.
  public static DepartmentsApiService departmentsApi(DepartmentsDataModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.departmentsApi(retrofit));
  }
}
