/*
 * Supplies GetMessageDraftUseCase objects to the dependency graph. The conversations-repository
 * provider stored at construction is asked for a repository on each get, and newInstance builds
 * the use case from it.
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
public final class GetMessageDraftUseCase_Factory implements Factory<GetMessageDraftUseCase> {
  // Holds the provider, so the repository is resolved only at request time.
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public GetMessageDraftUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  // A new use case is produced on each call, since this factory caches nothing.
  @Override
  public GetMessageDraftUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static GetMessageDraftUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new GetMessageDraftUseCase_Factory(conversationsRepositoryProvider);
  }

  // Creates the use case straight from a repository the caller supplies.
  public static GetMessageDraftUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new GetMessageDraftUseCase(conversationsRepository);
  }
}
