/*
 * Provides a WidgetsDao for Dagger by calling the conversationsDao method of a held
 * WidgetsDataModule. On each get it passes that method an SiqDatabase taken from its provider.
 */
package com.zoho.salesiq.data.widgets.di;

import com.zoho.salesiq.data.common.local.SiqDatabase;
import com.zoho.salesiq.data.widgets.datasources.local.dao.WidgetsDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WidgetsDataModule_ConversationsDaoFactory implements Factory<WidgetsDao> {
  private final WidgetsDataModule module;

  private final Provider<SiqDatabase> siqDatabaseProvider;

  public WidgetsDataModule_ConversationsDaoFactory(WidgetsDataModule module,
      Provider<SiqDatabase> siqDatabaseProvider) {
    this.module = module;
    this.siqDatabaseProvider = siqDatabaseProvider;
  }

  @Override
  public WidgetsDao get() {
    return conversationsDao(module, siqDatabaseProvider.get());
  }

  public static WidgetsDataModule_ConversationsDaoFactory create(WidgetsDataModule module,
      Provider<SiqDatabase> siqDatabaseProvider) {
    return new WidgetsDataModule_ConversationsDaoFactory(module, siqDatabaseProvider);
  }

  public static WidgetsDao conversationsDao(WidgetsDataModule instance, SiqDatabase siqDatabase) {
    // A null return from the module method raises an exception here instead of being handed on as
    // a null DAO.
    return Preconditions.checkNotNullFromProvides(instance.conversationsDao(siqDatabase));
  }
}
