/*
 * Produces SyncRecentConversationsByUvidUseCase instances, each wired to a
 * BaseConversationsRepository obtained from the provider when get() runs. The static create method
 * returns a factory around a provider, while newInstance is the single place that calls the use
 * case constructor.
 */
package com.zoho.salesiq.domain.conversations.usecases;

import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncRecentConversationsByUvidUseCase_Factory implements Factory<SyncRecentConversationsByUvidUseCase> {
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public SyncRecentConversationsByUvidUseCase_Factory(
      Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  @Override
  public SyncRecentConversationsByUvidUseCase get() {
    // Each call returns a distinct use case object.
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static SyncRecentConversationsByUvidUseCase_Factory create(
      Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new SyncRecentConversationsByUvidUseCase_Factory(conversationsRepositoryProvider);
  }

  public static SyncRecentConversationsByUvidUseCase newInstance(
      BaseConversationsRepository conversationsRepository) {
    return new SyncRecentConversationsByUvidUseCase(conversationsRepository);
  }
}
