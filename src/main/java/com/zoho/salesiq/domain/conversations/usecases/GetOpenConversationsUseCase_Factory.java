/*
 * Supplies GetOpenConversationsUseCase objects to the dependency graph. The stored
 * conversations-repository provider is asked for a repository each time get is called, and
 * newInstance passes it to the use case constructor.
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
public final class GetOpenConversationsUseCase_Factory implements Factory<GetOpenConversationsUseCase> {
  // The provider is held so that the repository is obtained per request, not at construction.
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public GetOpenConversationsUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  // Each call builds a separate use case, and this factory caches nothing.
  @Override
  public GetOpenConversationsUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static GetOpenConversationsUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new GetOpenConversationsUseCase_Factory(conversationsRepositoryProvider);
  }

  // Lets a caller with a repository in hand create the use case directly.
  public static GetOpenConversationsUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new GetOpenConversationsUseCase(conversationsRepository);
  }
}
