/*
 * Supplies GetMissedConversationsUseCase objects to the dependency graph. Each get asks the stored
 * conversations-repository provider for a repository and passes it through newInstance to the use
 * case constructor.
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
public final class GetMissedConversationsUseCase_Factory implements Factory<GetMissedConversationsUseCase> {
  // Storing the provider rather than a repository delays the lookup until a use case is wanted.
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public GetMissedConversationsUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  // Builds a distinct use case on every call, and no previous instance is kept.
  @Override
  public GetMissedConversationsUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static GetMissedConversationsUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new GetMissedConversationsUseCase_Factory(conversationsRepositoryProvider);
  }

  // Lets code holding a repository build the use case without going through a provider.
  public static GetMissedConversationsUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new GetMissedConversationsUseCase(conversationsRepository);
  }
}
