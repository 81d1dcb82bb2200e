/*
 * Supplies CloseMissedConversationUseCase objects to the dependency graph. The
 * conversations-repository provider stored at construction is asked for a repository whenever get
 * runs, and newInstance builds the use case around that repository.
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
public final class CloseMissedConversationUseCase_Factory implements Factory<CloseMissedConversationUseCase> {
  // Holds the provider rather than a repository, so each get performs its own lookup.
  private final Provider<BaseConversationsRepository> conversationsRepositoryProvider;

  public CloseMissedConversationUseCase_Factory(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
  }

  // Always constructs a fresh use case, and this factory keeps no previous instance.
  @Override
  public CloseMissedConversationUseCase get() {
    return newInstance(conversationsRepositoryProvider.get());
  }

  public static CloseMissedConversationUseCase_Factory create(Provider<BaseConversationsRepository> conversationsRepositoryProvider) {
    return new CloseMissedConversationUseCase_Factory(conversationsRepositoryProvider);
  }

  // Builds the use case straight from an existing repository, skipping the provider.
  public static CloseMissedConversationUseCase newInstance(BaseConversationsRepository conversationsRepository) {
    return new CloseMissedConversationUseCase(conversationsRepository);
  }
}
