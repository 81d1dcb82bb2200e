/*
 * Creates UpdateMessageProgressUseCase instances for Dagger. get() obtains a BaseMessageRepository
 * from the held provider and hands it to newInstance, which calls the constructor. create makes
 * the factory from a provider.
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
public final class UpdateMessageProgressUseCase_Factory implements Factory<UpdateMessageProgressUseCase> {
  private final Provider<BaseMessageRepository> messageRepositoryProvider;

  public UpdateMessageProgressUseCase_Factory(Provider<BaseMessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public UpdateMessageProgressUseCase get() {
    // Returns a newly built use case on each call; the repository comes from the provider at call
    // time, so nothing is cached here.
    return newInstance(messageRepositoryProvider.get());
  }

  public static UpdateMessageProgressUseCase_Factory create(Provider<BaseMessageRepository> messageRepositoryProvider) {
    return new UpdateMessageProgressUseCase_Factory(messageRepositoryProvider);
  }

  public static UpdateMessageProgressUseCase newInstance(BaseMessageRepository messageRepository) {
    return new UpdateMessageProgressUseCase(messageRepository);
  }
}
