/*
 * Supplies the BaseMessageRepository binding by delegating to
 * MessagesDataModule.messagesRepository. It keeps seven Providers, for Gson, the conversation
 * local and remote sources, the operator conversation remote source, the message local source, the
 * DaggerApplication and the message remote source, and resolves each of them once per get(). The
 * values are forwarded in the order the module method's parameters take, and the module's result
 * is null-checked before it is returned. Nothing is cached here, so the lifetime of the repository
 * and its parts depends on the scopes behind the Providers.
 */
package com.zoho.salesiq.data.messages.di;

import com.google.gson.Gson;
import com.zoho.salesiq.data.conversations.datasources.local.ConversationsLocalDataSource;
import com.zoho.salesiq.data.conversations.datasources.remote.ConversationsRemoteDataSource;
import com.zoho.salesiq.data.messages.datasource.local.MessagesLocalDataSource;
import com.zoho.salesiq.data.messages.datasource.remote.MessageRemoteDataSource;
import com.zoho.salesiq.data.operators.datasources.remote.OperatorConversationsRemoteDataSource;
import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository;
import dagger.android.support.DaggerApplication;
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
public final class MessagesDataModule_MessagesRepositoryFactory implements Factory<BaseMessageRepository> {
  private final MessagesDataModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<ConversationsLocalDataSource> conversationsLocalDataSourceProvider;

  private final Provider<ConversationsRemoteDataSource> conversationsRemoteDataSourceProvider;

  private final Provider<OperatorConversationsRemoteDataSource> operatorConversationsRemoteDataSourceProvider;

  private final Provider<MessagesLocalDataSource> messagesLocalDataSourceProvider;

  // Supplies the DaggerApplication forwarded as the module method's sixth argument, between the
  // message local source and the message remote source.
  private final Provider<DaggerApplication> daggerApplicationProvider;

  private final Provider<MessageRemoteDataSource> messageRemoteDataSourceProvider;

  // Only stores the module and the Providers; no dependency is resolved until get().
  public MessagesDataModule_MessagesRepositoryFactory(MessagesDataModule module, Provider<Gson> gsonProvider, Provider<ConversationsLocalDataSource> conversationsLocalDataSourceProvider, Provider<ConversationsRemoteDataSource> conversationsRemoteDataSourceProvider, Provider<OperatorConversationsRemoteDataSource> operatorConversationsRemoteDataSourceProvider, Provider<MessagesLocalDataSource> messagesLocalDataSourceProvider, Provider<DaggerApplication> daggerApplicationProvider, Provider<MessageRemoteDataSource> messageRemoteDataSourceProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.conversationsLocalDataSourceProvider = conversationsLocalDataSourceProvider;
    this.conversationsRemoteDataSourceProvider = conversationsRemoteDataSourceProvider;
    this.operatorConversationsRemoteDataSourceProvider = operatorConversationsRemoteDataSourceProvider;
    this.messagesLocalDataSourceProvider = messagesLocalDataSourceProvider;
    this.daggerApplicationProvider = daggerApplicationProvider;
    this.messageRemoteDataSourceProvider = messageRemoteDataSourceProvider;
  }

  @Override
  public BaseMessageRepository get() {
    // Java evaluates the arguments left to right, so if one Provider throws, the later ones are
    // never asked; the module is called only once all seven have produced a value.
    return messagesRepository(module, gsonProvider.get(), conversationsLocalDataSourceProvider.get(), conversationsRemoteDataSourceProvider.get(), operatorConversationsRemoteDataSourceProvider.get(), messagesLocalDataSourceProvider.get(), daggerApplicationProvider.get(), messageRemoteDataSourceProvider.get());
  }

  // Static creator matching the constructor, taking the same module and seven Providers in the
  // same order.
  public static MessagesDataModule_MessagesRepositoryFactory create(MessagesDataModule module, Provider<Gson> gsonProvider, Provider<ConversationsLocalDataSource> conversationsLocalDataSourceProvider, Provider<ConversationsRemoteDataSource> conversationsRemoteDataSourceProvider, Provider<OperatorConversationsRemoteDataSource> operatorConversationsRemoteDataSourceProvider, Provider<MessagesLocalDataSource> messagesLocalDataSourceProvider, Provider<DaggerApplication> daggerApplicationProvider, Provider<MessageRemoteDataSource> messageRemoteDataSourceProvider) {
    return new MessagesDataModule_MessagesRepositoryFactory(module, gsonProvider, conversationsLocalDataSourceProvider, conversationsRemoteDataSourceProvider, operatorConversationsRemoteDataSourceProvider, messagesLocalDataSourceProvider, daggerApplicationProvider, messageRemoteDataSourceProvider);
  }

  // Static path for callers holding resolved values; a null return from the module method is
  // rejected by checkNotNullFromProvides with a NullPointerException.
  public static BaseMessageRepository messagesRepository(MessagesDataModule instance, Gson gson, ConversationsLocalDataSource conversationsLocalDataSource, ConversationsRemoteDataSource conversationsRemoteDataSource, OperatorConversationsRemoteDataSource operatorConversationsRemoteDataSource, MessagesLocalDataSource messagesLocalDataSource, DaggerApplication daggerApplication, MessageRemoteDataSource messageRemoteDataSource) {
    return Preconditions.checkNotNullFromProvides(instance.messagesRepository(gson, conversationsLocalDataSource, conversationsRemoteDataSource, operatorConversationsRemoteDataSource, messagesLocalDataSource, daggerApplication, messageRemoteDataSource));
  }
}
