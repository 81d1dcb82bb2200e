/*
 * Produces MarkConversationAsReadUseCase objects for Dagger's Factory interface; the held provider
 * of BaseConversationsRepository is resolved inside get(), and the repository is handed to
 * newInstance to build the use case.
 */
package com.zoho.salesiq.domain.conversations.usecases;

import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Final class with one final field, so a factory's provider cannot change after construction.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MarkConversationAsReadUseCase_Factory implements Factory<MarkConversationAsReadUseCase> {
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public MarkConversationAsReadUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  @Override
  public MarkConversationAsReadUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  // Wraps the provider in a new factory without resolving it.
  public static MarkConversationAsReadUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new MarkConversationAsReadUseCase_Factory(conversationsRepositoryProvider);
  }

  public static MarkConversationAsReadUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new MarkConversationAsReadUseCase(conversationsRepository);
  }
}
