/*
 * Produces SyncProactiveMessagesUseCase objects for Dagger. get() fetches a BaseMessageRepository
 * from the stored provider and hands it to newInstance, which calls the use case constructor.
 * create wraps a provider without touching it.
 */
package com.zoho.salesiq.domain.messages.usecase;

import com.zoho.salesiq.domain.messages.repositories.BaseMessageRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SyncProactiveMessagesUseCase_Factory implements Factory<SyncProactiveMessagesUseCase> {
  private final Provider<BaseMessageRepository> messageRepositoryProvider;

  public SyncProactiveMessagesUseCase_Factory(Provider<BaseMessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public SyncProactiveMessagesUseCase get() {
    // Nothing is memoised in this factory, so callers that need one shared instance must rely on
    // scoping outside this class.
    return newInstance(messageRepositoryProvider.get());
  }

  public static SyncProactiveMessagesUseCase_Factory create(Provider<BaseMessageRepository> messageRepositoryProvider) {
    return new SyncProactiveMessagesUseCase_Factory(messageRepositoryProvider);
  }

  public static SyncProactiveMessagesUseCase newInstance(BaseMessageRepository messageRepository) {
    return new SyncProactiveMessagesUseCase(messageRepository);
  }
}
