/*
 * Creates DeleteMessageFromDbUseCase for Dagger: get() asks the provider for the message
 * repository and delegates construction to newInstance, which can also be called directly with an
 * existing repository.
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
public final class DeleteMessageFromDbUseCase_Factory implements Factory<DeleteMessageFromDbUseCase> {
  // Repository lookup is postponed to each get() call through this provider.
  private final Provider<BaseMessageRepository> messageRepositoryProvider;

  public DeleteMessageFromDbUseCase_Factory(Provider<BaseMessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public DeleteMessageFromDbUseCase get() {
    // Every call returns a newly built DeleteMessageFromDbUseCase.
    return newInstance(messageRepositoryProvider.get());
  }

  public static DeleteMessageFromDbUseCase_Factory create(Provider<BaseMessageRepository> messageRepositoryProvider) {
    return new DeleteMessageFromDbUseCase_Factory(messageRepositoryProvider);
  }

  public static DeleteMessageFromDbUseCase newInstance(BaseMessageRepository messageRepository) {
    return new DeleteMessageFromDbUseCase(messageRepository);
  }
}
