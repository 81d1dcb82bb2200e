/*
 * Supplies DetectTranslationLanguageUseCase objects to the dependency graph. The
 * conversations-repository provider given at construction is queried on every get, and the
 * repository it returns becomes the sole constructor argument of the use case.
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
public final class DetectTranslationLanguageUseCase_Factory implements Factory<DetectTranslationLanguageUseCase> {
  // Storing the provider delays the repository lookup until a use case is actually needed.
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public DetectTranslationLanguageUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  // Constructs a new use case per call, and the factory caches nothing.
  @Override
  public DetectTranslationLanguageUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static DetectTranslationLanguageUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new DetectTranslationLanguageUseCase_Factory(conversationsRepositoryProvider);
  }

  // Creates the use case from a repository the caller already holds, bypassing the provider.
  public static DetectTranslationLanguageUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new DetectTranslationLanguageUseCase(conversationsRepository);
  }
}
