/*
 * Supplies AddMessageJobUseCase to Dagger: get() takes a BaseMessageRepository from the stored
 * provider and hands it to newInstance, which runs the constructor; create wraps a provider in a
 * new factory.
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
public final class AddMessageJobUseCase_Factory implements Factory<AddMessageJobUseCase> {
  // The provider is resolved lazily, once per get().
  private final Provider<BaseMessageRepository> messageRepositoryProvider;

  public AddMessageJobUseCase_Factory(Provider<BaseMessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public AddMessageJobUseCase get() {
    // Each call constructs a new AddMessageJobUseCase.
    return newInstance(messageRepositoryProvider.get());
  }

  public static AddMessageJobUseCase_Factory create(Provider<BaseMessageRepository> messageRepositoryProvider) {
    return new AddMessageJobUseCase_Factory(messageRepositoryProvider);
  }

  public static AddMessageJobUseCase newInstance(BaseMessageRepository messageRepository) {
    return new AddMessageJobUseCase(messageRepository);
  }
}
