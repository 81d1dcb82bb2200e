/*
 * Provides SyncOperatorConversationMessagesUseCase objects to Dagger. get() asks the stored
 * provider for a BaseOperatorConversationsRepository and forwards it to newInstance, which
 * constructs the use case. create builds the factory, and newInstance also serves callers that
 * already hold a repository.
 */
package com.zoho.salesiq.domain.operators.usecases;

import com.zoho.salesiq.domain.operators.repositories.BaseOperatorConversationsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SyncOperatorConversationMessagesUseCase_Factory implements Factory<SyncOperatorConversationMessagesUseCase> {
  private final Provider<BaseOperatorConversationsRepository> repositoryProvider;

  public SyncOperatorConversationMessagesUseCase_Factory(Provider<BaseOperatorConversationsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SyncOperatorConversationMessagesUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static SyncOperatorConversationMessagesUseCase_Factory create(Provider<BaseOperatorConversationsRepository> repositoryProvider) {
    return new SyncOperatorConversationMessagesUseCase_Factory(repositoryProvider);
  }

  // Constructs the use case directly from a given repository; get() reaches the same constructor
  // after resolving the provider.
  public static SyncOperatorConversationMessagesUseCase newInstance(BaseOperatorConversationsRepository repository) {
    return new SyncOperatorConversationMessagesUseCase(repository);
  }
}
