/*
 * Produces TranslateUsersMessageUseCase for Dagger's graph by keeping a repository provider,
 * resolving it in get() and passing the BaseConversationsRepository to newInstance, which calls
 * the constructor.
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
public final class TranslateUsersMessageUseCase_Factory implements Factory<TranslateUsersMessageUseCase> {
  // Set once by the constructor; create simply forwards to that constructor.
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public TranslateUsersMessageUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  // A new use case per call, built from the provider's current answer.
  @Override
  public TranslateUsersMessageUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static TranslateUsersMessageUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new TranslateUsersMessageUseCase_Factory(conversationsRepositoryProvider);
  }

  public static TranslateUsersMessageUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new TranslateUsersMessageUseCase(conversationsRepository);
  }
}
