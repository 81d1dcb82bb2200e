/*
 * Supplies CloseConversationUseCase objects to the dependency graph. On each get the stored
 * conversations-repository provider yields a repository, which newInstance passes to the use case
 * constructor; the static create method is the other way to build this factory.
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
public final class CloseConversationUseCase_Factory implements Factory<CloseConversationUseCase> {
  // Resolved lazily: the provider is asked for a repository only inside get.
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public CloseConversationUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  // Returns a newly constructed use case each time, because no instance is stored.
  @Override
  public CloseConversationUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static CloseConversationUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new CloseConversationUseCase_Factory(conversationsRepositoryProvider);
  }

  public static CloseConversationUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new CloseConversationUseCase(conversationsRepository);
  }
}
