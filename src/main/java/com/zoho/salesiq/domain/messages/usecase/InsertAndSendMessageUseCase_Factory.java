/*
 * Hands out InsertAndSendMessageUseCase objects through Dagger's Factory interface. get() fetches
 * a BaseMessageRepository from the stored provider and passes it to newInstance, which calls the
 * use case constructor. create wraps a provider in a new factory.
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
public final class InsertAndSendMessageUseCase_Factory implements Factory<InsertAndSendMessageUseCase> {
  private final Provider<BaseMessageRepository> messageRepositoryProvider;

  public InsertAndSendMessageUseCase_Factory(Provider<BaseMessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public InsertAndSendMessageUseCase get() {
    // A new use case is built on each call, and the repository is read from the provider at that
    // moment rather than when the factory was made.
    return newInstance(messageRepositoryProvider.get());
  }

  public static InsertAndSendMessageUseCase_Factory create(Provider<BaseMessageRepository> messageRepositoryProvider) {
    return new InsertAndSendMessageUseCase_Factory(messageRepositoryProvider);
  }

  public static InsertAndSendMessageUseCase newInstance(BaseMessageRepository messageRepository) {
    return new InsertAndSendMessageUseCase(messageRepository);
  }
}
