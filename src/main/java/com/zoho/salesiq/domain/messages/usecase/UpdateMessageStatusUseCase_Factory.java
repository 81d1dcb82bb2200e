/*
 * Hands out UpdateMessageStatusUseCase objects through Dagger. get() fetches a
 * BaseMessageRepository from the stored provider and passes it to newInstance for construction.
 * create wraps a provider in a factory.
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
public final class UpdateMessageStatusUseCase_Factory implements Factory<UpdateMessageStatusUseCase> {
  private final Provider<BaseMessageRepository> messageRepositoryProvider;

  public UpdateMessageStatusUseCase_Factory(Provider<BaseMessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public UpdateMessageStatusUseCase get() {
    return newInstance(messageRepositoryProvider.get());
  }

  public static UpdateMessageStatusUseCase_Factory create(Provider<BaseMessageRepository> messageRepositoryProvider) {
    return new UpdateMessageStatusUseCase_Factory(messageRepositoryProvider);
  }

  // Direct construction path shared with get(); callers with their own repository can use it
  // without any provider.
  public static UpdateMessageStatusUseCase newInstance(BaseMessageRepository messageRepository) {
    return new UpdateMessageStatusUseCase(messageRepository);
  }
}
