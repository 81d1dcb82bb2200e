/*
 * Hands StartProactiveConversationUseCase objects to Dagger. get() fetches a BaseMessageRepository
 * from the held provider and passes it to newInstance, which constructs the use case. create
 * builds a factory from a provider, and newInstance also serves callers that already hold a
 * repository.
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
public final class StartProactiveConversationUseCase_Factory implements Factory<StartProactiveConversationUseCase> {
  private final Provider<BaseMessageRepository> messageRepositoryProvider;

  public StartProactiveConversationUseCase_Factory(Provider<BaseMessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public StartProactiveConversationUseCase get() {
    return newInstance(messageRepositoryProvider.get());
  }

  public static StartProactiveConversationUseCase_Factory create(Provider<BaseMessageRepository> messageRepositoryProvider) {
    return new StartProactiveConversationUseCase_Factory(messageRepositoryProvider);
  }

  // Used both by get() and by code that wants the use case without going through a provider; it
  // simply invokes the constructor with the given repository.
  public static StartProactiveConversationUseCase newInstance(BaseMessageRepository messageRepository) {
    return new StartProactiveConversationUseCase(messageRepository);
  }
}
