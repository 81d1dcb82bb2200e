/*
 * Creates GetLastVisitorMessageUseCase for Dagger. get() obtains the message repository from the
 * provider and passes it to newInstance, which runs the constructor and can also be used directly
 * with a repository already in hand.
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
public final class GetLastVisitorMessageUseCase_Factory implements Factory<GetLastVisitorMessageUseCase> {
  // Repository lookup is deferred to each get() through this provider.
  private final Provider<BaseMessageRepository> messageRepositoryProvider;

  public GetLastVisitorMessageUseCase_Factory(Provider<BaseMessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public GetLastVisitorMessageUseCase get() {
    // Nothing is cached; every call yields a new use case.
    return newInstance(messageRepositoryProvider.get());
  }

  public static GetLastVisitorMessageUseCase_Factory create(Provider<BaseMessageRepository> messageRepositoryProvider) {
    return new GetLastVisitorMessageUseCase_Factory(messageRepositoryProvider);
  }

  public static GetLastVisitorMessageUseCase newInstance(BaseMessageRepository messageRepository) {
    return new GetLastVisitorMessageUseCase(messageRepository);
  }
}
