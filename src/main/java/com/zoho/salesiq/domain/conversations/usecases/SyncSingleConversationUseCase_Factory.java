/*
 * Dagger factory producing SyncSingleConversationUseCase: create stores a Provider of
 * BaseConversationsRepository, get() resolves it, and newInstance constructs a fresh use case
 * around the repository.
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
public final class SyncSingleConversationUseCase_Factory implements Factory<SyncSingleConversationUseCase> {
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public SyncSingleConversationUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  // No memoization: each call returns a different use case object, while repository sharing is up
  // to the provider's binding.
  @Override
  public SyncSingleConversationUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static SyncSingleConversationUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new SyncSingleConversationUseCase_Factory(conversationsRepositoryProvider);
  }

  // Direct build path for code that already has a repository.
  public static SyncSingleConversationUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new SyncSingleConversationUseCase(conversationsRepository);
  }
}
