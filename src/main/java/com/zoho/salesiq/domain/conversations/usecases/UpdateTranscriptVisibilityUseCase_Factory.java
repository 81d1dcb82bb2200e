/*
 * Supplies UpdateTranscriptVisibilityUseCase objects to Dagger. get() pulls a
 * BaseConversationsRepository from the stored provider and passes it to newInstance, which calls
 * the use case's constructor. create wraps a provider in a new factory, and newInstance can build
 * a use case directly when a repository is already in hand.
 */
package com.zoho.salesiq.domain.conversations.usecases;

import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Silences unchecked, raw-type, cast and Kotlin-internal warnings across the whole class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class UpdateTranscriptVisibilityUseCase_Factory implements Factory<UpdateTranscriptVisibilityUseCase> {
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public UpdateTranscriptVisibilityUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  @Override
  public UpdateTranscriptVisibilityUseCase get() {
    // The repository is fetched at each get() call rather than when the factory is built, so each
    // call constructs a fresh use case around whatever the provider returns.
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static UpdateTranscriptVisibilityUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new UpdateTranscriptVisibilityUseCase_Factory(conversationsRepositoryProvider);
  }

  public static UpdateTranscriptVisibilityUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new UpdateTranscriptVisibilityUseCase(conversationsRepository);
  }
}
