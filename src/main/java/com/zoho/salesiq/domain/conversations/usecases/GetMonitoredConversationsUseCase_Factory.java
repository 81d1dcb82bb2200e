/*
 * Supplies GetMonitoredConversationsUseCase objects to the dependency graph. Whenever get runs,
 * the conversations-repository provider kept since construction yields a repository, and
 * newInstance wraps that repository in a new use case.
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
public final class GetMonitoredConversationsUseCase_Factory implements Factory<GetMonitoredConversationsUseCase> {
  // Kept as a provider, so the repository is looked up afresh on every get instead of once.
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public GetMonitoredConversationsUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  // Always returns a newly constructed use case, because the factory stores none.
  @Override
  public GetMonitoredConversationsUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static GetMonitoredConversationsUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new GetMonitoredConversationsUseCase_Factory(conversationsRepositoryProvider);
  }

  // Builds the use case directly from an already obtained repository, with no provider.
  public static GetMonitoredConversationsUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new GetMonitoredConversationsUseCase(conversationsRepository);
  }
}
