/*
 * Binds MessagesDao by calling MessagesDataModule.messagesDao with the SiqDatabase obtained from a
 * Provider during get(), not when the factory is constructed.
 */
package com.zoho.salesiq.data.messages.di;

import com.zoho.salesiq.data.common.local.SiqDatabase;
import com.zoho.salesiq.data.messages.datasource.local.dao.MessagesDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MessagesDataModule_MessagesDaoFactory implements Factory<MessagesDao> {
  private final MessagesDataModule module;

  // The database is only requested inside get(), so creating this factory asks the Provider for
  // nothing.
  private final Provider<SiqDatabase> siqDatabaseProvider;

  public MessagesDataModule_MessagesDaoFactory(MessagesDataModule module, Provider<SiqDatabase> siqDatabaseProvider) {
    this.module = module;
    this.siqDatabaseProvider = siqDatabaseProvider;
  }

  @Override
  public MessagesDao get() {
    return messagesDao(module, siqDatabaseProvider.get());
  }

  public static MessagesDataModule_MessagesDaoFactory create(MessagesDataModule module, Provider<SiqDatabase> siqDatabaseProvider) {
    return new MessagesDataModule_MessagesDaoFactory(module, siqDatabaseProvider);
  }

  public static MessagesDao messagesDao(MessagesDataModule instance, SiqDatabase siqDatabase) {
    // The DAO from the module passes through checkNotNullFromProvides, which throws
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.messagesDao(siqDatabase));
  }
}
