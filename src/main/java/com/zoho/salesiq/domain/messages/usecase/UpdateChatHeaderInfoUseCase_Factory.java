/*
 * Supplies UpdateChatHeaderInfoUseCase objects to Dagger. get() pulls a BaseMessageRepository from
 * the stored provider and passes it to newInstance, which builds the use case. create turns a
 * provider into a factory.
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
public final class UpdateChatHeaderInfoUseCase_Factory implements Factory<UpdateChatHeaderInfoUseCase> {
  private final Provider<BaseMessageRepository> messageRepositoryProvider;

  public UpdateChatHeaderInfoUseCase_Factory(Provider<BaseMessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public UpdateChatHeaderInfoUseCase get() {
    return newInstance(messageRepositoryProvider.get());
  }

  // Only stores the provider in a new factory; no repository is requested until get() is called.
  public static UpdateChatHeaderInfoUseCase_Factory create(Provider<BaseMessageRepository> messageRepositoryProvider) {
    return new UpdateChatHeaderInfoUseCase_Factory(messageRepositoryProvider);
  }

  public static UpdateChatHeaderInfoUseCase newInstance(BaseMessageRepository messageRepository) {
    return new UpdateChatHeaderInfoUseCase(messageRepository);
  }
}
