/*
 * Supplies GetTranslationLanguageUseCase to Dagger: a factory made by create or the constructor
 * stores a repository provider, and get() asks it for a BaseConversationsRepository before calling
 * newInstance.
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
public final class GetTranslationLanguageUseCase_Factory implements Factory<GetTranslationLanguageUseCase> {
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public GetTranslationLanguageUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  @Override
  public GetTranslationLanguageUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  // Returns a new factory per call; the provider is stored as given and not resolved until get().
  public static GetTranslationLanguageUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new GetTranslationLanguageUseCase_Factory(conversationsRepositoryProvider);
  }

  // Construction path used by get(); takes the repository already resolved.
  public static GetTranslationLanguageUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new GetTranslationLanguageUseCase(conversationsRepository);
  }
}
