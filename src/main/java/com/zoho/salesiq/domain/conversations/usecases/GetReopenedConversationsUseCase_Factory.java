/*
 * Supplies GetReopenedConversationsUseCase objects to the dependency graph. The
 * conversations-repository provider given at construction is queried on every get, and the
 * repository it returns becomes the only argument of the use case constructor.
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
public final class GetReopenedConversationsUseCase_Factory implements Factory<GetReopenedConversationsUseCase> {
  // Kept as a provider, so no repository is fetched until a use case is actually requested.
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public GetReopenedConversationsUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  // Each call produces a new use case, and the factory keeps no earlier one.
  @Override
  public GetReopenedConversationsUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static GetReopenedConversationsUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new GetReopenedConversationsUseCase_Factory(conversationsRepositoryProvider);
  }

  // Creates the use case straight from a supplied repository, bypassing the provider.
  public static GetReopenedConversationsUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new GetReopenedConversationsUseCase(conversationsRepository);
  }
}
