/*
 * Dagger factory for JoinConversationUseCase: create or the constructor keeps a repository
 * provider, get() resolves it and calls newInstance, and newInstance runs the use case
 * constructor.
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
public final class JoinConversationUseCase_Factory implements Factory<JoinConversationUseCase> {
  // Read once per get() call; the factory itself keeps no repository.
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public JoinConversationUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  // Returns a newly constructed use case on every call.
  @Override
  public JoinConversationUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static JoinConversationUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new JoinConversationUseCase_Factory(conversationsRepositoryProvider);
  }

  // Usable without a factory when a repository is already resolved.
  public static JoinConversationUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new JoinConversationUseCase(conversationsRepository);
  }
}
