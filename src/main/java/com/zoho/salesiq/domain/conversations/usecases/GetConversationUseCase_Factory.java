/*
 * Supplies GetConversationUseCase objects to the dependency graph. On each get, the stored
 * conversations-repository provider yields a repository, which newInstance passes to the use case
 * constructor.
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
public final class GetConversationUseCase_Factory implements Factory<GetConversationUseCase> {
  // The repository is fetched from this provider only when get runs.
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public GetConversationUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  // No caching happens here, so each call returns a newly built use case.
  @Override
  public GetConversationUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static GetConversationUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new GetConversationUseCase_Factory(conversationsRepositoryProvider);
  }

  // Direct construction for a caller that already has a repository.
  public static GetConversationUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new GetConversationUseCase(conversationsRepository);
  }
}
