/*
 * Hands Dagger a ready GetSingleConversationUseCase: the graph keeps one factory holding a
 * repository provider, and each get() call resolves that provider and passes the repository to
 * newInstance, which runs the use case's constructor.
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
public final class GetSingleConversationUseCase_Factory implements Factory<GetSingleConversationUseCase> {
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public GetSingleConversationUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  // Resolves the provider at call time, not in the constructor, so a new use case is built per
  // call with whatever repository the binding supplies then.
  @Override
  public GetSingleConversationUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static GetSingleConversationUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new GetSingleConversationUseCase_Factory(conversationsRepositoryProvider);
  }

  public static GetSingleConversationUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new GetSingleConversationUseCase(conversationsRepository);
  }
}
