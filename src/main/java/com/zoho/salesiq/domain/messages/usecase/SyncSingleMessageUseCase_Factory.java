/*
 * Builds SyncSingleMessageUseCase objects for Dagger. get() asks the stored provider for a
 * BaseMessageRepository and gives it to newInstance, which runs the constructor. create wraps a
 * provider in a new factory.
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
public final class SyncSingleMessageUseCase_Factory implements Factory<SyncSingleMessageUseCase> {
  private final Provider<BaseMessageRepository> messageRepositoryProvider;

  public SyncSingleMessageUseCase_Factory(Provider<BaseMessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public SyncSingleMessageUseCase get() {
    return newInstance(messageRepositoryProvider.get());
  }

  public static SyncSingleMessageUseCase_Factory create(Provider<BaseMessageRepository> messageRepositoryProvider) {
    return new SyncSingleMessageUseCase_Factory(messageRepositoryProvider);
  }

  // Lets a caller with a repository in hand get the use case directly; get() uses the same path
  // after resolving the provider.
  public static SyncSingleMessageUseCase newInstance(BaseMessageRepository messageRepository) {
    return new SyncSingleMessageUseCase(messageRepository);
  }
}
