/*
 * Dagger factory for UpdateDetectedTranslationLanguageUseCase: create or the public constructor
 * stores a repository provider, get() resolves the BaseConversationsRepository on demand, and
 * newInstance holds this factory's one call to the use case constructor.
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
public final class UpdateDetectedTranslationLanguageUseCase_Factory implements Factory<UpdateDetectedTranslationLanguageUseCase> {
  // Holds the provider, not the repository, so each get() resolves afresh.
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public UpdateDetectedTranslationLanguageUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  @Override
  public UpdateDetectedTranslationLanguageUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  // Wraps the given provider in a new factory without calling it.
  public static UpdateDetectedTranslationLanguageUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new UpdateDetectedTranslationLanguageUseCase_Factory(conversationsRepositoryProvider);
  }

  // Callable directly with a repository, skipping the provider.
  public static UpdateDetectedTranslationLanguageUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new UpdateDetectedTranslationLanguageUseCase(conversationsRepository);
  }
}
