/*
 * Builds GetMessagesAsChunkUseCase for Dagger: get() takes a BaseMessageRepository from the stored
 * provider and hands it to newInstance, which calls the constructor; create returns the factory
 * for a given provider.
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
public final class GetMessagesAsChunkUseCase_Factory implements Factory<GetMessagesAsChunkUseCase> {
  // The provider is queried only when get() runs, not at construction.
  private final Provider<BaseMessageRepository> messageRepositoryProvider;

  public GetMessagesAsChunkUseCase_Factory(Provider<BaseMessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public GetMessagesAsChunkUseCase get() {
    // A fresh GetMessagesAsChunkUseCase is created per call.
    return newInstance(messageRepositoryProvider.get());
  }

  public static GetMessagesAsChunkUseCase_Factory create(Provider<BaseMessageRepository> messageRepositoryProvider) {
    return new GetMessagesAsChunkUseCase_Factory(messageRepositoryProvider);
  }

  public static GetMessagesAsChunkUseCase newInstance(BaseMessageRepository messageRepository) {
    return new GetMessagesAsChunkUseCase(messageRepository);
  }
}
