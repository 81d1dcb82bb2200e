/*
 * Supplies ResourcesApiService to a Dagger graph by passing a Retrofit, taken from the held
 * provider on each get(), to ResourcesDataModule.resourcesApiService.
 */
package com.zoho.salesiq.data.resources.di;

import com.zoho.salesiq.data.resources.datasources.remote.services.ResourcesApiService;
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
public final class ResourcesDataModule_ResourcesApiServiceFactory implements Factory<ResourcesApiService> {
  private final ResourcesDataModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ResourcesDataModule_ResourcesApiServiceFactory(ResourcesDataModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ResourcesApiService get() {
    // No instance is kept between calls: each get() re-reads the Retrofit provider and runs the
    // module method again.
    return resourcesApiService(module, retrofitProvider.get());
  }

  public static ResourcesDataModule_ResourcesApiServiceFactory create(ResourcesDataModule module, Provider<Retrofit> retrofitProvider) {
    return new ResourcesDataModule_ResourcesApiServiceFactory(module, retrofitProvider);
  }

  public static ResourcesApiService resourcesApiService(ResourcesDataModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
    // service fails at injection time rather than where it is later used.
    return Preconditions.checkNotNullFromProvides(instance.resourcesApiService(retrofit));
  }
}
