/*
 * Provides SendMessageUseCase objects to Dagger. Each get() fetches a BaseMessageRepository from
 * the stored provider and passes it to newInstance for construction; create wraps a provider.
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
public final class SendMessageUseCase_Factory implements Factory<SendMessageUseCase> {
  private final Provider<BaseMessageRepository> messageRepositoryProvider;

  public SendMessageUseCase_Factory(Provider<BaseMessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public SendMessageUseCase get() {
    // A fresh SendMessageUseCase results from every call, because newInstance always runs the
    // constructor and this factory keeps no instance.
    return newInstance(messageRepositoryProvider.get());
  }

  public static SendMessageUseCase_Factory create(Provider<BaseMessageRepository> messageRepositoryProvider) {
    return new SendMessageUseCase_Factory(messageRepositoryProvider);
  }

  public static SendMessageUseCase newInstance(BaseMessageRepository messageRepository) {
    return new SendMessageUseCase(messageRepository);
  }
}
