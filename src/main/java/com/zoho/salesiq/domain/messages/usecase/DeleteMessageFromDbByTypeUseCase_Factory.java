/*
 * Produces DeleteMessageFromDbByTypeUseCase for Dagger. get() resolves a BaseMessageRepository
 * through the stored provider and passes it to newInstance, the single point where the use case's
 * constructor is called; create builds the factory.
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
public final class DeleteMessageFromDbByTypeUseCase_Factory implements Factory<DeleteMessageFromDbByTypeUseCase> {
  // Kept as a provider so the repository is fetched only when get() runs.
  private final Provider<BaseMessageRepository> messageRepositoryProvider;

  public DeleteMessageFromDbByTypeUseCase_Factory(Provider<BaseMessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public DeleteMessageFromDbByTypeUseCase get() {
    // A fresh use case per call; nothing is reused by this factory.
    return newInstance(messageRepositoryProvider.get());
  }

  public static DeleteMessageFromDbByTypeUseCase_Factory create(Provider<BaseMessageRepository> messageRepositoryProvider) {
    return new DeleteMessageFromDbByTypeUseCase_Factory(messageRepositoryProvider);
  }

  public static DeleteMessageFromDbByTypeUseCase newInstance(BaseMessageRepository messageRepository) {
    return new DeleteMessageFromDbByTypeUseCase(messageRepository);
  }
}
