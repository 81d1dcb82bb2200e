/*
 * Dagger Factory for SyncProactiveTranscriptUseCase that waits until get() is called to build the
 * use case, pulling a BaseConversationsRepository from its provider at that point.
 */
package com.zoho.salesiq.domain.conversations.usecases;

import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncProactiveTranscriptUseCase_Factory implements Factory<SyncProactiveTranscriptUseCase> {
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public SyncProactiveTranscriptUseCase_Factory(
      Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  @Override
  public SyncProactiveTranscriptUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static SyncProactiveTranscriptUseCase_Factory create(
      Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new SyncProactiveTranscriptUseCase_Factory(conversationsRepositoryProvider);
  }

  /**
   * Builds the use case without a provider, for a caller that already holds the repository. get()
   * also goes through this method, so both paths construct the use case the same way.
   */
  public static SyncProactiveTranscriptUseCase newInstance(
      BaseConversationsRepository conversationsRepository) {
    return new SyncProactiveTranscriptUseCase(conversationsRepository);
  }
}
