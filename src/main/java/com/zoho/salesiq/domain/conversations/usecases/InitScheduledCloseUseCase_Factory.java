/*
 * Lets Dagger produce InitScheduledCloseUseCase objects: the factory holds a Provider of
 * BaseConversationsRepository, and get() resolves it on each call and constructs the use case
 * through newInstance.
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
public final class InitScheduledCloseUseCase_Factory implements Factory<InitScheduledCloseUseCase> {
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public InitScheduledCloseUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  // Fetching the repository here keeps construction of the factory from touching the repository
  // binding.
  @Override
  public InitScheduledCloseUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static InitScheduledCloseUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new InitScheduledCloseUseCase_Factory(conversationsRepositoryProvider);
  }

  // Constructor call shared by get() and any direct caller.
  public static InitScheduledCloseUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new InitScheduledCloseUseCase(conversationsRepository);
  }
}
