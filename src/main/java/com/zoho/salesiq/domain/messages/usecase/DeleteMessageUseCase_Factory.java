/*
 * Builds DeleteMessageUseCase for Dagger: get() reads a BaseMessageRepository from the provider
 * field and passes it to newInstance, which invokes the constructor; create returns a factory
 * wrapping a provider.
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
public final class DeleteMessageUseCase_Factory implements Factory<DeleteMessageUseCase> {
  // Held unresolved so lookup happens per get() call.
  private final Provider<BaseMessageRepository> messageRepositoryProvider;

  public DeleteMessageUseCase_Factory(Provider<BaseMessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public DeleteMessageUseCase get() {
    // Each call builds a new DeleteMessageUseCase instance.
    return newInstance(messageRepositoryProvider.get());
  }

  public static DeleteMessageUseCase_Factory create(Provider<BaseMessageRepository> messageRepositoryProvider) {
    return new DeleteMessageUseCase_Factory(messageRepositoryProvider);
  }

  public static DeleteMessageUseCase newInstance(BaseMessageRepository messageRepository) {
    return new DeleteMessageUseCase(messageRepository);
  }
}
