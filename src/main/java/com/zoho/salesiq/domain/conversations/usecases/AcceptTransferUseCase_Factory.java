/*
 * Supplies AcceptTransferUseCase objects to the dependency graph. Each get asks the stored
 * conversations-repository provider for a repository and hands it to the use case constructor
 * through newInstance, so the factory itself keeps no use case.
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
public final class AcceptTransferUseCase_Factory implements Factory<AcceptTransferUseCase> {
  // Holding the provider defers the repository lookup until get is called.
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public AcceptTransferUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  // Builds a new use case on every call; whether the repository is shared depends on what the
  // provider returns.
  @Override
  public AcceptTransferUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static AcceptTransferUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new AcceptTransferUseCase_Factory(conversationsRepositoryProvider);
  }

  public static AcceptTransferUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new AcceptTransferUseCase(conversationsRepository);
  }
}
