/*
 * Supplies GetConversationIdForChatIdUseCase objects to the dependency graph. The
 * conversations-repository provider saved at construction is asked for a repository whenever get
 * is called, and that repository is passed through newInstance into a new use case.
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
public final class GetConversationIdForChatIdUseCase_Factory implements Factory<GetConversationIdForChatIdUseCase> {
  // Holding the provider means the repository is resolved per call, not when the factory is built.
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public GetConversationIdForChatIdUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  // Builds a new use case every time; the factory keeps no instance of its own.
  @Override
  public GetConversationIdForChatIdUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static GetConversationIdForChatIdUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new GetConversationIdForChatIdUseCase_Factory(conversationsRepositoryProvider);
  }

  // Builds the use case directly from a given repository, with no provider involved.
  public static GetConversationIdForChatIdUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new GetConversationIdForChatIdUseCase(conversationsRepository);
  }
}
