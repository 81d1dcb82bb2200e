/*
 * Supplies UpdateReadMessagesUseCase objects to Dagger. get() takes a BaseMessageRepository from
 * the stored provider and hands it to newInstance, which runs the use case constructor. create
 * builds the factory.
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
public final class UpdateReadMessagesUseCase_Factory implements Factory<UpdateReadMessagesUseCase> {
  private final Provider<BaseMessageRepository> messageRepositoryProvider;

  public UpdateReadMessagesUseCase_Factory(Provider<BaseMessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public UpdateReadMessagesUseCase get() {
    // Each call asks the provider again and constructs a new use case, so this factory itself
    // holds no instance.
    return newInstance(messageRepositoryProvider.get());
  }

  public static UpdateReadMessagesUseCase_Factory create(Provider<BaseMessageRepository> messageRepositoryProvider) {
    return new UpdateReadMessagesUseCase_Factory(messageRepositoryProvider);
  }

  public static UpdateReadMessagesUseCase newInstance(BaseMessageRepository messageRepository) {
    return new UpdateReadMessagesUseCase(messageRepository);
  }
}
