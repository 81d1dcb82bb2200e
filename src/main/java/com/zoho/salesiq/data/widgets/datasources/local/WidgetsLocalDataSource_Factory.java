/*
 * Supplies WidgetsLocalDataSource instances for Dagger. Each get asks the WidgetsDao provider for
 * a DAO and passes it to newInstance, which wraps it in a new data source; create and the public
 * constructor only store the provider.
 */
package com.zoho.salesiq.data.widgets.datasources.local;

import com.zoho.salesiq.data.widgets.datasources.local.dao.WidgetsDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WidgetsLocalDataSource_Factory implements Factory<WidgetsLocalDataSource> {
  private final Provider<WidgetsDao> widgetsDaoProvider;

  public WidgetsLocalDataSource_Factory(Provider<WidgetsDao> widgetsDaoProvider) {
    this.widgetsDaoProvider = widgetsDaoProvider;
  }

  @Override
  public WidgetsLocalDataSource get() {
    return newInstance(widgetsDaoProvider.get());
  }

  public static WidgetsLocalDataSource_Factory create(Provider<WidgetsDao> widgetsDaoProvider) {
    return new WidgetsLocalDataSource_Factory(widgetsDaoProvider);
  }

  public static WidgetsLocalDataSource newInstance(WidgetsDao widgetsDao) {
    return new WidgetsLocalDataSource(widgetsDao);
  }
}
