/*
 * Supplies GetConversationVisitorInfoUseCase objects to the dependency graph. Every get asks the
 * conversations-repository provider saved at construction for a repository and hands it to
 * newInstance, which calls the use case constructor.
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
public final class GetConversationVisitorInfoUseCase_Factory implements Factory<GetConversationVisitorInfoUseCase> {
  // Kept as a provider so that the repository lookup is postponed until a use case is requested.
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public GetConversationVisitorInfoUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  // Returns a new use case on each call, and this factory holds no earlier instance.
  @Override
  public GetConversationVisitorInfoUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static GetConversationVisitorInfoUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new GetConversationVisitorInfoUseCase_Factory(conversationsRepositoryProvider);
  }

  // Lets a caller that already holds a repository create the use case without a provider.
  public static GetConversationVisitorInfoUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new GetConversationVisitorInfoUseCase(conversationsRepository);
  }
}
