/*
 * Builds GetSupportedLanguagesUseCase objects for Dagger's Factory contract; the stored provider
 * is read lazily in get(), which passes the resulting BaseConversationsRepository to newInstance,
 * the one call to the use case constructor in this factory.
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
public final class GetSupportedLanguagesUseCase_Factory implements Factory<GetSupportedLanguagesUseCase> {
  // Kept unresolved; reading it is deferred to each get() call.
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public GetSupportedLanguagesUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  @Override
  public GetSupportedLanguagesUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static GetSupportedLanguagesUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new GetSupportedLanguagesUseCase_Factory(conversationsRepositoryProvider);
  }

  // Static, so a use case can be built from a repository already in hand without any provider or
  // factory object.
  public static GetSupportedLanguagesUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new GetSupportedLanguagesUseCase(conversationsRepository);
  }
}
