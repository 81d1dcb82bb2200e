/*
 * Produces GetMessagesUseCase for Dagger: get() reads a BaseMessageRepository from the provider
 * field and passes it to newInstance, which invokes the constructor; create builds the factory.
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
public final class GetMessagesUseCase_Factory implements Factory<GetMessagesUseCase> {
  // Lookup through this provider happens once per get() call.
  private final Provider<BaseMessageRepository> messageRepositoryProvider;

  public GetMessagesUseCase_Factory(Provider<BaseMessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public GetMessagesUseCase get() {
    // Every call returns a newly constructed GetMessagesUseCase.
    return newInstance(messageRepositoryProvider.get());
  }

  public static GetMessagesUseCase_Factory create(Provider<BaseMessageRepository> messageRepositoryProvider) {
    return new GetMessagesUseCase_Factory(messageRepositoryProvider);
  }

  public static GetMessagesUseCase newInstance(BaseMessageRepository messageRepository) {
    return new GetMessagesUseCase(messageRepository);
  }
}
