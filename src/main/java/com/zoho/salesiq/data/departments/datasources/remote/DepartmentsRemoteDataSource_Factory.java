/*
 * Supplies DepartmentsRemoteDataSource objects for Dagger, using a stored Provider of
 * DepartmentsApiService that is only queried when an instance is requested. create wraps a
 * provider in a factory, get pulls a service and passes it to newInstance, and newInstance is the
 * one place the constructor is called.
 */
package com.zoho.salesiq.data.departments.datasources.remote;

import com.zoho.salesiq.data.departments.datasources.remote.services.DepartmentsApiService;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DepartmentsRemoteDataSource_Factory implements Factory<DepartmentsRemoteDataSource> {
  private final Provider<DepartmentsApiService> departmentsApiServiceProvider;

  public DepartmentsRemoteDataSource_Factory(Provider<DepartmentsApiService> departmentsApiServiceProvider) {
    this.departmentsApiServiceProvider = departmentsApiServiceProvider;
  }

  @Override
  public DepartmentsRemoteDataSource get() {
    // Each call builds a new data source; whether it shares its service with earlier ones depends
    // on how the provider is bound.
    return newInstance(departmentsApiServiceProvider.get());
  }

  public static DepartmentsRemoteDataSource_Factory create(Provider<DepartmentsApiService> departmentsApiServiceProvider) {
    return new DepartmentsRemoteDataSource_Factory(departmentsApiServiceProvider);
  }

  public static DepartmentsRemoteDataSource newInstance(DepartmentsApiService departmentsApiService) {
    return new DepartmentsRemoteDataSource(departmentsApiService);
  }
}
