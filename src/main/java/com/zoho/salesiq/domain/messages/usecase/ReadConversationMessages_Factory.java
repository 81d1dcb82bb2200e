/*
 * Creates ReadConversationMessages objects for Dagger. get() takes a BaseMessageRepository from
 * the held provider and builds the reader through newInstance, and create wraps a provider in a
 * new factory.
 */
package com.zoho.salesiq.domain.messages.usecase;

import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ReadConversationMessages_Factory implements Factory<ReadConversationMessages> {
  private final Provider<BaseMessageRepository> messageRepositoryProvider;

  public ReadConversationMessages_Factory(Provider<BaseMessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public ReadConversationMessages get() {
    // Nothing is cached here, so two calls give two distinct ReadConversationMessages objects;
    // sharing of the repository depends only on what the provider returns.
    return newInstance(messageRepositoryProvider.get());
  }

  public static ReadConversationMessages_Factory create(Provider<BaseMessageRepository> messageRepositoryProvider) {
    return new ReadConversationMessages_Factory(messageRepositoryProvider);
  }

  public static ReadConversationMessages newInstance(BaseMessageRepository messageRepository) {
    return new ReadConversationMessages(messageRepository);
  }
}
