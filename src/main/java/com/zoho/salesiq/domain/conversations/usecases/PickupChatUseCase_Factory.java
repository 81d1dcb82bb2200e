/*
 * Builds PickupChatUseCase for Dagger by resolving a stored Provider of
 * BaseConversationsRepository in get() and passing the repository to newInstance, which calls the
 * use case constructor.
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
public final class PickupChatUseCase_Factory implements Factory<PickupChatUseCase> {
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public PickupChatUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  // Each call asks the provider again and returns a distinct use case, so callers holding the
  // factory get no shared instance from it.
  @Override
  public PickupChatUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static PickupChatUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new PickupChatUseCase_Factory(conversationsRepositoryProvider);
  }

  public static PickupChatUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new PickupChatUseCase(conversationsRepository);
  }
}
