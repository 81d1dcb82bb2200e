/*
 * Wires SyncVisitorInfoUseCase into dependency injection by holding a Provider of
 * BaseConversationsRepository. On every get(), it builds a new use case around the repository that
 * provider returns.
 */
package com.zoho.salesiq.domain.conversations.usecases;

import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncVisitorInfoUseCase_Factory implements Factory<SyncVisitorInfoUseCase> {
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public SyncVisitorInfoUseCase_Factory(
      Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  @Override
  public SyncVisitorInfoUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  /**
   * Only stores the provider; no repository is requested until get() runs on the returned factory.
   */
  public static SyncVisitorInfoUseCase_Factory create(
      Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new SyncVisitorInfoUseCase_Factory(conversationsRepositoryProvider);
  }

  public static SyncVisitorInfoUseCase newInstance(
      BaseConversationsRepository conversationsRepository) {
    return new SyncVisitorInfoUseCase(conversationsRepository);
  }
}
