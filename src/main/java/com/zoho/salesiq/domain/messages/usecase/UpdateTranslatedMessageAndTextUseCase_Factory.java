/*
 * Produces UpdateTranslatedMessageAndTextUseCase objects for Dagger. get() fetches a
 * BaseMessageRepository from the stored provider and passes it to newInstance, which calls the
 * constructor. create turns a provider into a factory, and newInstance can be used directly with a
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
public final class UpdateTranslatedMessageAndTextUseCase_Factory implements Factory<UpdateTranslatedMessageAndTextUseCase> {
  private final Provider<BaseMessageRepository> messageRepositoryProvider;

  public UpdateTranslatedMessageAndTextUseCase_Factory(Provider<BaseMessageRepository> messageRepositoryProvider) {
    this.messageRepositoryProvider = messageRepositoryProvider;
  }

  @Override
  public UpdateTranslatedMessageAndTextUseCase get() {
    // The repository lookup happens here on every call rather than in the constructor, so a change
    // in what the provider returns shows up in each newly built use case.
    return newInstance(messageRepositoryProvider.get());
  }

  public static UpdateTranslatedMessageAndTextUseCase_Factory create(Provider<BaseMessageRepository> messageRepositoryProvider) {
    return new UpdateTranslatedMessageAndTextUseCase_Factory(messageRepositoryProvider);
  }

  public static UpdateTranslatedMessageAndTextUseCase newInstance(BaseMessageRepository messageRepository) {
    return new UpdateTranslatedMessageAndTextUseCase(messageRepository);
  }
}
