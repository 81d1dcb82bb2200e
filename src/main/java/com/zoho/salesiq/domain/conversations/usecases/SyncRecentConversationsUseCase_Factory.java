/*
 * Supplies SyncRecentConversationsUseCase to Dagger: the factory holds a repository provider set
 * at construction, and get() resolves it and calls newInstance, which invokes the use case
 * constructor.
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
public final class SyncRecentConversationsUseCase_Factory implements Factory<SyncRecentConversationsUseCase> {
  // Kept as a provider so the repository is obtained only when a use case is requested.
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public SyncRecentConversationsUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  @Override
  public SyncRecentConversationsUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  // Static factory builder; equivalent to the public constructor.
  public static SyncRecentConversationsUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new SyncRecentConversationsUseCase_Factory(conversationsRepositoryProvider);
  }

  public static SyncRecentConversationsUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new SyncRecentConversationsUseCase(conversationsRepository);
  }
}
