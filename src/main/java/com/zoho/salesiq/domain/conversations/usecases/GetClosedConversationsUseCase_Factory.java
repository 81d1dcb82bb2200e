/*
 * Supplies GetClosedConversationsUseCase objects to the dependency graph. Each get asks the stored
 * conversations-repository provider for a repository, and newInstance hands that repository to the
 * use case constructor.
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
public final class GetClosedConversationsUseCase_Factory implements Factory<GetClosedConversationsUseCase> {
  // Only the provider is held; the repository is obtained on each get.
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public GetClosedConversationsUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  // Each call yields a distinct use case, since nothing is cached between calls.
  @Override
  public GetClosedConversationsUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static GetClosedConversationsUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new GetClosedConversationsUseCase_Factory(conversationsRepositoryProvider);
  }

  // Lets code that already owns a repository build the use case without going through a provider.
  public static GetClosedConversationsUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new GetClosedConversationsUseCase(conversationsRepository);
  }
}
