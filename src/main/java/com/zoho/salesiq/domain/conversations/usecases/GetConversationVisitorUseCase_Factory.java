/*
 * Supplies GetConversationVisitorUseCase objects to the dependency graph. The stored
 * conversations-repository provider is queried on each get, and the repository it returns is
 * wrapped in a new use case through newInstance.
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
public final class GetConversationVisitorUseCase_Factory implements Factory<GetConversationVisitorUseCase> {
  // Only the provider is stored, so every get does its own repository lookup.
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public GetConversationVisitorUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  // Constructs a new use case per call; whether the repository is shared depends on the provider.
  @Override
  public GetConversationVisitorUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static GetConversationVisitorUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new GetConversationVisitorUseCase_Factory(conversationsRepositoryProvider);
  }

  // Builds the use case from an existing repository, skipping the provider entirely.
  public static GetConversationVisitorUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new GetConversationVisitorUseCase(conversationsRepository);
  }
}
