/*
 * Provides a WidgetsRemoteDataSource through the widgetsRemoteDataSource method of a held
 * WidgetsDataModule, fed with a WidgetsApiService from its provider. Each get resolves the service
 * again. The static helper makes the module call and applies the non-null check, so get and any
 * direct caller behave the same. WidgetsRemoteDataSource_Factory builds the same type by
 * constructor instead.
 */
package com.zoho.salesiq.data.widgets.di;

import com.zoho.salesiq.data.widgets.datasources.remote.WidgetsRemoteDataSource;
import com.zoho.salesiq.data.widgets.datasources.remote.services.WidgetsApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WidgetsDataModule_WidgetsRemoteDataSourceFactory implements Factory<WidgetsRemoteDataSource> {
  private final WidgetsDataModule module;

  private final Provider<WidgetsApiService> widgetsApiServiceProvider;

  public WidgetsDataModule_WidgetsRemoteDataSourceFactory(WidgetsDataModule module,
      Provider<WidgetsApiService> widgetsApiServiceProvider) {
    this.module = module;
    this.widgetsApiServiceProvider = widgetsApiServiceProvider;
  }

  @Override
  public WidgetsRemoteDataSource get() {
    return widgetsRemoteDataSource(module, widgetsApiServiceProvider.get());
  }

  public static WidgetsDataModule_WidgetsRemoteDataSourceFactory create(
      WidgetsDataModule module, Provider<WidgetsApiService> widgetsApiServiceProvider) {
    return new WidgetsDataModule_WidgetsRemoteDataSourceFactory(module, widgetsApiServiceProvider);
  }

  public static WidgetsRemoteDataSource widgetsRemoteDataSource(WidgetsDataModule instance,
      WidgetsApiService widgetsApiService) {
    return Preconditions.checkNotNullFromProvides(instance.widgetsRemoteDataSource(widgetsApiService));
  }
}
