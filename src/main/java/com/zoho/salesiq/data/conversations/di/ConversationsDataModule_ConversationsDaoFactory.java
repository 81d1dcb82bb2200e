/*
 * Supplies the ConversationsDao to Dagger by handing a SiqDatabase from its provider to
 * ConversationsDataModule.conversationsDao. Each get() asks the provider for the database again
 * and forwards it to the static conversationsDao, so the DAO returned is whatever the module
 * method produces for that database.
 */
package com.zoho.salesiq.data.conversations.di;

import com.zoho.salesiq.data.common.local.SiqDatabase;
import com.zoho.salesiq.data.conversations.datasources.local.doa.ConversationsDao;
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
public final class ConversationsDataModule_ConversationsDaoFactory implements Factory<ConversationsDao> {
  private final ConversationsDataModule module;

  private final Provider<SiqDatabase> siqDatabaseProvider;

  public ConversationsDataModule_ConversationsDaoFactory(ConversationsDataModule module, Provider<SiqDatabase> siqDatabaseProvider) {
    this.module = module;
    this.siqDatabaseProvider = siqDatabaseProvider;
  }

  @Override
  public ConversationsDao get() {
    return conversationsDao(module, siqDatabaseProvider.get());
  }

  public static ConversationsDataModule_ConversationsDaoFactory create(ConversationsDataModule module, Provider<SiqDatabase> siqDatabaseProvider) {
    return new ConversationsDataModule_ConversationsDaoFactory(module, siqDatabaseProvider);
  }

  // A null DAO from the module method is rejected here with a NullPointerException instead of
  // being injected.
  public static ConversationsDao conversationsDao(ConversationsDataModule instance, SiqDatabase siqDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.conversationsDao(siqDatabase));
  }
}
