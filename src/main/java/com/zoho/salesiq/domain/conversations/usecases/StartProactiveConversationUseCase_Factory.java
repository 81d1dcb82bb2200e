/*
 * Creates StartProactiveConversationUseCase objects on demand. get() resolves a
 * BaseConversationsRepository from the provider given to the constructor or to create, then
 * delegates to newInstance, which calls the use case constructor.
 */
package com.zoho.salesiq.domain.conversations.usecases;

import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartProactiveConversationUseCase_Factory implements Factory<StartProactiveConversationUseCase> {
  /**
   * The provider is kept instead of the repository itself, so the repository is not resolved until
   * each get() call.
   */
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public StartProactiveConversationUseCase_Factory(
      Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  @Override
  public StartProactiveConversationUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static StartProactiveConversationUseCase_Factory create(
      Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new StartProactiveConversationUseCase_Factory(conversationsRepositoryProvider);
  }

  public static StartProactiveConversationUseCase newInstance(
      BaseConversationsRepository conversationsRepository) {
    return new StartProactiveConversationUseCase(conversationsRepository);
  }
}
