/*
 * Supplies UpdateConversationPageEndReachedUseCase to Dagger through the Factory interface: a
 * provider of BaseConversationsRepository is stored when the factory is made, resolved in get(),
 * and the repository is handed to newInstance to build the use case.
 */
package com.zoho.salesiq.domain.conversations.usecases;

import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class UpdateConversationPageEndReachedUseCase_Factory implements Factory<UpdateConversationPageEndReachedUseCase> {
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public UpdateConversationPageEndReachedUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  // Resolution happens per call, so making the factory does not touch the repository binding.
  @Override
  public UpdateConversationPageEndReachedUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static UpdateConversationPageEndReachedUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new UpdateConversationPageEndReachedUseCase_Factory(conversationsRepositoryProvider);
  }

  // Bypasses the provider for callers with a repository already resolved.
  public static UpdateConversationPageEndReachedUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new UpdateConversationPageEndReachedUseCase(conversationsRepository);
  }
}
