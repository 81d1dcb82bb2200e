/*
 * Provides a WidgetsLocalDataSource through the widgetsLocalDataSource method of a held
 * WidgetsDataModule, using a DAO taken from the WidgetsDao provider on each get.
 * WidgetsLocalDataSource_Factory calls the data source constructor itself, whereas this factory
 * leaves construction to the module method.
 */
package com.zoho.salesiq.data.widgets.di;

import com.zoho.salesiq.data.widgets.datasources.local.WidgetsLocalDataSource;
import com.zoho.salesiq.data.widgets.datasources.local.dao.WidgetsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WidgetsDataModule_WidgetsLocalDataSourceFactory implements Factory<WidgetsLocalDataSource> {
  private final WidgetsDataModule module;

  private final Provider<WidgetsDao> widgetsDaoProvider;

  public WidgetsDataModule_WidgetsLocalDataSourceFactory(WidgetsDataModule module,
      Provider<WidgetsDao> widgetsDaoProvider) {
    this.module = module;
    this.widgetsDaoProvider = widgetsDaoProvider;
  }

  @Override
  public WidgetsLocalDataSource get() {
    return widgetsLocalDataSource(module, widgetsDaoProvider.get());
  }

  public static WidgetsDataModule_WidgetsLocalDataSourceFactory create(WidgetsDataModule module,
      Provider<WidgetsDao> widgetsDaoProvider) {
    return new WidgetsDataModule_WidgetsLocalDataSourceFactory(module, widgetsDaoProvider);
  }

  public static WidgetsLocalDataSource widgetsLocalDataSource(WidgetsDataModule instance,
      WidgetsDao widgetsDao) {
    // The module result is checked for null before it is returned, so a null value raises an
    // exception instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.widgetsLocalDataSource(widgetsDao));
  }
}
