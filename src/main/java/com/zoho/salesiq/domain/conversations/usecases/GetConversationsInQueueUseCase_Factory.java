/*
 * Supplies GetConversationsInQueueUseCase objects to the dependency graph. Each get pulls a
 * repository from the conversations-repository provider held since construction, and newInstance
 * passes it to the use case constructor.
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
public final class GetConversationsInQueueUseCase_Factory implements Factory<GetConversationsInQueueUseCase> {
  // The provider defers obtaining the repository until get is called.
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public GetConversationsInQueueUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  // Every call yields a freshly constructed use case, and none is cached.
  @Override
  public GetConversationsInQueueUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static GetConversationsInQueueUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new GetConversationsInQueueUseCase_Factory(conversationsRepositoryProvider);
  }

  // Direct construction for callers that already own a repository, without a provider.
  public static GetConversationsInQueueUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new GetConversationsInQueueUseCase(conversationsRepository);
  }
}
