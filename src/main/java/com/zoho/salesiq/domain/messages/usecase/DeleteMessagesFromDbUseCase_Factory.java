/*
 * Supplies DeleteMessagesFromDbUseCase objects to Dagger. get() resolves the message repository
 * from its provider and hands it to newInstance, which calls the use case's one-argument
 * constructor; create builds the factory.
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
public final class DeleteMessagesFromDbUseCase_Factory implements Factory<DeleteMessagesFromDbUseCase> {
  // The provider defers repository resolution until get() is called.
  private final Provider<BaseMessageRepository> messageRepositoryProvider;

  public DeleteMessagesFromDbUseCase_Factory(Provider<BaseMessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public DeleteMessagesFromDbUseCase get() {
    // A separate use case comes back from each call.
    return newInstance(messageRepositoryProvider.get());
  }

  public static DeleteMessagesFromDbUseCase_Factory create(Provider<BaseMessageRepository> messageRepositoryProvider) {
    return new DeleteMessagesFromDbUseCase_Factory(messageRepositoryProvider);
  }

  public static DeleteMessagesFromDbUseCase newInstance(BaseMessageRepository messageRepository) {
    return new DeleteMessagesFromDbUseCase(messageRepository);
  }
}
