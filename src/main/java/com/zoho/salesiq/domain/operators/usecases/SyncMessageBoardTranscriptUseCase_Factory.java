/*
 * Supplies SyncMessageBoardTranscriptUseCase objects to Dagger. Unlike the message use cases, it
 * depends on a BaseOperatorConversationsRepository: get() fetches one from the stored provider and
 * passes it to newInstance, which calls the constructor. create wraps the provider.
 */
package com.zoho.salesiq.domain.operators.usecases;

import com.zoho.salesiq.domain.operators.repositories.BaseOperatorConversationsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SyncMessageBoardTranscriptUseCase_Factory implements Factory<SyncMessageBoardTranscriptUseCase> {
  private final Provider<BaseOperatorConversationsRepository> repositoryProvider;

  public SyncMessageBoardTranscriptUseCase_Factory(Provider<BaseOperatorConversationsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SyncMessageBoardTranscriptUseCase get() {
    // A new transcript use case is built on every call, around whatever repository the provider
    // returns at that moment.
    return newInstance(repositoryProvider.get());
  }

  public static SyncMessageBoardTranscriptUseCase_Factory create(Provider<BaseOperatorConversationsRepository> repositoryProvider) {
    return new SyncMessageBoardTranscriptUseCase_Factory(repositoryProvider);
  }

  public static SyncMessageBoardTranscriptUseCase newInstance(BaseOperatorConversationsRepository repository) {
    return new SyncMessageBoardTranscriptUseCase(repository);
  }
}
