/*
 * Builds SyncSingleMessageUseCase objects. The provider given at construction is queried once per
 * get() call, and the resulting BaseConversationsRepository is passed straight into the use case
 * constructor through newInstance.
 */
package com.zoho.salesiq.domain.conversations.usecases;

import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncSingleMessageUseCase_Factory implements Factory<SyncSingleMessageUseCase> {
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public SyncSingleMessageUseCase_Factory(
      Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  @Override
  public SyncSingleMessageUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  /**
   * Same result as calling the constructor, offered as a static entry point.
   */
  public static SyncSingleMessageUseCase_Factory create(
      Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new SyncSingleMessageUseCase_Factory(conversationsRepositoryProvider);
  }

  public static SyncSingleMessageUseCase newInstance(
      BaseConversationsRepository conversationsRepository) {
    return new SyncSingleMessageUseCase(conversationsRepository);
  }
}
