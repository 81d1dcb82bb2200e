/*
 * Supplies GetParticipantsUseCase objects to the dependency graph. On each get the
 * conversations-repository provider saved at construction supplies a repository, which newInstance
 * hands to the use case constructor.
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
public final class GetParticipantsUseCase_Factory implements Factory<GetParticipantsUseCase> {
  // Only the provider is stored, so the repository is resolved inside get.
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public GetParticipantsUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  // A fresh use case is built per call, and none is retained here.
  @Override
  public GetParticipantsUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static GetParticipantsUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new GetParticipantsUseCase_Factory(conversationsRepositoryProvider);
  }

  // Builds the use case from a repository the caller already has, skipping the provider.
  public static GetParticipantsUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new GetParticipantsUseCase(conversationsRepository);
  }
}
