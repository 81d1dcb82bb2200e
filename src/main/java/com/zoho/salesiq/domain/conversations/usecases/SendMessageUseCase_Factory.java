/*
 * Supplies SendMessageUseCase instances through Dagger's Factory interface, building each one
 * around a BaseConversationsRepository taken from the stored provider.
 */
package com.zoho.salesiq.domain.conversations.usecases;

import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendMessageUseCase_Factory implements Factory<SendMessageUseCase> {
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public SendMessageUseCase_Factory(
      Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  @Override
  public SendMessageUseCase get() {
    // Nothing is cached here, so every call builds a new use case. Whether the repository it
    // receives is shared depends on how that provider is scoped.
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static SendMessageUseCase_Factory create(
      Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new SendMessageUseCase_Factory(conversationsRepositoryProvider);
  }

  public static SendMessageUseCase newInstance(
      BaseConversationsRepository conversationsRepository) {
    return new SendMessageUseCase(conversationsRepository);
  }
}
