/*
 * Produces EditMessageUseCase for Dagger: get() pulls a BaseMessageRepository from the stored
 * provider and passes it to newInstance for construction; create wraps a provider in a new
 * factory.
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
public final class EditMessageUseCase_Factory implements Factory<EditMessageUseCase> {
  // Stored as a provider so the repository is looked up lazily.
  private final Provider<BaseMessageRepository> messageRepositoryProvider;

  public EditMessageUseCase_Factory(Provider<BaseMessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public EditMessageUseCase get() {
    // Each call constructs a new EditMessageUseCase.
    return newInstance(messageRepositoryProvider.get());
  }

  public static EditMessageUseCase_Factory create(Provider<BaseMessageRepository> messageRepositoryProvider) {
    return new EditMessageUseCase_Factory(messageRepositoryProvider);
  }

  public static EditMessageUseCase newInstance(BaseMessageRepository messageRepository) {
    return new EditMessageUseCase(messageRepository);
  }
}
