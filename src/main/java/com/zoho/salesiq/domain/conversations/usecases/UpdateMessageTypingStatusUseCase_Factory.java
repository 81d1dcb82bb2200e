/*
 * Supplies UpdateMessageTypingStatusUseCase to Dagger: the factory keeps one Provider of
 * BaseConversationsRepository, get() resolves it and newInstance builds the use case around the
 * repository.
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
public final class UpdateMessageTypingStatusUseCase_Factory implements Factory<UpdateMessageTypingStatusUseCase> {
  // Final and set only in the constructor, which create also uses.
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public UpdateMessageTypingStatusUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  // A new use case every call, built from whatever the provider returns at that time.
  @Override
  public UpdateMessageTypingStatusUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static UpdateMessageTypingStatusUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new UpdateMessageTypingStatusUseCase_Factory(conversationsRepositoryProvider);
  }

  // Direct construction for callers holding a repository.
  public static UpdateMessageTypingStatusUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new UpdateMessageTypingStatusUseCase(conversationsRepository);
  }
}
