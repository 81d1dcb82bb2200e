/*
 * Supplies InsertVisitorHeaderUseCase objects to Dagger. On every get() it asks the stored
 * provider for a BaseMessageRepository and passes that repository to newInstance, which constructs
 * the use case. create gives callers a factory without calling the constructor themselves.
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
public final class InsertVisitorHeaderUseCase_Factory implements Factory<InsertVisitorHeaderUseCase> {
  // Kept as a provider rather than a repository, so the repository is looked up lazily on every
  // get() instead of once here.
  private final Provider<BaseMessageRepository> messageRepositoryProvider;

  public InsertVisitorHeaderUseCase_Factory(Provider<BaseMessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public InsertVisitorHeaderUseCase get() {
    return newInstance(messageRepositoryProvider.get());
  }

  public static InsertVisitorHeaderUseCase_Factory create(Provider<BaseMessageRepository> messageRepositoryProvider) {
    return new InsertVisitorHeaderUseCase_Factory(messageRepositoryProvider);
  }

  public static InsertVisitorHeaderUseCase newInstance(BaseMessageRepository messageRepository) {
    return new InsertVisitorHeaderUseCase(messageRepository);
  }
}
