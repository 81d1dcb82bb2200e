/*
 * Creates GetQuestionUseCase for Dagger: get() asks the stored provider for the message repository
 * and delegates construction to newInstance; create returns a factory wrapping a provider.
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
public final class GetQuestionUseCase_Factory implements Factory<GetQuestionUseCase> {
  // Kept as a provider so the repository is resolved lazily.
  private final Provider<BaseMessageRepository> messageRepositoryProvider;

  public GetQuestionUseCase_Factory(Provider<BaseMessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public GetQuestionUseCase get() {
    // Each call yields a new GetQuestionUseCase instance.
    return newInstance(messageRepositoryProvider.get());
  }

  public static GetQuestionUseCase_Factory create(Provider<BaseMessageRepository> messageRepositoryProvider) {
    return new GetQuestionUseCase_Factory(messageRepositoryProvider);
  }

  public static GetQuestionUseCase newInstance(BaseMessageRepository messageRepository) {
    return new GetQuestionUseCase(messageRepository);
  }
}
