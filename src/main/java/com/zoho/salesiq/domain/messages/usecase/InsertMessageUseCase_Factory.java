/*
 * Produces InsertMessageUseCase instances for Dagger. get() pulls a BaseMessageRepository from the
 * held provider and forwards it to newInstance for construction. create is a static shorthand for
 * the constructor.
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
public final class InsertMessageUseCase_Factory implements Factory<InsertMessageUseCase> {
  private final Provider<BaseMessageRepository> messageRepositoryProvider;

  public InsertMessageUseCase_Factory(Provider<BaseMessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public InsertMessageUseCase get() {
    return newInstance(messageRepositoryProvider.get());
  }

  public static InsertMessageUseCase_Factory create(Provider<BaseMessageRepository> messageRepositoryProvider) {
    return new InsertMessageUseCase_Factory(messageRepositoryProvider);
  }

  // Builds the use case directly from a repository the caller already has, with no provider
  // involved; get() routes through here too.
  public static InsertMessageUseCase newInstance(BaseMessageRepository messageRepository) {
    return new InsertMessageUseCase(messageRepository);
  }
}
