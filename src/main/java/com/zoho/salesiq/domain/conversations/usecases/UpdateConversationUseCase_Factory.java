/*
 * Creates UpdateConversationUseCase objects for Dagger: get() asks the held provider for a
 * BaseConversationsRepository and constructs the use case with it via newInstance.
 */
package com.zoho.salesiq.domain.conversations.usecases;

import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Final with a single final field, so the provider a factory uses is fixed at construction.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class UpdateConversationUseCase_Factory implements Factory<UpdateConversationUseCase> {
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public UpdateConversationUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  // Each call builds a new use case; nothing is cached in the factory.
  @Override
  public UpdateConversationUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static UpdateConversationUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new UpdateConversationUseCase_Factory(conversationsRepositoryProvider);
  }

  public static UpdateConversationUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new UpdateConversationUseCase(conversationsRepository);
  }
}
