/*
 * Turns a Provider of BaseConversationsRepository into SyncRecentChatsUseCase objects for Dagger;
 * get() resolves the provider and newInstance builds the use case from the repository.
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
public final class SyncRecentChatsUseCase_Factory implements Factory<SyncRecentChatsUseCase> {
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public SyncRecentChatsUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  // The provider is consulted on every call, so the use case gets whatever repository the binding
  // yields at that moment.
  @Override
  public SyncRecentChatsUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static SyncRecentChatsUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new SyncRecentChatsUseCase_Factory(conversationsRepositoryProvider);
  }

  // Also callable directly with a repository in hand.
  public static SyncRecentChatsUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new SyncRecentChatsUseCase(conversationsRepository);
  }
}
