/*
 * Supplies DeleteDetectedLanguageUseCase objects to the dependency graph. Each get pulls a
 * repository from the stored conversations-repository provider and passes it to newInstance, which
 * wraps it in a new use case.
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
public final class DeleteDetectedLanguageUseCase_Factory implements Factory<DeleteDetectedLanguageUseCase> {
  // The provider is kept so that the repository is fetched per request, not once at construction.
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public DeleteDetectedLanguageUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  // A new use case results from every call, and none is reused here.
  @Override
  public DeleteDetectedLanguageUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static DeleteDetectedLanguageUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new DeleteDetectedLanguageUseCase_Factory(conversationsRepositoryProvider);
  }

  // Direct construction path for callers that already have a repository in hand.
  public static DeleteDetectedLanguageUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new DeleteDetectedLanguageUseCase(conversationsRepository);
  }
}
