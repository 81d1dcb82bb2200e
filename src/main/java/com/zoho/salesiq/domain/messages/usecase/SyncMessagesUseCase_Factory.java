/*
 * Supplies SyncMessagesUseCase objects to Dagger. get() draws a BaseMessageRepository from the
 * stored provider and passes it to newInstance, which builds the use case. create is a static way
 * to make the factory.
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
public final class SyncMessagesUseCase_Factory implements Factory<SyncMessagesUseCase> {
  private final Provider<BaseMessageRepository> messageRepositoryProvider;

  public SyncMessagesUseCase_Factory(Provider<BaseMessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public SyncMessagesUseCase get() {
    // The repository is looked up on each call, not stored, so a new SyncMessagesUseCase is built
    // every time.
    return newInstance(messageRepositoryProvider.get());
  }

  public static SyncMessagesUseCase_Factory create(Provider<BaseMessageRepository> messageRepositoryProvider) {
    return new SyncMessagesUseCase_Factory(messageRepositoryProvider);
  }

  public static SyncMessagesUseCase newInstance(BaseMessageRepository messageRepository) {
    return new SyncMessagesUseCase(messageRepository);
  }
}
