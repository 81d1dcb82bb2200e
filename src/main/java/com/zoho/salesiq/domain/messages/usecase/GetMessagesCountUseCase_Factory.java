/*
 * Supplies GetMessagesCountUseCase to Dagger: get() resolves the message repository through its
 * provider, and newInstance passes it to the use case constructor; create wraps a provider in a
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
public final class GetMessagesCountUseCase_Factory implements Factory<GetMessagesCountUseCase> {
  // Held as a provider so resolution is deferred until a use case is needed.
  private final Provider<BaseMessageRepository> messageRepositoryProvider;

  public GetMessagesCountUseCase_Factory(Provider<BaseMessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public GetMessagesCountUseCase get() {
    // Each call constructs a separate GetMessagesCountUseCase.
    return newInstance(messageRepositoryProvider.get());
  }

  public static GetMessagesCountUseCase_Factory create(Provider<BaseMessageRepository> messageRepositoryProvider) {
    return new GetMessagesCountUseCase_Factory(messageRepositoryProvider);
  }

  public static GetMessagesCountUseCase newInstance(BaseMessageRepository messageRepository) {
    return new GetMessagesCountUseCase(messageRepository);
  }
}
