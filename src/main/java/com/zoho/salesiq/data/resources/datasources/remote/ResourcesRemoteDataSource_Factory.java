/*
 * Builds ResourcesRemoteDataSource objects for a Dagger graph: get() pulls a ResourcesApiService
 * from the held provider and passes it to newInstance, which calls the constructor directly.
 */
package com.zoho.salesiq.data.resources.datasources.remote;

import com.zoho.salesiq.data.resources.datasources.remote.services.ResourcesApiService;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ResourcesRemoteDataSource_Factory implements Factory<ResourcesRemoteDataSource> {
  private final Provider<ResourcesApiService> resourcesApiServiceProvider;

  public ResourcesRemoteDataSource_Factory(Provider<ResourcesApiService> resourcesApiServiceProvider) {
    this.resourcesApiServiceProvider = resourcesApiServiceProvider;
  }

  @Override
  public ResourcesRemoteDataSource get() {
    // The provider is asked again on every call and nothing is cached here, so whether callers
    // share one data source depends only on how this factory's provider is scoped.
    return newInstance(resourcesApiServiceProvider.get());
  }

  public static ResourcesRemoteDataSource_Factory create(Provider<ResourcesApiService> resourcesApiServiceProvider) {
    return new ResourcesRemoteDataSource_Factory(resourcesApiServiceProvider);
  }

  public static ResourcesRemoteDataSource newInstance(ResourcesApiService resourcesApiService) {
    return new ResourcesRemoteDataSource(resourcesApiService);
  }
}
