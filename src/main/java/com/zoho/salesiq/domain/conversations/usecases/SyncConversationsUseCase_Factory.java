/*
 * Gives Dagger SyncConversationsUseCase instances: get() pulls a BaseConversationsRepository from
 * the provider passed to create or the constructor and feeds it to newInstance.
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
public final class SyncConversationsUseCase_Factory implements Factory<SyncConversationsUseCase> {
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public SyncConversationsUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  // No instance is kept; a second get() constructs a second use case, possibly around the same
  // repository if the provider returns one.
  @Override
  public SyncConversationsUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  // Same result as calling the public constructor.
  public static SyncConversationsUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new SyncConversationsUseCase_Factory(conversationsRepositoryProvider);
  }

  public static SyncConversationsUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new SyncConversationsUseCase(conversationsRepository);
  }
}
