/*
 * Builds UpdateTranslationStatusUseCase for Dagger by resolving the conversations repository from
 * a provider and calling the use case's constructor. get() and newInstance share the construction
 * step, so the use case is built in one place; create only wraps a provider.
 */
package com.zoho.salesiq.domain.conversations.usecases;

import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Warning suppression applies to the whole factory class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class UpdateTranslationStatusUseCase_Factory implements Factory<UpdateTranslationStatusUseCase> {
  // Holds the provider rather than a repository, so resolution is deferred until get() runs.
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public UpdateTranslationStatusUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  @Override
  public UpdateTranslationStatusUseCase get() {
    // Each call creates a new use case; any reuse of the repository depends on what the provider
    // returns.
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static UpdateTranslationStatusUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new UpdateTranslationStatusUseCase_Factory(conversationsRepositoryProvider);
  }

  public static UpdateTranslationStatusUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new UpdateTranslationStatusUseCase(conversationsRepository);
  }
}
