/*
 * Hands out SyncTranscriptUseCase instances, each built from a BaseConversationsRepository newly
 * requested from the stored provider. create and newInstance are static shortcuts that build the
 * factory and the use case respectively.
 */
package com.zoho.salesiq.domain.conversations.usecases;

import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncTranscriptUseCase_Factory implements Factory<SyncTranscriptUseCase> {
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public SyncTranscriptUseCase_Factory(
      Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  @Override
  public SyncTranscriptUseCase get() {
    // No null check happens here, so whatever the provider yields reaches the use case constructor
    // unchanged.
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static SyncTranscriptUseCase_Factory create(
      Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new SyncTranscriptUseCase_Factory(conversationsRepositoryProvider);
  }

  public static SyncTranscriptUseCase newInstance(
      BaseConversationsRepository conversationsRepository) {
    return new SyncTranscriptUseCase(conversationsRepository);
  }
}
