/*
 * Supplies GetRecentConversationsUseCase objects to the dependency graph. Each get asks the stored
 * conversations-repository provider for a repository and passes it to newInstance, which
 * constructs the use case around it.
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
public final class GetRecentConversationsUseCase_Factory implements Factory<GetRecentConversationsUseCase> {
  // Holding the provider postpones the repository lookup until get is called.
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public GetRecentConversationsUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  // Returns a newly constructed use case every time, since no instance is cached.
  @Override
  public GetRecentConversationsUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static GetRecentConversationsUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new GetRecentConversationsUseCase_Factory(conversationsRepositoryProvider);
  }

  // Direct construction path for a caller that already owns a repository, with no provider needed.
  public static GetRecentConversationsUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new GetRecentConversationsUseCase(conversationsRepository);
  }
}
